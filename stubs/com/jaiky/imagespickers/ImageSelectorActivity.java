/*
 * Stand-in for ImagesPickers' picker screen (com.jaiky.imagespickers, served by no registry). In the config's
 * colours it offers the system's gallery and, with showCamera, its camera; the picked image shows with the
 * config's ImageLoader (one image when singleSelect, else they add up), cropped to a centred square when crop
 * is set. The submit button returns their paths in "select_result"; backing out returns no data.
 */
package com.jaiky.imagespickers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImageSelectorActivity extends Activity {

    private static final int REQUEST_GALLERY = 1;
    private static final int REQUEST_CAMERA = 2;

    private ImageConfig config;
    private ImageView preview;
    private File cameraFile;
    private final ArrayList<String> selected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ImageConfig) getIntent().getSerializableExtra(ImageSelector.EXTRA_CONFIG);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(config.steepToolBarColor);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setBackgroundColor(config.titleBgColor);
        titleBar.addView(text("选择图片", config.titleTextColor), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView submit = text("确定", config.titleSubmitTextColor);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selected.isEmpty()) {
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", selected));
                    finish();
                }
            }
        });
        titleBar.addView(submit);
        root.addView(titleBar);
        Button gallery = new Button(this);
        gallery.setText("相册");
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Images are picked through the system's gallery app, whereas ImagesPickers shows
                // its own in-app grid of the device's images.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !config.singleSelect), REQUEST_GALLERY);
            }
        });
        root.addView(gallery);
        if (config.showCamera) {
            Button camera = new Button(this);
            camera.setText("拍照");
            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cameraFile = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
                    Uri uri = FileProvider.getUriForFile(ImageSelectorActivity.this,
                            getPackageName() + ".FileProvider", cameraFile);
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_CAMERA);
                }
            });
            root.addView(camera);
        }
        preview = new ImageView(this);
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private TextView text(String text, int color) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(30, 30, 30, 30);
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        ArrayList<Uri> picked = new ArrayList<>();
        if (requestCode == REQUEST_CAMERA && cameraFile.length() > 0) {
            picked.add(Uri.fromFile(cameraFile));
        } else if (requestCode == REQUEST_GALLERY && data != null) {
            for (int i = 0; data.getClipData() != null && i < data.getClipData().getItemCount(); i++) {
                picked.add(data.getClipData().getItemAt(i).getUri());
            }
            if (picked.isEmpty() && data.getData() != null) {
                picked.add(data.getData());
            }
        }
        for (Uri uri : picked) {
            try {
                String path = config.crop || !"file".equals(uri.getScheme()) ? store(uri) : uri.getPath();
                if (config.singleSelect) {
                    selected.clear();
                }
                selected.add(path);
                config.imageLoader.displayImage(this, path, preview);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Writes the image at uri to the cache folder as a JPEG, cut to a centred square when cropping. */
    private String store(Uri uri) throws Exception {
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        // The crop here is a fixed centred square cut with no input from the user, whereas
        // ImagesPickers lets the user crop the picked image.
        if (config.crop) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2,
                    side, side);
        }
        File file = new File(getCacheDir(), "picked_" + System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }
}
