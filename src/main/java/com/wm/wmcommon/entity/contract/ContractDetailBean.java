/*
 * Holds a contract's detail data on top of ContractBean and turns its codes and lists into display
 * text. Shop-number lists become comma-separated text through one shared helper. Section lists
 * become newline-separated columns for ranges, units and rates, one line per section, so the three
 * columns line up. Goods and daily lists are created empty on first read, while the section list
 * can stay null. saleMaoCompensateWayStr() stores the compensation label in a field that
 * saleMaoCompensateWayUnit() reads, so the label method must run first for the unit to match the
 * current way.
 */
package com.wm.wmcommon.entity.contract;

import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:合同详情<br>
 */
@SuppressWarnings("unused")
public class ContractDetailBean extends ContractBean {

    private List<GoodsBean> goodsList;
    private List<SectionBean> sectionList;
    private List<DailyBean> dailyList;
    private List<String> shopNoList;
    private List<String> outShopNoList;

    private List<String> groupShopNoList;
    private String vcOperateMsg;//	VC-操作信息
    private String cxOperateMsg;
    private String modifyDate;//	变更时间
    private String supplierName;//	供应商名称
    private String supplierCardNo;//	供应商编码
    private int discountWay;//	扣率形式
    private int saleMaoCompensateWay;//	销售毛利补偿方式
    /**
     * Set only by saleMaoCompensateWayStr(); it stays null until that method sees a way from 1 to
     * 6.
     */
    private String saleMaoCompensateWayStr;
    private int auditPrivilege;//审核权限

    public String getSupplierName() {
        return supplierName;
    }

    public int getAuditPrivilege() {
        return auditPrivilege;
    }

