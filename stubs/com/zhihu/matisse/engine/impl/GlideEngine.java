/*
 * Stand-in for Matisse's GlideEngine (com.zhihu.matisse, served by no registry): the Glide image loader that
 * the app hands to the picker.
 */
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
