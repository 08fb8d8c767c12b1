/*
 * Carries one goods record as flat string fields grouped by the prefixes c00 to c03, plus code,
 * result, data and items, which let the same class also wrap a nested record of its own type and a
 * list of DataExhibitMongDBBean entries. Every field is read and written only through its plain
 * getter and setter, with no validation, conversion or derived values, so a later caller reads
 * exactly what an earlier caller set. Instances are Serializable, so they can be passed wherever
 * Java serialization is used.
 */
package com.renronix.whelper.entity.goods;

import java.io.Serializable;
import java.util.List;

/**
 * All properties except data and items are Strings, so quantities, prices, rates and dates arrive
 * and leave as text; callers that compute with them must parse them and handle null, which is
 * every field's value until its setter runs.
 */
public class GoodsOverviewMongDBBean implements Serializable {
    /**
     * code and result are plain text kept beside the record fields; no method here reads them, so
     * their meaning is set entirely by whoever fills and inspects them.
     */
    private String code;
    private String result;
    /**
     * data has this same type, so a nested record is reached through getData(); nesting can go
     * deeper, since the nested instance has its own data field.
     */
    private GoodsOverviewMongDBBean data;
    /**
     * items stays null until setItems runs, so code iterating getItems() must handle null.
     */
    private List<DataExhibitMongDBBean> items;

    /**
     * The c00 fields come in code and name pairs (area and area_name, site and site_name, sku and
     * sku_name, vendor and vendor_name, and so on); each half has its own setter and nothing keeps
     * a pair consistent, so changing a code means setting its name too.
     */
    private String c00_mandt;//	集团
    private String c00_zdiqu; //	区域大类
    private String c00_zdqms;//	区域大类描述
    private String c00_area;//	管理区域
    private String c00_area_name;//	管理区域描述
    private String c00_site;//	工厂名称
    private String c00_site_name;//	工厂名称
    private String c00_indu;//	行业大类
    private String c00_indunam;//	行业名称
    /**
     * c00_sku and c00_barcode are separate strings and neither is derived from the other here, so
     * a record can carry one without the other.
     */
    private String c00_sku;//	商品编码
    private String c00_sku_name;//	商品名称
    private String c00_puunit;//	采购单位
    private String c00_puunit_name;//	采购单位
    private String c00_mc;//	大分类编号
    private String c00_mc_name;//	大分类名称
    private String c00_emc;//	大中分类编号
    private String c00_emc_name;//	大中分类名称
    private String c00_dept;//	门店大类编号
    private String c00_dept_name;//	门店大类
    private String c00_oper;//	负责人
    private String c00_oprnam;//	负责人名字
    private String c00_abtnr;//	工号
    private String c00_abnam;//	工号名字
    private String c00_brand;//	品牌编号
    private String c00_vendor;//	供应商编码
    private String c00_vendor_name;//	供应商名称
    /**
     * The _inner vendor pair is stored beside c00_vendor and c00_vendor_name with no rule tying
     * the two pairs together; reading one pair tells nothing about the other.
     */
    private String c00_vendor_inner;//	供应商编码
    private String c00_vendor_name_inner;//	供应商名称
    private String c00_brand_id;//	品牌ID
    private String c00_barcode;//	条码
    /**
     * c00_time_short and c00_time are independent strings; nothing here shortens c00_time to fill
     * c00_time_short, so both must be set if both are read.
     */
    private String c00_time_short;//	数据抽取时间短
    private String c00_time;//	数据抽取时间
    private String c00_ref_promo;//	最近活动编码
    private String c00_msta;//	商品状态
    private String c00_msta_desc;//	商品状态描述
    /**
     * These status values are kept as text and no allowed set of values is defined here, so
     * callers compare against whatever strings the source supplies.
     */
    private String c00_AutoRPP;//	自动补货
    private String c00_is_rtn;//	可退货
    private String c00_chg_sprc;//	调价状态

