/*
 * Read-only wrapper around a list of PresentationGoodBean entries.
 */
package com.renronix.whelper.entity.restock;

import java.util.List;

public class RresentationResultBean {
    private List<PresentationGoodBean> data;

    public List<PresentationGoodBean> getData() {
        return data;
    }
}
