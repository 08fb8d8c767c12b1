/*
 * Looks up payment-type data. findKeyForValue maps an input string to a numeric key by matching it
 * against regex patterns from SaleDataHelper.loadKeyBeans. The other lookups scan the PayTypeBean
 * list stored in Hawk under "PAY_STYLE" and return a field of the first bean whose interface name
 * or psId matches. Every call re-reads its source list, and nothing is cached here.
 */
package com.renronix.whelper.ui.cloudpos.config;

import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.entity.cloudpos.init.KeyBean;
import com.renronix.whelper.entity.cloudpos.sale.PayTypeBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 支持方式
 *
 */
public class PayTypeLookup {

    // 取最后一个正则匹配上的key，无匹配时为0
    public static int findKeyForValue(String value) {
        int pstyle = 0;
        List<KeyBean> keyBeans = SaleDataHelper.loadKeyBeans();
        for (KeyBean keyBean : keyBeans) {
            // Each bean's values string is used as a regular expression that must match the whole
            // input, so its special characters take effect; the pattern is compiled again on every
            // call.
            Pattern pattern = Pattern.compile("^" + keyBean.getValues()
                    + "$");
            if (pattern.matcher(value).matches()) {
                // The key must parse as an int, otherwise parseInt throws NumberFormatException.
                pstyle = Integer.parseInt(keyBean.getKey());
            }
        }
        return pstyle;
    }


    public static int findPsIdByInterfaceName(String interfaceName) {
        // When "PAY_STYLE" is absent Hawk returns the empty default list, so the result is -1.
        List<PayTypeBean> beans = Hawk.get("PAY_STYLE", new ArrayList<>());
        for (PayTypeBean bean : beans) {
            if (interfaceName.equals(bean.getInterfaceno_name())) {
                return Integer.parseInt(bean.getPsId());
            }
        }
        return -1;
    }

    /**
     * This and the two lookups below return null when no bean has the given psId, so callers must
     * check for null.
     */
    public static String findDescriptionByPsId(String psId) {
        List<PayTypeBean> beans = Hawk.get("PAY_STYLE", new ArrayList<>());
        for (PayTypeBean bean : beans) {
            if (psId.equals(bean.getPsId())) {
                return bean.getDescription();
            }
        }
        return null;
    }

    public static String findAllowCancelByPsId(String psId) {
        List<PayTypeBean> beans = Hawk.get("PAY_STYLE", new ArrayList<>());
        for (PayTypeBean bean : beans) {
            if (psId.equals(bean.getPsId())) {
                return bean.getAllowCancel();
            }
        }
        return null;
    }

    public static String findForInvoiceAmtByPsId(String psId) {
        List<PayTypeBean> beans = Hawk.get("PAY_STYLE", new ArrayList<>());
        for (PayTypeBean bean : beans) {
            if (psId.equals(bean.getPsId())) {
                return bean.getForInvoiceAmt();
            }
        }
        return null;
    }

}
