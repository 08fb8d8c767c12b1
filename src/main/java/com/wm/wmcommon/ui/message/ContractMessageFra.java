/*
 * Shows one tab's page of contract messages, each with a live remaining or overdue time. Each
 * refresh posts one tick to a weak-referenced Handler if none is pending. Each tick runs
 * handerCountDown, which lowers the seconds on "remaining" items and posts the next tick. Tapping
 * an item opens the detail screen for that contract kind. It also stores url + "MESSAGE_KEY" +
 * list size in Hawk, and ConHttpCallBack later reads that value to choose where to return.
 */
package com.wm.wmcommon.ui.message;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.R;
import com.wm.wmcommon.base.BaseRecyclerFragment;
import com.wm.wmcommon.entity.contract.ContractPending;
import com.wm.wmcommon.entity.message.ContractMessage;
import com.wm.wmcommon.ui.contract.ContractAnnexAct;
import com.wm.wmcommon.ui.contract.ContractDetailAct;
import com.wm.wmcommon.util.URL;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.StrUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息fra
 */

public class ContractMessageFra extends BaseRecyclerFragment<ContractMessage> {

    private static final String TAG = "ContractMessageFra";
    /**
     * 0, 1 or 2 as passed by ContractMessageAct; it drives the jointFlag request parameter and the
     * item icon level.
     */
    private int index;
    private String url;
    private int mColor;
    /**
     * Nulled in onDestroy, which stops handerCountDown from posting further ticks.
     */
    private ContractMessageFraHandler mMessageHandler;
    private int mLastCount = 0;
    /**
     * Nothing here sets it back to false.
     */
    private boolean isNeedCountTime = false;
    /**
     * Created lazily on first use and reused for every item.
     */
    private SimpleDateFormat mDateFormat;

