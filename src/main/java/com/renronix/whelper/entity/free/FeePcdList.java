/*
 * Holds one fee application row: identifiers, schedule, amount, supplier, type, status and
 * creation fields, mostly as code-and-name pairs that are stored independently. Plain getters
 * return fields unchanged. The four schedule text getters, however, turn null into an empty
 * string, and the two date strings swap hyphens for dots. getMessage builds the row's summary text
 * from those four getters when feeDeduction is 1 and falls back to feeMonth otherwise, so it
 * depends on their null handling.
 */
package com.renronix.whelper.entity.free;

//费用申请列表
public class FeePcdList {

    /**
     * Numeric id that reads 0 when never set, since int has no null.
     */
    private int id;

    //流程信息
    private String invoiceNo; //发票代码
    private String contractNo; //合同单号
    private String sapBillNo; //SAP单号
    private String sapOrderNo; //SAP订单号

    private String businessArea;
    private String businessAreaName;

    /**
     * Returned by getMessage whenever feeDeduction is not 1. It has no null guard, so that result
     * can be null.
     */
    private String feeMonth;

    //费用期间
    private String feeScheduleNo;//档期单号
    private String feeScheduleTypeName;//档期类型
    /**
     * Schedule bounds exist twice: as longs here and as preformatted strings. Only the string
     * forms feed getMessage, and nothing converts one into the other.
     */
    private long feeScheduleStart;//档期开始日
    private String feeScheduleStartStr;
    private long feeScheduleEnd;//档期结束日
    private String feeScheduleEndStr;

    //费用信息
    private int feeDeduction;//是否抵扣
    private String feeDeductionName;
    /**
     * Held as a double, so sums of amounts carry floating-point rounding.
     */
    private double amount;//未税净额

    //供应商
    private String supplierCode;//供应商编号
    private String supplierName;

    //费用项
    private String deptNode;
    private String deptNodeName;
    /**
     * pcdType and subType are ints here, while the PCDTypeEnum and PCDSubTypeEnum codes are
     * strings, so a caller comparing them must convert one side.
     */
    private int pcdType;
    private String pcdTypeName;
    private int subType;
    private String subTypeName;

    /**
     * businessStatus is an int while workflowStatus below is a String; each has its own separate
     * name field.
     */
    private int businessStatus;
    private String businessStatusName;
    private String workflowStatus;
    private String workflowStatusName;

    /**
     * ucode and ucodeName are kept as given; no lookup links them.
     */
    private String ucode;

    private String ucodeName;

    private String settlementTimeStr;
    private String mc;//分公司
    /**
     * mandt and mandtName, like the other code-and-name pairs, are only stored and returned.
     */
    private String mandt;
    private String mandtName;
    /**
     * payMode is an int code; payModeName carries its text separately.
     */
    private int payMode;
    private String payModeName;
    /**
     * Plain int with no range check; reads 0 when never set.
     */
    private int todoItem;

    //其他信息
    private String createFromName;
    private String remark;

    /**
     * Numeric creation source, with its text in createFromName declared above.
     */
    private int createFrom;//创建来源

    private String creator;
    /**
     * Creation time is held only as text; unlike the schedule bounds, no long form sits beside it.
     */
    private String createTimeStr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getSapBillNo() {
        return sapBillNo;
    }

    public void setSapBillNo(String sapBillNo) {
        this.sapBillNo = sapBillNo;
    }

    public String getSapOrderNo() {
        return sapOrderNo;
    }

