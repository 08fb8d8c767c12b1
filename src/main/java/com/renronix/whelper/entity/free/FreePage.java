/*
 * Page of fee data: a FeeCountBean and a list of ListBean rows, both read-only.
 */
package com.renronix.whelper.entity.free;

import java.util.List;

public class FreePage {
    private FeeCountBean feeCount;
    private List<ListBean> list;

    public FeeCountBean getFeeCount() {
        return feeCount;
    }

    public List<ListBean> getList() {
        return list;
    }
}
