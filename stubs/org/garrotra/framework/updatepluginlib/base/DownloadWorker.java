/*
 * Stand-in for the update library's download worker (org.garrotra updatepluginlib): writes what the URL holds
 * into the file. UpdateBuilder makes one from its class and runs it off the main thread.
 */
package org.garrotra.framework.updatepluginlib.base;

import java.io.File;

public abstract class DownloadWorker {

    public abstract void download(String url, File file) throws Exception;
}
