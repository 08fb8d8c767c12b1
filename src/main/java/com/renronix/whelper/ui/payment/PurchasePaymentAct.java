/*
 * Shows purchase advance payment forms in three tabs (pending, rejected, approved) and keeps the
 * count in each tab title current. initData builds one PurchasePaymentFra per tab, attaches them
 * to the pager, and inflates a custom tab view for each title, saving each title TextView in tab
 * order. processLogic fetches all three counts and showCounts writes them into those TextViews by
 * index. ReceivingNote and ApproveList events fetch the counts again, but isRefreshing lets only
 * one request run at a time. EventBus registration starts in initData and ends in onDestroy; the
 * more button opens PurchaseFilterAct.
 */
package com.renronix.whelper.ui.payment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.wm.wmcommon.base.BaseTabLayoutActivity;
import com.renronix.lib.adapter.LBaseFragmentAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.payment.ApproveList;
import com.renronix.whelper.entity.payment.PurchaseMsg;
import com.renronix.whelper.entity.payment.ReceivingNote;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 采购预付款单
 */

public class PurchasePaymentAct extends BaseTabLayoutActivity {

    /**
     * Filled by getTabView in tab order, so indexes 0, 1 and 2 hold the pending, rejected and
     * approved titles.
     */
    private List<TextView> mTextViews;
    /**
     * Set when a count request starts and cleared in onFinish; the event handlers skip new
     * requests while it is set, so a burst of events (each tab refresh posts ApproveList) does not
     * stack requests.
     */
    private boolean isRefreshing = false;

    /**
     * The "type" extra picks the starting tab: "2005" opens the rejected tab, and any other value
     * or none stays on the first.
     */
    public static void startPurchasePaymentAct(Activity activity, String key) {
        activity.startActivity(new Intent(activity, PurchasePaymentAct.class).putExtra("type", key));
    }

    @Override
    protected void initData() {
        setTitleStr("采购预付款单");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(PurchasePaymentFra.newInstance("1"));
        fragments.add(PurchasePaymentFra.newInstance("2"));
        fragments.add(PurchasePaymentFra.newInstance("3"));
        // Titles show zero until the first count response replaces them.
        mTitles = new CharSequence[]{"待审批(0)", "已驳回(0)", "已审批(0)"};
        mTextViews = new ArrayList<>();
        mFragmentAdapter = new LBaseFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mFragmentAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        setMoreBg(R.drawable.shanxuan_01);
        // setupWithViewPager creates one tab per adapter page, so this loop relies on the adapter
        // having as many pages as mTitles has entries.
        for (int i = 0; i < mTitles.length; i++) {
            mTabLayout.getTabAt(i).setCustomView(getTabView(i));
        }
        if (TextUtils.equals("2005", getIntent().getStringExtra("type"))) {
            mViewPager.setCurrentItem(1);
        }
        // Registered only after the tabs and mTextViews exist, so an early event can still find
        // the title views.
        EventBus.getDefault().register(this);
    }

    public View getTabView(int position) {
        // Inflated without a parent because the tab, not this call, takes ownership of the view.
        View view = LayoutInflater.from(this).inflate(R.layout.item_contract_tab, null);
        TextView textView = $(view, R.id.tab_title);
        textView.setText(mTitles[position]);
        mTextViews.add(textView);
        return view;
    }

    @Override
    protected void bindListener() {
        // The more button is the only view given this listener, so onClick does not check which
        // view was clicked.
        mMore.setOnClickListener(this);
    }

    @Override
    protected void onClick(View v, int id) {
        PurchaseFilterAct.startPurchaseFilterAct(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(ReceivingNote event) {
        // A fetch already in flight will bring fresh counts, so a second one is skipped.
        if (!isRefreshing) {
            processLogic();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(ApproveList event) {
        if (!isRefreshing) {
            processLogic();
        }
    }

    @Override
    protected void processLogic() {
        isRefreshing = true;
        HttpUtil.http("https://app.example/app-server/cxAccount/getPurchaseAdvancePaymentCount", new HttpCallBack<PurchaseMsg>(this, false) {
            @Override
            protected void onSuccess(PurchaseMsg obj) {
                showCounts(obj);
            }

            protected void showCounts(PurchaseMsg data) {
                // Updates only when exactly three title views exist, which guards against indexing
                // past the list.
                if (ArrayUtil.isNotEmpty(mTextViews) && mTextViews.size() == 3) {
                    mTextViews.get(0).setText(StrUtil.strDefFormat("待审批(%d)", data.getUnapproveCount()));
                    mTextViews.get(1).setText(StrUtil.strDefFormat("已驳回(%d)", data.getRejectedCount()));
                    mTextViews.get(2).setText(StrUtil.strDefFormat("已审批(%d)", data.getApprovedCount()));
                }
            }

            @Override
            public void onFinish() {
                // Clearing the flag lets the next event start a request; if it stayed set, every
                // later event would be ignored.
                isRefreshing = false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches an activity being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
