/*
 * Describes one custom goods list for a shop: a cache key, category code and name, list name and
 * code, start and end times as long values, and a flag for whether editing is shown. Every member
 * only stores and returns a field, so nothing here checks that the start comes before the end or
 * that the cache key matches the list code.
 */
package com.renronix.whelper.entity.ordergoods;

/**
 * 自定义清单
 */
@SuppressWarnings("all")
public class OrderGoodsMenu {

    /** cache key*/
    private String cacheDataKey;
    /** 分类*/
    private String category;
    /** 分类名称*/
    private String categoryName;
    /**
     * 清单名称
     */
    private String listingName;
    /**
     * 清单标识号
     */
    private String listCode;
    /**
     * 门店编码
     */
    private String shopCode;
    /**
     * 结束时间
     */
    private long endTime;
    /**
     * 开始时间
     */
    private long startTime;
    /**
     * 是否显示修改
     */
    private boolean showEdit;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getListingName() {
        return listingName;
    }

    public void setListingName(String listingName) {
        this.listingName = listingName;
    }

    /**
     * Long values that default to 0 when unset; the unit and time base are left to whoever fills
     * them.
     */
    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getListCode() {
        return listCode;
    }

    public void setListCode(String listCode) {
        this.listCode = listCode;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    /**
     * Plain flag; this class does not derive it from the time range or the shop.
     */
    public boolean isShowEdit() {
        return showEdit;
    }

    public void setShowEdit(boolean showEdit) {
        this.showEdit = showEdit;
    }

    /**
     * Stored as given; nothing here builds it from the list code, shop code or category.
     */
    public String getCacheDataKey() {
        return cacheDataKey;
    }

    public void setCacheDataKey(String cacheDataKey) {
        this.cacheDataKey = cacheDataKey;
    }
}
