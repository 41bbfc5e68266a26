/*
 * Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview, served by no registry): a dialog
 * with one to three linked wheels. The second wheel lists the items of the first one's choice, the third those
 * of the first two; confirming tells the listener the three positions (0 for a wheel not used).
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView {

    private final AlertDialog dialog;
    private final LinearLayout wheels;
    private final NumberPicker[] pickers = new NumberPicker[3];
    private List<?> options1Items;
    private List<? extends List<?>> options2Items;
    private List<? extends List<? extends List<?>>> options3Items;

    public OptionsPickerView(Context context, final OnOptionsSelectListener listener, String titleText,
                             Integer dividerColor, Integer textColorCenter, int contentTextSize) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // The divider colour becomes one 2-pixel line above the wheels here, whereas the library
        // paints it as the lines around each wheel's selected row.
        if (dividerColor != null) {
            View divider = new View(context);
            divider.setBackgroundColor(dividerColor);
            content.addView(divider, LinearLayout.LayoutParams.MATCH_PARENT, 2);
        }
        wheels = new LinearLayout(context);
        content.addView(wheels);
        for (int i = 0; i < pickers.length; i++) {
            pickers[i] = new NumberPicker(context);
            pickers[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Text colour and size reach the wheels only on Android 10 and later, where
            // NumberPicker can set them. The library's own wheels take them at any API level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (textColorCenter != null) {
                    pickers[i].setTextColor(textColorCenter);
                }
                if (contentTextSize > 0) {
                    pickers[i].setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentTextSize,
                            context.getResources().getDisplayMetrics()));
                }
            }
            wheels.addView(pickers[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        pickers[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecond();
            }
        });
        pickers[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillThird();
            }
        });
        dialog = new AlertDialog.Builder(context)
                .setTitle(titleText)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onOptionsSelect(pickers[0].getValue(), value(1), value(2), wheels);
                    }
                })
                .create();
    }

    public void setPicker(List<?> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        fill(pickers[0], options1Items);
        fillSecond();
    }

    public void show() {
        dialog.show();
    }

    private int value(int wheel) {
        return pickers[wheel].getVisibility() == View.VISIBLE ? pickers[wheel].getValue() : 0;
    }

    private void fillSecond() {
        pickers[1].setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        if (options2Items != null) {
            fill(pickers[1], options2Items.get(pickers[0].getValue()));
        }
        fillThird();
    }

    private void fillThird() {
        pickers[2].setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        if (options3Items != null) {
            List<? extends List<?>> items = options3Items.get(pickers[0].getValue());
            fill(pickers[2], items.isEmpty() ? Collections.emptyList() : items.get(pickers[1].getValue()));
        }
    }

    private static void fill(NumberPicker picker, List<?> items) {
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }
}
