/*
 * Stand-in for ImagesPickers' ImageLoader (com.jaiky.imagespickers, served by no registry): how the picker
 * shows an image; it travels with ImageConfig to the picker screen, which shows the picked image with it.
 */
package com.jaiky.imagespickers;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Context context, String path, ImageView imageView);
}
