/*
 * Pairs the home screen's view callbacks with the presenter calls that load it; the tag on
 * onSuccess tells which load finished.
 */
package com.lc.jingdiao.presentation.rule;

/**
 * 首页：0 banner、1 通知、2 钓场、3 渔具店、4 资讯、5 赛事
 */
public interface BannerRule {

    interface V {
        void onSuccess(Object result, String msg, int tag);

        void onFail(String msg);
    }

    interface P {
        void getBanner();

        void getNotice();

        void getCompetion(String keys);

        void getHomeFishing(String zuobiao, String city);

        void getYujudian(String zuobiao, String city);

        void getZixun();
    }
}
