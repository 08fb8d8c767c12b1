/*
 * Stores one bill record as mutable fields, with its line items kept as a list of the nested
 * ItemListBean, and does no computing, checking or conversion of its own. Each setter stores the
 * given value or reference as is and each getter returns it, so the list passed to setItemList is
 * the same list later handed out. Several header fields typed int, long, double or String reappear
 * by name in ItemListBean typed as Object, so values cannot be copied between the two levels
 * without casts or conversion.
 */
package com.renronix.whelper.entity.spare;

import java.util.List;

/**备用详情
 */
@SuppressWarnings("unused")
public class SpareDetailBean {

    /**
     * id, billStatus, skuCnt and status are primitive ints, so a value never set reads as 0 and
     * cannot be told apart from a real zero.
     */
    private int id;
    private String retailerNo;
    private String clientNo;
    private String billNo;
    private String siteNo;
    private String siteName;
    /**
     * Typed Object, so it accepts any value and a reader must check its runtime type before use;
     * the same holds for each field declared Object in this class.
     */
    private Object msgIdToOfc;
    private String sapNo;
    /**
     * Stored as a number while billStatusDesc holds text; nothing here keeps the two in step, so
     * setting one leaves the other unchanged.
     */
    private int billStatus;
    private int skuCnt;
    /**
     * Both totals are plain doubles set directly and never summed from itemList, so they can
     * disagree with the items' applyCost and acceptCost values.
     */
    private double applyTotalCost;
    private double acceptTotalCost;
    /**
     * The audit and accept dates and people are all Object, unlike the creator and modifier fields
     * below, which are String.
     */
    private Object auditDt;
    private Object auditor;
    private Object auditorName;
    private Object acceptDt;
    private Object acceptor;
    private Object acceptorName;
    /**
     * created and modified are longs that default to 0; createdString is separate text and is not
     * derived from created anywhere in this class.
     */
    private long created;
    private String creator;
    private String creatorName;
    private long modified;
    private String modifier;
    private String modifierName;
    private int status;
    /**
     * isShopOwner and isAcceptor are Strings rather than booleans, so any test on them has to
     * compare text and allow for null.
     */
    private String isShopOwner;
    private String isAcceptor;
    private Object subject;
    private String createdString;
    private String billStatusDesc;
    /**
     * Null until setItemList is called; no empty list is created by default.
     */
    private List<ItemListBean> itemList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRetailerNo() {
        return retailerNo;
    }

    public void setRetailerNo(String retailerNo) {
        this.retailerNo = retailerNo;
    }

    public String getClientNo() {
        return clientNo;
    }

