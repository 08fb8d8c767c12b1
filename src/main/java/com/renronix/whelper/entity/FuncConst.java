/*
 * Collects fixed string codes for the app: function type ids, menu permission id lists, key names,
 * report function codes, parent menu ids, flag and label values, and the external storage root
 * path. Every member is a public static final field. SD_PATH is the only value that is computed,
 * and it is computed once, when the class is initialized.
 */
package com.renronix.whelper.entity;

import android.os.Environment;

public class FuncConst {
	/**
	 * Values are strings, not numbers, so a code matches only character for character, including
	 * any leading zeros.
	 */
	public static final String FUNC_TYPE_SITE_NO = "104";// 门店功能ID
	public static final String FUNC_TYPE_SITE_LOGIN = "0";
	public static final String FUNC_TYPE_FEEDBACK = "3";
	public static final String FUNC_TYPE_GET_PSWD = "7";
	public static final String FUNC_TYPE_EMPTY_GOLD_1402 = "1402"; // 空盆星定级上报
	public static final String FUNC_TYPE_EMPTY_GOLD_10050 = "10050"; // 空盆星审核定级
	public static final String FUNC_TYPE_SITE_MERCH_SEARCH = "10000"; // 商品信息查询
	public static final String FUNC_TYPE_STAND_NAVI_SEARCH = "2001"; // 空货架查询
	public static final String FUNC_TYPE_STAND_MAIN_ADD = "2020"; // 登记堆头
	public static final String FUNC_TYPE_STAND_IMG_ADD = "2021"; // 登记图片
	public static final String FUNC_TYPE_STAND_MERCH_ADD = "2022"; // 登记商品
	public static final String FUNC_TYPE_STAND_MAIN_DEL = "2030"; // 删除堆头
	public static final String FUNC_TYPE_STAND_IMG_DEL = "2031"; // 删除图片
	public static final String FUNC_TYPE_STAND_MERCH_DEL = "2032"; // 删除商品
	public static final String FUNC_TYPE_STAND_DETAIL = "2010"; // 门头三级页
	public static final String FUNC_TYPE_STAND_SEARCH = "2011"; // 门头查询(添加后查询)
	public static final String FUNC_TYPE_SING = "50"; // 打卡
	public static final String FUNC_TYPE_SING_INFO = "51"; // 打卡信息
	/**
	 * Holds "30", which differs from FUNC_TYPE_FEEDBACK ("3"), so the two constants are not
	 * interchangeable.
	 */
	public static final String FUNC_FEEDBACK = "30";

	/**
	 * Each of these menu lists starts and ends with a pipe, so every id in it is bounded on both
	 * sides. A lookup for "|40000|" can then match only the whole id 40000 and never part of a
	 * longer id.
	 */
	public static final String MENUID_SITE_PERFM_S101 = "|40000|42000|44000|46000|";// 门店绩效S101权限（菜单级）
	public static final String MENUID_SITE_PERFM_S107 = "|40100|42100|44100|46100|"; // 门店绩效S107权限（菜单级）
	public static final String MENUID_SITE_PERFM_S107_HR = "|40400|"; // 门店绩效S107 HR权限（菜单级）
	public static final String MENUID_SITE_PERFM_S108 = "|40300|42300|44300|46300|"; // 门店绩效S108权限（菜单级）
	public static final String MENUID_SITE_PERFM_TOP10 = "|40200|42200|44200|46200|";// 门店绩效TOP10权限（菜单级）
	public static final String MENUID_KEY_MERCH = "20800"; // 重点商品权限（菜单级）
	public static final String MENUID_KEY_MERCH2 = "22500"; // 重点行业权限（菜单级）
	public static final String MENUID_MANAGE_GETPASS = "|30001|3001|31001|"; // 营运管理取货密码（菜单级）
	/**
	 * These two lists have no leading pipe. Their first ids, 60000 and 60100, have the same values
	 * as PCDINPUT_FUNC and PCDSEARCH_FUNC further down.
	 */
	public static final String MENUID_PCD_PROMO_INPUT_NAVI = "60000|61000|";
	public static final String MENUID_PCD_VIEW_NAVI = "60100|61100|";

	/**
	 * Three key strings whose values spell out their own names.
	 */
	public static final String CUR_SUPER_MENU_ID = "CurSuperMenuID";
	public static final String CUR_PCD_NAVI_WHERE_NO_BLANK = "CurPcdNaviWhereNoBlank";
	public static final String CUR_PCD_NAVI_WHERE_BLANK = "CurPcdNaviWhereBlank";

	// 201 下载周赛月赛、TPR、堆头轮空商品上报,202 商品底拍，100 综合，11 部门，12 重点商品，13 岗位，15 重点
	public static final String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
	public static final String Report_FUNC = "100";
	public static final String H1100_FUNC = "500";
	public static final String Dept_FUNC = "11";
	public static final String Site_FUNC = "10";
	public static final String Area_FUNC = "4";
	public static final String KeyGoods_FUNC = "12";
	public static final String Caland_FUNC = "13";
	public static final String KeyIndu_FUNC = "15";
	public static final String SupChain_FUNC = "3000";
	public static final String Report_RTsal_FUNC = "201";
	public static final String Report_PTSAL_Snap_FUNC = "202";
	public static final String Report_RTsale_key = "203";
	public static final String S101_FUNC = "302";
	public static final String S107_FUNC = "303";
	public static final String S107_HR_FUNC = "307";
	public static final String TOP10_FUNC = "304";
	public static final String S108_FUNC = "305";
	public static final String S108KeBi_FUNC = "306";
	public static final String PCDSEARCH_FUNC = "60100";// 堆头扫码
	public static final String PCDINPUT_FUNC = "60000";// 堆头申报
	public static final String PCD_IMG_URL = "http://app.store.example/PCDApp";
	public static final String MenuId_1101 = "1100";
	public static final String PMenuId_Breakfast = "1"; // 1，首页promenu
	public static final String PMenuId_Rtsale = "2";
	public static final String PMenuId_SitePerfm = "3"; // 3，门店绩效
	public static final String PMenuId_Pcdstand = "4";
	public static final String PMenuId_Power = "6";
	public static final String PMenuId_SupChain = "8";
	/**
	 * SECOND_FUNC and THIRD_FUNC share their strings with PMenuId_Rtsale ("2") and
	 * PMenuId_SitePerfm ("3"), so an equality check cannot tell the two groups apart.
	 */
	public static final String SECOND_FUNC = "2"; // promenu index，second func首页位置
	public static final String THIRD_FUNC = "3"; // promenu index，second func 权限第三级
	public static final String Find_WorkOrder_FUNC = "61";// 产生订单
	public static final String Put_WorkOrder_FUNC = "60";// 申报订货
	public static final String YES = "1", NO = "0";

	/**
	 * Two data type labels. The second contains a space, so it matches only when the space is
	 * included.
	 */
	public static final String DataType_TREE = "Tree";
	public static final String DataType_NOTTREE = "Not Tree";
}
