/*
 * Lets the user gather up to nine image paths for a post and shows them in a four-column grid.
 * initData sets up the title bar and grid, then builds the adapter with two callbacks. One
 * callback opens the Matisse picker, limited to the slots still free, and the other removes a
 * tapped image. The picker's result comes back through onActivityResult, which appends the new
 * paths. listPic is the one list the activity owns; after every change it is handed back to the
 * adapter with setList.
 */
package com.lc.jingdiao.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lc.jingdiao.BaseActivity;
import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.R;
import com.lc.jingdiao.adapter.FindPicAddAdapter;
import com.lc.jingdiao.common.TitleBar;
import com.lc.jingdiao.widget.GifSizeFilter;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.ArrayList;
import java.util.List;

public class DynamicActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private FindPicAddAdapter addAdapter;
    /**
     * Marks the picker's result so onActivityResult can tell it apart from other results.
     */
    private static final int REQUEST_CODE_CHOOSE = 24;

    /**
     * Holds the chosen image paths in the order they were added; both adapter callbacks and
     * onActivityResult change it.
     */
    private List<String> listPic=new ArrayList<>();

    /**
     * Recomputed after each pick as the slots left; for example, 3 images leave 6.
     */
    private int mMaxSelected = 9;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_dynamic);
    }


    @Override
    protected void initData() {
        initTitleBar();

        // Uses four columns, the same as the picker's spanCount.
        recyclerview.setLayoutManager(new GridLayoutManager(this,4));
        addAdapter=new FindPicAddAdapter(context, new FindPicAddAdapter.Choose() {
            @Override
            public void choose() {
                // maxSelectable is computed each time the picker opens, so with 7 images already
                // chosen only 2 more can be picked. The last GifSizeFilter argument is 5 * 1024 *
                // 1024, which is 5,242,880.
                Matisse.from(DynamicActivity.this)
                        .choose(MimeType.ofImage())
                        .showSingleMediaType(true)
                        .capture(false)
                        .maxSelectable(9 - listPic.size())

                        .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .spanCount(4)
                        .countable(true)
                        .originalEnable(false)//原图
                        .theme(R.style.Matisse_Fitness)

                        .autoHideToolbarOnSingleTap(true)
                        .forResult(REQUEST_CODE_CHOOSE);
            }
        }, new FindPicAddAdapter.click() {
            @Override
            public void click(int position) {
                // position is an int, so this removes by index rather than by value; setList then
                // redraws the grid.
                listPic.remove(position);
                addAdapter.setList(listPic);
            }
        });
        // Starts the grid from the empty list.
        addAdapter.setList(listPic);
        recyclerview.setAdapter(addAdapter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from this picker is handled; a cancelled pick leaves listPic
        // unchanged.
        if (RESULT_OK == resultCode && requestCode == REQUEST_CODE_CHOOSE) {
            // 图片选择结果回调
            if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE) {
                if (data!=null){
                    // The new paths are appended after the existing ones, so earlier picks keep
                    // their place in the grid.
                    List<String> mSelected = Matisse.obtainPathResult(data);
                    listPic.addAll(mSelected);
                    addAdapter.setList(listPic);

                    mMaxSelected = 9 - listPic.size();
                }

            }
        }
    }

    /**
     * Both rows are wired to this method by the binding class, and the view id picks which screen
     * opens.
     */
    @OnClick({R.id.ll_account, R.id.ll_personal_data})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_personal_data:
                startActivity(new Intent(context, PersonalDataActivity.class));
                break;
            case R.id.ll_account:
                startActivity(new Intent(context,AccountsActivity.class));
                break;
        }
    }

    @Override
    protected BasePresenter genPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    private void initTitleBar() {
        title.getRlytRoot().setBackgroundResource(R.color.white);
        title.getBtnImgLeft().setBackgroundResource(R.mipmap.icon_fan);
        title.getTxtTitle().setText("发表动态");
        title.getTxtTitle().setTextColor(getResources().getColor(R.color.Cr_222222));

        // The back button just closes this screen.
        title.getBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

}
