/*
 * Image-picker filter that reads only an image's header to learn its type and size. Non-GIF files
 * always pass. A GIF passes only when both sides meet the minimums and its file size is within the
 * byte limit.
 */
package com.lc.jingdiao.widget;

import android.graphics.BitmapFactory;

import com.zhihu.matisse.filter.Filter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片选择过滤：GIF 图宽高不能小于给定值，大小不能超过给定字节数；其他图片不受限制
 */
public class GifSizeFilter extends Filter {

    private int mMinWidth;
    private int mMinHeight;
    private int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    public boolean accept(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth, outHeight and outMimeType without allocating any
        // pixels.
        options.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(file)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            // A file that cannot be opened or read is rejected.
            return false;
        }
        // If decoding fails, outMimeType stays null, which does not equal image/gif, so such files
        // pass.
        if (!"image/gif".equals(options.outMimeType)) {
            return true;
        }
        // With min 160x160 and max 5 MB, a 200x150 GIF fails on height, and a 300x300 GIF of 6 MB
        // fails on size.
        return options.outWidth >= mMinWidth && options.outHeight >= mMinHeight && file.length() <= mMaxSize;
    }
}
