/*
 * Gives the image picker a loader that draws each path into its ImageView through Glide,
 * center-cropped to fill the view; the web view fragment hands it to ImageConfig.Builder.
 */
package com.lc.jingdiao.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaiky.imagespickers.ImageLoader;

public class GlidePickLoader implements ImageLoader {

    private static final long serialVersionUID = 1L;

    @Override
    public void displayImage(Context mContext, String path, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .centerCrop();
        Glide.with(mContext).load(path).apply(options).into(imageView);
    }
}
