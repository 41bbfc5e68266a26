/*
 * Stand-in for the update library's check worker (org.garrotra updatepluginlib): asks the update URL and
 * returns its reply for the parser. UpdateBuilder makes one from its class and runs it off the main thread.
 */
package org.garrotra.framework.updatepluginlib.base;

public abstract class CheckWorker {

    public abstract String check(String url) throws Exception;
}
