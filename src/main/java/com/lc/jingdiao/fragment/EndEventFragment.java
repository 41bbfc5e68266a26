/*
 * Shows the same event list as OnGoingEventFragment, with zt set to "3".
 */
package com.lc.jingdiao.fragment;

/**
 * Describe:赛事列表-已结束的赛事
 */
public class EndEventFragment extends OnGoingEventFragment {

    public EndEventFragment() {
        zt = "3";
    }
}