    /**
     * Prices in the c01 group are Strings, so comparing c01_retail_price with c01_norm_price needs
     * parsing first; compared as text, "9.5" sorts after "10.0" because '9' comes after '1'.
     */
    private String c01_retail_price;//	现价 零售价
    private String c01_mll;//	毛利率
    private String c01_mem_price;//	会员价
    private String c01_norm_price;//	原价
    private String c01_d_saleqty;//	日均销量_A01
    private String c01_7d_saleqty;//	7日销_A01
    /**
     * c01_dms and c01_dms_p are stored separately and neither is computed from the other, so a
     * caller updating one must update the other itself.
     */
    private String c01_dms;//	动销率
    private String c01_dms_p;//	动销率百分比
    /**
     * c00_time, c01_time and c02_time each belong to their own group, so the groups of one record
     * may carry different times.
     */
    private String c01_time;//	跟新时间

    //以下为采购数据
    private String c02_inqty;//	进销数_E12
    /**
     * Quantities in the c02 group are text too; adding c02_onpass_qty and c02_tobegr_qty needs
     * each parsed to a number first, since "3" + "4" in Java gives "34".
     */
    private String c02_onpass_qty;//	在途数_MSEG
    private String c02_tobegr_qty;//	待收数_LIKP
    private String c02_tobert_qty;//	待退数_LIKP
    private String c02_maxrt_qty;// 可货款退货件数 可退数
    private String c02_grqty;//	非货款收货数
    private String c02_confirm_qty;//最新一张送货单收货数
    private String c02_time;//	抽取时间

    //补货相关
    private String c03_unit;//	单位
    /**
     * c03_min_order, c03_ReOrderPoint and c03_TargetStock are numbers held as text, so any
     * comparison between them has to parse both sides first.
     */
    private String c03_min_order;//	最小订货量
    /**
     * c03_plan_date is a date kept as a String with no format enforced here, so parsing it depends
     * on the format the source supplies.
     */
    private String c03_plan_date;//	下次采购日期
    private String c03_OrderDays;//	在途天
    private String c03_ReOrderPoint;//	补货点
    private String c03_TargetStock;//	目标库存

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the record set through setData, or null if none was set; the nested instance's own
     * code, result and items are separate from this one's.
     */
    public GoodsOverviewMongDBBean getData() {
        return data;
    }

