/*
 * Holds a name, an extra value and a type fixed at construction. The type chooses which pair of
 * label texts getTtile1 and getTtile2 return, and the item type is always 3.
 */
package com.renronix.whelper.entity.free;

import com.renronix.lib.helper.LMultiItem;

public class FeeMessage implements LMultiItem {

    private String name;
    private String expand;
    private int type;//0 甲方名称/采销经理 其他 供商全称/供商卡号

    public FeeMessage(String name, String expand, int type) {
        this.name = name;
        this.expand = expand;
        this.type = type;
    }

    /**
     * 根据type返回title1名称
     **/
    public String getTtile1() {
        // Only type 0 gets the first label; any other value, such as 1 or -1, gets the second.
        // getTtile2 follows the same rule.
        return type == 0 ? "甲方名称：" : "供商全称：";
    }

    public String getTtile2() {
        return type == 0 ? "采销经理：" : "供商卡号：";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
