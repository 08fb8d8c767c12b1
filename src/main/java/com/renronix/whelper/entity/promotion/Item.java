/*
 * Models one cell of the promotion calendar: Gregorian date and day number, lunar day number, text
 * and festival, and the schedule entries shown in that cell. The layout value doubles as the item
 * type, so whoever builds a cell chooses its view by setting layout.
 */
package com.renronix.whelper.entity.promotion;

import com.renronix.lib.helper.LMultiItem;

import java.util.List;

public class Item implements LMultiItem {
    /**
     * Defaults to 0 when never set, so such a cell reports item type 0.
     */
    private int layout;//显示layout
    private String lunarFestival;//阴历假日
    private int lunarDayNum;//阴历几号
    private int gregDayNum;//阳历号码
    private String lunarDayStr;//阴历
    /**
     * Null until set; stored and returned by reference.
     */
    private List<ScheduleInfos> pmScheduleInfos;//封装信息专用
    /**
     * The date is held as a long; the class does no date conversion.
     */
    private long gregDate;//阳历日期


    public Item() {
    }

    /**
     * The int argument widens to the long gregDate, and every other field keeps its default.
     */
    public Item(int gregDate) {
        this.gregDate = gregDate;
    }


    @Override
    public int getItemType() {
        // Read on each call, so a later setLayout changes the type this cell reports.
        return layout;
    }

    public int getLayout() {
        return layout;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public String getLunarFestival() {
        return lunarFestival;
    }

    public void setLunarFestival(String lunarFestival) {
        this.lunarFestival = lunarFestival;
    }

    public int getLunarDayNum() {
        return lunarDayNum;
    }

    public void setLunarDayNum(int lunarDayNum) {
        this.lunarDayNum = lunarDayNum;
    }

    public int getGregDayNum() {
        return gregDayNum;
    }

    public void setGregDayNum(int gregDayNum) {
        this.gregDayNum = gregDayNum;
    }

    public String getLunarDayStr() {
        return lunarDayStr;
    }

    public void setLunarDayStr(String lunarDayStr) {
        this.lunarDayStr = lunarDayStr;
    }

    public List<ScheduleInfos> getPmScheduleInfos() {
        return pmScheduleInfos;
    }

    public void setPmScheduleInfos(List<ScheduleInfos> pmScheduleInfos) {
        this.pmScheduleInfos = pmScheduleInfos;
    }

    public long getGregDate() {
        return gregDate;
    }

    public void setGregDate(long gregDate) {
        this.gregDate = gregDate;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and the schedule list prints through its own
        // toString, or as null when unset.
        return "Item{" +
                "layout=" + layout +
                ", lunarFestival='" + lunarFestival + '\'' +
                ", lunarDayNum=" + lunarDayNum +
                ", gregDayNum=" + gregDayNum +
                ", lunarDayStr='" + lunarDayStr + '\'' +
                ", pmScheduleInfos=" + pmScheduleInfos +
                ", gregDate=" + gregDate +
                '}';
    }


}
