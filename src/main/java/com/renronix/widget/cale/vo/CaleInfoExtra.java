package com.renronix.widget.cale.vo;

/**
 * Orders of one day (cxOrder/findCalendar). flag_fill is set on the filler cells of a month view:
 * 1 = shows the month label, 2 = shows the bottom line.
 */
public class CaleInfoExtra {

    private String date;
    private String keyDate;
    private int treatedOrderCount;
    private int untreatedOrderCount;
    private int returnOrderCount;
    private int flag_fill;

    public CaleInfoExtra() {
    }

    /**
     * "yyyy-MM-dd".
     */
    public String getDate() {
        return date;
    }

    /**
     * Short mark shown under the day (e.g. a delivery day).
     */
    public String getKeyDate() {
        return keyDate;
    }

    public int getTreatedOrderCount() {
        return treatedOrderCount;
    }

    public int getUntreatedOrderCount() {
        return untreatedOrderCount;
    }

    public int getReturnOrderCount() {
        return returnOrderCount;
    }

    public int getFlag_fill() {
        return flag_fill;
    }

    public void setFlag_fill(int flag_fill) {
        this.flag_fill = flag_fill;
    }
}
