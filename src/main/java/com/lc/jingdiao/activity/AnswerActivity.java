/*
 * Screen with only a white title bar reading 答题 and a back arrow that finishes it; it has no
 * presenter and loads no data.
 */
package com.lc.jingdiao.activity;

import android.view.View;

import com.lc.jingdiao.BaseActivity;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.common.TitleBar;

/**
 * 答题：由“我的”页面打开，代码中没有其它内容，只是一个带标题、可返回的页面
 */
public class AnswerActivity extends BaseActivity {

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_answer);
    }

    @Override
    protected void initData() {
        TitleBar title = findViewById(R.id.title);
        title.getRlytRoot().setBackgroundResource(R.color.white);
        title.getBtnImgLeft().setBackgroundResource(R.mipmap.icon_fan);
        title.getTxtTitle().setText("答题");
        title.getBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected BasePresenter genPresenter() {
        // Null tells the base class there is nothing to attach or detach.
        return null;
    }
}
