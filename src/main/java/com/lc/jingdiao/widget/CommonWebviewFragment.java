/*
 * Hosts a shop web page for the signed-in user in either an X5 web view or the platform web view,
 * chosen by DianApp.isX5, and answers the page's file-upload requests with a picked photo or a
 * recorded video. Listeners set on the active chrome client route its photo and video requests to
 * takePhoto or recordVideo. Photos pass a runtime permission check and then an image picker, while
 * videos go straight to the camera app. Both come back through onActivityResult, which hands a URI
 * or URI array to whichever static upload callback is waiting and then clears it. Most methods
 * branch on DianApp.isX5 to pick the view, clients and callback pair.
 */
package com.lc.jingdiao.widget;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;
import com.lc.jingdiao.BaseFragment;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.data.constant.NC;
import com.lc.jingdiao.presentation.util.ToastUtil;
import com.lc.jingdiao.presentation.view.init.DianApp;
import com.lc.jingdiao.presentation.view.util.SPUtils;
import com.lc.jingdiao.utils.eventbus.Event;
import com.lc.jingdiao.utils.eventbus.EventBusUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommonWebviewFragment extends BaseFragment {
    /**
     * Both web views are bound from the layout; initView makes only one of them visible, and
     * onDestroy tears down both.
     */
    @BindView(R.id.common_webview)
    MyX5WebView mWebView;
    @BindView(R.id.android_webview)
    AndroidWebView android_webview;
    @BindView(R.id.webview_ll)
    RelativeLayout webviewLayout;

    private String url;
    /**
     * Upload callbacks held statically, so they are shared across instances: an X5 pair and a
     * platform pair, each with a single-URI form and a URI-array form. The result methods below
     * deliver to one of them and set it back to null, so a callback that has been answered is not
     * reused.
     */
    public static com.tencent.smtt.sdk.ValueCallback<Uri> mUploadMessage;
    public static ValueCallback<Uri> andmUploadMessage;
    public static com.tencent.smtt.sdk.ValueCallback<Uri[]> mUploadCallbackAboveL;
    public static ValueCallback<Uri[]> andmUploadCallbackAboveL;
    private X5WebViewClient x5WebViewClient;
    private AndroidWebViewClient androidWebViewClient;
    private X5ChromeWebClient x5ChromeWebClient;
    private AndroidChromeWebClient androidChromeWebClient;
    private ImageConfig imageConfig;
    /**
     * Content URI of the last picked image; it survives between results, so a photo result that
     * arrives without an intent reuses the previous pick, or null if none was made yet.
     */
    private Uri imageUri;
    /**
     * Given to the picker through ImageConfig.requestCode and matched in onActivityResult.
     */
    private final int PHOTO_REQUEST = 1000;
    private String uid, token;

    @Override
    protected int bindView() {
        return R.layout.fragment_common_webview;
    }

    @Override
    protected void initData() {
        // Stored login values, defaulting to empty text when absent, feed the query string: a uid
        // of 42 and a token of abc give NC.SHOP + "?userId=42&shop_token=abc".
        uid = (String) SPUtils.get(getContext(), "uid", "");
        token = (String) SPUtils.get(getContext(), "token", "");
        url = NC.SHOP + "?userId=" + uid + "&shop_token=" + token;
        // initView must run before setListen, because setListen attaches listeners only to the
        // chrome clients that initView created, and only the client for the active engine is
        // non-null.
        initView();
        setListen();
    }

    public void initView() {
        if (DianApp.isX5) {
            mWebView.setVisibility(View.VISIBLE);
            x5WebViewClient = new X5WebViewClient(getActivity());
            mWebView.setWebViewClient(x5WebViewClient);
            x5ChromeWebClient = new X5ChromeWebClient(getActivity());
            mWebView.setWebChromeClient(x5ChromeWebClient);
            mWebView.loadUrl(url);
        } else {
            android_webview.setVisibility(View.VISIBLE);
            androidWebViewClient = new AndroidWebViewClient(getActivity());
            android_webview.setWebViewClient(androidWebViewClient);
            androidChromeWebClient = new AndroidChromeWebClient(getActivity());
            android_webview.setWebChromeClient(androidChromeWebClient);
            android_webview.loadUrl(url);
        }
        // Checks the X5 view's back history right after loading and, if there is any, posts event
        // code 201 with value 0 on the event bus.
        if (mWebView.canGoBack()) {
            EventBusUtils.sendEvent(new Event<Integer>(201, 0));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding reloads the start URL, so the page is back at its entry point when shown again;
        // showing schedules message 666, which the handler turns into hiding webviewLayout 2000 ms
        // later.
        if (hidden) {
            if (DianApp.isX5) {
                mWebView.loadUrl(url);
            } else {
                android_webview.loadUrl(url);
            }
        } else {
            handler.sendEmptyMessageDelayed(666, 2000);
        }
    }

    public void setListen() {
        // The null checks select the engine: only the client built in initView exists.
        if (x5ChromeWebClient != null) {
            x5ChromeWebClient.setOnMethodListent(new X5ChromeWebClient.OnMethodListent() {
                @Override
                public void takePhotoMethod() {
                    takePhoto();
                }

                @Override
                public void recordVideoMethod() {
                    recordVideo();
                }

                // Progress changes reported by the X5 client are ignored here.
                @Override
                public void onProgressState(boolean state) {

                }
            });
        }
        if (androidChromeWebClient != null) {
            androidChromeWebClient.setOnMethodListent(new AndroidChromeWebClient.OnMethodListent() {
                @Override
                public void takePhotoMethod() {
                    takePhoto();
                }

                @Override
                public void recordVideoMethod() {
                    recordVideo();
                }
            });
        }
    }


    /**
     * Only reset here, in onDestroy; being static, its value carries over between fragment
     * instances.
     */
    public static boolean videoFlag = false;


    /**
     * Photo flow: permissions first, then cameraSuccess through onPermissionSuccess, or a
     * cancelled result through onPermissionDenied.
     */
    private void takePhoto() {
        applyPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }


    public void cameraSuccess() {
        // Single-select, cropped picker with an in-picker camera; the picked file path returns in
        // the result intent's select_result list, which onActivityResultAboveL reads.
        imageConfig = new ImageConfig.Builder(new GlidePickLoader())
                // toolbar颜色
                .steepToolBarColor(getResources().getColor(R.color.titleBlue))
                // 标题的背景颜色
                .titleBgColor(getResources().getColor(R.color.titleBlue))
                // 提交按钮字体的颜色
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                // 标题颜色
                .titleTextColor(getResources().getColor(R.color.white))
                // 单选
                .singleSelect()
                // 裁剪
                .crop()
                // 开启拍照功能
                .showCamera()
                .requestCode(PHOTO_REQUEST)
                .build();
        ImageSelector.open(this, imageConfig);
    }

    protected void applyPermissions(String... permissions) {
        // Below API 23 permissions are granted at install, so success runs at once. Otherwise only
        // the permissions not yet granted are requested: if CAMERA is granted and
        // READ_EXTERNAL_STORAGE is not, the request holds just the storage permission; if none are
        // missing, success runs without a dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> applyPermissions = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(getContext(), permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    applyPermissions.add(permission);
                }
            }
            if (applyPermissions.isEmpty()) {
                onPermissionSuccess();
            } else {
                String[] list = new String[applyPermissions.size()];
                applyPermissions.toArray(list);
                // The fragment's own request, so the result comes back to this fragment's
                // onRequestPermissionsResult; the code is not checked there.
                requestPermissions(list, 1);
            }
        } else {
            onPermissionSuccess();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, which the platform delivers when the request is
        // interrupted, counts as a denial, and a single denied entry fails the whole request.
        if (grantResults.length > 0) {
            boolean state = true;
            for (int i : grantResults) {
                //PackageManager.PERMISSION_GRANTED = 0，有权限
                //PackageManager.PERMISSION_DENIED = -1，没权限
                if (i == PackageManager.PERMISSION_DENIED) {
                    state = false;
                    break;
                }
            }
            if (state) {
                onPermissionSuccess();
            } else {
                onPermissionDenied();
            }
        } else {
            onPermissionDenied();
        }
    }

    //  执行成功回调
    protected void onPermissionSuccess() {
        cameraSuccess();
    }


    //  执行失败回调
    protected void onPermissionDenied() {
        ToastUtil.showShort(DianApp.getContext(), "在设置-应用-竟钓天下-权限中开启相机权限，以正常使用拍照、录制视频等功能");
        onActivityResult(PHOTO_REQUEST, Activity.RESULT_CANCELED, null);//和取消选择一样把null交回页面，页面才能再次选择文件
    }

    /**
     * Kept apart from PHOTO_REQUEST so onActivityResultAboveL reads a video result from the intent
     * data instead of the picker's list.
     */
    private final int VIDEO_REQUEST = 1200;

    private void recordVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);//高质量
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);//时间限制
        // onActivityResult hands the recorded clip (or null) to the page's file chooser.
        startActivityForResult(intent, VIDEO_REQUEST);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The photo and video flows share this path; other request codes are ignored.
        if (requestCode == PHOTO_REQUEST || requestCode == VIDEO_REQUEST) {
            Uri result = null;
            if (DianApp.isX5) {
                // With no pending callback there is nothing to answer, so the result is dropped.
                if (mUploadMessage == null && mUploadCallbackAboveL == null) return;
                if (intent != null) {
                    // A single URI is only taken from a successful result that carries an intent;
                    // a cancel or a denied permission leaves it null, which still answers the
                    // page.
                    if (resultCode == getActivity().RESULT_OK) {
                        result = intent.getData();
                    }
                }
                // The array callback takes precedence when both are set; the single-URI callback
                // receives only the intent's data URI, never the picker's list.
                if (mUploadCallbackAboveL != null) {
                    onActivityResultAboveL(requestCode, resultCode, intent);
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
            } else {
                // Same steps as the X5 branch, against the platform web view's callbacks.
                if (andmUploadMessage == null && andmUploadCallbackAboveL == null) return;
                if (intent != null) {
                    if (resultCode == getActivity().RESULT_OK) {
                        result = intent.getData();
                    }
                }
                if (andmUploadCallbackAboveL != null) {
                    onActivityResultAboveL(requestCode, resultCode, intent);
                } else if (andmUploadMessage != null) {
                    andmUploadMessage.onReceiveValue(result);
                    andmUploadMessage = null;
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (DianApp.isX5) {
            // Reached only from onActivityResult, which already filters the codes; this also
            // ensures the callback is non-null before it is dereferenced at the end.
            if ((requestCode != PHOTO_REQUEST && requestCode != VIDEO_REQUEST) || mUploadCallbackAboveL == null) {
                return;
            }
        } else {
            if ((requestCode != PHOTO_REQUEST && requestCode != VIDEO_REQUEST) || andmUploadCallbackAboveL == null) {
                return;
            }

        }
        Uri[] results = null;
        // Any result other than OK leaves results null. Example of an OK photo result: a
        // select_result list of ["/storage/a.jpg"] becomes a FileProvider URI under the authority
        // packageName + ".FileProvider", delivered as a one-element array.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == VIDEO_REQUEST) {
                // The recorded clip's URI, as the camera returns it.
                results = intent == null || intent.getData() == null ? null : new Uri[]{intent.getData()};
            } else if (intent == null) {
                results = new Uri[]{imageUri};
            } else {
                // Only the first entry of the picker's "select_result" list is read; an empty or
                // missing list throws here. Any ClipData URIs gathered below are overwritten by
                // the assignment below, so a single image URI always wins.
                String dataString = intent.getStringArrayListExtra("select_result").get(0);
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    imageUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".FileProvider", new File(dataString));
                }

                results = new Uri[]{imageUri};
            }
        }
        // The callback that was answered is set to null right after delivery.
        if (DianApp.isX5) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else {
            andmUploadCallbackAboveL.onReceiveValue(results);
            andmUploadCallbackAboveL = null;
        }
    }


    @Override
    public void onDestroy() {
        // Each view is detached from its clients, blanked and has its history cleared before
        // destroy; both are checked because both were bound even though only one was used.
        if (android_webview != null) {
            android_webview.setWebViewClient(null);
            android_webview.setWebChromeClient(null);
            android_webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            android_webview.clearHistory();
            android_webview.destroy();
        }
        if (mWebView != null) {
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.destroy();
        }
        videoFlag = false;
        // Drops a pending 666 message so the handler does not touch webviewLayout after the
        // fragment is destroyed.
        handler.removeMessages(666);
        super.onDestroy();
    }

    @Override
    protected BasePresenter genPresenter() {
        // This fragment works without a presenter.
        return null;
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; the only message it acts on,
     * 666, hides webviewLayout.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 666) {
                webviewLayout.setVisibility(View.GONE);
            }
        }
    };
}
