/*
 * Stand-in for the update library's configuration (org.garrotra updatepluginlib, served by no registry):
 * the check URL, the parser of its reply and the two notifiers that the app sets once at start.
 * UpdateBuilder runs the update flow with them.
 */
package org.garrotra.framework.updatepluginlib;

import org.garrotra.framework.updatepluginlib.base.CheckNotifier;
import org.garrotra.framework.updatepluginlib.base.InstallNotifier;
import org.garrotra.framework.updatepluginlib.base.UpdateParser;

public class UpdateConfig {

    private static final UpdateConfig config = new UpdateConfig();

    private String url;
    private CheckNotifier checkNotifier;
    private InstallNotifier installNotifier;
    private UpdateParser updateParser;

    public static UpdateConfig getConfig() {
        ActivityTracker.watch();
        return config;
    }

    public UpdateConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    public UpdateConfig setCheckNotifier(CheckNotifier checkNotifier) {
        this.checkNotifier = checkNotifier;
        return this;
    }

    public UpdateConfig setInstallNotifier(InstallNotifier installNotifier) {
        this.installNotifier = installNotifier;
        return this;
    }

    public UpdateConfig setUpdateParser(UpdateParser updateParser) {
        this.updateParser = updateParser;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public CheckNotifier getCheckNotifier() {
        return checkNotifier;
    }

    public InstallNotifier getInstallNotifier() {
        return installNotifier;
    }

    public UpdateParser getUpdateParser() {
        return updateParser;
    }
}
