/*
 * AppCompat text view that adds only the XML-inflation constructor and no behavior of its own.
 */
package com.lc.jingdiao.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 资料页的选择项文字
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
