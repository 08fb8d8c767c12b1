/*
 * Holds one processing log entry with an index and text fields. Only getOpinion alters what it
 * returns, and the item type is always 5.
 */
package com.renronix.whelper.entity.free;

import com.renronix.lib.helper.LMultiItem;
import com.renronix.lib.util.StrUtil;

/**
 * @description : 日志
 */
public class FreeLog implements LMultiItem {

    /**
     * Plain int position with no range check; 0 when never set.
     */
    private int index;
    private String optName; //处理人姓名
    private String optDate; //处理日期
    private String nodeName; //节点名称
    private String roleName; //流程角色
    private String opinion; //处理意见

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getOptDate() {
        return optDate;
    }

    public void setOptDate(String optDate) {
        this.optDate = optDate;
    }

    public String getOptName() {
        return optName;
    }

    public void setOptName(String optName) {
        this.optName = optName;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getOpinion() {
        // When StrUtil.isNotEmpty accepts the text, each newline followed directly by a tab loses
        // that tab. So line one, newline, tab, line two reads as line one, newline, line two,
        // while a second tab after the first stays. Otherwise the value comes back unchanged.
        return StrUtil.isNotEmpty(opinion) ? opinion.replaceAll("\n\t", "\n") : opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    @Override
    public int getItemType() {
        return 5;
    }
}
