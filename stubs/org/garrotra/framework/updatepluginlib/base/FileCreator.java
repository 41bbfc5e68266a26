/*
 * Stand-in for the update library's file creator (org.garrotra updatepluginlib): names the file that a
 * version's package is downloaded to.
 */
package org.garrotra.framework.updatepluginlib.base;

import org.garrotra.framework.updatepluginlib.model.Update;

import java.io.File;

public abstract class FileCreator {

    public abstract File create(Update update);
}
