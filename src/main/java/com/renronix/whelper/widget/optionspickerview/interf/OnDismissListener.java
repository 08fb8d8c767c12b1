/*
 * Callback that receives an arbitrary object through a single onDismiss method.
 */
package com.renronix.whelper.widget.optionspickerview.interf;

public interface OnDismissListener {
    void onDismiss(Object o);
}
