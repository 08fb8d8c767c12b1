/*
 * Holds a flag and a name as strings. InduName is declared after its accessors, which Java allows
 * for fields.
 */
package com.renronix.whelper.entity.reports;

public class InduBean {
    private String Induflag;//0-选择该者为前1个，2三个柜组一行

    public String getInduflag() {
        return Induflag;
    }

    public void setInduflag(String induflag) {
        Induflag = induflag;
    }

    public String getInduName() {
        return InduName;
    }

    public void setInduName(String induName) {
        InduName = induName;
    }

    private String InduName;
}
