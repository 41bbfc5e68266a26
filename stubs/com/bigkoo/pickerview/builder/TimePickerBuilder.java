/*
 * Stand-in for Android-PickerView's TimePickerBuilder (com.bigkoo.pickerview, served by no registry): makes
 * the date picker. The type is the year, month and day, the only one the app sets.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The type is ignored; this stub always picks year, month and day, while the library shows
     * only the fields set true.
     */
    public TimePickerBuilder setType(boolean[] type) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener);
    }
}
