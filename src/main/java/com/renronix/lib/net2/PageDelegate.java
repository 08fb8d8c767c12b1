/*
 * Tracks a 1-based page number with a fixed page size of 20, and writes pageNo and pageSize into
 * request params.
 */
package com.renronix.lib.net2;

/**
 * 分页处理
 */
public class PageDelegate {
    private int mPageNo = 1;
    private int mPageSize = 20;

    public void resetPageNo() {
        mPageNo = 1;
    }

    /**
     * True when a page returns fewer than 20 items, such as 13; exactly 20 means more pages may
     * follow.
     */
    public boolean loadEnd(int nums) {
        return nums < mPageSize;
    }

    public void pageNoIncrement() {
        ++mPageNo;
    }

    public OkGoParams getPageMap() {
        return getPageMap(new OkGoParams());
    }

    public OkGoParams getPageMap(OkGoParams params) {
        if (params == null) {
            params = new OkGoParams();
        }
        params.put("pageNo", mPageNo);
        params.put("pageSize", mPageSize);
        return params;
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
}
