package com.wm.wmcommon.base;

import java.util.List;

/**
 * What a SmartRefresh list screen is told when one page of data has been loaded.
 */
public interface StopRefreshInterface {

    void stopRefresh(boolean isSuccess);

    void addItems(List<?> items);
}
