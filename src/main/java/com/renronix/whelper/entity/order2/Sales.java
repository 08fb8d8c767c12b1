package com.renronix.whelper.entity.order2;

import com.renronix.lib.helper.LMultiItem;

import java.math.BigDecimal;

@SuppressWarnings("all")
public class Sales implements LMultiItem{
    /** 中类编号*/
    private String category;
    /** 商品编号*/
    private String mandt;
    /** 中类名称*/
    private String categoryName;
    /** 金额*/
    private BigDecimal withTaxAmount;
    /** 金额字符串*/
    private String withTaxAmountStr;
    /** 大类编号*/
    private String area;
    /** 件数*/
    private BigDecimal packQuantity;
    /** 件数字符串*/
    private String packQuantityStr;
    /** type*/
    private int type = 1;

    public Sales(){}
    public Sales(int type){
        this.type = type;
    }

    public String getMandt() {
        return mandt;
    }

    public void setMandt(String mandt) {
        this.mandt = mandt;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Returns a new zero instead of null, so callers can add amounts without null checks; the
     * field itself stays null until set.
     */
    public BigDecimal getWithTaxAmount() {
        return withTaxAmount==null?new BigDecimal(0):withTaxAmount;
    }

    public void setWithTaxAmount(BigDecimal withTaxAmount) {
        this.withTaxAmount = withTaxAmount;
    }

    /**
     * Same zero fallback as the amount: an unset count reads as 0 but is still stored as null.
     */
    public BigDecimal getPackQuantity() {
        return packQuantity==null?new BigDecimal(0):packQuantity;
    }

    public void setPackQuantity(BigDecimal packQuantity) {
        this.packQuantity = packQuantity;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getWithTaxAmountStr() {
        return withTaxAmountStr;
    }

    /**
     * The display strings are set separately and are never derived from the BigDecimal values, so
     * a change to one does not update the other.
     */
    public void setWithTaxAmountStr(String withTaxAmountStr) {
        this.withTaxAmountStr = withTaxAmountStr;
    }

    public String getPackQuantityStr() {
        return packQuantityStr;
    }

    public void setPackQuantityStr(String packQuantityStr) {
        this.packQuantityStr = packQuantityStr;
    }
}
