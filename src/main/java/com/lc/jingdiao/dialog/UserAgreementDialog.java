/*
 * Shows a blocking user-agreement prompt whose text contains two tappable links that each open
 * HtmlActivity, one with type "3" and one with type "0". The key listener consumes every key, back
 * included, and outside touches are ignored, so the only ways out are the two buttons. Cancel
 * finishes the host activity. Agree first notifies the optional listener, then stores
 * "IsFirstDialog" as "false" through SPUtils, and then dismisses.
 */
package com.lc.jingdiao.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lc.jingdiao.R;
import com.lc.jingdiao.activity.HtmlActivity;
import com.lc.jingdiao.presentation.view.util.SPUtils;

/**
 * 用户协议弹框
 */
public class UserAgreementDialog extends AlertDialog {

    /**
     * The host activity, used both to inflate the layout and to be finished when the user
     * declines.
     */
    private Activity mContext;
    private TextView userText;
    private TextView agree_btn;
    private TextView cancel_btn;

    public UserAgreementDialog(Activity context) {
        super(context, R.style.fullScreenDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_useragreementdialog, null);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true marks every key event as handled, so the back key never cancels
                // the dialog.
                return true;
            }
        });
        setContentView(view);
        userText = (TextView) view.findViewById(R.id.user_text);
        userText.setText (getSpan());
        // The transparent highlight stops the link text from flashing a background colour when
        // tapped; LinkMovementMethod is what routes taps to the ClickableSpans at all.
        userText.setHighlightColor(Color.TRANSPARENT);
        userText.setMovementMethod(LinkMovementMethod.getInstance());

        cancel_btn = (TextView) view.findViewById(R.id.cancel_btn);
        cancel_btn.setOnClickListener (new View.OnClickListener ( ) {

            @Override
            public void onClick(View v) {
                // Only the activity is finished here; the dialog is not dismissed first.
                mContext.finish ( );
            }
        });
        agree_btn = (TextView) view.findViewById(R.id.agree_btn);
        agree_btn.setOnClickListener (new View.OnClickListener ( ) {

            @Override
            public void onClick(View v) {
                if (onAgreeListenter != null){
                    onAgreeListenter.onAgree ( );
                }
                // The flag is written after the listener runs, so a listener that throws leaves it
                // unchanged and the dialog still showing.
                SPUtils.put (getContext ( ),"IsFirstDialog","false");
                dismiss ();
            }
        });

    }

    /**
     * Builds the agreement text and marks two link ranges by summing piece lengths. The first link
     * covers str_two, from str_one.length() to str_one.length() + 6 because str_two has 6
     * characters. The second link skips the 3 characters of str_three, so it runs from
     * str_one.length() + 9 to str_one.length() + 15. Changing any piece's text shifts these
     * offsets automatically, but the pieces must stay in this order.
     */
    private SpannableString getSpan() {
        String str_one = "感谢您下载“竞钓天下”，我们非常重视您的个人信息和隐私保护。为了向您提供更好的服务，在使用产品前，请您阅读";
        String str_two = "《用户协议》";
        String str_three = " 和 ";
        String str_four = "《隐私政策》";
        String str_five = "；获取您的个人信息帮您顺利达成交易，精准的提供周边资源；请您仔细阅读并充分理解以上政策内容，如您同意，请点击同意并继续使用本产品。我们会不断完善技术和安全管理，保护您的信息安全。";
        String str = str_one + str_two + str_three + str_four + str_five;
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The default link underline is turned off here; the blue colour comes from the
                // separate ForegroundColorSpan added over the same range.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                mContext.startActivity(new Intent(mContext,HtmlActivity.class).putExtra("type","3"));

            }
        }, str_one.length(), str_one.length() + str_two.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range outside the
        // link.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#007aff")), str_one.length(),
                str_one.length() + str_two.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                mContext.startActivity(new Intent(mContext,HtmlActivity.class).putExtra("type","0"));
            }
        }, str_one.length() + str_two.length() + str_three.length(), str_one.length() + str_two.length() + str_three.length() + str_four.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#007aff")), str_one.length() + str_two.length() + str_three.length(), str_one.length() + str_two.length() + str_three.length() + str_four.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }


    /**
     * Optional callback run when the user agrees; when it is null, agreeing only stores the flag
     * and dismisses.
     */
    private OnAgreeListenter onAgreeListenter;

    public void setOnAgreeListenter(OnAgreeListenter onAgreeListenter) {
        this.onAgreeListenter = onAgreeListenter;
    }

    public interface OnAgreeListenter {
        void onAgree();

    }
}
