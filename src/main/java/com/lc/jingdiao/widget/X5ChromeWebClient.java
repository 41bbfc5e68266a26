/*
 * Handles file-input requests from pages in the X5 engine and reports page-load completion. The
 * chooser callback goes into a static field of a host class: CommonWebviewActivity when the
 * context is one, CommonWebviewFragment otherwise. A video flag is stored the same way, and then
 * the listener is asked to record a video or take a photo. These are the mUpload-prefixed fields,
 * separate from the andm-prefixed ones the system-engine client fills.
 */
package com.lc.jingdiao.widget;

import android.content.Context;
import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.Arrays;

/**
 * X5 内核的页面选择文件：回调存到宿主（CommonWebviewActivity，否则 CommonWebviewFragment）的静态字段，
 * 视频类型去录像，其它去选图片，选好后由宿主交回页面
 */
public class X5ChromeWebClient extends WebChromeClient {

    private Context context;
    private OnMethodListent onMethodListent;

    public X5ChromeWebClient(Context context) {
        this.context = context;
    }

    public void setOnMethodListent(OnMethodListent onMethodListent) {
        this.onMethodListent = onMethodListent;
    }

    // Android 5.0 及以上
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (context instanceof CommonWebviewActivity) {
            CommonWebviewActivity.mUploadCallbackAboveL = filePathCallback;
        } else {
            CommonWebviewFragment.mUploadCallbackAboveL = filePathCallback;
        }
        choose(Arrays.toString(fileChooserParams.getAcceptTypes()));
        // Returning true promises the page that this callback will be answered.
        return true;
    }

    // Android 4.4 及以下
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (context instanceof CommonWebviewActivity) {
            CommonWebviewActivity.mUploadMessage = uploadMsg;
        } else {
            CommonWebviewFragment.mUploadMessage = uploadMsg;
        }
        choose(acceptType);
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        if (onMethodListent != null) {
            // Reports true only at exactly 100. Every lower value reports false, so the listener
            // can hear false many times before a single true.
            onMethodListent.onProgressState(newProgress == 100);
        }
    }

    private void choose(String acceptType) {
        // Any type containing video chooses recording. An empty type chooses photo.
        boolean video = acceptType.contains("video");
        // The flag is written before the listener check, so it is set even when no listener is
        // attached.
        if (context instanceof CommonWebviewActivity) {
            CommonWebviewActivity.videoFlag = video;
        } else {
            CommonWebviewFragment.videoFlag = video;
        }
        // With no listener, the callback and flag are stored but no picker starts.
        if (onMethodListent == null) {
            return;
        }
        if (video) {
            onMethodListent.recordVideoMethod();
        } else {
            onMethodListent.takePhotoMethod();
        }
    }

    /**
     * Each callback goes to whichever listener is set at the moment the event happens.
     */
    public interface OnMethodListent {
        void recordVideoMethod();

        void takePhotoMethod();

        // 页面是否加载完
        void onProgressState(boolean state);
    }
}
