/*
 * Stand-in for the update library's strategy (org.garrotra updatepluginlib): whether a newer version is first
 * offered in the check notifier's dialog (else it downloads at once), and whether the downloaded package is
 * offered in the install notifier's dialog (else it goes to the installer at once).
 */
package org.garrotra.framework.updatepluginlib.base;

import org.garrotra.framework.updatepluginlib.model.Update;

public abstract class UpdateStrategy {

    public abstract boolean isShowUpdateDialog(Update update);

    public abstract boolean isShowInstallDialog(Update update);
}
