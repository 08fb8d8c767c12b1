/*
 * Holds what is needed to place one text block: its color, its text, and its left, top and width
 * in whatever unit the caller uses. The class itself does no drawing or unit conversion, and every
 * int starts at 0.
 */
package com.renronix.whelper.entity.promotion;

public class ItemViewData {
    private int color;
    private String txt;
    private int left;
    private int top;
    /**
     * The width is spelled witdh in the field, getter and setter, and callers must use that
     * spelling.
     */
    private int witdh;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getWitdh() {
        return witdh;
    }

    public void setWitdh(int witdh) {
        this.witdh = witdh;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }
}
