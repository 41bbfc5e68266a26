/*
 * Binds each SortModel's name into an item_sort row and passes row taps to an optional Click
 * listener as the tapped name. getPositionForSection turns a sidebar letter into the first row
 * whose letters start with it, so the list can scroll there.
 */
package com.lc.jingdiao.widget.sidebar;

import android.content.Context;
import android.view.View;

import com.lc.jingdiao.R;
import com.lc.jingdiao.adapter.UniversalAdapter.CommonAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.ViewHolder;

import java.util.List;

/**
 * 按首字母排好序的城市列表
 */
public class SortAdapter extends CommonAdapter<SortModel> {

    private Click click;

    public SortAdapter(Context context, List<SortModel> list) {
        super(context, R.layout.item_sort, list);
    }

    @Override
    protected void convert(ViewHolder holder, final SortModel model, int position) {
        holder.setText(R.id.tv_city, model.getName());
        // A new listener is set on every bind because holders are recycled, and the captured model
        // must be the row's current one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.click(model.getName());
                }
            }
        });
    }

    /**
     * 该字母的第一个城市在列表中的位置，没有则为-1
     */
    public int getPositionForSection(int section) {
        // This is a linear scan that compares the section code with the first char of letters,
        // e.g. 'B' (66) matches "B"; every model needs non-empty letters.
        for (int i = 0; i < getItemCount(); i++) {
            if (mDatas.get(i).getLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    public void setClick(Click click) {
        this.click = click;
    }

    public interface Click {
        void click(String name);
    }
}
