/*
 * Downloads the package with a blocking OkHttp GET and streams the body into the target file in 8
 * KB chunks, so the whole package is never held in memory.
 */
package com.lc.jingdiao.utils.update;

import org.garrotra.framework.updatepluginlib.base.DownloadWorker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 用OkHttp下载新版本的安装包到指定文件
 */
public class OkhttpDownloadWorker extends DownloadWorker {

    @Override
    public void download(String url, File file) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx status becomes an IOException carrying the code, so the library sees a
            // failure instead of saving an error page as the package.
            if (!response.isSuccessful()) {
                throw new IOException("下载失败：" + response.code());
            }
            // Both streams close on exit, even when a read or write throws. FileOutputStream
            // replaces any file already at that path.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the body. Otherwise n can be smaller than the
                // buffer, so only n bytes are written each time.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
    }
}
