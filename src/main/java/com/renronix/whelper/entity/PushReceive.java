/*
 * Holds one push message's target type, target value, notification count and extra parameters, and
 * makes them Parcelable so Android can flatten and rebuild the message. writeToParcel writes the
 * fields in the order string, string, int, string, and the Parcel constructor reads them back in
 * that same order.
 */
package com.renronix.whelper.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推送消息实体
 */
public class PushReceive implements Parcelable {
    /** 目标类型，推送消息的目标位置 **/
    private String businessType;
    /** 推送目标值 **/
    private String sendTo;
    /** 通知数量 **/
    private int noteNum;
    /** 扩展参数 **/
    private String extParams;

    public String getBusinessType() {
        return businessType;
    }
    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }
    public String getSendTo() {
        return sendTo;
    }
    public void setSendTo(String sendTo) {
        this.sendTo = sendTo;
    }
    public int getNoteNum() {
        return noteNum;
    }
    public void setNoteNum(int noteNum) {
        this.noteNum = noteNum;
    }
    public String getExtParams() {
        return extParams;
    }
    public void setExtParams(String extParams) {
        this.extParams = extParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.businessType);
        dest.writeString(this.sendTo);
        // noteNum is written as an int between two strings. Reading it with readString, or out of
        // sequence, would shift every later field.
        dest.writeInt(this.noteNum);
        dest.writeString(this.extParams);
    }

    public PushReceive() {
    }

    protected PushReceive(Parcel in) {
        this.businessType = in.readString();
        this.sendTo = in.readString();
        this.noteNum = in.readInt();
        this.extParams = in.readString();
    }

    /**
     * Creator that Android calls to rebuild a PushReceive from a Parcel.
     */
    public static final Creator<PushReceive> CREATOR = new Creator<PushReceive>() {
        @Override
        public PushReceive createFromParcel(Parcel source) {
            return new PushReceive(source);
        }

        @Override
        public PushReceive[] newArray(int size) {
            return new PushReceive[size];
        }
    };
}
