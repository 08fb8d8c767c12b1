/*
 * Exception category with a name and a list of string values, which can be sent between Android
 * components as a Parcelable.
 */
package com.renronix.whelper.entity.plan;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PlanExceptionBean implements Parcelable {
    private String name;
    private List<String> value;

    public String getName() {
        return name;
    }

    public List<String> getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeStringList(value);
    }

    /**
     * Reads name first and then the string list, matching the order writeToParcel uses;
     * createStringArrayList returns null if a null list was written.
     */
    protected PlanExceptionBean(Parcel in) {
        name = in.readString();
        value = in.createStringArrayList();
    }

    /**
     * newArray only allocates an array of nulls of the requested size, which the framework then
     * fills.
     */
    public static final Parcelable.Creator<PlanExceptionBean> CREATOR = new Parcelable.Creator<PlanExceptionBean>() {
        @Override
        public PlanExceptionBean createFromParcel(Parcel source) {
            return new PlanExceptionBean(source);
        }

        @Override
        public PlanExceptionBean[] newArray(int size) {
            return new PlanExceptionBean[size];
        }
    };
}
