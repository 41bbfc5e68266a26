/*
 * Shows a promotion-record screen as a vertical list of yearly sections, each holding a
 * non-scrolling inner list of record rows. initData fills a shared list with four empty entries,
 * styles the title bar, and attaches an outer adapter over the first two entries. Each outer row
 * builds its own inner adapter over the full list. The entries themselves are empty and every text
 * is fixed, so inner rows set their divider, step marker and result text only from their own
 * position and the position of the enclosing section.
 */
package com.lc.jingdiao.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lc.jingdiao.BaseActivity;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.adapter.UniversalAdapter.CommonAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.ViewHolder;
import com.lc.jingdiao.common.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class PromotionRecordActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.rv_promotion_record)
    RecyclerView rv_promotion_record;
    /**
     * Assigned in initData.
     */
    private CommonAdapter<String> adapter;
    /**
     * Holds only empty strings. Its size sets how many rows each section shows and which row
     * counts as last.
     */
    private List<String> list = new ArrayList<>();

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_promotion_record);
    }

    @Override
    protected BasePresenter genPresenter() {
        // No presenter is supplied for this screen.
        return null;
    }

    @Override
    protected void initData() {
        // Four entries give four rows per section; the outer list sees only the first two entries.
        for (int i = 0; i < 4; i++) {
            list.add("");
        }

        // title and rv_promotion_record must already be bound when initData runs.
        title.getRlytRoot().setBackgroundResource(R.color.white);
        title.getBtnImgLeft().setBackgroundResource(R.mipmap.icon_fan);
        title.getTxtTitle().setText("晋段记录");
        title.getTxtTitle().setTextColor(getResources().getColor(R.color.Cr_222222));
        title.getBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rv_promotion_record.setLayoutManager(new LinearLayoutManager(this));
        // subList(0, 2) yields two sections, at positions 0 and 1, while each inner adapter below
        // is given the whole four-entry list.
        rv_promotion_record.setAdapter(adapter = new CommonAdapter<String>(this, R.layout.item_promotion_record_parent, list.subList(0, 2)) {
            @Override
            protected void convert(ViewHolder holder, String bean, final int position_parent) {
                holder.setText(R.id.item_promotion_record_parent_year, "2020年");
                holder.setText(R.id.item_promotion_record_parent_integral_all, "总计积分：200");
                RecyclerView item_promotion_record_parent = holder.getView(R.id.item_promotion_record_parent);
                // Disabling scrolling in both directions lets the inner list lay out all its rows
                // and leaves scrolling to the outer list.
                item_promotion_record_parent.setLayoutManager(new LinearLayoutManager(PromotionRecordActivity.this.getApplicationContext()) {
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }

                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // A new inner adapter is created each time an outer row is bound, and the final
                // position_parent is captured for the last-row check below.
                item_promotion_record_parent.setAdapter(new CommonAdapter<String>(PromotionRecordActivity.this.getApplicationContext(), R.layout.item_promotion_record, list) {
                    @Override
                    protected void convert(ViewHolder holder, String bean, int position) {
                        holder.setText(R.id.tv_item_promotion_record_date, "05.20");
                        holder.setText(R.id.tv_item_promotion_record_content, "赛事名称赛事名称赛事名称赛事名称");
                        holder.setText(R.id.tv_item_promotion_record_integral, "200分");
                        // With four entries the last row is at position 3. It hides the connecting
                        // line; in section 0 it swaps the step marker for the result text, and in
                        // any other section it keeps the marker. Rows 0 to 2 always show the line
                        // and marker and hide the result.
                        if (list.size() - 1 == position) {
                            holder.setVisible(R.id.tv_item_promotion_record_line, false);
                            if (position_parent == 0) {
                                holder.setVisible(R.id.rl_item_promotion_record_step, false);
                                holder.setVisible(R.id.tv_item_promotion_record_result, true);
                                holder.setText(R.id.tv_item_promotion_record_result, "由一段晋升为二段");
                            } else {
                                holder.setVisible(R.id.rl_item_promotion_record_step, true);
                                holder.setVisible(R.id.tv_item_promotion_record_result, false);
                            }
                        } else {
                            holder.setVisible(R.id.tv_item_promotion_record_line, true);
                            holder.setVisible(R.id.rl_item_promotion_record_step, true);
                            holder.setVisible(R.id.tv_item_promotion_record_result, false);
                        }
                    }
                });
            }
        });
    }
}
