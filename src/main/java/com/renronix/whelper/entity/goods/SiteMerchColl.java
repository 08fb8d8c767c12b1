package com.renronix.whelper.entity.goods;

public class SiteMerchColl {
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
}
