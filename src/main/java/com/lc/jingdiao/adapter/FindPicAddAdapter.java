/*
 * Backs a picture grid: one cell per path in list, plus a trailing add cell while fewer than MAX
 * paths are held. The add cell calls Choose, and each delete button calls click with the cell's
 * current position. The caller owns the list and passes it back through setList after changes.
 */
package com.lc.jingdiao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lc.jingdiao.R;
import com.lc.jingdiao.adapter.UniversalAdapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 发表动态的图片格子：已选图片可删除，不满9张时最后一格是添加
 */
public class FindPicAddAdapter extends RecyclerView.Adapter<ViewHolder> {

    private static final int MAX = 9;

    private Context context;
    private Choose choose;
    private click click;
    private List<String> list = new ArrayList<>();

    public FindPicAddAdapter(Context context, Choose choose, click click) {
        this.context = context;
        this.choose = choose;
        this.click = click;
    }

    public void setList(List<String> paths) {
        // Keeps the caller's list object itself, so outside edits show after the next notify.
        list = paths;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_find_pic_add, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Only the cell at index list.size() is the add cell. With MAX paths there is no such
        // index, because getItemCount stops at MAX.
        boolean add = position == list.size();
        holder.setVisible(R.id.tv_add, add);
        holder.setVisible(R.id.iv_pic, !add);
        holder.setVisible(R.id.tv_delete, !add);
        if (add) {
            holder.setOnClickListener(R.id.tv_add, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose.choose();
                }
            });
        } else {
            ImageView iv = holder.getView(R.id.iv_pic);
            Glide.with(context).load(list.get(position)).into(iv);
            holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the index is still correct
                    // after earlier deletions have shifted the cells.
                    click.click(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // For example, 3 paths give 4 cells with the add cell last, and 9 paths give 9 cells with
        // no add cell. With more than 9 paths, only the first 9 are shown.
        return list.size() < MAX ? list.size() + 1 : MAX;
    }

    public interface Choose {
        void choose();
    }

    public interface click {
        void click(int position);
    }
}
