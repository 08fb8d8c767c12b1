/*
 * Callback that receives a single int index through onItemSelected.
 */
package com.renronix.whelper.widget.optionspickerview.interf;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