    public void setClientNo(String clientNo) {
        this.clientNo = clientNo;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getSiteNo() {
        return siteNo;
    }

    public void setSiteNo(String siteNo) {
        this.siteNo = siteNo;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public Object getMsgIdToOfc() {
        return msgIdToOfc;
    }

    public void setMsgIdToOfc(Object msgIdToOfc) {
        this.msgIdToOfc = msgIdToOfc;
    }

    public String getSapNo() {
        return sapNo;
    }

    public void setSapNo(String sapNo) {
        this.sapNo = sapNo;
    }

    public int getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(int billStatus) {
        this.billStatus = billStatus;
    }

    public int getSkuCnt() {
        return skuCnt;
    }

    public void setSkuCnt(int skuCnt) {
        this.skuCnt = skuCnt;
    }

    public double getApplyTotalCost() {
        return applyTotalCost;
    }

    public void setApplyTotalCost(double applyTotalCost) {
        this.applyTotalCost = applyTotalCost;
    }

    public double getAcceptTotalCost() {
        return acceptTotalCost;
    }

    public void setAcceptTotalCost(double acceptTotalCost) {
        this.acceptTotalCost = acceptTotalCost;
    }

    public Object getAuditDt() {
        return auditDt;
    }

    public void setAuditDt(Object auditDt) {
        this.auditDt = auditDt;
    }

    public Object getAuditor() {
        return auditor;
    }

    public void setAuditor(Object auditor) {
        this.auditor = auditor;
    }

    public Object getAuditorName() {
        return auditorName;
    }

    public void setAuditorName(Object auditorName) {
        this.auditorName = auditorName;
    }

    public Object getAcceptDt() {
        return acceptDt;
    }

    public void setAcceptDt(Object acceptDt) {
        this.acceptDt = acceptDt;
    }

    public Object getAcceptor() {
        return acceptor;
    }

    public void setAcceptor(Object acceptor) {
        this.acceptor = acceptor;
    }

    public Object getAcceptorName() {
        return acceptorName;
    }

    public void setAcceptorName(Object acceptorName) {
        this.acceptorName = acceptorName;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public long getModified() {
        return modified;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

    public String getModifier() {
        return modifier;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public String getModifierName() {
        return modifierName;
    }

    public void setModifierName(String modifierName) {
        this.modifierName = modifierName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIsShopOwner() {
        return isShopOwner;
    }

    public void setIsShopOwner(String isShopOwner) {
        this.isShopOwner = isShopOwner;
    }

    public String getIsAcceptor() {
        return isAcceptor;
    }

    public void setIsAcceptor(String isAcceptor) {
        this.isAcceptor = isAcceptor;
    }

    public Object getSubject() {
        return subject;
    }

    public void setSubject(Object subject) {
        this.subject = subject;
    }

    public String getCreatedString() {
        return createdString;
    }

    public void setCreatedString(String createdString) {
        this.createdString = createdString;
    }

    public String getBillStatusDesc() {
        return billStatusDesc;
    }

    public void setBillStatusDesc(String billStatusDesc) {
        this.billStatusDesc = billStatusDesc;
    }

    /**
     * Returns the stored reference itself, so adding to or removing from the result changes this
     * bill's items directly; the result may be null.
     */
    public List<ItemListBean> getItemList() {
        return itemList;
    }

    /**
     * Keeps the caller's list without copying it, and skuCnt is not updated to match the list's
     * size.
     */
    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * One line item of a bill, with its own identifiers, quantities and prices. It also repeats
     * many header field names, all typed Object. It holds no reference to an enclosing bill, so
     * none of those repeated fields is filled from one.
     */
    public static class ItemListBean {

        private int id;
        /**
         * billId is Object and billNo is String; neither is checked against a SpareDetailBean
         * instance here.
         */
        private Object billId;
        private String billNo;
        private String sku;
        private String barCode;
        private String skuName;
        private String stockUnit;
        private String switchTitle;
        /**
         * Quantities, prices and costs are doubles except acceptMapWithTax, which is Object, so it
         * alone can be null and needs a type check before arithmetic.
         */
        private double applyStockQty;
        private double applyQty;
        private double applyMap;
        private double applyCost;
        private double applyMapWithTax;
        private double acceptMap;
        private Object acceptMapWithTax;
        private double acceptCost;
        /**
         * taxRate is text, so using it with applyMap or applyCost means parsing it first;
         * applyMapWithTax is set directly and not computed from it.
         */
        private String taxRate;
        /**
         * Like the header's primitives, created, modified and status default to 0 when never set.
         */
        private long created;
        private long modified;
        private int status;
        private Object clientNo;
        private Object siteNo;
        private Object siteName;
        private Object msgIdToOfc;
        private Object sapNo;
        private Object billStatus;
        private Object skuCnt;
        private Object applyTotalCost;
        private Object acceptTotalCost;
        private Object auditDt;
        private Object auditor;
        private Object auditorName;
        private Object acceptDt;
        private Object acceptor;
        private Object acceptorName;
        private Object creator;
        private Object creatorName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getBillId() {
            return billId;
        }

        public void setBillId(Object billId) {
            this.billId = billId;
        }

        public String getBillNo() {
            return billNo;
        }

        public void setBillNo(String billNo) {
            this.billNo = billNo;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getBarCode() {
            return barCode;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public String getStockUnit() {
            return stockUnit;
        }

        public void setStockUnit(String stockUnit) {
            this.stockUnit = stockUnit;
        }

        public String getSwitchTitle() {
            return switchTitle;
        }

        public void setSwitchTitle(String switchTitle) {
            this.switchTitle = switchTitle;
        }

        public double getApplyStockQty() {
            return applyStockQty;
        }

        public void setApplyStockQty(double applyStockQty) {
            this.applyStockQty = applyStockQty;
        }

        /**
         * Returns a double here, whereas SpareGoodsInfoBean keeps applyQty as a String, so moving
         * values between the two classes needs conversion.
         */
        public double getApplyQty() {
            return applyQty;
        }

        public void setApplyQty(double applyQty) {
            this.applyQty = applyQty;
        }

        public double getApplyMap() {
            return applyMap;
        }

        public void setApplyMap(double applyMap) {
            this.applyMap = applyMap;
        }

        /**
         * Also a double here but a String in SpareGoodsInfoBean; a String that is null or not
         * numeric has no direct double equivalent.
         */
        public double getApplyCost() {
            return applyCost;
        }

        public void setApplyCost(double applyCost) {
            this.applyCost = applyCost;
        }

        public double getApplyMapWithTax() {
            return applyMapWithTax;
        }

        public void setApplyMapWithTax(double applyMapWithTax) {
            this.applyMapWithTax = applyMapWithTax;
        }

        public double getAcceptMap() {
            return acceptMap;
        }

        public void setAcceptMap(double acceptMap) {
            this.acceptMap = acceptMap;
        }

        /**
         * Returns Object where getAcceptMap returns double; arithmetic on it needs a cast and a
         * null check.
         */
        public Object getAcceptMapWithTax() {
            return acceptMapWithTax;
        }

        public void setAcceptMapWithTax(Object acceptMapWithTax) {
            this.acceptMapWithTax = acceptMapWithTax;
        }

        public double getAcceptCost() {
            return acceptCost;
        }

        public void setAcceptCost(double acceptCost) {
            this.acceptCost = acceptCost;
        }

        public String getTaxRate() {
            return taxRate;
        }

        public void setTaxRate(String taxRate) {
            this.taxRate = taxRate;
        }

        public long getCreated() {
            return created;
        }

        public void setCreated(long created) {
            this.created = created;
        }

        public long getModified() {
            return modified;
        }

        public void setModified(long modified) {
            this.modified = modified;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getClientNo() {
            return clientNo;
        }

        public void setClientNo(Object clientNo) {
            this.clientNo = clientNo;
        }

        public Object getSiteNo() {
            return siteNo;
        }

        public void setSiteNo(Object siteNo) {
            this.siteNo = siteNo;
        }

        public Object getSiteName() {
            return siteName;
        }

        public void setSiteName(Object siteName) {
            this.siteName = siteName;
        }

        public Object getMsgIdToOfc() {
            return msgIdToOfc;
        }

        public void setMsgIdToOfc(Object msgIdToOfc) {
            this.msgIdToOfc = msgIdToOfc;
        }

        public Object getSapNo() {
            return sapNo;
        }

        public void setSapNo(Object sapNo) {
            this.sapNo = sapNo;
        }

        public Object getBillStatus() {
            return billStatus;
        }

        public void setBillStatus(Object billStatus) {
            this.billStatus = billStatus;
        }

        public Object getSkuCnt() {
            return skuCnt;
        }

        public void setSkuCnt(Object skuCnt) {
            this.skuCnt = skuCnt;
        }

        /**
         * Returns Object, not the double that the enclosing class's getApplyTotalCost returns, so
         * one cannot be assigned to the other directly.
         */
        public Object getApplyTotalCost() {
            return applyTotalCost;
        }

        public void setApplyTotalCost(Object applyTotalCost) {
            this.applyTotalCost = applyTotalCost;
        }

        public Object getAcceptTotalCost() {
            return acceptTotalCost;
        }

        public void setAcceptTotalCost(Object acceptTotalCost) {
            this.acceptTotalCost = acceptTotalCost;
        }

        public Object getAuditDt() {
            return auditDt;
        }

        public void setAuditDt(Object auditDt) {
            this.auditDt = auditDt;
        }

        public Object getAuditor() {
            return auditor;
        }

        public void setAuditor(Object auditor) {
            this.auditor = auditor;
        }

        public Object getAuditorName() {
            return auditorName;
        }

        public void setAuditorName(Object auditorName) {
            this.auditorName = auditorName;
        }

        public Object getAcceptDt() {
            return acceptDt;
        }

        public void setAcceptDt(Object acceptDt) {
            this.acceptDt = acceptDt;
        }

        public Object getAcceptor() {
            return acceptor;
        }

        public void setAcceptor(Object acceptor) {
            this.acceptor = acceptor;
        }

        public Object getAcceptorName() {
            return acceptorName;
        }

        public void setAcceptorName(Object acceptorName) {
            this.acceptorName = acceptorName;
        }

        /**
         * Typed Object here but String in the enclosing class, so copying creator between the two
         * levels needs a cast or conversion.
         */
        public Object getCreator() {
            return creator;
        }

        public void setCreator(Object creator) {
            this.creator = creator;
        }

        public Object getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(Object creatorName) {
            this.creatorName = creatorName;
        }
    }
}
