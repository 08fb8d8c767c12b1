/*
 * Groups the fixed key names for merchandise code, page number and the FID and RID ids, plus one
 * authorization key value.
 */
package com.renronix.whelper.entity;

/**
 * ParamConst 接口参数常量
 */
public class ParamConst {
    public static final String MERCH_CODE = "MerchCode";
    public static final String PAGE_NO = "PageNo";
    public static final String EMPTY_FID = "FID";
    public static final String EMPTY_RID = "RID";
    public static final String AUTH_KEY_VAL = "YOUR_AUTH_KEY";
}
