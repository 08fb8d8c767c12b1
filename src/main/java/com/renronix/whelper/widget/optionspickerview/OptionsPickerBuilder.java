/*
 * Collects the listeners and the starting positions for a two-column options picker and passes
 * them unchanged to a new WmOptionsPickerView in build().
 */
package com.renronix.whelper.widget.optionspickerview;

import android.content.Context;

import com.renronix.whelper.widget.WmOptionsPickerView;
import com.renronix.whelper.widget.optionspickerview.interf.OnOptionsSelectChangeListener;
import com.renronix.whelper.widget.optionspickerview.interf.OnOptionsSelectListener;

/**
 * 建出 WmOptionsPickerView
 */
public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener selectListener;
    private OnOptionsSelectChangeListener changeListener;
    /**
     * Both positions default to 0 when setSelectOptions is not called.
     */
    private int option1, option2;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        this.changeListener = listener;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
        return this;
    }

    /**
     * Each call makes a new picker view; the builder does not keep a reference to it.
     */
    public WmOptionsPickerView build() {
        return new WmOptionsPickerView(context, selectListener, changeListener, option1, option2);
    }
}
