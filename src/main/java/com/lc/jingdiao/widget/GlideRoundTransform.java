/*
 * Glide transformation that center-crops to the target size, then rounds the corners with a radius
 * fixed in pixels at construction. equals, hashCode and the disk-cache key depend only on the
 * class ID and that radius. Glide therefore treats instances with equal radii as the same
 * transformation and can share their cached results.
 */
package com.lc.jingdiao.widget;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide圆角图片：先居中裁剪，再按dp圆角
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.lc.jingdiao.widget.GlideRoundTransform";

    private final int radius;

    public GlideRoundTransform(Context context, int dp) {
        // Converts dp to px and truncates. For example, 5 dp at density 2.75 is 13.75, stored as
        // 13.
        radius = (int) (context.getResources().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The crop comes first, so the corners are rounded on the final output size and not on the
        // source bitmap.
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, bitmap, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // The ID hash is mixed with the radius, so instances that are equal also have equal
        // hashes.
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // The radius is written as 4 big-endian bytes, so different radii give different
        // disk-cache keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
