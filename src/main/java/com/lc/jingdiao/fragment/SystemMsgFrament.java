/*
 * Loads the system message list once, with a GET to NC.SYSTEMMSG and no parameters, and shows each
 * message's title and content in a RecyclerView. initData sets the layout manager and then makes
 * the single request; there is no paging or refresh here. On success the reply is appended to the
 * list and a new adapter is built over it. Tapping a row opens the message detail screen with that
 * row's title and content as extras, and a failure only shows the server's message in a toast.
 */
package com.lc.jingdiao.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.lc.jingdiao.BaseFragment;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.activity.MessageDeatailsActivity;
import com.lc.jingdiao.adapter.UniversalAdapter.CommonAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.MultiItemTypeAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.ViewHolder;
import com.lc.jingdiao.bean.SystemMsgBean;
import com.lc.jingdiao.data.constant.NC;
import com.lc.jingdiao.okhttp.ICallBack;
import com.lc.jingdiao.okhttp.Okhttp;
import com.lc.jingdiao.okhttp.ResultEnum;
import com.lc.jingdiao.presentation.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SystemMsgFrament extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private CommonAdapter<SystemMsgBean.DataBean> adapter;
    /**
     * Rendered by the adapter and read by the click handler at tap time.
     */
    private List<SystemMsgBean.DataBean> list = new ArrayList<>();
    @Override
    protected int bindView() {
        return R.layout.activity_syster_msg;
    }

    @Override
    protected BasePresenter genPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Set before the request because the adapter is attached only when the reply arrives.
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        setData();
    }

    private void setData() {
        // An empty map means the request carries no query parameters.
        Okhttp.getInstance().requestGet(NC.SYSTEMMSG, SystemMsgBean.class, new HashMap<>(), new ICallBack() {
            @Override
            public void onSuccess(final Object response) {
                if (getView() == null) {
                    return;//视图已销毁（已离开该页）时不再处理
                }
                SystemMsgBean tData = (SystemMsgBean) response;
                // The reply's messages are added to the list that the adapter built below will
                // render.
                list.addAll(tData.getData());
                adapter = new CommonAdapter<SystemMsgBean.DataBean>(getContext(), R.layout.item_system_msg, list) {
                    @Override
                    protected void convert(ViewHolder holder, SystemMsgBean.DataBean data, int position) {
                        ImageView ic_pic = (ImageView) holder.getView(R.id.ic_pic);
                        holder.setText(R.id.tv_title,data.getTitle());
                        holder.setText(R.id.tv_cont,data.getContent());
                    }
                };
                recyclerview.setAdapter(adapter);
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // The tapped row's title and content are passed directly, so the detail
                        // screen receives text and not an id to look up.
                        startActivity(new Intent(getContext(), MessageDeatailsActivity.class)
                        .putExtra("title", list.get(position).getTitle())
                        .putExtra("cont", list.get(position).getContent()));
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }

            @Override
            public void onFail(ResultEnum ecode, int what, String message, Object eobj) {
                if (getView() == null) {
                    return;//视图已销毁（已离开该页）时不再处理
                }
                // Nothing else changes on failure; if no request has succeeded, the list stays
                // empty and no adapter is attached.
                ToastUtil.showLong(getContext(),message);
            }
        });
    }
}
