/*
 * Mutable row of a Long id, a bar code and a simple name, built either empty or with all three.
 * getMerchCode and getMerchName read the same two fields as getBarCode and getSimpleName.
 */
package com.renronix.whelper.entity.goods;

/**
 * 收藏商品 (table SITE_MERCH_COLL, see SiteMerchCollDao).
 */
public class SiteMerchColl {

    /**
     * A boxed Long, so a row built with the no-argument constructor carries a null id.
     */
    private Long id;
    private String barCode;
    private String simpleName;

    public SiteMerchColl() {
    }

    public SiteMerchColl(Long id, String barCode, String simpleName) {
        this.id = id;
        this.barCode = barCode;
        this.simpleName = simpleName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }

    /** The code shown and stored as CurMangSiteMerchCode: the bar code. */
    public String getMerchCode() {
        return barCode;
    }

    /**
     * Alias for simpleName, so a call to setSimpleName changes what this returns.
     */
    public String getMerchName() {
        return simpleName;
    }
}
