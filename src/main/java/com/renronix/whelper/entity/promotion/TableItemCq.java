/*
 * Holds one row of figures identified by day, department, order department, supplier and category,
 * with stock values, in-transit quantities and daily sales values all kept as strings. Three
 * builders copy chosen fields into a fresh ArrayList in a fixed order. getStringData gives the
 * stock layout, getSaleRowData gives the sales layout, and getDatileData gives a detail layout
 * that switches between sales and stock values. Boolean flags add or drop the stock_g and
 * invcost_g pair. Each call builds a new list from the current field values, so the setters must
 * run before the lists are requested.
 */
package com.renronix.whelper.entity.promotion;

import java.util.ArrayList;
import java.util.List;

public class TableItemCq {

    /**
     * Every field except c00_sku is a String, so numbers such as stock and profit arrive as text
     * and are copied into the row lists without parsing or formatting.
     */
    private String c00_day;//日期
    private String c00_op;//操作员ID
    private String c00_mc;//品类ID
    private String c00_dept;//部门ID
    private String c00_puunit;//订货部ID
    private String c00_emc;//供应商ID
    private String c00_mc_name;//品类名称
    private String c00_dept_name;//部门名称
    private String c00_puunit_name;//订货部名称
    private String c00_emc_name;//供应商名
    private String c00_mandt;//集团客户
    private String c00_op_name;//操作名称
    private String name;//operator
    private String cnt_st;//门店数
    private String stock;//库存量
    private String short_name;//商品名
    private String code;//商品编码
    private String invcost;//库存金额
    /**
     * c00_sku is the only int field. It reads 0 when unset, and none of the three list builders
     * include it.
     */
    private int c00_sku;//sku
    private String tobe_grqty;//在途收货量
    private String tobe_rtqty;//在途退货量
    private String c00_indu_name;//行业名称
    private String c00_indu;//行业码
    private String c00_area_name;//大区
    private String c00_area;//大区码
    private String c00_site_name;//门店名称
    private String c00_site;//门店码
    private String c00_sku_name;//数量名称

    //件数/价差
    private String stock_g;
    /**
     * Together with stock_g above, this field appears in output only when the caller passes true
     * for isShowGroup or isGroup, and it never appears in getSaleRowData.
     */
    private String invcost_g;

    /**
     * c01_avg_price and the c01_d_ fields are read only by getSaleRowData, and by getDatileData
     * when isSale is true.
     */
    private String c01_avg_price;
    private String c01_d_saleqty;//日销售量
    private String c01_d_saleamt;//日销售额
    private String c01_d_salecost;//日销售成本
    private String c01_d_profit;//日销售毛利
    private String c01_d_profit_ratio;//日毛利率
    private String c01_d_costdiff;//日差异额
    private String c01_d_loss;//日溢损额


    public String getC00_op() {
        return c00_op;
    }

