/*
 * Tells the update library where to save a downloaded package: the app cache directory, with one
 * file per version name.
 */
package com.lc.jingdiao.utils.update;

import com.lc.jingdiao.BaseApplication;

import org.garrotra.framework.updatepluginlib.base.FileCreator;
import org.garrotra.framework.updatepluginlib.model.Update;

import java.io.File;

/**
 * 安装包保存在缓存目录，按版本号命名
 */
public class CustomApkFileCreator extends FileCreator {

    @Override
    public File create(Update update) {
        // For example, version name 2.1.0 gives cache/jingdiao_2.1.0.apk. Downloading the same
        // version again writes to that same path.
        return new File(BaseApplication.getContext().getCacheDir(), "jingdiao_" + update.getVersionName() + ".apk");
    }
}
