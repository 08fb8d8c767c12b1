/*
 * Callback that receives two int option indices through onOptionsSelectChanged.
 */
package com.renronix.whelper.widget.optionspickerview.interf;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2);
}
