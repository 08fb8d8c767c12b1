/*
 * Holds a product lookup reply: a version, a code and a message, plus a list of product entries
 * held as DataBean. Every product field is a String, including prices, weights and stock, so
 * callers parse numbers themselves and must handle null or non-numeric text. toString prints the
 * header fields and, through the list's own toString, each entry's full field dump.
 */
package com.renronix.whelper.entity.cloudpos.sale;

import java.io.Serializable;
import java.util.List;

/**
 * 商品信息
 */
public class MerchBean implements Serializable {

    private String ver;
    private String code;
    private String msg;
    /**
     * A missing list and an empty one differ here: toString prints data=null for the first and
     * data=[] for the second.
     */
    private List<DataBean> data;

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Only data is printed without quotes. A null list therefore shows as null, while a null
        // msg shows as 'null' inside quotes.
        return "MerchBean{" +
                "ver='" + ver + '\'' +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * One product row. No field is parsed or validated here, so a price such as "12.50" stays the
     * string "12.50" until a caller converts it.
     */
    public static class DataBean {
        private String wareCodeType; //条码类型
        /**
         * Text, not a number. Converting "0.350" gives 0.35, but a caller must first handle null
         * and blank values.
         */
        private String weight; //实际重量
        private String includeSku; //起拍数量
        private String mandt; //集团ID
        private String merchType;
        private String type;
        /**
         * Stored apart from memPromotionId, and nothing here links the two, so both can be set at
         * once.
         */
        private String promotionId;
        /**
         * One of five price fields, along with price, memberPrice, marketPrice and salePrice. None
         * is derived from another in this class, so which one applies is left to callers.
         */
        private String retailPrice;
        private String stock; //库存
        private String sell;
        private String name; //名称
        /**
         * Set independently of limitQty. Nothing here requires a quantity to be present when this
         * flag is set.
         */
        private String isLimit;
        /**
         * Paired by name with extStatusName, but the two are set separately and can disagree.
         */
        private String extStatus;
        private String memberPrice; //会员价
        private String wareClsCode; //商品顶级分类编号
        private String itemNum; //条码
        private String extStatusName;
        private String marketPrice;
        /**
         * Kept as text, so a check must compare against the strings "1" or "2" rather than
         * numbers.
         */
        private String steelyardSaleType; //称重类商品销售数量的先后顺序：1-输入数量，2-称重计量
        /**
         * Likewise text, so a validity test compares with "0" as a string.
         */
        private String status;//是否有效的0为有效1为无效
        private String clearType;
        private String vendorId;
        private String itemId;
        private String imgUrl;
        private String limitQty;
        private String matnr; //商品编码
        /**
         * Independent of weight. A row can carry a weight string while this flag says otherwise,
         * because no setter checks the other field.
         */
        private String hasWeight; //是否称重
        private String price; //价格
        private String memPromotionId;
        private String salePrice;
        private String uuid;
        private String deptCode;
        /**
         * Held alongside itemNum and matnr. The class keeps all three codes without relating them,
         * so updating one leaves the others unchanged.
         */
        private String wareCode;
        private String storeId;

        public String getWareCodeType() {
            return wareCodeType;
        }

