/*
 * Holds a performance-ranking department, its DeptSub rows and an expanded flag for an expandable
 * list, and can be passed through an Android Parcel. getList and getSubItems read the same field,
 * and setList and setSubItems write it, so either pair sees the other's changes. writeToParcel and
 * the Parcel constructor must keep the same order: id, name, expanded, list.
 */
package com.renronix.whelper.entity.performance;

import android.os.Parcel;
import android.os.Parcelable;

import com.renronix.lib.helper.LExpandable;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>功能描述：</b>业绩排名部门列表<br />
 */
public class DeptListBean implements Parcelable, LExpandable<DeptSub> {

    private String deptId;
    private String deptName;
    private List<DeptSub> list;
    private boolean expanded;

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public List<DeptSub> getList() {
        return list;
    }

    public void setList(List<DeptSub> list) {
        this.list = list;
    }

    @Override
    public int getItemType() {
        // Every instance returns the same fixed type code.
        return 5188;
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
        return list;
    }

    @Override
    public void setSubItems(List<DeptSub> list) {
        this.list = list;
    }

    /**
     * The no-argument constructor leaves the strings and the list null and the department
     * collapsed.
     */
    public DeptListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deptId);
        dest.writeString(this.deptName);
        // Written as one byte, 1 for expanded and 0 for collapsed. The reader treats any non-zero
        // byte as true.
        dest.writeByte(this.expanded ? (byte) 1 : (byte) 0);
        dest.writeList(this.list);
    }

    protected DeptListBean(Parcel in) {
        this.deptId = in.readString();
        this.deptName = in.readString();
        this.expanded = in.readByte() != 0;
        // readList adds into a list it is handed, so an empty list is created first.
        this.list = new ArrayList<>();
        // DeptSub's class loader is passed so the list's elements can be rebuilt.
        in.readList(this.list, DeptSub.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<DeptListBean> CREATOR = new Parcelable.Creator<DeptListBean>() {
        @Override
        public DeptListBean createFromParcel(Parcel source) {
            return new DeptListBean(source);
        }

        @Override
        public DeptListBean[] newArray(int size) {
            return new DeptListBean[size];
        }
    };
}
