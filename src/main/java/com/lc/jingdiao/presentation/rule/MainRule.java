/*
 * Generic request contract: the presenter offers a GET, a JSON post, a form-map post and a picture
 * upload, and the tag on onSuccess tells the view which one answered.
 */
package com.lc.jingdiao.presentation.rule;

import java.io.File;
import java.util.List;

/**
 * 首页框架：get 0、post_json 1、post_map 2、上传 3
 */
public interface MainRule {

    interface V {
        void onSuccess(Object result, String msg, int tag);

        void onFail(String msg);
    }

    interface P {
        void get(String url);

        void post_json(String url);

        void post_map(String url);

        void update_pic(List<File> pics);
    }
}