    public void setSapOrderNo(String sapOrderNo) {
        this.sapOrderNo = sapOrderNo;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public void setBusinessArea(String businessArea) {
        this.businessArea = businessArea;
    }

    public String getBusinessAreaName() {
        return businessAreaName;
    }

    public void setBusinessAreaName(String businessAreaName) {
        this.businessAreaName = businessAreaName;
    }

    public String getFeeMonth() {
        return feeMonth;
    }

    public void setFeeMonth(String feeMonth) {
        this.feeMonth = feeMonth;
    }

    /**
     * Null becomes an empty string, so String.format in getMessage prints nothing in its place
     * instead of the text null.
     */
    public String getFeeScheduleNo() {
        return feeScheduleNo == null ? "" : feeScheduleNo;
    }

    public void setFeeScheduleNo(String feeScheduleNo) {
        this.feeScheduleNo = feeScheduleNo;
    }

    /**
     * Same null guard as getFeeScheduleNo, relied on by getMessage.
     */
    public String getFeeScheduleTypeName() {
        return feeScheduleTypeName == null ? "" : feeScheduleTypeName;
    }

    public void setFeeScheduleTypeName(String feeScheduleTypeName) {
        this.feeScheduleTypeName = feeScheduleTypeName;
    }

    public long getFeeScheduleStart() {
        return feeScheduleStart;
    }

    public void setFeeScheduleStart(long feeScheduleStart) {
        this.feeScheduleStart = feeScheduleStart;
    }

    public String getFeeScheduleStartStr() {
        // Null gives an empty string. Otherwise every hyphen becomes a dot, so 1-2-3 reads 1.2.3.
        // The stored field itself keeps its hyphens.
        return feeScheduleStartStr == null ? "" : feeScheduleStartStr.replaceAll("-", ".");
    }

    public void setFeeScheduleStartStr(String feeScheduleStartStr) {
        this.feeScheduleStartStr = feeScheduleStartStr;
    }

    public long getFeeScheduleEnd() {
        return feeScheduleEnd;
    }

    public void setFeeScheduleEnd(long feeScheduleEnd) {
        this.feeScheduleEnd = feeScheduleEnd;
    }

    public String getFeeScheduleEndStr() {
        // Same rule as the start string: null becomes empty and hyphens become dots.
        return feeScheduleEndStr == null ? "" : feeScheduleEndStr.replaceAll("-", ".");
    }

    public void setFeeScheduleEndStr(String feeScheduleEndStr) {
        this.feeScheduleEndStr = feeScheduleEndStr;
    }

    public int getFeeDeduction() {
        return feeDeduction;
    }

    public void setFeeDeduction(int feeDeduction) {
        this.feeDeduction = feeDeduction;
    }

    public String getFeeDeductionName() {
        return feeDeductionName;
    }

    public void setFeeDeductionName(String feeDeductionName) {
        this.feeDeductionName = feeDeductionName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getDeptNode() {
        return deptNode;
    }

    public void setDeptNode(String deptNode) {
        this.deptNode = deptNode;
    }

    public String getDeptNodeName() {
        return deptNodeName;
    }

    public void setDeptNodeName(String deptNodeName) {
        this.deptNodeName = deptNodeName;
    }

    public int getPcdType() {
        return pcdType;
    }

    public void setPcdType(int pcdType) {
        this.pcdType = pcdType;
    }

    public String getPcdTypeName() {
        return pcdTypeName;
    }

    public void setPcdTypeName(String pcdTypeName) {
        this.pcdTypeName = pcdTypeName;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getSubTypeName() {
        return subTypeName;
    }

    public void setSubTypeName(String subTypeName) {
        this.subTypeName = subTypeName;
    }

    public int getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(int businessStatus) {
        this.businessStatus = businessStatus;
    }

    public String getBusinessStatusName() {
        return businessStatusName;
    }

    public void setBusinessStatusName(String businessStatusName) {
        this.businessStatusName = businessStatusName;
    }

    public String getWorkflowStatus() {
        return workflowStatus;
    }

    public void setWorkflowStatus(String workflowStatus) {
        this.workflowStatus = workflowStatus;
    }

    public String getWorkflowStatusName() {
        return workflowStatusName;
    }

    public void setWorkflowStatusName(String workflowStatusName) {
        this.workflowStatusName = workflowStatusName;
    }

    public String getSettlementTimeStr() {
        return settlementTimeStr;
    }

    public void setSettlementTimeStr(String settlementTimeStr) {
        this.settlementTimeStr = settlementTimeStr;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getMandt() {
        return mandt;
    }

    public void setMandt(String mandt) {
        this.mandt = mandt;
    }

    public String getMandtName() {
        return mandtName;
    }

    public void setMandtName(String mandtName) {
        this.mandtName = mandtName;
    }

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public String getPayModeName() {
        return payModeName;
    }

    public void setPayModeName(String payModeName) {
        this.payModeName = payModeName;
    }

    public int getTodoItem() {
        return todoItem;
    }

    public void setTodoItem(int todoItem) {
        this.todoItem = todoItem;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getCreateFrom() {
        return createFrom;
    }

    public void setCreateFrom(int createFrom) {
        this.createFrom = createFrom;
    }

    public String getCreateFromName() {
        return createFromName;
    }

    public void setCreateFromName(String createFromName) {
        this.createFromName = createFromName;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getUcodeName() {
        return ucodeName;
    }

    public void setUcodeName(String ucodeName) {
        this.ucodeName = ucodeName;
    }

    public String getUcode() {
        return ucode;
    }

    public void setUcode(String ucode) {
        this.ucode = ucode;
    }

    /**
     * With feeDeduction 1, number N, type T, start S and end E give [N][T]S-E. When number, type
     * and start are all empty, the text begins with [][]- and that prefix is removed: an end of E
     * alone gives E, and all four empty give an empty string. If only number and type are empty
     * but start is set, [][]S-E stays as it is. Any other feeDeduction returns feeMonth unchanged.
     */
    public CharSequence getMessage() {
        return feeDeduction == 1 ? String.format("[%s][%s]%s-%s", getFeeScheduleNo(),
                getFeeScheduleTypeName(), getFeeScheduleStartStr(), getFeeScheduleEndStr()).replace("[][]-", "")
                : feeMonth;
    }

}