    public void setAuditPrivilege(int auditPrivilege) {
        this.auditPrivilege = auditPrivilege;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public String getVcOperateMsg() {
        return vcOperateMsg;
    }

    public void setVcOperateMsg(String vcOperateMsg) {
        this.vcOperateMsg = vcOperateMsg;
    }

    public String getCxOperateMsg() {
        return cxOperateMsg;
    }

    public void setCxOperateMsg(String cxOperateMsg) {
        this.cxOperateMsg = cxOperateMsg;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    //合并
    public String getCustSupplierName() {
        // Puts the card number before the name, with one space between, through StrUtil.strFormat
        // and the pattern "%s %s".
        return StrUtil.strFormat("%s %s", "", supplierCardNo, supplierName);
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierCardNo() {
        return supplierCardNo;
    }

    public void setSupplierCardNo(String supplierCardNo) {
        this.supplierCardNo = supplierCardNo;
    }

    public int getDiscountWay() {
        return discountWay;
    }

    public String getDiscountWayStr() {
        // getProto() comes from the parent class. For type 5, discountWay is read as one of four
        // settlement labels (cash, cheque, account deduction, wire transfer) for codes 0 to 3, and
        // any other code gives the unknown label.
        if (getProto() == 5) {
            if (discountWay == 0) return "现金";
            else if (discountWay == 1) return "支票";
            else if (discountWay == 2) return "帐扣";
            else if (discountWay == 3) return "电汇";
            return "未知";
        }
        // Every other type treats discountWay as a flag: 1 gives the invoice-deduction label, and
        // any other value, including 0, gives the non-invoice label.
        return discountWay == 1 ? "票扣" : "非票扣";
    }

    public void setDiscountWay(int discountWay) {
        this.discountWay = discountWay;
    }

    public List<String> getShopNoList() {
        return shopNoList;
    }

    public void setShopNoList(List<String> shopNoList) {
        this.shopNoList = shopNoList;
    }

    public List<String> getOutShopNoList() {
        return outShopNoList;
    }

    public void setOutShopNoList(List<String> outShopNoList) {
        this.outShopNoList = outShopNoList;
    }

    public List<String> getGroupShopNoList() {
        return groupShopNoList;
    }

    public void setGroupShopNoList(List<String> groupShopNoList) {
        this.groupShopNoList = groupShopNoList;
    }

    public int getSaleMaoCompensateWay() {
        return saleMaoCompensateWay;
    }

    public void setSaleMaoCompensateWay(int saleMaoCompensateWay) {
        this.saleMaoCompensateWay = saleMaoCompensateWay;
    }

    /**
     * Stores the label in the field as a side effect and returns it. For a way outside 1 to 6 the
     * field is left as it was, so the method returns null before any match, or else the label from
     * the last matching call.
     */
    public String saleMaoCompensateWayStr() {
        switch (saleMaoCompensateWay) {
            case 1:
                saleMaoCompensateWayStr = "按率补偿";
                break;
            case 2:
                saleMaoCompensateWayStr = "按EA补偿";
                break;
            case 3:
                saleMaoCompensateWayStr = "按额补偿至";
                break;
            case 4:
                saleMaoCompensateWayStr = "按EA补偿(BC档)";
                break;
            case 5:
                saleMaoCompensateWayStr = "按率补偿至(BC档)";
                break;
            case 6:
                saleMaoCompensateWayStr = "按额补偿至(特殊)";
                break;
            default:
                break;
        }
        return saleMaoCompensateWayStr;
    }

    //特殊展示
    public boolean showMaoCompensateWay() {
        // Ways 8 and 9 get special display. Neither has a label in saleMaoCompensateWayStr(), so
        // for them the unit falls back to "元" unless an earlier call left a label behind.
        return saleMaoCompensateWay == 8 || saleMaoCompensateWay == 9;
    }

    public String saleMaoCompensateWayUnit() {
        // Reads only the stored label, so saleMaoCompensateWayStr() must be called first. For
        // example, way 1 gives a label containing 率 and so "%", while way 2 gives "元".
        if (saleMaoCompensateWayStr == null) return "元";
        return saleMaoCompensateWayStr.contains("率") ? "%" : "元";
    }

    public List<GoodsBean> getGoodsList() {
        // Created lazily and stored in the field, so items added to the returned list stay on this
        // bean.
        if (goodsList == null) {
            goodsList = new ArrayList<>(0);
        }
        return goodsList;
    }

    public void setGoodsList(List<GoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public List<SectionBean> getSectionList() {
        // Unlike the goods and daily lists, this can return null; each section string method below
        // returns "" in that case.
        return sectionList;
    }

    public void setSectionList(List<SectionBean> sectionList) {
        this.sectionList = sectionList;
    }

    public List<DailyBean> getDailyList() {
        if (dailyList == null) {
            dailyList = new ArrayList<>(0);
        }
        return dailyList;
    }

    public void setDailyList(List<DailyBean> dailyList) {
        this.dailyList = dailyList;
    }

    public String groupShopStr() {
        return getInfo(groupShopNoList);
    }

    private String getInfo(List<?> list) {
        // A list that ArrayUtil.isEmpty reports as empty gives "".
        if (ArrayUtil.isEmpty(list)) {
            return "";
        }
        // List.toString gives "[A01, B02]", and removing every bracket leaves "A01, B02". Brackets
        // inside an element are removed too.
        return list.toString()
                .replace("[", "")
                .replace("]", "");
    }

    public String shopStr() {
        return getInfo(shopNoList);
    }

    public String sectionStr() {
        if (sectionList == null) {
            return "";
        }
        StringBuilder info = new StringBuilder();
        for (SectionBean sectionBean : sectionList) {
            // A section with an end becomes "start-end" plus a newline. A section without an end
            // adds only its start and no newline, so the next section's start follows directly.
            info.append(sectionBean.getStart());
            if (StrUtil.isNotEmpty(sectionBean.getEnd())) {
                info.append("-");
                info.append(sectionBean.getEnd());
                info.append("\n");
            }
        }
        // Drops the final newline so no empty line trails the text.
        if (info.toString().endsWith("\n"))
            info.setLength(info.length() - 1);
        // A null start or end is appended as the text "null", and this step strips it, along with
        // any "null" inside real values. For example, a null start with end "50" gives "-50".
        return info.toString().replaceAll("null", "");
    }

    public String unitStr() {
        if (sectionList == null) {
            return "";
        }
        StringBuilder info = new StringBuilder();
        // Adds one percent sign per section, so each line sits beside the matching rate line from
        // sectionRateStr(). Three sections give "%\n%\n%".
        for (int i = 0; i < sectionList.size(); i++) {
            info.append("%\n");
        }
        if (info.length() > 0)
            info.setLength(info.length() - 1);
        return info.toString();
    }

    public String sectionRateStr() {
        if (sectionList == null) {
            return "";
        }
        StringBuilder info = new StringBuilder();
        for (SectionBean sectionBean : sectionList) {
            // One rate per line, in section order; a null rate becomes an empty line after the
            // replace.
            info.append(sectionBean.getRate());
            info.append("\n");
        }
        if (info.length() > 0)
            info.setLength(info.length() - 1);
        return info.toString().replaceAll("null", "");
    }

    public String outShop() {
        return getInfo(outShopNoList);
    }

    @Override
    public int getItemType() {
        return 0;
    }

}
