/*
 * Row of a performance tree that can be expanded in a list and passed between Android components
 * as a Parcelable. Each row holds a name, work and money sums as strings, an item type chosen by
 * the caller, an expanded flag and its child rows. Child rows are written and rebuilt recursively
 * through CREATOR.
 */
package com.renronix.whelper.entity.performance;

import android.os.Parcel;
import android.os.Parcelable;

import com.renronix.lib.helper.LExpandable;

import java.util.List;

public class DeptSub implements Parcelable, LExpandable<DeptSub> {
    private String itemName;
    private String workSum;
    private String moneySum;
    /**
     * Unlike the types here that return a constant, the list type is whatever setItemType stored,
     * and 0 by default.
     */
    private int itemType;
    private boolean expanded;
    private List<DeptSub> subItems;

    public DeptSub() {
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getWorkSum() {
        return workSum;
    }

    public void setWorkSum(String workSum) {
        this.workSum = workSum;
    }

    public String getMoneySum() {
        return moneySum;
    }

    public void setMoneySum(String moneySum) {
        this.moneySum = moneySum;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List<DeptSub> getSubItems() {
        return subItems;
    }

    @Override
    public void setSubItems(List<DeptSub> subItems) {
        this.subItems = subItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemName);
        dest.writeString(workSum);
        dest.writeString(moneySum);
        dest.writeInt(itemType);
        // expanded is stored as a single byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        dest.writeByte(expanded ? (byte) 1 : (byte) 0);
        dest.writeTypedList(subItems);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later value.
     */
    protected DeptSub(Parcel in) {
        itemName = in.readString();
        workSum = in.readString();
        moneySum = in.readString();
        itemType = in.readInt();
        expanded = in.readByte() != 0;
        // Children are rebuilt with this same CREATOR, so a nested tree round-trips to any depth,
        // and a null child list written by writeTypedList reads back as null.
        subItems = in.createTypedArrayList(CREATOR);
    }

    public static final Parcelable.Creator<DeptSub> CREATOR = new Parcelable.Creator<DeptSub>() {
        @Override
        public DeptSub createFromParcel(Parcel source) {
            return new DeptSub(source);
        }

        @Override
        public DeptSub[] newArray(int size) {
            return new DeptSub[size];
        }
    };
}
