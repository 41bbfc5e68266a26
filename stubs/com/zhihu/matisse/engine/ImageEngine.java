/*
 * Stand-in for Matisse's ImageEngine (com.zhihu.matisse, served by no registry): the image loader that the
 * picker is given. The stand-in picker is the system's, which shows its own thumbnails.
 */
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
