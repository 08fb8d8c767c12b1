/*
 * Wraps a list of stand rows, each a string-to-string map, in a BaseBean, and passes the list
 * reference through unchanged.
 */
package com.renronix.whelper.entity.stand;

import com.renronix.whelper.entity.goods.BaseBean;

import java.util.List;
import java.util.Map;

public class PcdStandListBean extends BaseBean {

    private List<Map<String, String>> pcdStandList;

    public List<Map<String, String>> getPcdStandList() {
        return pcdStandList;
    }

    public void setPcdStandList(List<Map<String, String>> pcdStandList) {
        this.pcdStandList = pcdStandList;
    }
}
