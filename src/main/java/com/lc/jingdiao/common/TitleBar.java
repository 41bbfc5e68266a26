/*
 * Custom LinearLayout that inflates a shared title bar layout into itself and keeps references to
 * its back, title, right-side, city and bottom child views. Screens set it up in two ways: through
 * the show/hide helpers, which switch a child between VISIBLE and GONE, or by taking a child from
 * a getter and changing it directly. Every reference is looked up once, in the constructor. The
 * matching setters only swap the stored reference and never change the inflated hierarchy.
 */
package com.lc.jingdiao.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.jingdiao.R;

/**
 * 最上面的标题栏
 */
public class TitleBar extends LinearLayout {


    /**
     * Outermost container of the inflated layout; setBgColor paints this view, not the TitleBar
     * itself.
     */
    private LinearLayout rlytRoot;
    private LinearLayout btnBack;
    private LinearLayout llytBack;
    private TextView txtBtnBack;
    private ImageView btnImgLeft;
    private ImageView btnImgLeftOther;

    /**
     * 中间标题
     */
    private TextView txtTitle;

    //编辑框标题
    private EditText edtTitle;
    /**
     * 右边
     */
    private LinearLayout btnRight;

    private LinearLayout ll_right_city;

    private TextView tv_right_city_title;

    private RelativeLayout rlyRight;
    private RelativeLayout title_bar_btn_right_add;
    //右边图片
    private ImageView btnImgRight;
    //右边文字
    private TextView txtBtnRight;
    private ImageView ivFens;

    //底部的布局局
    private RelativeLayout botton_ll;

    private TextView textPut;

    /**
     * Only this two-argument constructor exists, so the bar is built from XML. In the layout
     * editor isInEditMode() is true, so nothing is inflated and every field stays null; any helper
     * called there would throw NullPointerException.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // attachToRoot is true, so the layout's children are added under this view and the
            // returned view is this TitleBar itself; the lookups below therefore search the bar's
            // own children.
            View view = inflater.inflate(R.layout.view_common_title_bar, this, true);

            rlytRoot = view.findViewById(R.id.title_bar_root);
            btnBack = view.findViewById(R.id.title_bar_btn_back);
            llytBack = view.findViewById(R.id.title_bar_llyt_back);
            txtBtnBack = view.findViewById(R.id.title_bar_txt_back);
            btnImgLeft = view.findViewById(R.id.title_bar_img_back);
            btnImgLeftOther = view.findViewById(R.id.title_bar_img_back_left);
            txtTitle = view.findViewById(R.id.title_bar_txt_title);
            edtTitle = view.findViewById(R.id.title_bar_edt_title);
            btnRight = view.findViewById(R.id.title_bar_llyt_right);
            ll_right_city = view.findViewById(R.id.ll_right_city);
            tv_right_city_title = view.findViewById(R.id.tv_right_city_title);
            rlyRight = view.findViewById(R.id.title_bar_btn_right);
            title_bar_btn_right_add = view.findViewById(R.id.title_bar_btn_right_add);
            btnImgRight = view.findViewById(R.id.title_bar_img_right);
            txtBtnRight = view.findViewById(R.id.title_bar_txt_right);
            ivFens = view.findViewById(R.id.iv_fens);

            botton_ll = view.findViewById(R.id.botton_ll);

            textPut = view.findViewById(R.id.tv_put);

        }
    }

    /**
     * Shows or hides the whole back container, not only its icon or text.
     */
    public void setIsBack(boolean isBack) {
        btnBack.setVisibility(isBack ? VISIBLE : GONE);
    }

    /**
     * Despite its name, this returns the right-hand city container; the String overload below
     * changes that container's label.
     */
    public LinearLayout setRightCity(){
        return ll_right_city;
    }

    public void setIsRightCity(boolean isBack) {
        ll_right_city.setVisibility(isBack ? VISIBLE : GONE);
    }
    /**
     * Toggles the right-hand add button, which is the same view getRightImg returns.
     */
    public void setIsRightPublish(boolean isBack) {
        title_bar_btn_right_add.setVisibility(isBack ? VISIBLE : GONE);
    }

    public RelativeLayout getRightImg(){
        return title_bar_btn_right_add;
    }

    public void setRightCity(String title){
        tv_right_city_title.setText(title);
    }

    /**
     * color must be a color resource id, not an ARGB value; it is resolved through
     * Resources.getColor before being applied to the root container.
     */
    public void setBgColor(int color){
        rlytRoot.setBackgroundColor(getResources().getColor(color));
    }

    public TextView getTextPut() {
        return textPut;
    }

    /**
     * Like every setter here, this only replaces the stored reference. The inflated view stays in
     * the layout, and later calls through the field act on the new object instead.
     */
    public void setTextPut(TextView textPut) {
        this.textPut = textPut;
    }

    public LinearLayout getRlytRoot() {
        return rlytRoot;
    }

    public void setRlytRoot(LinearLayout rlytRoot) {
        this.rlytRoot = rlytRoot;
    }

    public LinearLayout getBtnBack() {
        return btnBack;
    }

    public void setBtnBack(LinearLayout btnBack) {
        this.btnBack = btnBack;
    }

    public LinearLayout getLlytBack() {
        return llytBack;
    }

    public void setLlytBack(LinearLayout llytBack) {
        this.llytBack = llytBack;
    }

    public TextView getTxtBtnBack() {
        return txtBtnBack;
    }

    public void setTxtBtnBack(TextView txtBtnBack) {
        this.txtBtnBack = txtBtnBack;
    }

    public ImageView getBtnImgLeft() {
        return btnImgLeft;
    }

    public void setBtnImgLeft(ImageView btnImgLeft) {
        this.btnImgLeft = btnImgLeft;
    }

    public ImageView getBtnImgLeftOther() {
        return btnImgLeftOther;
    }

    public void setBtnImgLeftOther(ImageView btnImgLeftOther) {
        this.btnImgLeftOther = btnImgLeftOther;
    }

    public TextView getTxtTitle() {
        return txtTitle;
    }

    public void setTxtTitle(TextView txtTitle) {
        this.txtTitle = txtTitle;
    }

    public LinearLayout getBtnRight() {
        return btnRight;
    }

    public void setBtnRight(LinearLayout btnRight) {
        this.btnRight = btnRight;
    }

    public RelativeLayout getRlyRight() {
        return rlyRight;
    }

    public void setRlyRight(RelativeLayout rlyRight) {
        this.rlyRight = rlyRight;
    }

    public ImageView getBtnImgRight() {
        return btnImgRight;
    }

    public void setBtnImgRight(ImageView btnImgRight) {
        this.btnImgRight = btnImgRight;
    }

    public TextView getTxtBtnRight() {
        return txtBtnRight;
    }

    public void setTxtBtnRight(TextView txtBtnRight) {
        this.txtBtnRight = txtBtnRight;
    }

    public ImageView getIvFens() {
        return ivFens;
    }

    public void setIvFens(ImageView ivFens) {
        this.ivFens = ivFens;
    }

    public EditText getEdtTitle() {
        return edtTitle;
    }

    public void setEdtTitle(EditText edtTitle) {
        this.edtTitle = edtTitle;
    }

    /**
     * Returns the bottom RelativeLayout; it has no setter or visibility helper, so callers change
     * it directly.
     */
    public RelativeLayout getButtonLayout(){
        return botton_ll;
    }
}
