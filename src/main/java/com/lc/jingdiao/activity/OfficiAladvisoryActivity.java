/*
 * Shows a paged list of recommended news items and opens the detail screen for the item tapped.
 * Each resume and each pull-to-refresh resets to page one and asks the presenter for ten items,
 * while load-more asks for the next page. Replies arrive in onSuccess. For page one it builds a
 * fresh adapter over the shared list; for later pages it only refreshes the adapter. It then
 * appends the new items. onFail stops the indicators. The page counter and the list are shared by
 * the refresh listener and both callbacks, so onSuccess reads the page a reply belongs to from the
 * field when the reply arrives.
 */
package com.lc.jingdiao.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lc.jingdiao.BaseActivity;
import com.lc.jingdiao.BaseApplication;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.adapter.CollectInformationAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.CommonAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.MultiItemTypeAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.ViewHolder;
import com.lc.jingdiao.bean.ConsultiveListBean;
import com.lc.jingdiao.common.TitleBar;
import com.lc.jingdiao.presentation.presenter.ConsultivePresenter;
import com.lc.jingdiao.presentation.rule.ConsultiveListRule;
import com.lc.jingdiao.presentation.view.util.InjectUtil;
import com.lc.jingdiao.utils.LoadingViewUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OfficiAladvisoryActivity extends BaseActivity implements ConsultiveListRule.V{


    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.game_tw)
    TwinklingRefreshLayout refreshlayout;

    /**
     * Set only in genPresenter. onResume and the refresh listener call it, so it must exist before
     * the first resume.
     */
    private ConsultiveListRule.P presenter;
    private CollectInformationAdapter collectInformationAdapter;
    /**
     * Backing data for the adapter, which holds this same list. Clearing or appending here is what
     * the rows show once the adapter is notified, and the item click reads ids from it by
     * position.
     */
    private List<ConsultiveListBean.DataBean> list = new ArrayList<>();
    private CommonAdapter<ConsultiveListBean.DataBean> adapter;
    /**
     * The page last requested, starting at 1. onSuccess reads it to choose between rebuilding the
     * adapter and only refreshing it.
     */
    private int page = 1;
    @Override
    protected void bindView() {
        setContentView(R.layout.activity_official_aladvisory);
    }

    @Override
    protected void initData() {
        initTitleBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The layout manager and the refresh listener are set again on every resume, replacing the
        // previous ones.
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        page = 1;
        // The list is emptied before the request so page one's results are not appended after
        // stale items; the adapter is told at once, so a row tapped before the reply is ignored.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Page and size are sent as strings: page one, ten items per page.
        presenter.getConsultive("1","10");
        // Both onSuccess and onFail hide the loading overlay again.
        LoadingViewUtil.showLoading(this, true);
        refreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh resets to page one so that onSuccess takes the branch that rebuilds the
                // adapter.
                page = 1;
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                presenter.getConsultive(""+page,"10");
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more advances the page before requesting, so the second pull asks for page
                // 2; into an empty list (page one failed) it asks for page 1.
                page = page+1;
                if (list.isEmpty()) {
                    page = 1;
                }
                presenter.getConsultive(""+page,"10");
            }
        });
    }

    private void initTitleBar() {
        title.getRlytRoot().setBackgroundResource(R.color.white);
        title.getBtnImgLeft().setBackgroundResource(R.mipmap.icon_fan);
        title.getTxtTitle().setText("资讯推荐");
        title.getTxtTitle().setTextColor(getResources().getColor(R.color.Cr_222222));
        title.getBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected BasePresenter genPresenter() {
        // Keeps the presenter under its rule-interface type for the calls and hands the same
        // object back as a BasePresenter.
        presenter = new ConsultivePresenter(InjectUtil.provideConsultive(BaseApplication.getContext()));
        return (BasePresenter) presenter;
    }

    @Override
    public void onSuccess(Object result, String info, int status) {
        // The result is cast without a check, so the presenter must hand back a
        // ConsultiveListBean.
        ConsultiveListBean data = (ConsultiveListBean) result;
        LoadingViewUtil.hideLoading(this);
        // Page one (the first load or a refresh) stops both indicators and replaces the adapter.
        // Later pages keep the existing adapter.
        if (page==1){
            refreshlayout.finishRefreshing();
            refreshlayout.finishLoadmore();
            // The new adapter wraps the shared list, so the items appended below are the ones it
            // binds.
            adapter = new CommonAdapter<ConsultiveListBean.DataBean>(context,R.layout.item_three_img,list) {
                @Override
                protected void convert(ViewHolder holder, ConsultiveListBean.DataBean s, int position) {
                    holder.setText(R.id.tv_title,s.getTitle());
                    // The click and collect counts are numbers, turned into text by appending an
                    // empty string.
                    holder.setText(R.id.tv_dj_num,s.getDj_num()+"");
                    holder.setText(R.id.tv_sc_num,s.getSc_num()+"");
                    ImageView iv_pic_one = holder.getView(R.id.iv_pic_one);
                    ImageView iv_pic_two = holder.getView(R.id.iv_pic_two);
                    ImageView iv_pic_there = holder.getView(R.id.iv_pic_three);
                    LinearLayout ll_img = holder.getView(R.id.ll_img);
                    // Items with no pictures hide the image row; of the three picture views, those
                    // past the end of pic_arr are hidden the same way.
                    if (s.getPic_arr().size()==0){
                        ll_img.setVisibility(View.GONE);
                    }else {
                        Glide.with(context).load(s.getPic_arr().get(0)).apply(new RequestOptions().error(R.mipmap.icon_list_zw)).into(iv_pic_one);
                        if (s.getPic_arr().size()>1){
                            Glide.with(context).load(s.getPic_arr().get(1)).apply(new RequestOptions().error(R.mipmap.icon_list_zw)).into(iv_pic_two);
                            iv_pic_two.setVisibility(View.VISIBLE);
                        }else {
                            iv_pic_two.setVisibility(View.GONE);
                        }
                        if (s.getPic_arr().size()>2){
                            Glide.with(context).load(s.getPic_arr().get(2)).apply(new RequestOptions().error(R.mipmap.icon_list_zw)).into(iv_pic_there);
                            iv_pic_there.setVisibility(View.VISIBLE);
                        }else {
                            iv_pic_there.setVisibility(View.GONE);
                        }
                        ll_img.setVisibility(View.VISIBLE);
                    }

                }
            };
            recyclerview.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
            refreshlayout.finishLoadmore();
        }

        // Each reply's items go on the end of the list, so page two follows page one: the first
        // ten items, then the next ten.
        list.addAll(data.getData());
        // The click listener is set again after every reply. For page one this attaches it to the
        // newly built adapter.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Passes the tapped item's id to the detail screen under the key "id".
                startActivity(new Intent(context,OfficiAladDetailActivity.class).putExtra("id",list.get(position).getId()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @Override
    public void onFail(String error) {
        LoadingViewUtil.hideLoading(this);
        // Failure ends the running indicator, and a failed load-more gives its page back so the
        // next load-more asks for it again.
        refreshlayout.finishRefreshing();
        refreshlayout.finishLoadmore();
        if (page > 1) {
            page--;
        }
    }
}
