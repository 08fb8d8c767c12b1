// Stand-in for Android-PickerView's TimePickerView: here only its Type, which wheels a WheelTime shows.
package com.bigkoo.pickerview;

public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }
}
