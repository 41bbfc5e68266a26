/*
 * Shows the system message screen. The list comes from the layout, and initData only styles the
 * title bar through MessageDeatailsActivity.initTitle.
 */
package com.lc.jingdiao.activity;

import com.lc.jingdiao.BaseActivity;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;

/**
 * 系统消息：列表由布局中的SystemMsgFrament加载
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_message);
    }

    @Override
    protected void initData() {
        MessageDeatailsActivity.initTitle(this, "系统消息");
    }

    @Override
    protected BasePresenter genPresenter() {
        return null;
    }
}
