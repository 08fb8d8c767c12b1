package com.renronix.lib.helper;

/**
 * 多布局列表的元素：getItemType 即其视图类型，对应 LBaseMultiItemAdapter.addItmeType 注册的布局
 */
public interface LMultiItem {

    int getItemType();
}
