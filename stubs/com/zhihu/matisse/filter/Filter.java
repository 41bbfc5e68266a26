/*
 * Stand-in for Matisse's Filter (com.zhihu.matisse, served by no registry): a rule that a picked file must
 * pass to be handed to the app.
 */
package com.zhihu.matisse.filter;

import java.io.File;

public abstract class Filter {

    public abstract boolean accept(File file);
}