    public static ContractMessageFra newInstance(int index, String url) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putString("url", url);
        ContractMessageFra fragment = new ContractMessageFra();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // Set before super.initData() so the base class is configured for paging when it
        // initializes.
        mLoadMore = true;
        super.initData();
        if (getArguments() != null) {
            index = getArguments().getInt("index", 0);
            url = getArguments().getString("url", URL.VC_ATTENTION_YEAR_CONTRACT);
        }
        // Colours the remaining-time value; overdue values are red instead.
        mColor = ContextCompat.getColor(getActivity(), R.color.blue);
        mMessageHandler = new ContractMessageFraHandler(this);
    }

    @Override
    protected LBaseAdapter<ContractMessage> getLBaseAdapter() {
        return new LBaseAdapter<ContractMessage>(R.layout.item_contract_message) {
            @Override
            public void onBindItem(BaseHolder holder, int position, ContractMessage messageTest) {
                // The reject text view is hidden when the description is empty.
                holder.setImageLevel(R.id.conm_image, index)
                        .setText(R.id.conm_connum, messageTest.getContractNo())
                        .setVisible(R.id.conm_message, StrUtil.isNotEmpty(messageTest.getRejectDesc()))
                        .setText(R.id.conm_message, messageTest.getRejectDesc())
                        .setSpanned(R.id.conm_time, timeStr(messageTest));
            }

            @Override
            protected void onItemClick(ContractMessage messageTest, int pos) {
                // Non-year contracts open the detail screen, with operateStatus "0" when a reject
                // description is present and "1" otherwise.
                if (TextUtils.equals(URL.VC_ATTENTION_CONTRACT, url) || TextUtils.equals(URL.VC_REJECTED_ANNUAL_CONTRACT, url)) {
                    Map<String, Object> objectMap = new ArrayMap<>();
                    objectMap.put("contractId", messageTest.getContractId());
                    objectMap.put("contractNo", messageTest.getContractNo());
                    objectMap.put("protoType", messageTest.getProtoType());
                    objectMap.put("operateStatus", StrUtil.isNotEmpty(messageTest.getRejectDesc()) ? "0" : "1");
                    ContractDetailAct.startContractDetailAct(getActivity(), messageTest.getSlefProtoType(), objectMap);
                } else {
                    // Year contracts pass their data through Hawk under "ContractYear", which
                    // ContractUtils.contractParam reads back.
                    ContractPending pending = new ContractPending();
                    pending.setOperateStatus(TextUtils.equals(URL.VC_REJECTED_ANNUAL_YEAR_CONTRACT, url) ? "0" : "1");
                    pending.setContractNo(messageTest.getContractNo());
                    pending.setContractId(messageTest.getContractId());
                    pending.setContractStatus(messageTest.getContractStatus());
                    Hawk.put("ContractYear", pending);
                    ContractAnnexAct.startContractAnnexAct(getActivity());
                }
                // For a list of 1 item the value is url + "MESSAGE_KEY1"; ConHttpCallBack treats a
                // trailing "1" as "no more items left".
                Hawk.put(ContractMessageAct.CLOSE_MessageAct, url + "MESSAGE_KEY" + mDatas.size());
            }
        };
    }

    /**
     * A rejected time is shown as is. Otherwise contractTime is in seconds, and mark "2" means
     * overdue, shown in red. Values above 86400, remaining or overdue, are shown as whole days
     * (190000 → "2天"); everything else uses HH:mm:ss.
     */
    private SpannableString timeStr(ContractMessage messageTest) {
        if (StrUtil.isNotEmpty(messageTest.getRejectedTime())) {
            return new SpannableString(messageTest.getRejectedTime());
        }
        boolean isMore = TextUtils.equals("2", messageTest.getContractMark());
        if (mDateFormat == null) {
            mDateFormat = new SimpleDateFormat("HH:mm:ss");
            mDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        }
        // The seconds become milliseconds formatted in GMT, so 3661 shows "01:01:01". Exactly
        // 86400 is not above the limit and wraps to "00:00:00".
        String time = messageTest.getContractTime() > 86400 ? messageTest.getContractTime() / 86400 + "天" : mDateFormat.format(messageTest.getContractTime() * 1000);
        SpannableString spannableString = new SpannableString((isMore ? "超出时间：" : "剩余时间：") + time);
        // Starts at 5, the length of either label, so only the time value is coloured.
        spannableString.setSpan(new ForegroundColorSpan(isMore ? Color.RED : mColor), 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onBGARefresh(boolean isRefresh) {
        // Without a URL no request is made and the list is left as is.
        if (StrUtil.isEmpty(url)) return;
        Map<String, Object> objectMap = getPageMap();
        if (index != 1) {
            // Index 0 sends "1", index 2 sends "2", and index 1 sends no flag.
            objectMap.put("jointFlag", index == 0 ? "1" : "2");
        }
        HttpUtil.http(url, objectMap, new HttpCallBack<List<ContractMessage>>(mHttpInterface, false) {
            @Override
            protected void onSuccess(List<ContractMessage> data) {
                try {
                    addItems(data, isRefresh);

                    // Starts the one-second countdown only when no countdown tick is pending,
                    // so repeated refreshes do not stack timers.
                    if (!mMessageHandler.hasMessages(1)) {
                        // Recorded at the point the countdown starts.
                        mLastCount = mBaseAdapter.getItemCount();
                        mMessageHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }

            @Override
            public void onFinish() {
                // Ends the refresh or load-more animation whether or not the request worked.
                stopRefreshOrMore(success);
            }
        });
    }

    /**
     * Runs once per tick on the handler's thread. Only items with mark "1" count down; overdue
     * items with mark "2" keep their value.
     */
    public void handerCountDown() {
        if (mBaseAdapter == null || mBaseAdapter.isEmpty()) return;
        for (int i = 0; i < mBaseAdapter.getItemCount(); i++) {
            ContractMessage messageTest = mBaseAdapter.getItem(i);
            if (TextUtils.equals("1", messageTest.getContractMark())) {
                long time = messageTest.getContractTime();
                // A time of 1 or less is set to 0 and does not by itself keep the timer running.
                if (time > 1) {
                    isNeedCountTime = true;
                    messageTest.setContractTime(time - 1);
                } else {
                    messageTest.setContractTime(0);
                }
            }
        }
        // Once the flag is true, the list redraws and another tick is posted every second while
        // the handler exists.
        if (isNeedCountTime && mMessageHandler != null) {
            mBaseAdapter.notifyDataSetChanged();
            mMessageHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void onDestroy() {
        if (mMessageHandler != null) {
            // Drops any queued tick so none runs after the fragment is gone.
            mMessageHandler.removeCallbacksAndMessages(null);
        }
        mMessageHandler = null;
        // Unregisters from EventBus.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Static, and holds the fragment only weakly, so a queued message does not keep a destroyed
     * fragment reachable. It is bound to the looper of the thread that constructs it.
     */
    private static class ContractMessageFraHandler extends Handler {
        private WeakReference<ContractMessageFra> mWeakReference;

        private ContractMessageFraHandler(ContractMessageFra fragment) {
            mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mWeakReference != null && mWeakReference.get() != null) {
                mWeakReference.get().handerCountDown();
            }
        }
    }
}
