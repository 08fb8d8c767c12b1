/*
 * Tracks page number and size for paged list requests. Callers put both into the request map with
 * getPageMap, call pageNoIncrement after loading a page, and resetPageNo on refresh. loadEnd tells
 * from a returned page's size whether more pages exist.
 */
package com.wm.wmcommon.util;

import androidx.collection.ArrayMap;

import java.util.Map;

public class PageDelegate {

    /**
     * Pages are counted from 1.
     */
    private int mPageNo = 1;

    private int mPageSize = 20;

    public void resetPageNo() {
        mPageNo = 1;
    }

    /**
     * A short page means the end: with size 20, a page of 19 returns true and a page of 20 returns
     * false.
     */
    public boolean loadEnd(int size) {
        return size < mPageSize;
    }

    public void pageNoIncrement() {
        mPageNo++;
    }

    /**
     * A null map gets a new one. Existing "pageNo" and "pageSize" entries are overwritten.
     */
    public Map<String, Object> getPageMap(Map<String, Object> map) {
        if (map == null) {
            map = new ArrayMap<>();
        }
        map.put("pageNo", mPageNo);
        map.put("pageSize", mPageSize);
        return map;
    }

    public boolean isFirstPage() {
        return mPageNo == 1;
    }

    public int getPageNo() {
        return mPageNo;
    }

    public int getPageSize() {
        return mPageSize;
    }

    /**
     * No range check; a value other than 1 makes isFirstPage false.
     */
    public void setmPageNo(int mPageNo) {
        this.mPageNo = mPageNo;
    }

    public void setmPageSize(int mPageSize) {
        this.mPageSize = mPageSize;
    }
}
