/*
 * Stand-in for the update library's parser type (org.garrotra updatepluginlib): turns the check URL's reply
 * into an Update; versionCode 0 means there is no update.
 */
package org.garrotra.framework.updatepluginlib.base;

import org.garrotra.framework.updatepluginlib.model.Update;

public abstract class UpdateParser {

    public abstract Update parse(String response) throws Exception;
}
