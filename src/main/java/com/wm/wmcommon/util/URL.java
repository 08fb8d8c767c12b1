/*
 * Constants for server endpoints, plus the string keys under which the app stores values in Hawk.
 * Every endpoint is built by joining BASE_URL with a path, and BASE_URL is read from Hawk only
 * once, when the interface is first initialised. A base URL saved after that point is not
 * reflected in these constants.
 */
package com.wm.wmcommon.util;

import com.orhanobut.hawk.Hawk;

public interface URL {
    String URL_KEY = "URL_KEY";//基地址
    String COOKIE_KEY = "COOKIE_KEY";
    String MESSAGE_KEY = "MESSAGE_KEY";
    String CHOOSE_CONTRACT_TYPE = "choose_contract_type";
    /**
     * Falls back to an empty string when nothing is stored under URL_KEY, which leaves each
     * endpoint as a bare relative path. As an interface field it is implicitly static final, so it
     * is evaluated only once.
     */
    String BASE_URL = Hawk.get(URL_KEY,"");

    //视唱-合同确认
    String VC_CONTRACT_LIST = BASE_URL + "Contract/findContractList";//合同列表查询
    String VC_PROMOTION_CONTRACT_LIST = BASE_URL + "Contract/findPromotionContractList";//促销合同列表
    String VC_CONFIRM_CONTRACT = BASE_URL + "Contract/approvePromotionContract";//确认合同
    String VC_REJECTED_CONTRACT = BASE_URL + "Contract/rejectedPromotionContract";//驳回合同
    String VC_CONTRACT_DETAIL = BASE_URL + "Contract/findPromotionContractDetail";//合同明细
    /**
     * String.replace removes every "cx" anywhere in the base, not just a trailing segment; for
     * example "abcxd/" becomes "abd/".
     */
    String VC_DEPT_LIST = BASE_URL.replace("cx", "") +"baseBusiness/findPurchaseDeptUnitTree";//采购单元

    String VC_YEAER_UNCONFIRM_CONLIST = BASE_URL + "Contract/findAnnualUnconfirmContractList";//年度待确认合同
    String VC_YEAER_CONTRACT_LIST = BASE_URL + "Contract/findAnnualContractList";//年度合同列表
    String VC_YEAER_CONTRACT_COUNT = BASE_URL + "Contract/findAnnualContractCount";//年度合同数量
    String VC_YEAER_CONFIRM_CON = BASE_URL + "Contract/approveAnnualContract";//确认年度合同
    String VC_YEAER_REJECTED_CON = BASE_URL + "Contract/rejectedAnnualContract";//驳回年度合同
    String VC_YEAER_CON_DETAIL = BASE_URL + "Contract/findAnnualContractDetail";//年度合同明细
    String VC_YEAER_SERVICE_FEE = BASE_URL + "Contract/findAnnualContractBillList";//年度合同服务费
    String VC_CONTRACT_AUTHCOUNT = BASE_URL + "Contract/getContractAuthAndCount";//获取待审核数量与当前账号权限
    String VC_CONTRACT_LOGLIST = BASE_URL + "Contract/findAnnualContractLogList";//合同操作日志
    String VC_ATTENTION_CONTRACT = BASE_URL + "Contract/findAttentionPromotionContractList";//关注的促销合同
    String VC_ATTENTION_YEAR_CONTRACT = BASE_URL + "Contract/findAttentionAnnualContractList";//关注年度合同
    String VC_REJECTED_ANNUAL_YEAR_CONTRACT = BASE_URL + "Contract/findRejectedAnnualContractList";//年度驳回列表
    String VC_REJECTED_ANNUAL_CONTRACT = BASE_URL + "Contract/findRejectedPromotionContractList";//促销驳回列表

    /**
     * This one strips "vc" instead of "cx", so login areas resolve against a different base than
     * the purchasing endpoints above.
     */
    String LOGIN_AREA_LIST = BASE_URL.replace("vc", "") +"baseBusiness/getLoginAreaList";//登录区域列表
    String GET_AREA_LIST = BASE_URL.replace("cx", "") + "baseBusiness/getAreaList";//采购区域

}
