/*
 * Shows a member's points history as three levels of nested lists: years, the dated entries within
 * each year, and the individual point items within each entry. initData sets up the title bar and
 * builds the outer adapter over listMain. That adapter's bind code creates a fresh inner list and
 * adapter for every year row, and again for every dated row. setData then posts an empty form to
 * the level-log endpoint and, on success, swaps the returned years into listMain and refreshes the
 * outer adapter, which rebuilds the nested lists as rows are bound. A failure only shows a toast.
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
import com.lc.jingdiao.bean.LevelRecordBean;
import com.lc.jingdiao.common.TitleBar;
import com.lc.jingdiao.data.constant.NC;
import com.lc.jingdiao.okhttp.ICallBack;
import com.lc.jingdiao.okhttp.Okhttp;
import com.lc.jingdiao.okhttp.ResultEnum;
import com.lc.jingdiao.presentation.util.TextUtil;
import com.lc.jingdiao.presentation.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LevelRecordActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.rv_promotion_record)
    RecyclerView rv_level_record;

    /**
     * The outer adapter holds this same list object, so new data must go in by mutating it, as
     * setData does, not by assigning a new list.
     */
    private List<LevelRecordBean.DataBean> listMain = new ArrayList<>();
    /**
     * Assigned inside initData when the adapter is created. setData's success callback calls
     * notifyDataSetChanged on it, so it must be set before any response arrives.
     */
    private CommonAdapter<LevelRecordBean.DataBean> adapterMain;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_promotion_record);
    }

    @Override
    protected BasePresenter genPresenter() {
        // No presenter is used; this screen calls Okhttp directly from setData.
        return null;
    }

    @Override
    protected void initData() {
        title.getRlytRoot().setBackgroundResource(R.color.white);
        title.getBtnImgLeft().setBackgroundResource(R.mipmap.icon_fan);
        title.getTxtTitle().setText("会员积分记录");
        title.getTxtTitle().setTextColor(getResources().getColor(R.color.Cr_222222));
        title.getBtnBack().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                     finish();
                    }
                }
        );
        rv_level_record.setLayoutManager(new LinearLayoutManager(this));
        // Each outer row is one year: it shows the year and its total, then hosts its own list of
        // dated entries.
        rv_level_record
                .setAdapter(adapterMain =
                        new CommonAdapter<LevelRecordBean.DataBean>(this, R.layout.item_promotion_record_parent, listMain) {
                            @Override
                            protected void convert(ViewHolder holder, LevelRecordBean.DataBean s, int position) {
                                holder.setText(R.id.item_promotion_record_parent_year, s.getYear());
                                holder.setText(R.id.item_promotion_record_parent_integral_all, "总计积分：" + s.getAllcode());
                                RecyclerView rv = holder.getView(R.id.item_promotion_record_parent);
                                // Both scroll directions are turned off so the nested list does
                                // not scroll by itself and the outer list does the scrolling. A
                                // new layout manager and adapter are made on every bind, so a
                                // recycled row never keeps the previous year's entries.
                                rv.setLayoutManager(
                                        new LinearLayoutManager(getApplicationContext()) {
                                            @Override
                                            public boolean canScrollHorizontally() {
                                                return false;
                                            }

                                            @Override
                                            public boolean canScrollVertically() {
                                                return false;
                                            }
                                        }
                                );
                                rv
                                        .setAdapter(new CommonAdapter<LevelRecordBean.DataBean.DataBeanItem>(getApplicationContext(), R.layout.item_level_record, s.getData()) {
                                            @Override
                                            protected void convert(ViewHolder holder, LevelRecordBean.DataBean.DataBeanItem item, int position) {
                                                holder.setText(R.id.tv_item_level_record_date, item.getDate());
                                                RecyclerView recyclerView = holder.getView(R.id.rv_item_level_record);
                                                // Same non-scrolling setup as the year level, one
                                                // level deeper.
                                                recyclerView.setLayoutManager(
                                                        new LinearLayoutManager(getApplicationContext()) {
                                                            @Override
                                                            public boolean canScrollHorizontally() {
                                                                return false;
                                                            }

                                                            @Override
                                                            public boolean canScrollVertically() {
                                                                return false;
                                                            }
                                                        }
                                                );
                                                // 每月内的积分内容
                                                recyclerView.setAdapter(
                                                        new CommonAdapter<LevelRecordBean.DataBean.DataBeanItem.DataBeanItemItem>(getApplicationContext(), R.layout.item_level_record_text, item.getList()) {
                                                            @Override
                                                            protected void convert(ViewHolder holder, LevelRecordBean.DataBean.DataBeanItem.DataBeanItemItem item, int position) {
                                                                holder.setText(R.id.tv_item_level_record_content, item.getType());
                                                                holder.setText(R.id.tv_item_level_record_integral, item.getCode());
                                                                // Rows with code_type 1 get color_000000 text and
                                                                // color_5B9FFC points; any other value, such as 0 or
                                                                // 2, gets color_5B9FFC text and color_FF3400 points.
                                                                if (item.getCode_type() != 1) {
                                                                    holder.setTextColor(R.id.tv_item_level_record_content, getResources().getColor(R.color.color_5B9FFC));
                                                                    holder.setTextColor(R.id.tv_item_level_record_integral, getResources().getColor(R.color.color_FF3400));
                                                                } else {
                                                                    holder.setTextColor(R.id.tv_item_level_record_content, getResources().getColor(R.color.color_000000));
                                                                    holder.setTextColor(R.id.tv_item_level_record_integral, getResources().getColor(R.color.color_5B9FFC));
                                                                }
                                                            }
                                                        }
                                                );

                                                // 最后一个月内的积分后面需要隐藏一些小圆圈，
                                                // 隐藏最外围的线条，然后出现显示积分结果的视图
                                                if (s.getData().size() - 1 == position) {
                                                    // Reached only for the year's last dated entry: with
                                                    // three entries, size 3 minus 1 matches position 2.
                                                    // Every branch sets the line, step and result views
                                                    // explicitly because a recycled holder keeps
                                                    // whatever visibility its previous bind left.
                                                    holder.setVisible(R.id.iv_item_level_record_line, false);
                                                    // A non-empty leve_up value replaces the step view
                                                    // with the result text; an empty one keeps the step
                                                    // view and hides the result.
                                                    if (!TextUtil.isEmpty(item.getLeve_up())) {
                                                        holder.setVisible(R.id.rl_item_level_record_step, false);
                                                        holder.setVisible(R.id.tv_item_level_record_result, true);
                                                        holder.setText(R.id.tv_item_level_record_result, item.getLeve_up());
                                                    } else {
                                                        holder.setVisible(R.id.rl_item_level_record_step, true);
                                                        holder.setVisible(R.id.tv_item_level_record_result, false);
                                                    }
                                                } else {
                                                    // Entries other than the last restore all three
                                                    // views to their default state.
                                                    holder.setVisible(R.id.iv_item_level_record_line, true);
                                                    holder.setVisible(R.id.rl_item_level_record_step, true);
                                                    holder.setVisible(R.id.tv_item_level_record_result, false);
                                                }
                                            }
                                        });
                            }
                        }
                );
        // Called after adapterMain exists, because the success callback refreshes it.
        setData();
    }

    private void setData() {
        // Posts an empty parameter map; the response is parsed into a LevelRecordBean and passed
        // back as the success object.
        Okhttp.getInstance().requestPostMap(NC.IP + NC.LEVEL_LOG, LevelRecordBean.class, new HashMap(), new ICallBack() {
            @Override
            public void onSuccess(Object data) {
                LevelRecordBean bean = (LevelRecordBean) data;
                // Clearing first means a repeated load replaces the years instead of appending
                // duplicates.
                listMain.clear();
                listMain.addAll(bean.getData());
                adapterMain.notifyDataSetChanged();
            }

            @Override
            public void onFail(ResultEnum resultEnum, int code, String message, Object obj) {
                // On failure the list keeps whatever it showed before, and only the server message
                // is shown.
                ToastUtil.showLong(context, message);
            }
        });
    }
}