    /**
     * Stores the given instance by reference, so later changes made through either reference show
     * through getData().
     */
    public void setData(GoodsOverviewMongDBBean data) {
        this.data = data;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getC00_mandt() {
        return c00_mandt;
    }

    public void setC00_mandt(String c00_mandt) {
        this.c00_mandt = c00_mandt;
    }

    public String getC00_zdiqu() {
        return c00_zdiqu;
    }

    public void setC00_zdiqu(String c00_zdiqu) {
        this.c00_zdiqu = c00_zdiqu;
    }

    public String getC00_zdqms() {
        return c00_zdqms;
    }

    public void setC00_zdqms(String c00_zdqms) {
        this.c00_zdqms = c00_zdqms;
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

    public String getC00_site() {
        return c00_site;
    }

    public void setC00_site(String c00_site) {
        this.c00_site = c00_site;
    }

    public String getC00_site_name() {
        return c00_site_name;
    }

    public void setC00_site_name(String c00_site_name) {
        this.c00_site_name = c00_site_name;
    }

    public String getC00_indu() {
        return c00_indu;
    }

    public void setC00_indu(String c00_indu) {
        this.c00_indu = c00_indu;
    }

    public String getC00_indunam() {
        return c00_indunam;
    }

    public void setC00_indunam(String c00_indunam) {
        this.c00_indunam = c00_indunam;
    }

    public String getC00_sku() {
        return c00_sku;
    }

    public void setC00_sku(String c00_sku) {
        this.c00_sku = c00_sku;
    }

    public String getC00_sku_name() {
        return c00_sku_name;
    }

    public void setC00_sku_name(String c00_sku_name) {
        this.c00_sku_name = c00_sku_name;
    }

    public String getC00_puunit() {
        return c00_puunit;
    }

    public void setC00_puunit(String c00_puunit) {
        this.c00_puunit = c00_puunit;
    }

    public String getC00_puunit_name() {
        return c00_puunit_name;
    }

    public void setC00_puunit_name(String c00_puunit_name) {
        this.c00_puunit_name = c00_puunit_name;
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

    public String getC00_emc() {
        return c00_emc;
    }

    public void setC00_emc(String c00_emc) {
        this.c00_emc = c00_emc;
    }

    public String getC00_emc_name() {
        return c00_emc_name;
    }

    public void setC00_emc_name(String c00_emc_name) {
        this.c00_emc_name = c00_emc_name;
    }

    public String getC00_dept() {
        return c00_dept;
    }

    public void setC00_dept(String c00_dept) {
        this.c00_dept = c00_dept;
    }

    public String getC00_dept_name() {
        return c00_dept_name;
    }

    public void setC00_dept_name(String c00_dept_name) {
        this.c00_dept_name = c00_dept_name;
    }

    public String getC00_oper() {
        return c00_oper;
    }

    public void setC00_oper(String c00_oper) {
        this.c00_oper = c00_oper;
    }

    public String getC00_oprnam() {
        return c00_oprnam;
    }

    public void setC00_oprnam(String c00_oprnam) {
        this.c00_oprnam = c00_oprnam;
    }

    public String getC00_abtnr() {
        return c00_abtnr;
    }

    public void setC00_abtnr(String c00_abtnr) {
        this.c00_abtnr = c00_abtnr;
    }

    public String getC00_abnam() {
        return c00_abnam;
    }

    public void setC00_abnam(String c00_abnam) {
        this.c00_abnam = c00_abnam;
    }

    public String getC00_brand() {
        return c00_brand;
    }

    public void setC00_brand(String c00_brand) {
        this.c00_brand = c00_brand;
    }

    public String getC00_vendor() {
        return c00_vendor;
    }

    public void setC00_vendor(String c00_vendor) {
        this.c00_vendor = c00_vendor;
    }

    public String getC00_vendor_name() {
        return c00_vendor_name;
    }

    public void setC00_vendor_name(String c00_vendor_name) {
        this.c00_vendor_name = c00_vendor_name;
    }

    public String getC00_vendor_inner() {
        return c00_vendor_inner;
    }

    public void setC00_vendor_inner(String c00_vendor_inner) {
        this.c00_vendor_inner = c00_vendor_inner;
    }

    public String getC00_vendor_name_inner() {
        return c00_vendor_name_inner;
    }

    public void setC00_vendor_name_inner(String c00_vendor_name_inner) {
        this.c00_vendor_name_inner = c00_vendor_name_inner;
    }

    public String getC00_brand_id() {
        return c00_brand_id;
    }

    public void setC00_brand_id(String c00_brand_id) {
        this.c00_brand_id = c00_brand_id;
    }

    public String getC00_barcode() {
        return c00_barcode;
    }

    public void setC00_barcode(String c00_barcode) {
        this.c00_barcode = c00_barcode;
    }

    public String getC00_time() {
        return c00_time;
    }

    public void setC00_time(String c00_time) {
        this.c00_time = c00_time;
    }

    public String getC00_ref_promo() {
        return c00_ref_promo;
    }

    public void setC00_ref_promo(String c00_ref_promo) {
        this.c00_ref_promo = c00_ref_promo;
    }

    public String getC00_msta() {
        return c00_msta;
    }

    public void setC00_msta(String c00_msta) {
        this.c00_msta = c00_msta;
    }

    public String getC00_msta_desc() {
        return c00_msta_desc;
    }

    public void setC00_msta_desc(String c00_msta_desc) {
        this.c00_msta_desc = c00_msta_desc;
    }

    public String getC00_AutoRPP() {
        return c00_AutoRPP;
    }

    public void setC00_AutoRPP(String c00_AutoRPP) {
        this.c00_AutoRPP = c00_AutoRPP;
    }

    public String getC00_is_rtn() {
        return c00_is_rtn;
    }

    public void setC00_is_rtn(String c00_is_rtn) {
        this.c00_is_rtn = c00_is_rtn;
    }

    public String getC00_chg_sprc() {
        return c00_chg_sprc;
    }

    public void setC00_chg_sprc(String c00_chg_sprc) {
        this.c00_chg_sprc = c00_chg_sprc;
    }

    public String getC01_retail_price() {
        return c01_retail_price;
    }

    public void setC01_retail_price(String c01_retail_price) {
        this.c01_retail_price = c01_retail_price;
    }

    public String getC01_mll() {
        return c01_mll;
    }

    public void setC01_mll(String c01_mll) {
        this.c01_mll = c01_mll;
    }

    public String getC01_mem_price() {
        return c01_mem_price;
    }

    public void setC01_mem_price(String c01_mem_price) {
        this.c01_mem_price = c01_mem_price;
    }

    public String getC01_norm_price() {
        return c01_norm_price;
    }

    public void setC01_norm_price(String c01_norm_price) {
        this.c01_norm_price = c01_norm_price;
    }

    public String getC01_d_saleqty() {
        return c01_d_saleqty;
    }

    public void setC01_d_saleqty(String c01_d_saleqty) {
        this.c01_d_saleqty = c01_d_saleqty;
    }

    public String getC01_7d_saleqty() {
        return c01_7d_saleqty;
    }

    public void setC01_7d_saleqty(String c01_7d_saleqty) {
        this.c01_7d_saleqty = c01_7d_saleqty;
    }

    public String getC01_dms() {
        return c01_dms;
    }

    public void setC01_dms(String c01_dms) {
        this.c01_dms = c01_dms;
    }

    public String getC01_dms_p() {
        return c01_dms_p;
    }

    public void setC01_dms_p(String c01_dms_p) {
        this.c01_dms_p = c01_dms_p;
    }

    public String getC01_time() {
        return c01_time;
    }

    public void setC01_time(String c01_time) {
        this.c01_time = c01_time;
    }

    public String getC02_inqty() {
        return c02_inqty;
    }

    public void setC02_inqty(String c02_inqty) {
        this.c02_inqty = c02_inqty;
    }

    public String getC02_onpass_qty() {
        return c02_onpass_qty;
    }

    public void setC02_onpass_qty(String c02_onpass_qty) {
        this.c02_onpass_qty = c02_onpass_qty;
    }

    public String getC02_tobegr_qty() {
        return c02_tobegr_qty;
    }

    public void setC02_tobegr_qty(String c02_tobegr_qty) {
        this.c02_tobegr_qty = c02_tobegr_qty;
    }

    public String getC02_tobert_qty() {
        return c02_tobert_qty;
    }

    public void setC02_tobert_qty(String c02_tobert_qty) {
        this.c02_tobert_qty = c02_tobert_qty;
    }

    public String getC02_maxrt_qty() {
        return c02_maxrt_qty;
    }

    public void setC02_maxrt_qty(String c02_maxrt_qty) {
        this.c02_maxrt_qty = c02_maxrt_qty;
    }

    public String getC02_grqty() {
        return c02_grqty;
    }

    public void setC02_grqty(String c02_grqty) {
        this.c02_grqty = c02_grqty;
    }

    public String getC02_time() {
        return c02_time;
    }

    public void setC02_time(String c02_time) {
        this.c02_time = c02_time;
    }

    public String getC03_unit() {
        return c03_unit;
    }

    public void setC03_unit(String c03_unit) {
        this.c03_unit = c03_unit;
    }

    public String getC03_min_order() {
        return c03_min_order;
    }

    public void setC03_min_order(String c03_min_order) {
        this.c03_min_order = c03_min_order;
    }

    public String getC03_plan_date() {
        return c03_plan_date;
    }

    public void setC03_plan_date(String c03_plan_date) {
        this.c03_plan_date = c03_plan_date;
    }

    public String getC03_OrderDays() {
        return c03_OrderDays;
    }

    public void setC03_OrderDays(String c03_OrderDays) {
        this.c03_OrderDays = c03_OrderDays;
    }

    public String getC03_ReOrderPoint() {
        return c03_ReOrderPoint;
    }

    public void setC03_ReOrderPoint(String c03_ReOrderPoint) {
        this.c03_ReOrderPoint = c03_ReOrderPoint;
    }

    public String getC03_TargetStock() {
        return c03_TargetStock;
    }

    public void setC03_TargetStock(String c03_TargetStock) {
        this.c03_TargetStock = c03_TargetStock;
    }

    public String getC00_time_short() {
        return c00_time_short;
    }

    public void setC00_time_short(String c00_time_short) {
        this.c00_time_short = c00_time_short;
    }

    public String getC02_confirm_qty() {
        return c02_confirm_qty;
    }

    public void setC02_confirm_qty(String c02_confirm_qty) {
        this.c02_confirm_qty = c02_confirm_qty;
    }

    public List<DataExhibitMongDBBean> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so adding to or removing from that list
     * afterwards changes what getItems() returns; passing null makes getItems() return null.
     */
    public void setItems(List<DataExhibitMongDBBean> items) {
        this.items = items;
    }
}
