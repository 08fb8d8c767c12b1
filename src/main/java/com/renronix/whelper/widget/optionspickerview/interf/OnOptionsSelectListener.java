/*
 * Callback that receives two option indices and a View through onOptionsSelect.
 */
package com.renronix.whelper.widget.optionspickerview.interf;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, View v);
}
