/*
 * Shows two independent NumberPicker columns inside the library's BasePickerView content area,
 * with submit and cancel buttons. setNPicker fills both columns from lists of any objects, showing
 * each as text, and then applies the stored selection. Every scroll in either column reports both
 * current positions to the change listener, submit reports them to the select listener, and either
 * button closes the picker.
 */
package com.renronix.whelper.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;
import com.renronix.whelper.R;
import com.renronix.whelper.widget.optionspickerview.interf.OnOptionsSelectChangeListener;
import com.renronix.whelper.widget.optionspickerview.interf.OnOptionsSelectListener;

import java.util.List;

/**
 * 两列不联动的选项选择器（由 OptionsPickerBuilder 建出）：确定时把两列的位置交给 OnOptionsSelectListener，
 * 滚动时交给 OnOptionsSelectChangeListener。
 */
public class WmOptionsPickerView extends BasePickerView implements View.OnClickListener {

    private final NumberPicker options1;
    private final NumberPicker options2;
    private final OnOptionsSelectListener selectListener;
    private final OnOptionsSelectChangeListener changeListener;
    /**
     * These keep the last requested selection so that setNPicker can apply it again after the
     * columns are refilled.
     */
    private int option1, option2;

    public WmOptionsPickerView(Context context, OnOptionsSelectListener selectListener,
                        OnOptionsSelectChangeListener changeListener, int option1, int option2) {
        super(context);
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        this.option1 = option1;
        this.option2 = option2;
        // The layout is inflated into BasePickerView's content container, so the views below are
        // found inside that container.
        LayoutInflater.from(context).inflate(R.layout.pickerview_options, contentContainer);
        options1 = findViewById(R.id.options1);
        options2 = findViewById(R.id.options2);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
        findViewById(R.id.btnCancel).setOnClickListener(this);
        // One listener serves both columns and always reports both current values, so the receiver
        // never needs to know which column moved.
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (WmOptionsPickerView.this.changeListener != null) {
                    WmOptionsPickerView.this.changeListener.onOptionsSelectChanged(options1.getValue(), options2.getValue());
                }
            }
        };
        options1.setOnValueChangedListener(onChange);
        options2.setOnValueChangedListener(onChange);
    }

    /**
     * 两列各自的选项（不联动），选中位置为最近一次 setSelectOptions 的值
     */
    public void setNPicker(List<?> items1, List<?> items2) {
        fill(options1, items1);
        fill(options2, items2);
        // The stored positions are applied after both columns have their new ranges, so a
        // selection requested before the lists existed still takes effect.
        setSelectOptions(option1, option2);
    }

    private static void fill(NumberPicker picker, List<?> items) {
        // Each item is shown with String.valueOf, so null items show as "null" and other objects
        // use their toString.
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        // Labels are cleared before the range changes, so the old labels never have to match the
        // new range; the new labels are set last, when the range already fits them.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty list still gives a range of 0 to 0, and with no labels set the picker then
        // shows the number 0.
        picker.setMaxValue(Math.max(labels.length - 1, 0));
        picker.setDisplayedValues(labels.length == 0 ? null : labels);
    }

    /**
     * The values are stored as well as applied, so a later setNPicker call selects them again.
     */
    public void setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
        options1.setValue(option1);
        options2.setValue(option2);
    }

    @Override
    public void onClick(View v) {
        // Only the submit button reports a selection; the cancel button falls through to dismiss
        // alone.
        if (v.getId() == R.id.btnSubmit && selectListener != null) {
            selectListener.onOptionsSelect(options1.getValue(), options2.getValue(), v);
        }
        dismiss();
    }
}
