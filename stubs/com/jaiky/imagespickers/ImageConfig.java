/*
 * Stand-in for ImagesPickers' ImageConfig (com.jaiky.imagespickers, served by no registry): the picker
 * screen's settings, its colours, one image or several, cropping, the camera and the request code.
 */
package com.jaiky.imagespickers;

import java.io.Serializable;

public class ImageConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    final ImageLoader imageLoader;
    int steepToolBarColor;
    int titleBgColor;
    int titleSubmitTextColor;
    int titleTextColor;
    boolean singleSelect;
    boolean crop;
    boolean showCamera;
    int requestCode;

    private ImageConfig(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public static class Builder {

        private final ImageConfig config;

        public Builder(ImageLoader imageLoader) {
            config = new ImageConfig(imageLoader);
        }

        public Builder steepToolBarColor(int color) {
            config.steepToolBarColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            config.titleBgColor = color;
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            config.titleSubmitTextColor = color;
            return this;
        }

        public Builder titleTextColor(int color) {
            config.titleTextColor = color;
            return this;
        }

        public Builder singleSelect() {
            config.singleSelect = true;
            return this;
        }

        public Builder crop() {
            config.crop = true;
            return this;
        }

        public Builder showCamera() {
            config.showCamera = true;
            return this;
        }

        public Builder requestCode(int requestCode) {
            config.requestCode = requestCode;
            return this;
        }

        public ImageConfig build() {
            return config;
        }
    }
}
