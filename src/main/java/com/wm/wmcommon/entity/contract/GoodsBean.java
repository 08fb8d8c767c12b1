/*
 * Goods entry with name, number and price held as strings; getItemType always returns MAOBU_BUTTOM
 * from ContractBaseBean.
 */
package com.wm.wmcommon.entity.contract;

public class GoodsBean extends ContractBaseBean {
    private String name;
    private String no;
    private String price;

    public String getName() {
        return name;
    }

    public String getNo() {
        return no;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public int getItemType() {
        return MAOBU_BUTTOM;
    }
}
