/*
 * Goods code and name with an ArrayList of RushOrdersMainDetailBean entries, the same shape as
 * RushOrdersMainInfoDetailBean.
 */
package com.renronix.whelper.entity.goods;

import java.util.ArrayList;

public class NotArriveDetailBean {
    private String goodsCode;
    private String goodsName;
    private ArrayList<RushOrdersMainDetailBean> data;

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public ArrayList<RushOrdersMainDetailBean> getData() {
        return data;
    }
}
