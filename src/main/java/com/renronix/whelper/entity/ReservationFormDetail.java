/*
 * Describes one receiving reservation form: its number, counts and two statuses, the appointment
 * date and time, warehouse, carrier, contact, the vendors involved and two string lists. All
 * scalar values are strings. The three lists are stored and returned as the same references that
 * were passed in, with no copying. The class is Parcelable: it writes eleven strings followed by
 * the vendor, order and carry-form lists, and the Parcel constructor must read them back in
 * exactly that sequence.
 */
package com.renronix.whelper.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 收货预约单详情
 */
public class ReservationFormDetail implements Parcelable {

    /**
     * 预约单号
     **/
    private String formNo;
    /**
     * 商品条数
     **/
    private String goodsCount;
    /**
     * 预约单状态
     **/
    private String formStatus;

    /**
     * A second status kept alongside formStatus. It is parceled directly after formStatus.
     */
    private String actualStatus;

    /**
     * 进仓日期
     **/
    private String appointDate;
    /**
     * 进仓时间
     **/
    private String appointTime;
    /**
     * 仓库
     **/
    private String position;
    /**
     * 承运人
     **/
    private String carrierName;
    /**
     * 承运人身份证号码
     **/
    private String carrierCardNo;

    private String contact;

    /**
     * Kept as a string, like goodsCount. No numeric parsing happens in this class.
     */
    private String completeCount;

    /**
     * Vendor elements are parceled as typed objects, so Vendor must stay Parcelable with a public
     * CREATOR for the read in the Parcel constructor to work.
     */
    private List<Vendor> vendorList;

    private List<String> orderList;

    private List<String> carryFormList;


    public String getFormNo() {
        return formNo;
    }

    public void setFormNo(String formNo) {
        this.formNo = formNo;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getFormStatus() {
        return formStatus;
    }

    public void setFormStatus(String formStatus) {
        this.formStatus = formStatus;
    }

    public String getAppointDate() {
        return appointDate;
    }

    public void setAppointDate(String appointDate) {
        this.appointDate = appointDate;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getCarrierCardNo() {
        return carrierCardNo;
    }

    public void setCarrierCardNo(String carrierCardNo) {
        this.carrierCardNo = carrierCardNo;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCompleteCount() {
        return completeCount;
    }

    public void setCompleteCount(String completeCount) {
        this.completeCount = completeCount;
    }

    /**
     * Returns the stored list itself, so any change the caller makes to it also changes this
     * object.
     */
    public List<Vendor> getVendorList() {
        return vendorList;
    }

    public void setVendorList(List<Vendor> vendorList) {
        this.vendorList = vendorList;
    }

    public List<String> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<String> orderList) {
        this.orderList = orderList;
    }

    public List<String> getCarryFormList() {
        return carryFormList;
    }

    public void setCarryFormList(List<String> carryFormList) {
        this.carryFormList = carryFormList;
    }

    public String getActualStatus() {
        return actualStatus;
    }

    public void setActualStatus(String actualStatus) {
        this.actualStatus = actualStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.formNo);
        dest.writeString(this.goodsCount);
        dest.writeString(this.formStatus);
        dest.writeString(this.actualStatus);
        dest.writeString(this.appointDate);
        dest.writeString(this.appointTime);
        dest.writeString(this.position);
        dest.writeString(this.carrierName);
        dest.writeString(this.carrierCardNo);
        dest.writeString(this.contact);
        dest.writeString(this.completeCount);
        // A null list is written as a -1 marker, and createTypedArrayList and
        // createStringArrayList then return null. Null therefore survives the round trip, while an
        // empty list comes back empty.
        dest.writeTypedList(this.vendorList);
        dest.writeStringList(this.orderList);
        dest.writeStringList(this.carryFormList);
    }

    public ReservationFormDetail() {
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them. Any field added to one
     * side must be added to the other at the same position, or every value after it is read into
     * the wrong field.
     */
    protected ReservationFormDetail(Parcel in) {
        this.formNo = in.readString();
        this.goodsCount = in.readString();
        this.formStatus = in.readString();
        this.actualStatus = in.readString();
        this.appointDate = in.readString();
        this.appointTime = in.readString();
        this.position = in.readString();
        this.carrierName = in.readString();
        this.carrierCardNo = in.readString();
        this.contact = in.readString();
        this.completeCount = in.readString();
        // Uses Vendor.CREATOR to build each element of the typed list.
        this.vendorList = in.createTypedArrayList(Vendor.CREATOR);
        this.orderList = in.createStringArrayList();
        this.carryFormList = in.createStringArrayList();
    }

    /**
     * Creator that Android calls to rebuild a ReservationFormDetail, or an array of them, from a
     * Parcel.
     */
    public static final Creator<ReservationFormDetail> CREATOR = new Creator<ReservationFormDetail>() {
        @Override
        public ReservationFormDetail createFromParcel(Parcel source) {
            return new ReservationFormDetail(source);
        }

        @Override
        public ReservationFormDetail[] newArray(int size) {
            return new ReservationFormDetail[size];
        }
    };
}
