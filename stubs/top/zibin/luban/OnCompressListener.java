/*
 * Stand-in for Luban's OnCompressListener (top.zibin.luban, served by no registry): told on the main thread
 * when a compression starts, and then of the compressed file or of the error.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
