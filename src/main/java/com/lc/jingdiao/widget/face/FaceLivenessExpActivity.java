/*
 * 人脸识别：认证信息提交后的最后一步。A plain stand-in screen for the face-liveness SDK's screen (a device and
 * an outside service that no registry serves): the face photo is taken with the camera and sent to the
 * server's face check (NC.FACE, upload part "file"), whose answer is shown.
 */
package com.lc.jingdiao.widget.face;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lc.jingdiao.BaseActivity;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.bean.SuccessBean;
import com.lc.jingdiao.common.TitleBar;
import com.lc.jingdiao.data.constant.NC;
import com.lc.jingdiao.okhttp.ICallBack;
import com.lc.jingdiao.okhttp.Okhttp;
import com.lc.jingdiao.okhttp.ResultEnum;

import java.io.File;
import java.util.HashMap;

/**
 * Screen with a take-photo button, a preview image and a result text. The photo file is shared
 * between the button handler, which creates it, and onActivityResult, which shows and uploads it.
 */
public class FaceLivenessExpActivity extends BaseActivity {

    /**
     * Request code checked in onActivityResult; results for any other code are ignored.
     */
    private static final int TAKE_PHOTO = 1;

    private ImageView iv_face;
    private TextView tv_result;
    /**
     * Set when the camera is launched and read when its result arrives. It stays null until the
     * first tap.
     */
    private File photo;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_face_liveness);
    }

    @Override
    protected void initData() {
        TitleBar title = findViewById(R.id.title);
        title.getRlytRoot().setBackgroundResource(R.color.white);
        title.getBtnImgLeft().setBackgroundResource(R.mipmap.icon_fan);
        title.getTxtTitle().setText("人脸识别");
        title.getBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_face = findViewById(R.id.iv_face);
        tv_result = findViewById(R.id.tv_result);
        findViewById(R.id.tv_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fixed name in the cache directory means each new capture overwrites the
                // previous photo.
                photo = new File(getCacheDir(), "face.jpg");
                // The authority must match a FileProvider declared as this package name plus
                // .FileProvider, and its paths must cover the cache directory. Otherwise
                // getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(context, getPackageName() + ".FileProvider", photo);
                // The camera app writes the full-size image to the URI, and the write flag lets it
                // open that content URI.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), TAKE_PHOTO);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or a result for another request, leaves the screen unchanged.
        if (requestCode != TAKE_PHOTO || resultCode != RESULT_OK) {
            return;
        }
        // The preview loads from the file the camera has just written.
        Glide.with(context).load(photo).into(iv_face);
        tv_result.setText("正在识别…");
        // Uploads the photo as the only multipart part, with no other form fields. Both outcomes
        // write the server's message into the result text.
        Okhttp.getInstance().requestUploadFile(NC.FACE, SuccessBean.class, new HashMap(), "file", photo, new ICallBack<SuccessBean>() {
            @Override
            public void onSuccess(SuccessBean bean) {
                tv_result.setText(bean.getMsg());
            }

            @Override
            public void onFail(ResultEnum result, int code, String msg, SuccessBean bean) {
                tv_result.setText(msg);
            }
        });
    }

    @Override
    protected BasePresenter genPresenter() {
        // There is no presenter; this screen calls Okhttp directly.
        return null;
    }
}
