/*
 * Shows a goods detail web page and lets the page's script manage the local favourite record for
 * that item. initData fills the page address from four Hawk values, including the goods code left
 * by the scan or favourites screen. It then registers GoodsJsBridge so the page can call back into
 * the app. The bridge either closes the screen or adds, removes or checks a favourite, replying
 * through the handler with 2 or 1.
 */
package com.renronix.whelper.ui.store.goods;

import android.view.View;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseAgentWebViewActivity;
import com.renronix.h5.jsbridge.CompletionHandler;
import com.renronix.whelper.database.SiteMerchRepository;
import com.renronix.whelper.entity.goods.GoodsStatusBean;

/**
 * 商品详情
 */
public class GoodsDetailsAct extends BaseAgentWebViewActivity {

    private SiteMerchRepository siteDBUtil;

    @Override
    protected void initData() {
        // Placeholders {0} to {3} are replaced by the stored site number, goods code, site IP and
        // user code; any missing value becomes an empty string.
        String url = "http://web.example/overview/detail?orgNo={0}&merchCode={1}&siteIp={2}&userCode={3}"//
                .replace("{0}", Hawk.get("CurMangSiteNo",""))
                .replace("{1}", Hawk.get("CurMangSiteMerchCode",""))
                .replace("{2}", Hawk.get("CurMangSiteIP",""))
                .replace("{3}", Hawk.get("CurMangSiteUserCode",""));
        // The address goes into the intent before super.initData, which is called last so the
        // address, repository and bridge all exist first.
        getIntent().putExtra("tag_url", url);
        siteDBUtil = new SiteMerchRepository();
        mToolbar.setVisibility(View.GONE);
        mWebView.addJavascriptObject(new GoodsJsBridge(), null);
        super.initData();
    }

    public class GoodsJsBridge {

        /**
         * H5跳回原生界面
         *
         * @param params
         */
        @JavascriptInterface
        public void goPreviousWindow(Object params) {
            finish();
        }

        /**
         * 门店商品收藏状态修改
         *
         * @param params
         */
        @JavascriptInterface
        public void shopManagerStoreGood(Object params, CompletionHandler<Integer> handler) {
            // params arrives as JSON text; its goodStatus field picks one of the cases below.
            GoodsStatusBean bean = new Gson().fromJson(params.toString(), GoodsStatusBean.class);
            switch (bean.getGoodStatus()) {
            case "1"://加入收藏
                // Both branches reply 2, whatever id saveIfAbsent returns; 2 is also what status
                // "3" replies when the favourite exists.
                long id = siteDBUtil.saveIfAbsent(bean.getBarCode(), bean.getSimpleName());
                if (id > 0) {
                    handler.complete(2);
                } else {
                    handler.complete(2);
                }
                break;
            case "2"://移除收藏
                siteDBUtil.remove(bean.getBarCode(), bean.getSimpleName());
                handler.complete(1);
                break;
            case "3"://查询收藏状态
                if (siteDBUtil.find(bean.getBarCode(), bean.getSimpleName()) != null) {//如果收藏存在
                    handler.complete(2);
                } else {//如果收藏不存在
                    handler.complete(1);
                }
                break;
            // Any other status sends no reply through the handler.
            default:
                break;
            }
        }
    }
}
