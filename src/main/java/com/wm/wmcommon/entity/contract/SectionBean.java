/*
 * Read-only range from start to end with a rate, all three held as strings.
 */
package com.wm.wmcommon.entity.contract;

public class SectionBean {
    private String start;
    private String end;
    private String rate;

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getRate() {
        return rate;
    }
}