    public void setC00_op(String c00_op) {
        this.c00_op = c00_op;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getC00_day() {
        return c00_day;
    }

    public void setC00_day(String c00_day) {
        this.c00_day = c00_day;
    }

    public String getC00_dept() {
        return c00_dept;
    }

    public void setC00_dept(String c00_dept) {
        this.c00_dept = c00_dept;
    }

    public String getC00_mandt() {
        return c00_mandt;
    }

    public void setC00_mandt(String c00_mandt) {
        this.c00_mandt = c00_mandt;
    }


    public String getCnt_st() {
        return cnt_st;
    }

    public void setCnt_st(String cnt_st) {
        this.cnt_st = cnt_st;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getC00_mc() {
        return c00_mc;
    }

    public void setC00_mc(String c00_mc) {
        this.c00_mc = c00_mc;
    }

    public String getC00_mc_name() {
        return c00_mc_name;
    }

    public void setC00_mc_name(String c00_mc_name) {
        this.c00_mc_name = c00_mc_name;
    }

    public String getC00_op_name() {
        return c00_op_name;
    }

    public void setC00_op_name(String c00_op_name) {
        this.c00_op_name = c00_op_name;
    }

    public String getC00_sku_name() {
        return c00_sku_name;
    }

    public void setC00_sku_name(String c00_sku_name) {
        this.c00_sku_name = c00_sku_name;
    }

    public String getTobe_rtqty() {
        return tobe_rtqty;
    }

    public void setTobe_rtqty(String tobe_rtqty) {
        this.tobe_rtqty = tobe_rtqty;
    }

    public String getC00_emc_name() {
        return c00_emc_name;
    }

    public void setC00_emc_name(String c00_emc_name) {
        this.c00_emc_name = c00_emc_name;
    }

    public String getInvcost() {
        return invcost;
    }

    public void setInvcost(String invcost) {
        this.invcost = invcost;
    }

    public int getC00_sku() {
        return c00_sku;
    }

    public void setC00_sku(int c00_sku) {
        this.c00_sku = c00_sku;
    }

    public String getC00_emc() {
        return c00_emc;
    }

    public void setC00_emc(String c00_emc) {
        this.c00_emc = c00_emc;
    }

    public String getTobe_grqty() {
        return tobe_grqty;
    }

    public void setTobe_grqty(String tobe_grqty) {
        this.tobe_grqty = tobe_grqty;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getC00_dept_name() {
        return c00_dept_name;
    }

    public void setC00_dept_name(String c00_dept_name) {
        this.c00_dept_name = c00_dept_name;
    }

    public String getC00_puunit_name() {
        return c00_puunit_name;
    }

    public void setC00_puunit_name(String c00_puunit_name) {
        this.c00_puunit_name = c00_puunit_name;
    }

    public String getC00_puunit() {
        return c00_puunit;
    }

    public void setC00_puunit(String c00_puunit) {
        this.c00_puunit = c00_puunit;
    }

    public String getC00_area() {
        return c00_area;
    }

    public void setC00_area(String c00_area) {
        this.c00_area = c00_area;
    }

    public String getC00_area_name() {
        return c00_area_name;
    }

    public void setC00_area_name(String c00_area_name) {
        this.c00_area_name = c00_area_name;
    }

    public String getC00_indu() {
        return c00_indu;
    }

    public void setC00_indu(String c00_indu) {
        this.c00_indu = c00_indu;
    }

    public String getC00_indu_name() {
        return c00_indu_name;
    }

    public void setC00_indu_name(String c00_indu_name) {
        this.c00_indu_name = c00_indu_name;
    }

    public String getC00_site_name() {
        return c00_site_name;
    }

    public void setC00_site_name(String c00_site_name) {
        this.c00_site_name = c00_site_name;
    }

    public String getC00_site() {
        return c00_site;
    }

    public void setC00_site(String c00_site) {
        this.c00_site = c00_site;
    }

    public String getC01_avg_price() {
        return c01_avg_price;
    }

    public void setC01_avg_price(String c01_avg_price) {
        this.c01_avg_price = c01_avg_price;
    }

    public String getC01_d_saleqty() {
        return c01_d_saleqty;
    }

    public void setC01_d_saleqty(String c01_d_saleqty) {
        this.c01_d_saleqty = c01_d_saleqty;
    }

    public String getC01_d_saleamt() {
        return c01_d_saleamt;
    }

    public void setC01_d_saleamt(String c01_d_saleamt) {
        this.c01_d_saleamt = c01_d_saleamt;
    }

    public String getC01_d_salecost() {
        return c01_d_salecost;
    }

    public void setC01_d_salecost(String c01_d_salecost) {
        this.c01_d_salecost = c01_d_salecost;
    }

    public String getC01_d_profit() {
        return c01_d_profit;
    }

    public void setC01_d_profit(String c01_d_profit) {
        this.c01_d_profit = c01_d_profit;
    }

    public String getC01_d_profit_ratio() {
        return c01_d_profit_ratio;
    }

    public void setC01_d_profit_ratio(String c01_d_profit_ratio) {
        this.c01_d_profit_ratio = c01_d_profit_ratio;
    }

    public String getC01_d_costdiff() {
        return c01_d_costdiff;
    }

    public void setC01_d_costdiff(String c01_d_costdiff) {
        this.c01_d_costdiff = c01_d_costdiff;
    }

    public String getC01_d_loss() {
        return c01_d_loss;
    }

    public void setC01_d_loss(String c01_d_loss) {
        this.c01_d_loss = c01_d_loss;
    }

    public String getStock_g() {
        return stock_g;
    }

    public void setStock_g(String stock_g) {
        this.stock_g = stock_g;
    }

    public String getInvcost_g() {
        return invcost_g;
    }

    public void setInvcost_g(String invcost_g) {
        this.invcost_g = invcost_g;
    }

    /**
     * Builds the stock row in this order: nine identifying columns from c00_day to c00_mc_name,
     * then stock and invcost, then the optional group pair, then the in-transit receipt and return
     * quantities, then cnt_st. That gives 14 entries when isShowGroup is false and 16 when it is
     * true. Code reading by position must allow for tobe_grqty moving from index 11 to index 13.
     */
    public List<String> getStringData(boolean isShowGroup) {
        List<String> lst = new ArrayList<>();
        // Null fields are added as null entries, since ArrayList accepts null, so the list length
        // does not depend on which fields are set.
        lst.add(c00_day);
        lst.add(c00_dept);
        lst.add(c00_dept_name);
        lst.add(c00_puunit);
        lst.add(c00_puunit_name);
        lst.add(c00_emc);
        lst.add(c00_emc_name);
        lst.add(c00_mc);
        lst.add(c00_mc_name);
        lst.add(stock);
        lst.add(invcost);
        // The group pair sits between invcost and tobe_grqty rather than at the end, so both
        // variants share the first eleven positions and differ only after them.
        if (isShowGroup) {
            lst.add(stock_g);
            lst.add(invcost_g);
        }
        lst.add(tobe_grqty);
        lst.add(tobe_rtqty);
        lst.add(cnt_st);
        return lst;
    }

    /**
     * Builds the sales row from the same nine identifying columns as getStringData, then the
     * average price and the seven daily sales values, then cnt_st. The result always has 18
     * entries, with cnt_st at index 17.
     */
    public List<String> getSaleRowData() {
        List<String> lst = new ArrayList<>();
        lst.add(c00_day);
        lst.add(c00_dept);
        lst.add(c00_dept_name);
        lst.add(c00_puunit);
        lst.add(c00_puunit_name);
        lst.add(c00_emc);
        lst.add(c00_emc_name);
        lst.add(c00_mc);
        lst.add(c00_mc_name);
        lst.add(c01_avg_price);
        lst.add(c01_d_saleqty);
        lst.add(c01_d_saleamt);
        lst.add(c01_d_salecost);
        lst.add(c01_d_profit);
        lst.add(c01_d_profit_ratio);
        lst.add(c01_d_costdiff);
        lst.add(c01_d_loss);
        lst.add(cnt_st);
        return lst;
    }

    /**
     * Starts with a seven-column header that differs from the other builders: day, department
     * name, operator name, category ID and name, then department and order department IDs. With
     * isSale true it appends the eight sales values, giving 15 entries. Otherwise it appends
     * stock, invcost, the optional group pair and the two in-transit quantities, giving 11 or 13
     * entries. Unlike the other two builders it never adds cnt_st.
     */
    public List<String> getDatileData(boolean isSale, boolean isGroup) {
        List<String> lst = new ArrayList<>();
        lst.add(c00_day);
        lst.add(c00_dept_name);
        lst.add(c00_op_name);
        lst.add(c00_mc);
        lst.add(c00_mc_name);
        lst.add(c00_dept);
        lst.add(c00_puunit);
        // isSale is tested first, so passing true for both flags gives the sales layout with no
        // group columns, and isGroup is ignored.
        if (isSale) {
            lst.add(c01_avg_price);
            lst.add(c01_d_saleqty);
            lst.add(c01_d_saleamt);
            lst.add(c01_d_salecost);
            lst.add(c01_d_profit);
            lst.add(c01_d_profit_ratio);
            lst.add(c01_d_costdiff);
            lst.add(c01_d_loss);
        } else {
            lst.add(stock);
            lst.add(invcost);
            // isGroup matters only in this stock branch. For example, isSale false with isGroup
            // true gives the seven header columns, then stock, invcost, stock_g, invcost_g,
            // tobe_grqty and tobe_rtqty, for 13 entries.
            if (isGroup) {
                lst.add(stock_g);
                lst.add(invcost_g);
            }
            lst.add(tobe_grqty);
            lst.add(tobe_rtqty);
        }
        return lst;
    }

}
