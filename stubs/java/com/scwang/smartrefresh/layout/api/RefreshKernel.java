// Stand-in for SmartRefreshLayout 1.x api.RefreshKernel: the handle a header or footer gets to its layout.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

public interface RefreshKernel {

    @NonNull
    RefreshLayout getRefreshLayout();
}
