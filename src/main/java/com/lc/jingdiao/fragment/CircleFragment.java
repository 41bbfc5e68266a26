/*
 * Renders the circle feed screen from a local list of five strings; no presenter or network call
 * is used. Each outer row shows fixed avatar, text, address, time and name strings. It also holds
 * two nested non-scrolling lists, a picture grid and a comment list, and both are fed from the
 * same shared list. The title bar's right publish image opens DynamicActivity. The row's like icon
 * depends on that row's string, while the comment icon and the "more" link depend on the list
 * size.
 */
package com.lc.jingdiao.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lc.jingdiao.BaseFragment;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.activity.DynamicActivity;
import com.lc.jingdiao.adapter.UniversalAdapter.CommonAdapter;
import com.lc.jingdiao.adapter.UniversalAdapter.ViewHolder;
import com.lc.jingdiao.common.TitleBar;
import com.lc.jingdiao.presentation.util.TextUtil;
import com.lc.jingdiao.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class CircleFragment extends BaseFragment {
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.rv_circle)
    RecyclerView rv_circle;
    /**
     * This one list sizes the outer rows, each row's picture grid and each row's comment list.
     * Changing it changes all three counts.
     */
    private List<String> list=new ArrayList<>();
    private CommonAdapter<String> adapter;


    @Override
    protected int bindView() {
        return R.layout.fragment_circle;
    }

    @Override
    protected BasePresenter genPresenter() {
        // No presenter is used, so null is returned to the base class.
        return null;
    }

    @Override
    protected void initData() {
        setNopopUpKeyboardNo();
        title.setIsBack(false);
        // Turns on the right publish image. Its click listener, set just below, opens
        // DynamicActivity without extras.
        title.setIsRightPublish(true);
        title.getRlytRoot().setBackgroundResource(R.color.white);
        title.getBtnImgLeft().setBackgroundResource(R.mipmap.icon_fan);
        title.getTxtTitle().setText("圈子");
        title.getTxtTitle().setTextColor(getResources().getColor(R.color.Cr_222222));
        title.getRightImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(),DynamicActivity.class));
            }
        });

        rv_circle.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter=new CommonAdapter<String>(getContext(),R.layout.item_circle_parent,list) {
            @Override
            protected void convert(ViewHolder holder, String s, final int position) {
                ImageView imageview1 = holder.getView(R.id.iv_item_circle_parent_avator);
                // Only the avatar gets GlideRoundTransform. The grid pictures below load without
                // any transform. The options are rebuilt on every bind.
                RequestOptions cropOptions = new RequestOptions()
                        .transform(new GlideRoundTransform(getActivity(),100));
                Glide.with(imageview1.getContext())
                        .load("https://dss3.baidu.com/-rVXeDTa2gU2pMbgoY3K/it/u=2713356539,2910525711&fm=202&mola=new&crop=v1")
                        .apply(cropOptions)
                        .into(imageview1);

                holder.setText(R.id.tv_item_circle_parent_tel,"13000000000");
                holder.setText(R.id.tv_item_circle_parent_content,"钓鱼基础教学：怎样挤杆把钓鱼基础教学：怎样挤杆把钓鱼基础教学：钓鱼基础教学");
                RecyclerView rv_circle_parent = (RecyclerView) holder.getView(R.id.rv_circle_parent);
                // Three columns with scrolling switched off both ways, so the nested grid does not
                // scroll inside the outer list. With five entries it lays out as rows of 3 and 2.
                rv_circle_parent.setLayoutManager(new GridLayoutManager(getContext(),3){
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }

                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // One picture cell per entry of the outer list, so every row shows five identical
                // images.
                rv_circle_parent.setAdapter(new CommonAdapter(getContext(),R.layout.item_circle_parent_pic,list) {
                    @Override
                    protected void convert(ViewHolder holder, Object o, int position) {
                        ImageView imageview1 = holder.getView(R.id.iv_item_circle_pic);
                        Glide.with(imageview1.getContext())
                                .load("https://dss3.baidu.com/-rVXeDTa2gU2pMbgoY3K/it/u=2713356539,2910525711&fm=202&mola=new&crop=v1")
                                .into(imageview1);
                    }
                });

                holder.setText(R.id.tv_item_circle_parent_address,"示例市示例区示例路1号");
                holder.setText(R.id.tv_item_circle_parent_time,"2020-4-26");
                holder.setText(R.id.iv_item_circle_parent_user_names,"用户名称、用户名称2");

                    // position is captured when the row is bound. The click reads that row's
                    // string and redraws the whole adapter, but the list is not changed, so the
                    // icons stay the same.
                    holder.setOnClickListener(R.id.ll_item_circle_parent_good, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String s=list.get(position);
                            notifyDataSetChanged();
                        }
                    });

                    // The like icon follows the row's own string. With the data added below, row 0
                    // ("") shows zan_icon_no and rows 1 to 4 ("111") show zan_icon_sel, as long as
                    // TextUtil.isEmpty treats "" as empty.
                    if (!TextUtil.isEmpty(list.get(position))){
                        holder.setImageResource(R.id.iv_item_circle_parent_good,R.mipmap.zan_icon_sel);
                    }else {
                        holder.setImageResource(R.id.iv_item_circle_parent_good,R.mipmap.zan_icon_no);
                    }

                RecyclerView rv_circle_comment = (RecyclerView) holder.getView(R.id.rv_circle_comment);
                rv_circle_comment.setLayoutManager(new LinearLayoutManager(getContext()){
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }

                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });

                // This checks the whole list, not the row, so every row gets the same comment
                // icon. With five entries, all rows show comment_icon_sel.
                if (list.size()>0){
                    holder.setImageResource(R.id.iv_item_circle_parent_comment,R.mipmap.comment_icon_sel);
                }else {
                    holder.setImageResource(R.id.iv_item_circle_parent_comment,R.mipmap.comment_icon_no);
                }

                // The comment list is capped at four. With five entries, subList(0,4) is shown and
                // "more" is visible. With four or fewer, the full list is shown and "more" is
                // hidden. subList is a view backed by list.
                List<String> listtt=new ArrayList<>();
                if (list.size()>4){
                    listtt=list.subList(0,4);
                    holder.setVisible(R.id.ll_more,true);
                }else {
                    listtt=list;
                    holder.setVisible(R.id.ll_more,false);
                }
                rv_circle_comment.setAdapter(new CommonAdapter(getContext(),R.layout.item_circle_parent_comment,listtt) {
                    @Override
                    protected void convert(ViewHolder holder, Object o, int position) {
                        TextView tv_item_circle_parent_comment = (TextView) holder.getView(R.id.tv_item_circle_parent_comment);
                        // Html.fromHtml colours the leading name black before the fixed comment
                        // text. Every comment cell shows the same string.
                        tv_item_circle_parent_comment.setText(Html.fromHtml("<font color='#000000'>用户名称1</font>: 用户名称2用户名称2用户名称2用户名称2用户名称2用户名称2用户名称2用户名称2用户名称2"));
                    }
                });
                // The "more" link has a listener with an empty body, so tapping it does nothing.
                holder.setOnClickListener(R.id.ll_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        };
        rv_circle.setAdapter(adapter);

        // The list is filled after setAdapter. Index 0 gets "" and indexes 1 to 4 get "111",
        // giving five rows.
        for (int position=0;position<5;position++){
            if (position==0){
                list.add("");
            }else {
                list.add("111");
            }
        }


        // Needed because the five items were added after the adapter was attached. Without it the
        // list would stay empty until something else triggers a refresh.
        adapter.notifyDataSetChanged();
    }

}
