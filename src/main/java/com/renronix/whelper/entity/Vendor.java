/*
 * Holds a vendor's name and number as strings and makes them Parcelable. ReservationFormDetail
 * keeps a list of these and parcels it through the CREATOR below. The name-then-number order in
 * writeToParcel and in the Parcel constructor must therefore stay matched.
 */
package com.renronix.whelper.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 供应商
 */
public class Vendor implements Parcelable {
    //供应商名称
    private String vendorName;
    //供应商编号
    private String vendorCardNo;

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getVendorCardNo() {
        return vendorCardNo;
    }

    public void setVendorCardNo(String vendorCardNo) {
        this.vendorCardNo = vendorCardNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vendorName);
        dest.writeString(this.vendorCardNo);
    }

    public Vendor() {
    }

    protected Vendor(Parcel in) {
        this.vendorName = in.readString();
        this.vendorCardNo = in.readString();
    }

    /**
     * This is the CREATOR passed to createTypedArrayList when a reservation form detail is read
     * back from a Parcel.
     */
    public static final Parcelable.Creator<Vendor> CREATOR = new Parcelable.Creator<Vendor>() {
        @Override
        public Vendor createFromParcel(Parcel source) {
            return new Vendor(source);
        }

        @Override
        public Vendor[] newArray(int size) {
            return new Vendor[size];
        }
    };
}
