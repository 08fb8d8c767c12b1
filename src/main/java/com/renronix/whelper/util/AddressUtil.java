/*
 * Tags crash reports with the signed-in user. verifyAddress sets the user id through verifyText,
 * then attaches organisation, post and site as custom key-value data. Any value that
 * StrUtil.isNotEmpty rejects is skipped, so a partly filled bean writes only the fields it has.
 */
package com.renronix.whelper.util;

import android.content.Context;

import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.user.UserAddrBean;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 登录用户及其通讯录信息记入崩溃报告，便于按人追踪
 */
public class AddressUtil {

    public static void verifyText(String userNo) {
        if (StrUtil.isNotEmpty(userNo)) {
            CrashReport.setUserId(userNo);
        }
    }

    public static void verifyAddress(UserAddrBean bean) {
        // Returns without doing anything while the application instance is unavailable, because
        // the Context used by putUserData comes from it.
        if (bean == null || WmHelperAplication.getInstance() == null) {
            return;
        }
        verifyText(bean.getUserNo());
        Context context = WmHelperAplication.getInstance().getApplication();
        putUserData(context, "orgName", bean.getOrgName());
        putUserData(context, "postName", bean.getPostName());
        putUserData(context, "siteNo", bean.getSiteNo());
    }

    private static void putUserData(Context context, String key, String value) {
        if (StrUtil.isNotEmpty(value)) {
            CrashReport.putUserData(context, key, value);
        }
    }
}
