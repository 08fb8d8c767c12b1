/*
 * One contract attachment row with a name, an id, an integer icon and a link. All four are set
 * once by the constructor and never changed.
 */
package com.wm.wmcommon.entity.contract;

public class ContractAnnex {
    private String itemName;
    private String id;
    private int icon;
    private String tagUrl;

    public ContractAnnex(String itemName, String id, int icon, String tagUrl) {
        this.itemName = itemName;
        this.id = id;
        this.icon = icon;
        this.tagUrl = tagUrl;
    }

    public String getItemName() {
        return itemName;
    }

    public int getIcon() {
        return icon;
    }

    public String getTagUrl() {
        return tagUrl;
    }
}
