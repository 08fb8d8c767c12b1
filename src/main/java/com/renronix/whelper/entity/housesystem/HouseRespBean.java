/*
 * Reply with code and msg strings and a DataBean that gives an int adjustStatus and a double
 * adjustCost. The code is text, so callers compare it as a string, not as a number.
 */
package com.renronix.whelper.entity.housesystem;

public class HouseRespBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int adjustStatus;
        private double adjustCost;

        public int getAdjustStatus() {
            return adjustStatus;
        }

        public double getAdjustCost() {
            return adjustCost;
        }
    }
}