        public void setWareCodeType(String wareCodeType) {
            this.wareCodeType = wareCodeType;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getIncludeSku() {
            return includeSku;
        }

        public void setIncludeSku(String includeSku) {
            this.includeSku = includeSku;
        }

        public String getMandt() {
            return mandt;
        }

        public void setMandt(String mandt) {
            this.mandt = mandt;
        }

        public String getMerchType() {
            return merchType;
        }

        public void setMerchType(String merchType) {
            this.merchType = merchType;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        public String getRetailPrice() {
            return retailPrice;
        }

        public void setRetailPrice(String retailPrice) {
            this.retailPrice = retailPrice;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getSell() {
            return sell;
        }

        public void setSell(String sell) {
            this.sell = sell;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIsLimit() {
            return isLimit;
        }

        public void setIsLimit(String isLimit) {
            this.isLimit = isLimit;
        }

        public String getExtStatus() {
            return extStatus;
        }

        public void setExtStatus(String extStatus) {
            this.extStatus = extStatus;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }

        public String getWareClsCode() {
            return wareClsCode;
        }

        public void setWareClsCode(String wareClsCode) {
            this.wareClsCode = wareClsCode;
        }

        public String getItemNum() {
            return itemNum;
        }

        public void setItemNum(String itemNum) {
            this.itemNum = itemNum;
        }

        public String getExtStatusName() {
            return extStatusName;
        }

        public void setExtStatusName(String extStatusName) {
            this.extStatusName = extStatusName;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getSteelyardSaleType() {
            return steelyardSaleType;
        }

        public void setSteelyardSaleType(String steelyardSaleType) {
            this.steelyardSaleType = steelyardSaleType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getClearType() {
            return clearType;
        }

        public void setClearType(String clearType) {
            this.clearType = clearType;
        }

        public String getVendorId() {
            return vendorId;
        }

        public void setVendorId(String vendorId) {
            this.vendorId = vendorId;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLimitQty() {
            return limitQty;
        }

        public void setLimitQty(String limitQty) {
            this.limitQty = limitQty;
        }

        public String getMatnr() {
            return matnr;
        }

        public void setMatnr(String matnr) {
            this.matnr = matnr;
        }

        /**
         * Returns the raw flag text. Callers testing it decide for themselves how null or an
         * unexpected value is treated.
         */
        public String getHasWeight() {
            return hasWeight;
        }

        public void setHasWeight(String hasWeight) {
            this.hasWeight = hasWeight;
        }

        /**
         * Returns the raw text. new BigDecimal("12.50") keeps the value exact, while a blank
         * string makes that constructor throw NumberFormatException.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMemPromotionId() {
            return memPromotionId;
        }

        public void setMemPromotionId(String memPromotionId) {
            this.memPromotionId = memPromotionId;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getDeptCode() {
            return deptCode;
        }

        public void setDeptCode(String deptCode) {
            this.deptCode = deptCode;
        }

        /**
         * Returns this row's ware code as stored. No lookup or normalisation is applied, so
         * leading zeros or spaces survive.
         */
        public String getWareCode() {
            return wareCode;
        }

        public void setWareCode(String wareCode) {
            this.wareCode = wareCode;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        @Override
        public String toString() {
            // Every field is wrapped in single quotes, so a null field prints as 'null' and looks
            // the same as the literal text "null".
            return "DataBean{" +
                    "wareCodeType='" + wareCodeType + '\'' +
                    ", weight='" + weight + '\'' +
                    ", includeSku='" + includeSku + '\'' +
                    ", mandt='" + mandt + '\'' +
                    ", merchType='" + merchType + '\'' +
                    ", type='" + type + '\'' +
                    ", promotionId='" + promotionId + '\'' +
                    ", retailPrice='" + retailPrice + '\'' +
                    ", stock='" + stock + '\'' +
                    ", sell='" + sell + '\'' +
                    ", name='" + name + '\'' +
                    ", isLimit='" + isLimit + '\'' +
                    ", extStatus='" + extStatus + '\'' +
                    ", memberPrice='" + memberPrice + '\'' +
                    ", wareClsCode='" + wareClsCode + '\'' +
                    ", itemNum='" + itemNum + '\'' +
                    ", extStatusName='" + extStatusName + '\'' +
                    ", marketPrice='" + marketPrice + '\'' +
                    ", steelyardSaleType='" + steelyardSaleType + '\'' +
                    ", status='" + status + '\'' +
                    ", clearType='" + clearType + '\'' +
                    ", vendorId='" + vendorId + '\'' +
                    ", itemId='" + itemId + '\'' +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", limitQty='" + limitQty + '\'' +
                    ", matnr='" + matnr + '\'' +
                    ", hasWeight='" + hasWeight + '\'' +
                    ", price='" + price + '\'' +
                    ", memPromotionId='" + memPromotionId + '\'' +
                    ", salePrice='" + salePrice + '\'' +
                    ", uuid='" + uuid + '\'' +
                    ", deptCode='" + deptCode + '\'' +
                    ", wareCode='" + wareCode + '\'' +
                    ", storeId='" + storeId + '\'' +
                    '}';
        }
    }
}
