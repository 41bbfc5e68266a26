/*
 * Update strategy that returns true for both questions on every update. As a result, neither the
 * update prompt nor the install prompt is ever skipped.
 */
package com.lc.jingdiao.utils.update;

import org.garrotra.framework.updatepluginlib.base.UpdateStrategy;
import org.garrotra.framework.updatepluginlib.model.Update;

/**
 * 始终弹出更新界面和安装界面
 */
public class AllDialogShowStrategy extends UpdateStrategy {

    @Override
    public boolean isShowUpdateDialog(Update update) {
        return true;
    }

    @Override
    public boolean isShowInstallDialog(Update update) {
        return true;
    }
}
