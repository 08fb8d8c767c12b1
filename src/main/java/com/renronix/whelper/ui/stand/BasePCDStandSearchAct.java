/*
 * Base for screens that page through a remote list of stand records, filtered by saved search
 * conditions. initData must run first: it resets paging to page 1, loads the criteria object used
 * to turn codes into display names, and creates the handler that receives result messages.
 * commSearchPcdStand calls the web service and posts message 1 on success or message 0 with a text
 * on failure. It returns the rows rewritten by codeToName. handleMessage hides the loading view
 * for any message and shows a failure toast for message 0.
 */
package com.renronix.whelper.ui.stand;

import android.os.Handler;
import android.os.Message;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.whelper.service.WebServiceClient;
import com.renronix.whelper.entity.stand.CommPcdNaviBean;
import com.renronix.whelper.entity.stand.PcdStandListBean;

import java.util.List;
import java.util.Map;

public abstract class BasePCDStandSearchAct extends BaseActivity implements Handler.Callback {
    protected CommPcdNaviBean naviWhere;
    protected int curPageNo;
    protected Handler commHandler;

    @Override
    protected void initData() {
        curPageNo = 1;
        // The key joins a fixed prefix with the stored "Mant" value, so each such value keeps its
        // own criteria; null when nothing is stored under that key.
        naviWhere = Hawk.get("CurPcdNaviWhereBlank" + Hawk.get("Mant", ""), null);
        commHandler = new Handler(this);
    }

    protected List<Map<String, String>> commSearchPcdStand() {
        // This local shadows the field: request filters come from the search-condition entry,
        // while the field is used only for name lookups in codeToName.
        CommPcdNaviBean naviWhere = Hawk.get("CurPcdListSearchingWhere", null);
        List<Map<String, String>> list = null;
        // Values pair with strName by position, so both arrays must keep the same order and length
        // (11 entries).
        String[] str = new String[] {Hawk.get("USER_PHONE", ""), Hawk.get("CurSuperMenuID", ""), naviWhere.getWhere(
                naviWhere.getCurSiteTmpl()), naviWhere.getCurMerchCode(),
                naviWhere.getWhere(naviWhere.getCurOper()), naviWhere.getCurAktnr(),
                naviWhere.getWhere(naviWhere.getCurPuunit()), naviWhere.getWhere(naviWhere.getCurTheme()),
                naviWhere.getWhere(naviWhere.getCurPcdType()), String.valueOf(curPageNo),
                "WMApp"};
        String[] strName = new String[] { "CurLoginUserNo", "FuncMenuID", "StandSiteTmpl", "MerchCode",
                "StandOper", "StandAktnr", "StandPuunit", "StandTheme", "StandPcdType", "CurPageNo","AuthKey" };
        try {
            PcdStandListBean bean = WebServiceClient.executeJson(WebServiceClient.buildJsonObject(str, strName), PcdStandListBean.class);
            if (bean.getResultFlag() == 0) {
               // Message 1 reaches handleMessage only to hide the loading view.
               commHandler.sendMessage(commHandler.obtainMessage(1));
               return codeToName(bean.getPcdStandList());
            } else {
                commHandler.sendMessage(commHandler.obtainMessage(0, bean.getResultMesg()));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            commHandler.sendMessage(commHandler.obtainMessage(0, e.toString()));
        }
        // Returns null on a failed result or any thrown error. When an error is thrown, a failure
        // message is posted to the handler.
        return list;
    }

    @Override
    public boolean handleMessage(Message msg) {
        hideLoadingView();
        switch (msg.what) {
            case 0:
                showFailToast((String) msg.obj);
            break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    protected List<Map<String, String>> codeToName(List<Map<String, String>> list) {
        for (Map<String, String> map : list) {
            // Each row map is rewritten in place and the same list is returned; the puunit text is
            // joined to the theme name with no separator, e.g. "A" and theme name "B" give "AB".
            map.put("StandSiteTmpl", naviWhere.getSiteTmplName(map.get("StandSiteTmpl")));
            map.put("PuunitTheme", map.get("StandPuunit") + naviWhere.getThemeName(map.get("StandTheme")));
            map.put("StandPcdType", naviWhere.getPcdTypeName(map.get("StandPcdType")));
            map.put("StandImgUrl", "http://app.store.example/PCDApp" + map.get("StandImgUrl"));
        }
        return list;
    }
}
