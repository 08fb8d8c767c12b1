/*
 * Callback that receives a View through customLayout for further setup.
 */
package com.renronix.whelper.widget.optionspickerview.interf;

import android.view.View;

public interface CustomListener {
    void customLayout(View pv);
}
