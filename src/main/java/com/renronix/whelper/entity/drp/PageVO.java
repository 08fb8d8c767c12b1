/*
 * Generic page of results: the current page number, the page count and the records of type T on
 * this page, all read-only.
 */
package com.renronix.whelper.entity.drp;

import java.util.List;

public class PageVO<T> {
    private int current;
    private int pages;
    private List<T> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<T> getRecords() {
        return records;
    }
}
