/*
 * Shows one week of sales history for the current goods item. initData reads the week number from
 * the HistorySalesBean extra and sets the title from it. It then calls WcfClient.callWcfService on
 * the shared executor, with site and user values read from Hawk and a JSON object of MerchCode,
 * WeekNO and PageNo. The reply is posted through mHandler to handleMessage on the thread that
 * built the Handler. handleMessage either parses the JSON into HistorySalesDetailBean rows with
 * Gson and binds them to the RecyclerView, or shows a failure toast chosen by the result flag.
 */
package com.renronix.whelper.ui.store.goods;

import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.widgets.ThreeParagraphView;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.lib.widget.EmptyView;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.service.wcf.WcfClient;
import com.renronix.whelper.entity.goods.HistorySalesBean;
import com.renronix.whelper.entity.goods.HistorySalesDetailBean;
import com.renronix.whelper.entity.goods.SiteMangCommBean;

import java.util.ArrayList;

/**
 * 历史销售详情.
 */
public class HistorySalesDetailAct extends BaseActivity implements Handler.Callback {

    // 数据列表控件
    private RecyclerView id_historydetail_lv;
    // 空提示
    protected EmptyView emptyView;
    // handler处理类
    private Handler mHandler;
    // 历史销售信息
    private ArrayList<HistorySalesDetailBean> mSalesDetailsList;
    // 销售周度
    private String weekNo = "0";

    @Override
    protected int loadLayoutId() {
        return R.layout.act_historysales_detail;
    }

    @Override
    protected void initViews() {
        id_historydetail_lv = $(R.id.id_historydetail_lv);
    }

    @Override
    protected void initData() {
        setMoreStr(Hawk.get("CurMangSiteName", ""));
        // Handler(this) binds to the calling thread's looper, so the worker's message reaches
        // handleMessage there, where the toasts and view updates run.
        mHandler = new Handler(this);
        // 周度传递
        HistorySalesBean historySale = (HistorySalesBean) getIntent().getSerializableExtra("salesDetail");
        // Without the extra, weekNo stays "0" for the request and the title is left unset.
        if (historySale != null) {
            // For example, a week number of "2" produces the title 负二周(2).
            weekNo = historySale.getWeekNO();
            setTitleStr(getWeekName(weekNo) + "(" + weekNo + ")");
        }
        // 取数据
        WmHelperAplication.getExecutorService().execute(new Thread() {
            public void run() {
                // A missing key sends an empty string as MerchCode.
                String merchCode = Hawk.get("CurMangSiteMerchID", "");
                String pageNo = String.valueOf(6);
                // values and paramsKey are paired by index, so both arrays must keep the same
                // order.
                final String[] values = {merchCode, weekNo, pageNo};
                final String[] paramsKey = {"MerchCode", "WeekNO", "PageNo"};
                try {
                    SiteMangCommBean voMang = WcfClient.callWcfService(
                            Hawk.get("CurMangSiteIP", ""), Hawk.get("CurMangSiteNo", ""),
                            Hawk.get("CurMangSiteUserCode", ""), "10000",
                            WcfClient.buildJsonObject(values, paramsKey));
                    // Message code 1 is the only one handleMessage acts on; the reply object,
                    // possibly null, rides in obj.
                    Message m = mHandler.obtainMessage(1, voMang);
                    mHandler.sendMessage(m);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean handleMessage(Message arg0) {
        if (arg0.what == 1) {
            SiteMangCommBean vo = (SiteMangCommBean) arg0.obj;
            if (vo != null) {
                // Flag 1 shows the data, flag 2 reports that the goods do not exist, and any other
                // flag shows the server's result message.
                if (vo.getResultFlag() == 1) {
                    loadPageDetail(vo.getJsonData());
                    setDataforView();
                } else if (vo.getResultFlag() == 2) {
                    showFailToast("无此商品");
                } else {
                    showFailToast("获取数据失败," + vo.getResultMesg());
                }
            } else {
                // A null reply object means the call produced no result at all.
                showFailToast("请求错误请重试!");
            }
        }
        return false;
    }

    /**
     * 将数据显示在列表上.
     */
    private void setDataforView() {
        // A null or empty list, which includes the case where parsing failed, leaves the
        // RecyclerView without an adapter, so the EmptyView is never attached either.
        if (ArrayUtil.isNotEmpty(mSalesDetailsList)) {
            LBaseAdapter baseAdapter = getLBaseAdapter();
            if (baseAdapter != null) {
                id_historydetail_lv.setLayoutManager(new LinearLayoutManager(HistorySalesDetailAct.this,
                        LinearLayoutManager.VERTICAL, false));
                // Rows are added to the adapter before it is attached to the RecyclerView.
                baseAdapter.addItems(mSalesDetailsList);
                emptyView = new EmptyView(this);
                baseAdapter.setEmptyView(emptyView);
                id_historydetail_lv.setAdapter(baseAdapter);
            }
        }
    }

    /**
     * 适配器.
     *
     * @return
     */
    protected LBaseAdapter getLBaseAdapter() {
        return new LBaseAdapter(R.layout.item_history_sales) {
            @Override
            public void onBindItem(BaseHolder holder, int position, Object object) {
                fillSalesItem(holder, position, (HistorySalesDetailBean)object);
            }
        };
    }

    /**
     * Each row fills four ThreeParagraphView widgets: the date goes in the left text of the first,
     * and quantity, amount and margin go in the right text of the other three.
     */
    public void fillSalesItem(BaseHolder holder, int position, HistorySalesDetailBean object) {
        ((ThreeParagraphView)holder.getView(R.id.id_weekNO_tv)).setLeftTxt(object.getHistoryDate());
        ((ThreeParagraphView)holder.getView(R.id.id_saleQuantity_tv))
                .setRightTxt(object.getSaleQuantity());
        ((ThreeParagraphView)holder.getView(R.id.id_saleCost_tv)).setRightTxt(object.getSaleAmt());
        ((ThreeParagraphView)holder.getView(R.id.id_addCal_tv)).setRightTxt(object.getMargin());
    }

    /**
     * 解析json数据.
     *
     * @param jsonString
     */
    private void loadPageDetail(String jsonString) {
        // The replacement is textual, so JSON nulls become empty strings, for example
        // {"SaleAmt":null} becomes {"SaleAmt":""}. It also applies wherever those four letters
        // occur inside string values.
        String newJsonString = jsonString.replace("null", "\"\"");
        try {
            if (StrUtil.isNotEmpty(newJsonString)) {
                Gson gson = new Gson();
                // On a parse exception the field keeps its previous value, which is null on the
                // first load.
                mSalesDetailsList = gson.fromJson(newJsonString, new TypeToken<ArrayList<HistorySalesDetailBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得周度名称.
     *
     * @param weekNo
     * @return
     */
    private String getWeekName(String weekNo) {
        String wName = "";
        // Week numbers "0" to "7" have names; any other value yields an empty name, so "9" gives
        // the title (9).
        switch (weekNo) {
            case "0":
                wName = "本周";
                break;
            case "1":
                wName = "前一周";
                break;
            case "2":
                wName = "负二周";
                break;
            case "3":
                wName = "负三周";
                break;
            case "4":
                wName = "负四周";
                break;
            case "5":
                wName = "负五周";
                break;
            case "6":
                wName = "负六周";
                break;
            case "7":
                wName = "负七周";
                break;
            default:
                break;
        }
        return wName;
    }
}
