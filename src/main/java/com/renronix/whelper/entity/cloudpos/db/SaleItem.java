/*
 * Holds the values of one item record in 44 private fields, each with a public getter and setter,
 * and does no computation or checking of its own. An instance is built in one step through the
 * positional constructor, or empty through the no-argument constructor and then filled by setters.
 * Both paths write the fields directly. SaleItemTemp repeats every field here under the same name
 * and type and adds four more. SalePromotion shares groupNo, regionNo, orgNo, posId, saleDt and
 * saleId with this class, with the same types.
 */
package com.renronix.whelper.entity.cloudpos.db;

/**
 * 销售商品明细
 */
public class SaleItem {
    /**
     * id is the only boxed numeric field, so it alone can hold null. After the no-argument
     * constructor it stays null until setId runs, while each int and double field starts at 0 and
     * has no way to signal that it is unset.
     */
    private Long id;
    private int saleId;
    private String groupNo;
    private String regionNo;
    private String orgNo;
    private int posId;
    /**
     * saleDt is a plain String with no parsing or format check, so whatever text is set, null
     * included, is stored and returned unchanged.
     */
    private String saleDt;
    private int itemId;
    private String sku;
    private String scanPlu;
    private String simpleName;
    /**
     * saleQuantity is a double and can hold fractional amounts, while saleCount is an int. A
     * quantity of 0.75 fits here, but casting it to int for saleCount would give 0.
     */
    private double saleQuantity;
    private int saleCount;
    private double normalPrice;
    private double retailPrice;
    private double memberPrice;
    /**
     * saleAmt, saleAmtBeforeDis and discountAmt are three independently stored values, and no
     * method here derives one from the others. With 10.0 before discount and 8.5 after,
     * discountAmt only reads 1.5 if a caller sets it to that. Because they are doubles, sums of
     * them carry binary rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double saleAmt;
    private double saleAmtBeforeDis;
    private double discountAmt;
    private double memNeedScore;
    private String promoPlanId;
    private String rpromoPlanId;
    /**
     * promoId is a String here, whereas SalePromotion declares its promoId as an int. Relating the
     * two needs a conversion such as Integer.parseInt, which throws NumberFormatException on
     * non-numeric text.
     */
    private String promoId;
    private String rpromoId;
    private String clsCode;
    private String deptCode;
    private int dMerchType;
    private int clearType;
    private String merchType;
    private String uuId;
    private double includeSku;
    private String eorderId;
    private String eorderSubId;
    private int merchCodeType;
    private int merchInputStyle;
    private int merchInputDur;
    /**
     * cashierId and cashierNo are set independently, and nothing in this class keeps them
     * describing the same cashier.
     */
    private int cashierId;
    private String cashierNo;
    private int weightFlag;
    /**
     * orginalPromoId, orginalMemPromoId and orginalRetailPrice are stored apart from promoId and
     * retailPrice. Setting one side leaves the other unchanged, so the two can differ on the same
     * instance.
     */
    private String orginalPromoId;
    private String orginalMemPromoId;
    private double orginalRetailPrice;
    private int steelyardSaleType;
    private String  barCode;

