/*
 * Hosts a web page in one of two WebView kinds, chosen by DianApp.isX5, and links it to native
 * features. initData reads the title, url, flag and main extras, attaches the client pair for the
 * chosen engine, and exposes this activity to page script as "$App". A photo or video request from
 * the page's chrome client goes through permission checks to the image picker or the camera.
 * onActivityResult then hands the chosen Uri back through static upload callbacks, which this
 * class only reads and clears. Nearly every method branches on DianApp.isX5, so both branches must
 * be changed together.
 */
package com.lc.jingdiao.widget;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;

import butterknife.BindView;

import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;
import com.lc.jingdiao.BaseActivity;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.activity.LoginActivity;
import com.lc.jingdiao.common.TitleBar;
import com.lc.jingdiao.presentation.util.ToastUtil;
import com.lc.jingdiao.presentation.view.init.DianApp;
import com.lc.jingdiao.presentation.view.util.SPUtils;
import com.lc.jingdiao.utils.eventbus.Event;
import com.lc.jingdiao.utils.eventbus.EventBusUtils;
import com.tencent.smtt.sdk.WebSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommonWebviewActivity extends BaseActivity {

    @BindView(R.id.common_webview)
    MyX5WebView mWebView;
    @BindView(R.id.android_webview)
    AndroidWebView android_webview;
    private int REQUEST_CODE_SCAN = 111;
    private String title = "", url = "";
    private int flag = 3;//默认3；为4时onResume会通知页面，返回键才关闭页面
    /**
     * Request codes for the picker and the camera; onActivityResult and onPermissionDenied use
     * them to route a result to the page's pending upload callback.
     */
    private final int PHOTO_REQUEST = 1000;
    private final int VIDEO_REQUEST = 1200;
    private X5WebViewClient x5WebViewClient;
    private X5ChromeWebClient x5ChromeWebClient;
    private AndroidWebViewClient androidWebViewClient;
    private AndroidChromeWebClient androidChromeWebClient;
    /**
     * uid comes from SPUtils and defaults to ""; main is an intent extra that, when "1", makes
     * closing the screen post event 201 first.
     */
    private String uid, main;

    @Override
    protected BasePresenter genPresenter() {
        return null;
    }

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_common_web);
    }

    Handler mHandler;

    @Override
    protected void initData() {
        // A missing title extra leaves title null, so initTitleBar skips setting up the bar; a
        // missing flag falls back to 3.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        flag = getIntent().getIntExtra("flag", 3);
        uid = (String) SPUtils.get(context, "uid", "");
        main = getIntent().getStringExtra("main");
        initTitleBar();
        // Only the view for the chosen engine is made visible and given clients and a URL, but
        // onDestroy still tears down both views.
        if (DianApp.isX5) {
            mWebView.setVisibility(View.VISIBLE);
            x5WebViewClient = new X5WebViewClient(context);
            mWebView.setWebViewClient(x5WebViewClient);
            x5ChromeWebClient = new X5ChromeWebClient(context);
            mWebView.setWebChromeClient(x5ChromeWebClient);

            // Settings and the "$App" bridge are applied before loadUrl so the first page load can
            // already run script and call ToAppBack or appToLogin.
            WebSettings webSetting = mWebView.getSettings();
            webSetting.setMediaPlaybackRequiresUserGesture(false);
            webSetting.setJavaScriptEnabled(true);
            webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
            mWebView.addJavascriptInterface(this,"$App");
            mWebView.loadUrl(url);


        }else {
            android_webview.setVisibility(View.VISIBLE);
            androidWebViewClient = new AndroidWebViewClient(context);
            android_webview.setWebViewClient(androidWebViewClient);
            androidChromeWebClient = new AndroidChromeWebClient(context);
            android_webview.setWebChromeClient(androidChromeWebClient);
            android_webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
            android_webview.getSettings().setJavaScriptEnabled(true);
            android_webview.addJavascriptInterface(this,"$App");
            android_webview.loadUrl(url);

        }
        // Runs after the clients are built, because setListen only attaches listeners to the
        // clients that are non-null, which here means those of the active engine.
        setListen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (DianApp.isX5) {
            mWebView.onResume();
            // The call is rebuilt on each resume, including the first, with uid unquoted: "123"
            // yields getFromAndroid(123) and the default "" yields getFromAndroid().
            if (flag == 4) {
                mWebView.loadUrl("javascript:getFromAndroid("+uid+")");
            }
        }else {
            if (flag == 4) {
                android_webview.loadUrl("javascript:getFromAndroid("+uid+")");
            }
        }


    }
  /**
   * Called from page script; str is ignored. When main is "1" an Event with code 201 and value 0
   * is posted before the screen closes.
   */
  @JavascriptInterface
  public void ToAppBack(String str){
      if (main.equals("1")) {
          EventBusUtils.sendEvent(new Event<>(201,0));
          finish();
      } else {
          finish();
      }
  }
    /**
     * Records MathLogin = "1" in SPUtils, opens LoginActivity and closes this page; str is
     * ignored.
     */
    @JavascriptInterface
    public void appToLogin(String str){
      startActivity(new Intent(this, LoginActivity.class));
        SPUtils.put(context, "MathLogin","1");
        finish();
    }

    /**
     * Routes the chrome clients' requests to takePhoto and recordVideo; the X5 listener ignores
     * onProgressState.
     */
    public void setListen(){
        if (null != x5ChromeWebClient) {
            x5ChromeWebClient.setOnMethodListent(new X5ChromeWebClient.OnMethodListent() {
                @Override
                public void recordVideoMethod() {
                    recordVideo();
                }

                @Override
                public void takePhotoMethod() {
                    takePhoto();
                }

                @Override
                public void onProgressState(boolean bl) {

                }
            });

        }
        if (null != androidChromeWebClient) {
            androidChromeWebClient.setOnMethodListent(new AndroidChromeWebClient.OnMethodListent() {
                @Override
                public void recordVideoMethod() {
                    recordVideo();
                }

                @Override
                public void takePhotoMethod() {
                    takePhoto();
                }

            });

        }
    }


    private void scanIt(){

    }



    @BindView(R.id.web_title_bar)
    TitleBar titleBar;
    /**
     * The back arrow only closes the activity and does not step back through web history.
     */
    private void initTitleBar(){
        if (title != null) {
            titleBar.setVisibility(View.VISIBLE);
            titleBar.getTxtTitle().setText(title);
            titleBar.getBtnImgLeft().setBackgroundResource(R.mipmap.icon_fan);
            titleBar.getBtnBack().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    /**
     * Ends in cameraSuccess either at once, when both permissions are already held, or later
     * through onRequestPermissionsResult.
     */
    private void takePhoto() {
        applyPermissions(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE);
    }
    /**
     * Opens a single-select picker that can also take a photo; its result comes back under
     * PHOTO_REQUEST, with paths in the "select_result" extra read by onActivityResultAboveL.
     */
    public void cameraSuccess(){
        imageConfig
                = new ImageConfig.Builder(
                new GlidePickLoader())
                // 状态栏颜色
                .steepToolBarColor(getResources().getColor(R.color.titleBlue))
                // 标题的背景颜色
                .titleBgColor(getResources().getColor(R.color.titleBlue))
                // 提交按钮字体的颜色
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                // 标题颜色
                .titleTextColor(getResources().getColor(R.color.white))
                // 开启单选
                .singleSelect()
                // 开启拍照功能
                .showCamera()
                .requestCode(PHOTO_REQUEST)
                .build();
        ImageSelector.open(CommonWebviewActivity.this, imageConfig);
    }
    /**
     * Below API 23 permissions are granted at install, so success is reported straight away; on
     * newer systems only the ones not yet granted are requested.
     */
    protected void applyPermissions(String... permissions) {
        // 6.0才用动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 创建一个mPermissionList，逐个判断哪些权限未授予，未授予的权限存储到mPermissionList中
            List<String> mPermissionList = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    // 添加还未授予的权限
                    mPermissionList.add(permission);
                }
            }
            // 申请权限
            if (mPermissionList.isEmpty()) {
                // 未授予的权限为空，表示都授予了
                onPermissionSuccess();
            } else {//请求权限方法
                String[] mStringLists = mPermissionList.toArray(new String[mPermissionList.size()]);// 将List转为数组
                // Request code 1 is not checked by onRequestPermissionsResult, which treats any
                // answer as the reply to this request.
                ActivityCompat.requestPermissions(this, mStringLists, 1);
            }
        } else {
            onPermissionSuccess();
        }
    }
    /**
     * One denial fails the whole set: camera granted with storage denied leads to
     * onPermissionDenied. An empty result array, which a cancelled request gives, is treated as a
     * denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 如果请求被取消，则结果数组为空
        if (grantResults.length > 0) {
            // 验证是否许可权限
            boolean isPermit = true;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    // 发现有权限被拒绝
                    isPermit = false;
                    break;
                }
            }

            if (isPermit) {
                // 都允许
                onPermissionSuccess();

            } else {
                // 有一个或多个被拒绝
                onPermissionDenied();
            }
        } else {
            onPermissionDenied();
        }
    }
    protected void onPermissionSuccess() {
cameraSuccess();
    }
    /**
     * Shows a hint toast about enabling the camera permission in settings.
     */
    protected void onPermissionDenied() {
        ToastUtil.showShort(DianApp.getContext(), "在设置-应用-竟钓天下-权限中开启相机权限，以正常使用拍照、录制视频等功能\"," +
                "\"权限申请");
        onActivityResult(PHOTO_REQUEST, RESULT_CANCELED, null);//和取消选择一样把null交回页面，页面才能再次选择文件
    }


    /**
     * Goes straight to the camera app without applyPermissions; the recording comes back under
     * VIDEO_REQUEST.
     */
    private void recordVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        //MediaStore.EXTRA_VIDEO_QUALITY 视频质量 0或者1
        //MediaStore.EXTRA_DURATION_LIMIT 时间长度 单位秒
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        startActivityForResult(intent, VIDEO_REQUEST);
    }

    /**
     * Back is always consumed, so it never steps back through web history. With flag 4 it closes
     * the screen, posting event 201 when main is "1". With any other flag it does nothing, leaving
     * the title-bar arrow as the way out.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (flag == 4) {
              if (main.equals("1")){
                  EventBusUtils.sendEvent(new Event<>(201,0));
                  finish();
              }else {
                          finish();
                      }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Returns early when the active engine has no pending callback. The Uri[] callback takes
        // priority over the single-Uri one. A cancelled result or a null intent gives a null Uri,
        // and the callback is cleared after one use so the page gets exactly one answer.
        if (requestCode == PHOTO_REQUEST || requestCode == VIDEO_REQUEST) {
            if (DianApp.isX5) {
                if (mUploadMessage == null && mUploadCallbackAboveL == null) return;
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                if (mUploadCallbackAboveL != null) {
                    onActivityResultAboveL(requestCode, resultCode, intent);
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
            }else {
                if (andmUploadMessage == null && andmUploadCallbackAboveL == null) return;
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                if (andmUploadCallbackAboveL != null) {
                    onActivityResultAboveL(requestCode, resultCode, intent);
                } else if (andmUploadMessage != null) {
                    andmUploadMessage.onReceiveValue(result);
                    andmUploadMessage = null;
                }

            }

        }
    }

    /**
     * Builds the Uri[] for the array callback. A video gives the intent's data Uri. A photo result
     * with no intent reuses the last imageUri. A picker result maps its first "select_result" path
     * through the provider authority getPackageName() + ".FileProvider" and sends only that one
     * Uri, which replaces any array filled from ClipData. Any result other than RESULT_OK sends
     * null.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (DianApp.isX5) {
            if ((requestCode != PHOTO_REQUEST && requestCode != VIDEO_REQUEST) || mUploadCallbackAboveL == null) {
                return;
            }
        }else {
            if ((requestCode != PHOTO_REQUEST && requestCode != VIDEO_REQUEST) || andmUploadCallbackAboveL == null) {
                return;
            }
        }

        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (requestCode == VIDEO_REQUEST) {
                results = intent == null || intent.getData() == null ? null : new Uri[]{intent.getData()};//录好的视频
            } else if (intent == null) {
                results = new Uri[]{imageUri};
            } else {
                List<String> list = intent.getStringArrayListExtra("select_result");
                String dataString = list.get(0);
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    imageUri = FileProvider.getUriForFile(context, getPackageName()+".FileProvider", new File(dataString));
                }
                results = new Uri[]{imageUri};


            }
        }
        if (DianApp.isX5) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }else {
            andmUploadCallbackAboveL.onReceiveValue(results);
            andmUploadCallbackAboveL = null;
        }

    }

    /**
     * Kept between results so a photo result arriving without an intent can reuse the last picked
     * image.
     */
    private Uri imageUri;

    /**
     * Clients are cleared first so teardown callbacks no longer reach this activity, then a blank
     * page is loaded and history cleared before each view is destroyed.
     */
    @Override
    protected void onDestroy() {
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

        super.onDestroy();
    }

    //文件选择的回调
    public static com.tencent.smtt.sdk.ValueCallback<Uri> mUploadMessage;
    /**
     * Static, so they are shared by every instance of this activity. Each is set to null after
     * delivering one result, and a null pair makes onActivityResult ignore the result.
     */
    public static ValueCallback<Uri> andmUploadMessage;
    public static ValueCallback<Uri[]> andmUploadCallbackAboveL;
    public static com.tencent.smtt.sdk.ValueCallback<Uri[]> mUploadCallbackAboveL;

    /**
     * Reset to false when the activity is destroyed.
     */
    public static boolean videoFlag = false;
    private ImageConfig imageConfig;
}
