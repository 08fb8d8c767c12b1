package com.renronix.whelper.entity.om;

@SuppressWarnings("all")
public class Goods {
    /**
     * Sort position of the line within its order; defaults to 0 when never set, like every int
     * field here.
     */
    private int itemNo;   //商品排序
    /**
     * Int marker rather than boolean, so the caller decides which values mean modified.
     */
    private int isUpdate; // 是否修改
    private String goodsCode;   //商品编码
    private String goodsName;   //商品名称
    private String productionPlace; //产地
    private String countryCode;	//商品国家 代码
    private String stockPlace;  //存放地点
    private String promotionCode;   //政策编码
    private String orderUnit;   //订单单位
    /**
     * Both quantities are int and are set independently, so a delivered amount larger or smaller
     * than the ordered amount is stored as given.
     */
    private int orderAmount;   //订货数量
    private int deliveryAmount;   //交货数量
    /**
     * Held as text, so no rounding or scale is applied here; the price and the taxed amount are
     * never derived from each other.
     */
    private String taxExclusivePrice;   //未税单价
    /**
     * Set on its own; it is never computed from the tax-exclusive price times a quantity.
     */
    private String taxedAmount; //含税金额

    public String getTaxedAmount() {
        return taxedAmount;
    }

    public void setTaxedAmount(String taxedAmount) {
        this.taxedAmount = taxedAmount;
    }

    public int getDeliveryAmount() {
        return deliveryAmount;
    }

    public void setDeliveryAmount(int deliveryAmount) {
        this.deliveryAmount = deliveryAmount;
    }

    public int getItemNo() {
        return itemNo;
    }

    public void setItemNo(int itemNo) {
        this.itemNo = itemNo;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getProductionPlace() {
        return productionPlace;
    }

    public void setProductionPlace(String productionPlace) {
        this.productionPlace = productionPlace;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getStockPlace() {
        return stockPlace;
    }

    public void setStockPlace(String stockPlace) {
        this.stockPlace = stockPlace;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public String getOrderUnit() {
        return orderUnit;
    }

    public void setOrderUnit(String orderUnit) {
        this.orderUnit = orderUnit;
    }

    public int getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getTaxExclusivePrice() {
        return taxExclusivePrice;
    }

    public void setTaxExclusivePrice(String taxExclusivePrice) {
        this.taxExclusivePrice = taxExclusivePrice;
    }
}
