package com.renronix.lib.helper;

import java.util.List;

/**
 * 可展开的元素（多选项目）
 */
public interface LExpandable<V extends LExpandable> extends LMultiItem {
    /**
     * 设置子元素
     *
     * @param subItems 子元素列表
     */
    void setSubItems(List<V> subItems);

    /**
     * 获取子元素
     *
     * @return List
     */
    List<V> getSubItems();

    /**
     * 设置当前展开状态
     *
     * @param flag 展开状态
     */
    void setExpanded(boolean flag);

    /**
     * 获取当前展开或收起状态
     *
     * @return 展开标志(true:展开,false:收起)
     */
    boolean isExpanded();
}
