/*
 * Holds two parallel progress triples as text: an item total, completed item count and item
 * percentage, and a unit total, unit count and unit percentage. Every field starts null, and each
 * accessor reads or replaces one field unchanged. The percentages are carried as given and never
 * derived from the counts, so updating a count alone leaves its percentage stale.
 */
package com.renronix.whelper.entity.warehouse;

public class RateDetailBean {
    private String itemTotal;
    private String completeItem;
    private String itemPercent;
    private String unitTotal;
    private String unitItem;
    private String unitPercent;

    public String getItemTotal() {
        return itemTotal;
    }

    public void setItemTotal(String itemTotal) {
        this.itemTotal = itemTotal;
    }

    public String getCompleteItem() {
        return completeItem;
    }

    public void setCompleteItem(String completeItem) {
        this.completeItem = completeItem;
    }

    public String getItemPercent() {
        return itemPercent;
    }

    public void setItemPercent(String itemPercent) {
        this.itemPercent = itemPercent;
    }

    public String getUnitTotal() {
        return unitTotal;
    }

    public void setUnitTotal(String unitTotal) {
        this.unitTotal = unitTotal;
    }

    public String getUnitItem() {
        return unitItem;
    }

    public void setUnitItem(String unitItem) {
        this.unitItem = unitItem;
    }

    public String getUnitPercent() {
        return unitPercent;
    }

    public void setUnitPercent(String unitPercent) {
        this.unitPercent = unitPercent;
    }
}