    /**
     * Assigns its 44 arguments to fields in declaration order, with no checks, so nulls and
     * negative amounts are stored as given. Many neighbouring parameters share a type:
     * normalPrice, retailPrice, memberPrice, saleAmt, saleAmtBeforeDis, discountAmt and
     * memNeedScore are all doubles. Passing two of them in swapped order compiles and silently
     * stores each value in the other's field.
     */
    public SaleItem(Long id, int saleId, String groupNo, String regionNo, String orgNo, int posId, String saleDt, int itemId, String sku, String scanPlu, String simpleName, double saleQuantity, int saleCount, double normalPrice, double retailPrice, double memberPrice, double saleAmt, double saleAmtBeforeDis, double discountAmt, double memNeedScore, String promoPlanId, String rpromoPlanId, String promoId, String rpromoId, String clsCode, String deptCode, int dMerchType, int clearType, String merchType, String uuId, double includeSku, String eorderId, String eorderSubId, int merchCodeType, int merchInputStyle, int merchInputDur, int cashierId, String cashierNo, int weightFlag, String orginalPromoId, String orginalMemPromoId, double orginalRetailPrice, int steelyardSaleType,String barcode) {
        this.id = id;
        this.saleId = saleId;
        this.groupNo = groupNo;
        this.regionNo = regionNo;
        this.orgNo = orgNo;
        this.posId = posId;
        this.saleDt = saleDt;
        this.itemId = itemId;
        this.sku = sku;
        this.scanPlu = scanPlu;
        this.simpleName = simpleName;
        this.saleQuantity = saleQuantity;
        this.saleCount = saleCount;
        this.normalPrice = normalPrice;
        this.retailPrice = retailPrice;
        this.memberPrice = memberPrice;
        this.saleAmt = saleAmt;
        this.saleAmtBeforeDis = saleAmtBeforeDis;
        this.discountAmt = discountAmt;
        this.memNeedScore = memNeedScore;
        this.promoPlanId = promoPlanId;
        this.rpromoPlanId = rpromoPlanId;
        this.promoId = promoId;
        this.rpromoId = rpromoId;
        this.clsCode = clsCode;
        this.deptCode = deptCode;
        this.dMerchType = dMerchType;
        this.clearType = clearType;
        this.merchType = merchType;
        this.uuId = uuId;
        this.includeSku = includeSku;
        this.eorderId = eorderId;
        this.eorderSubId = eorderSubId;
        this.merchCodeType = merchCodeType;
        this.merchInputStyle = merchInputStyle;
        this.merchInputDur = merchInputDur;
        this.cashierId = cashierId;
        this.cashierNo = cashierNo;
        this.weightFlag = weightFlag;
        this.orginalPromoId = orginalPromoId;
        this.orginalMemPromoId = orginalMemPromoId;
        this.orginalRetailPrice = orginalRetailPrice;
        this.steelyardSaleType = steelyardSaleType;
        this.barCode=barcode;
    }

    /**
     * Leaves every field at its Java default: null for id and all Strings, 0 for ints and 0.0 for
     * doubles. Each field a caller needs must be set afterwards through its setter.
     */
    public SaleItem() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSaleId() {
        return this.saleId;
    }

    public void setSaleId(int saleId) {
        this.saleId = saleId;
    }

