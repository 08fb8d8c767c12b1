/*
 * Holds one contract's data, extends ContractBaseBean and reports itself as an XIEYI_TITLE item.
 * The protocol type arrives as the string protoType; getProto converts it once into the cached int
 * proto, where -1 means not yet converted. getTitle, getSlefProtoType, getDate and
 * getGoodsCountMsg all branch on that number: 1 or 3 are grouped as 库存毛补, 2 or 4 as 促销销补, and 5 as
 * 日常管理. Because the value is cached, setProtoType must be called before the first getProto, or
 * proto must be reset with setProto(-1).
 */
package com.wm.wmcommon.entity.contract;

import android.text.TextUtils;

import com.renronix.lib.util.StrUtil;

public class ContractBean extends ContractBaseBean {
    //所在区域
    private String areaName;


    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }


    //协议类型，-1表示尚未从protoType解析
    protected int proto = -1;
    //协议类型（字符串形式）
    protected String protoType;
    //    补差种类 0为一次性即时毛补
    private String compensateWay;
    //商品数量
    private int goodsCount;
    //排期编号
    private String scheduleNo;
    //采购组
    private String purchaseGroup;
    //采购单号
    private String purchaseNo;
    //开始时间
    private String startTime;
    //结束时间
    private String endTime;
    // 协议审核状态
    private int auditStatus = -1;
    //协议id
    private String contractId;
    //协议号
    private String contractNo;
    //协议审核状态名称
    private String auditStatusName;
    //类别与草稿 0草稿，1新增，2修改
    private int pidName;
    //是否需要复核操作，1需要，0不需要
    private String operateStatus;


    /**
     * Setting -1 makes the next getProto parse protoType again; any other value overrides
     * protoType entirely.
     */
    public void setProto(int proto) {
        this.proto = proto;
    }


    /**
     * True only for the exact string "1"; null, "0" or any other text gives false.
     */
    public boolean isOperateStatus() {
        return TextUtils.equals("1", operateStatus);
    }

    public String getOperateStatus() {
        return operateStatus;
    }

    public void setOperateStatus(String operateStatus) {
        this.operateStatus = operateStatus;
    }


    public int getPidName() {
        return pidName;
    }

    public String getPidNameString() {
        // 0 gives an empty label, 1 gives 新增, and every other value, negatives included, gives 修改.
        if (pidName == 0) {
            return "";
        } else if (1 == pidName) {//新增
            return "新增";
        } else {//修改
            return "修改";
        }
    }

    public void setPidName(int pidName) {
        this.pidName = pidName;
    }


    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getProtoType() {
        return protoType;
    }

    public String getCompensateWay() {
        return compensateWay;
    }

    public void setCompensateWay(String compensateWay) {
        this.compensateWay = compensateWay;
    }

    public String getTitle() {
        // Example: protoType "3" yields proto 3 and the title 库存毛补协议. An empty protoType, which
        // becomes proto 0, or any unlisted number yields an empty title.
        if (getProto() == 1 || getProto() == 3) {//库存管理型协议
            return "库存毛补协议";
        } else if (getProto() == 2 || getProto() == 4) {//非库存管理型
            return "促销销补协议";
        } else if (getProto() == 5) {
            return "日常管理协议";
        }
        return "";
    }

    //    按协议类型分类：0库存毛补，1促销销补，2日常管理
    public int getSlefProtoType() {
        if (getProto() == 1 || getProto() == 3) {//库存管理型协议
            return 0;
        } else if (getProto() == 2 || getProto() == 4) {//非库存管理型
            return 1;
        } else if (getProto() == 5) {
            return 2;
        }
        // Unknown types, including 0 from an empty protoType, fall into category 0, the same
        // category as the stock types.
        return 0;
    }

    public String getDate() {
        // Type 5 shows no date. Otherwise, a compensateWay of "0" shows the fixed one-time text,
        // and any other value shows the start and end times joined by a hyphen through
        // StrUtil.strDefFormat.
        if (getProto() == 5) {
            return "";
        }
        if (TextUtils.equals("0", compensateWay)) {
            return "一次性即时毛补";
        }
        return StrUtil.strDefFormat("%s-%s", getStartTime(), getEndTime());
    }

    public String getGoodsCountMsg() {
        if (getProto() == 5) {
            // For example, a goodsCount of 3 reads "3 条目" for type 5 and "3 商品" for every other
            // type.
            return goodsCount + " 条目";
        }
        return goodsCount + " 商品";
    }

    public int getProto() {
        // Parsed on the first call and then cached. An empty protoType becomes 0 and "2" becomes
        // 2; text that is not an integer makes Integer.valueOf throw NumberFormatException to the
        // caller. Later setProtoType calls do not change the cached value.
        if (proto == -1) {
            if (StrUtil.isEmpty(protoType)) {
                proto = 0;
            } else {
                proto = Integer.valueOf(protoType);
            }
        }
        return proto;
    }

    public void setProtoType(String protoType) {
        this.protoType = protoType;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getScheduleNo() {
        return scheduleNo;
    }

    public void setScheduleNo(String scheduleNo) {
        this.scheduleNo = scheduleNo;
    }

    public String getPurchaseGroup() {
        return purchaseGroup;
    }

    public void setPurchaseGroup(String purchaseGroup) {
        this.purchaseGroup = purchaseGroup;
    }

    public String getPurchaseNo() {
        return purchaseNo;
    }

    public void setPurchaseNo(String purchaseNo) {
        this.purchaseNo = purchaseNo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns -1 until a status has been set.
     */
    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getAuditStatusName() {
        // Never returns null: a missing or empty name comes back as an empty string.
        return StrUtil.isEmpty(auditStatusName) ? "" : auditStatusName;
    }

    public void setAuditStatusName(String auditStatusName) {
        this.auditStatusName = auditStatusName;
    }

    @Override
    public int getItemType() {
        return XIEYI_TITLE;
    }
}
