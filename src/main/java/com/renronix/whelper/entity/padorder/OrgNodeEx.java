/*
 * Pairs a list of org nodes with a goods count, and reads an unset count as zero.
 */
package com.renronix.whelper.entity.padorder;

import java.util.List;

/**
 * <b>功能描述：</b>组织库存扩展<br />
 */
public class OrgNodeEx {

    /**
     * Stored by reference; null until set.
     */
    private List<OrgNode> orgNodes;
    private Integer goodsCount;

    public List<OrgNode> getOrgNodes() {
        return orgNodes;
    }

    public void setOrgNodes(List<OrgNode> orgNodes) {
        this.orgNodes = orgNodes;
    }

    public Integer getGoodsCount() {
        // A null count comes back as 0, so callers can unbox or add to it without a null check,
        // even though the setter accepts null.
        if(null == goodsCount)
            return 0;
        return goodsCount;
    }

    public void setGoodsCount(Integer goodsCount) {
        this.goodsCount = goodsCount;
    }
}
