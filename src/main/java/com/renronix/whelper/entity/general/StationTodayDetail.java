/*
 * Holds one supplier's unloading booking for today: supplier, an unload status code, booked and
 * actual start and end times, and booked and received box counts. getUnloadStatusStr turns the
 * status into a colored Android SpannableString, and the two time getters join each start and end
 * pair with a dash.
 */
package com.renronix.whelper.entity.general;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.renronix.lib.util.StrUtil;

public class StationTodayDetail {

    /**供应商名称*/
    private String supplierName;
    /**卸车状态 1-未开始；2-进行中；3-已完成；4-已取消；5-未履约;6超时完成（无）*/
    private int unloadStatus;
    /**预约开始时间*/
    private String appointStartTime;
    /**预约结束时间*/
    private String appointEndTime;
    /**实际开始时间*/
    private String realityStartTime;
    /**实际结束时间*/
    private String realityEndTime;
    /**预约箱数*/
    private String appointBoxCount;
    /**收货箱数*/
    private String receiveBoxCount;

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setUnloadStatus(int unloadStatus) {
        this.unloadStatus = unloadStatus;
    }

    public int getUnloadStatus() {
        return unloadStatus;
    }

    /**
     * Picks the status label and its text color together, then wraps them as one span.
     */
    public SpannableString getUnloadStatusStr() {
        String str = "";
        // Red is the starting color and is kept for statuses 4, 5 and 6, which set only their
        // text; statuses 1 to 3 replace it with grey, green and blue hex colors.
        int color = Color.RED;
        // A status outside 1 to 6, including the unset default 0, matches no case and leaves the
        // text empty.
        switch (unloadStatus){
            case 1:{
                str = "未开始";
                color = Color.parseColor("#666666");
                break;
            }
            case 2:{
                str = "进行中";
                color = Color.parseColor("#1ac561");
                break;
            }
            case 3:{
                str = "已完成";
                color = Color.parseColor("#03a9f5");
                break;
            }
            case 4:{
                str = "已取消";
                break;
            }
            case 5:{
                str = "未履约";
                break;
            }
            case 6:{
                str = "超时完成";
                break;
            }
        }
        SpannableString forcastPm = new SpannableString(str);
        // The span runs from 0 to the text length, so the whole label takes the color;
        // exclusive-exclusive means text inserted later at either edge is not colored.
        forcastPm.setSpan(new ForegroundColorSpan(color),0,str.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return forcastPm;
    }

    public void setAppointStartTime(String appointStartTime) {
        this.appointStartTime = appointStartTime;
    }

    public String getAppointStartTime() {
        return appointStartTime;
    }

    public void setAppointEndTime(String appointEndTime) {
        this.appointEndTime = appointEndTime;
    }

    public String getAppointEndTime() {
        return appointEndTime;
    }

    public void setRealityStartTime(String realityStartTime) {
        this.realityStartTime = realityStartTime;
    }

    public String getRealityStartTime() {
        return realityStartTime;
    }

    public void setRealityEndTime(String realityEndTime) {
        this.realityEndTime = realityEndTime;
    }

    public String getRealityEndTime() {
        return realityEndTime;
    }

    public void setAppointBoxCount(String appointBoxCount) {
        this.appointBoxCount = appointBoxCount;
    }

    public String getAppointBoxCount() {
        return appointBoxCount;
    }

    public void setReceiveBoxCount(String receiveBoxCount) {
        this.receiveBoxCount = receiveBoxCount;
    }

    public String getReceiveBoxCount() {
        return receiveBoxCount;
    }

    /**
     * Actual start first, then a dash, then the actual end.
     */
    public String getRealityTime() {
        return StrUtil.strFormat("%s-%s","",realityStartTime,realityEndTime);
    }

    /**
     * Same layout for the booked window.
     */
    public String getAppointTime() {
        return StrUtil.strFormat("%s-%s","",appointStartTime,appointEndTime);
    }
}
