/*
 * Wraps a focusable, full-width PopupWindow that holds a ListView of plain text rows. Callers
 * build it with the items, attach the item-click and dismiss listeners, then show it below an
 * anchor view. A row click on its own does not close the popup; only dismiss(), a tap outside or
 * the back key does.
 */
package com.lc.jingdiao.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lc.jingdiao.R;

import java.util.List;

/**
 * 下拉列表弹窗：在锚点View下方列出文字项
 */
public class PopupWindowUtil {

    private PopupWindow popupWindow;
    private ListView listView;

    public PopupWindowUtil(Activity activity, List<String> items) {
        listView = new ListView(activity);
        // simple_list_item_1 shows each string as a single text row.
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        // Width matches the parent and height wraps the rows. The final true makes the popup
        // focusable, so it takes key and touch input away from the activity.
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set alongside outside-touchable, so that taps outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.white)));
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * The listener fires whichever way the popup closes, including taps outside it.
     */
    public void setOnDissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /**
     * 显示在anchor下方，yOffset为与anchor的纵向间距（px）
     */
    public void show(View anchor, int yOffset) {
        // An x offset of 0 lines up the popup's left edge with the anchor's left edge.
        popupWindow.showAsDropDown(anchor, 0, yOffset);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
