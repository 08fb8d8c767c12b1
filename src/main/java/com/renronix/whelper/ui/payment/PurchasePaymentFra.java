/*
 * Loads one paged list of purchase advance payment forms, either for a status tab or for a saved
 * filter query. newInstance stores a pageTag ("1", "2" or "3" for the tabs, "" for query results).
 * initData reads that tag and the Hawk entry "PURCHASE_PARAM"; when the entry exists, the fragment
 * switches to the query URL and its matching empty view. onBGARefresh merges paging keys and
 * pageTag into paramMap, requests a page and hands the items to the adapter. A refresh from a tab
 * also posts ApproveList so the host activity reloads its counts, and ReceivingNote events reload
 * the list.
 */
package com.renronix.whelper.ui.payment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerFragment;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.payment.ApproveList;
import com.renronix.whelper.entity.payment.PurchaseList;
import com.renronix.whelper.entity.payment.ReceivingNote;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 采购预付款单
 */
public class PurchasePaymentFra extends BaseRecyclerFragment<PurchaseList> {

    /**
     * pageTag stays "1" when no arguments are set; listUrl is replaced by the query endpoint in
     * filter mode.
     */
    private String pageTag = "1", listUrl = "https://app.example/app-server/cxAccount/findPurchaseAdvancePaymentList";
    /**
     * In tab mode it is null until the first load makes it the page map; in filter mode it is the
     * stored filter, reused for every page, with putAll overwriting the previous paging keys.
     */
    private Map<String, Object> paramMap;

    public static PurchasePaymentFra newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("pageTag", type);
        PurchasePaymentFra fra = new PurchasePaymentFra();
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        mLoadMore = true;
        super.initData();
        if (getArguments() != null) {
            pageTag = getArguments().getString("pageTag");
        }
        paramMap = Hawk.get("PURCHASE_PARAM");
        if (paramMap == null) {
            // Empty-state text and image default to pending; only tags "2" and "3" change them.
            String title = "待审批";
            int resid = R.drawable.wudaishenpi;
            if (TextUtils.equals("2", pageTag)) {
                title = "已驳回";
                resid = R.drawable.wuyibohui;
            } else if (TextUtils.equals("3", pageTag)) {
                title = "已审批";
                resid = R.drawable.wuyishenpi;
            }
            mEmptyView.setImageResId(resid).setMessageStr("尚无" + title + "预付款单");
        } else {
            Object obj = paramMap.get("paymentStatus");
            // A status value such as "1@3" is split on '@' into the array {"1", "3"} before it is
            // sent.
            if (obj != null) {
                paramMap.put("paymentStatus", obj.toString().split("@"));
            }
            listUrl = "https://app.example/app-server/cxAccount/queryPurchaseAdvancePaymentList";
            mEmptyView.setImageResId(R.drawable.pu_no_data).setMessageStr("没有符合条件的预付款单");
        }
    }

    @Override
    protected LBaseAdapter<PurchaseList> getLBaseAdapter() {
        // Resolved once here and captured by the adapter, so binding does not look the color up
        // for every row.
        final int color = ContextCompat.getColor(baseActivity, R.color.gray);
        return new LBaseAdapter<PurchaseList>(R.layout.item_purchase_payment) {
            @Override
            public void onBindItem(BaseHolder helper, int position, PurchaseList item) {
                bindItemView(helper, position, item);
            }

            @Override
            protected void onItemClick(PurchaseList data, int position) {
                openDetail(data, position);
            }

            public void bindItemView(BaseHolder helper, int position, PurchaseList item) {
                // Plain fields are set directly; labelled fields use buildSpannable so only the
                // value part is colored.
                helper.setText(R.id.ppi_title, item.getPaymentNo()).setText(R.id.ppi_areano, item.getAreaName())
                        .setText(R.id.ppi_apply, item.getApplyAmount())
                        .setSpanned(R.id.ppi_dept, buildSpannable("部门：", item.getDeptName(), color))
                        .setSpanned(R.id.ppi_people, buildSpannable("申请人：", item.getApplyPerson(), color))
                        .setSpanned(R.id.ppi_type, buildSpannable("付款类型：", item.getPaymentType(), color))
                        .setSpanned(R.id.ppi_money, buildSpannable("申请单总额：", item.getApplyTotalAmount(), color))
                        .setSpanned(R.id.ppi_bili, buildSpannable("预付比例：", item.getPaymentRatio(), color));
            }

            protected void openDetail(PurchaseList data, int position) {
                // Opens the detail screen with the row's payment id and form type.
                PurchaseInfoAct.startPurchaseInfoAct(baseActivity, data.getPaymentId(), data.getFormType());
            }
        };
    }

    /**
     * Returns the label followed by the value, with only the value colored; a null value gives the
     * bare label. Example: head "部门：" (3 chars) and msg "财务" give a 5-char string with the span
     * over indexes 3 to 5.
     */
    private SpannableString buildSpannable(String head, String msg, int color) {
        if (msg == null) {
            return new SpannableString(head);
        }
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        SpannableString mSpannableString = new SpannableString(head + msg);
        mSpannableString.setSpan(span, head.length(), mSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mSpannableString;
    }

    @Override
    public void onBGARefresh(final boolean refresh) {
        // Only a full refresh on a tab posts the count event; paging further and the query-results
        // fragment (empty pageTag) do not.
        if (refresh && StrUtil.isNotEmpty(pageTag)) {
            EventBus.getDefault().post(new ApproveList());
        }
        if (paramMap == null) {
            paramMap = getPageMap();
        } else {
            paramMap.putAll(getPageMap());
        }
        // Sent on every request, so the server sees the tab, or "" in filter mode.
        paramMap.put("pageTag", pageTag);
        HttpUtil.http(listUrl, paramMap, new HttpCallBack<List<PurchaseList>>(mHttpInterface, false) {
            @Override
            protected void onSuccess(List<PurchaseList> list) {
                addPageItems(list);
            }

            protected void addPageItems(List<PurchaseList> list) {
                // The refresh flag captured from onBGARefresh tells addItems whether this page is
                // the first load or an added page.
                addItems(list, refresh);
            }

            @Override
            public void onFinish() {
                // Passes the callback's success flag so the refresh or load-more indicator ends
                // either way.
                stopRefreshOrMore(success);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(ReceivingNote event) {
        // Reloads the list through processLogic whenever a ReceivingNote event arrives.
        processLogic();
    }

    @Override
    public void onDestroy() {
        // Unregistered first so no event reaches a fragment being destroyed.
        EventBus.getDefault().unregister(this);
        // The stored filter is also removed by PurchaseResultAct.onDestroy. A rebuilt screen keeps
        // it.
        if (getActivity().isFinishing()) Hawk.delete("PURCHASE_PARAM");
        super.onDestroy();
    }
}