    public String getGroupNo() {
        return this.groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public String getRegionNo() {
        return this.regionNo;
    }

    public void setRegionNo(String regionNo) {
        this.regionNo = regionNo;
    }

    public String getOrgNo() {
        return this.orgNo;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public int getPosId() {
        return this.posId;
    }

    public void setPosId(int posId) {
        this.posId = posId;
    }

    public String getSaleDt() {
        return this.saleDt;
    }

    public void setSaleDt(String saleDt) {
        this.saleDt = saleDt;
    }

    public int getItemId() {
        return this.itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getSku() {
        return this.sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getScanPlu() {
        return this.scanPlu;
    }

    public void setScanPlu(String scanPlu) {
        this.scanPlu = scanPlu;
    }

    public String getSimpleName() {
        return this.simpleName;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }

    public double getSaleQuantity() {
        return this.saleQuantity;
    }

    public void setSaleQuantity(double saleQuantity) {
        this.saleQuantity = saleQuantity;
    }

    public int getSaleCount() {
        return this.saleCount;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public double getNormalPrice() {
        return this.normalPrice;
    }

    public void setNormalPrice(double normalPrice) {
        this.normalPrice = normalPrice;
    }

    public double getRetailPrice() {
        return this.retailPrice;
    }

    public void setRetailPrice(double retailPrice) {
        this.retailPrice = retailPrice;
    }

    public double getMemberPrice() {
        return this.memberPrice;
    }

    public void setMemberPrice(double memberPrice) {
        this.memberPrice = memberPrice;
    }

    public double getSaleAmt() {
        return this.saleAmt;
    }

    public void setSaleAmt(double saleAmt) {
        this.saleAmt = saleAmt;
    }

    public double getSaleAmtBeforeDis() {
        return this.saleAmtBeforeDis;
    }

    public void setSaleAmtBeforeDis(double saleAmtBeforeDis) {
        this.saleAmtBeforeDis = saleAmtBeforeDis;
    }

    public double getDiscountAmt() {
        return this.discountAmt;
    }

    public void setDiscountAmt(double discountAmt) {
        this.discountAmt = discountAmt;
    }

    public double getMemNeedScore() {
        return this.memNeedScore;
    }

    public void setMemNeedScore(double memNeedScore) {
        this.memNeedScore = memNeedScore;
    }

    public String getPromoPlanId() {
        return this.promoPlanId;
    }

    public void setPromoPlanId(String promoPlanId) {
        this.promoPlanId = promoPlanId;
    }

    public String getRpromoPlanId() {
        return this.rpromoPlanId;
    }

    public void setRpromoPlanId(String rpromoPlanId) {
        this.rpromoPlanId = rpromoPlanId;
    }

    public String getPromoId() {
        return this.promoId;
    }

    public void setPromoId(String promoId) {
        this.promoId = promoId;
    }

    public String getRpromoId() {
        return this.rpromoId;
    }

    public void setRpromoId(String rpromoId) {
        this.rpromoId = rpromoId;
    }

    public String getClsCode() {
        return this.clsCode;
    }

    public void setClsCode(String clsCode) {
        this.clsCode = clsCode;
    }

    public String getDeptCode() {
        return this.deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    /**
     * The field starts with a single lower-case letter followed by an upper-case one, so its
     * accessors are getDMerchType and setDMerchType. JavaBeans introspection names the property
     * DMerchType, not dMerchType, which any tool that maps properties by name will see.
     */
    public int getDMerchType() {
        return this.dMerchType;
    }

    public void setDMerchType(int dMerchType) {
        this.dMerchType = dMerchType;
    }

    public int getClearType() {
        return this.clearType;
    }

    public void setClearType(int clearType) {
        this.clearType = clearType;
    }

    public String getMerchType() {
        return this.merchType;
    }

    public void setMerchType(String merchType) {
        this.merchType = merchType;
    }

    public String getUuId() {
        return this.uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public double getIncludeSku() {
        return this.includeSku;
    }

    public void setIncludeSku(double includeSku) {
        this.includeSku = includeSku;
    }

    public String getEorderId() {
        return this.eorderId;
    }

    public void setEorderId(String eorderId) {
        this.eorderId = eorderId;
    }

    public String getEorderSubId() {
        return this.eorderSubId;
    }

    public void setEorderSubId(String eorderSubId) {
        this.eorderSubId = eorderSubId;
    }

    public int getMerchCodeType() {
        return this.merchCodeType;
    }

    public void setMerchCodeType(int merchCodeType) {
        this.merchCodeType = merchCodeType;
    }

    public int getMerchInputStyle() {
        return this.merchInputStyle;
    }

    public void setMerchInputStyle(int merchInputStyle) {
        this.merchInputStyle = merchInputStyle;
    }

    public int getMerchInputDur() {
        return this.merchInputDur;
    }

    public void setMerchInputDur(int merchInputDur) {
        this.merchInputDur = merchInputDur;
    }

    public int getCashierId() {
        return this.cashierId;
    }

    public void setCashierId(int cashierId) {
        this.cashierId = cashierId;
    }

    public String getCashierNo() {
        return this.cashierNo;
    }

    public void setCashierNo(String cashierNo) {
        this.cashierNo = cashierNo;
    }

    public int getWeightFlag() {
        return this.weightFlag;
    }

    public void setWeightFlag(int weightFlag) {
        this.weightFlag = weightFlag;
    }

    public String getOrginalPromoId() {
        return this.orginalPromoId;
    }

    public void setOrginalPromoId(String orginalPromoId) {
        this.orginalPromoId = orginalPromoId;
    }

    public String getOrginalMemPromoId() {
        return this.orginalMemPromoId;
    }

    public void setOrginalMemPromoId(String orginalMemPromoId) {
        this.orginalMemPromoId = orginalMemPromoId;
    }

    public double getOrginalRetailPrice() {
        return this.orginalRetailPrice;
    }

    public void setOrginalRetailPrice(double orginalRetailPrice) {
        this.orginalRetailPrice = orginalRetailPrice;
    }

    public int getSteelyardSaleType() {
        return this.steelyardSaleType;
    }

    public void setSteelyardSaleType(int steelyardSaleType) {
        this.steelyardSaleType = steelyardSaleType;
    }

    /**
     * Returns whatever was stored by the constructor's final argument, named barcode, or by the
     * latest setBarCode call. On an instance from the no-argument constructor it is null until
     * setBarCode is called.
     */
    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }
}
