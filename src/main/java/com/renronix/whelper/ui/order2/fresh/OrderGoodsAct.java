/*
 * Shows one order list's goods grouped into category radio buttons, lets the user edit quantities,
 * keep a local draft and submit the order. The chosen menu arrives through Hawk storage written by
 * startOrderGoodsAct; initData reads it and builds the list URL, and processLogic fetches the
 * order. bindData then groups the items on a worker thread and posts each radio button, and
 * finally an empty message, through MessageHandler, so doData changes views on the main thread.
 * Selections collect in mOldChangeBeans across category switches and are handed to each new
 * adapter. Save stores the adapter's selection under the menu's cache key, and submit posts it and
 * reloads.
 */
package com.renronix.whelper.ui.order2.fresh;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.common.KeyboardChangeListener;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.DLog;
import com.renronix.lib.util.StrUtil;
import com.renronix.lib.widget.WuAlertDialog;
import com.renronix.whelper.R;
import com.renronix.whelper.adapter.OrderGoodsAdapter;
import com.renronix.whelper.entity.ordergoods.OrderGoods;
import com.renronix.whelper.entity.ordergoods.OrderGoodsCategory;
import com.renronix.whelper.entity.ordergoods.OrderGoodsInfo;
import com.renronix.whelper.entity.ordergoods.OrderGoodsMenu;
import com.renronix.whelper.util.AppUtil;
import com.renronix.widgets.ClearEditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 生鲜-商品信息
 */
public class OrderGoodsAct extends BaseActivity {

    private View mAgaBottom;
    private View mAgaEmpty;
    private RadioGroup mAgaRadioGroup;
    private ClearEditText mClearEditText;
    private RecyclerView mRecycTwo;
    private TextView mAgaCount;
    private TextView mMoney;

    private View mAgaSave;
    private View mAgaSubmit;

    private MessageHandler mHandler;

    private List<OrderGoodsCategory> mOrderGoodsCategories = new ArrayList<>();
    private List<OrderGoodsInfo> mOrderGoodsInfos = new ArrayList<>();
    /**
     * Holds items restored from the saved draft, plus the adapter's selection each time the
     * category changes; every new adapter receives this set, so edits survive switching between
     * categories.
     */
    private Set<OrderGoodsInfo> mOldChangeBeans = new HashSet<>();
    private OrderGoodsAdapter mOrderGoodsAdapter;
    private OrderGoodsMenu goodsMenu;
    private LayoutInflater layoutInflater;

    private KeyboardChangeListener mChangeListener;

    /**
     * True while the server reports the order as not yet submitted; it picks edit mode for the
     * adapter and decides whether the money view may be shown.
     */
    private boolean isAdd;
    /**
     * Set on a category switch so that the next search-text callback skips filtering;
     * afterTextChanged clears it again after every call.
     */
    private boolean change;

    /**
     * Number of restored draft items with a nonzero quantity. The worker thread writes it, and
     * doData reads it once the final empty message arrives.
     */
    private int mCount;
    private String url;
    /**
     * Height in pixels of 40dp, used for each category button added to the radio group.
     */
    private int dp2px;

    /**
     * Carries the worker thread's results to the main thread. A message with a view in obj is a
     * category button, and a message with null obj signals that grouping is done. The weak
     * reference lets a finished activity be collected while messages are still queued.
     */
    private static class MessageHandler extends Handler {

        private WeakReference<OrderGoodsAct> activityRef;

        private MessageHandler(OrderGoodsAct activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().doData(msg);
            }
        }
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_order_goods;
    }

    @Override
    protected void initViews() {
        mRecycTwo = $(R.id.recyc_two);
        mClearEditText = $(R.id.aga_search);
        mAgaCount = $(R.id.aga_count);
        mAgaBottom = $(R.id.aga_bottom);
        mAgaRadioGroup = $(R.id.aga_radio_group);
        mAgaSave = $(R.id.aga_save);
        mAgaSubmit = $(R.id.aga_submit);
        mAgaEmpty = $(R.id.aga_empty);
        mMoney = $(R.id.aga_money);
    }

    @Override
    protected void initData() {
        // Falls back to an empty menu when nothing is stored under the key, for example after the
        // params were deleted.
        goodsMenu = Hawk.get("OrderGoodsParams", new OrderGoodsMenu());
        // The literal text "null" is stripped from the category name before it is shown in the
        // title.
        setTitleStr(goodsMenu.getListingName() + '-' + (goodsMenu.getCategoryName() != null ? goodsMenu.getCategoryName().replaceAll("null", "") : ""));
        dp2px = (int) CommonUtil.dp2px(this, 40F);
        mRecycTwo.setLayoutManager(new LinearLayoutManager(this));
        mRecycTwo.getLayoutManager().setAutoMeasureEnabled(false);
        layoutInflater = LayoutInflater.from(this);
        // The same URL serves both the GET of the order list and the JSON post in submit.
        url = String.format("https://api.example/app-server/fresh/order/list/%s/%s?shopCode=%s", goodsMenu.getCategory(), goodsMenu.getListCode(), goodsMenu.getShopCode());
        this.mHandler = new MessageHandler(this);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // 订货信息
        HttpUtil.httpGet(url, new HttpCallBack<OrderGoods>(this) {

            @Override
            protected void onSuccess(OrderGoods o) {
                handleGoods(o);
            }

            @Override
            public void onFinish() {
                if (mAgaEmpty == null) {
                    return;
                }
                // When the list is empty the empty view is shown, and a click on it calls
                // processLogic again to reload.
                mAgaEmpty.setVisibility(ArrayUtil.isEmpty(mOrderGoodsInfos) ? View.VISIBLE : View.GONE);
                if (mMoney != null && isAdd) {
                    mMoney.setVisibility(ArrayUtil.isEmpty(mOrderGoodsInfos) ? View.GONE : View.VISIBLE);
                }
            }

            protected void handleGoods(OrderGoods moduleMap) {
                // ==false才是订货阶段
                isAdd = !moduleMap.isSubmitted();
                // The server's items replace the list, and bindData then rebuilds every category
                // from it.
                mOrderGoodsInfos = moduleMap.getItems();
                // Save and submit are bound, and the bottom bar shown, only when the order is
                // still open and the menu allows editing. The keyboard listener hides the bar
                // while the keyboard is up.
                if (isAdd && goodsMenu.isShowEdit()) {
                    bindClickListener(mAgaSave, mAgaSubmit);
                    mAgaBottom.setVisibility(View.VISIBLE);
                    mChangeListener = new KeyboardChangeListener(OrderGoodsAct.this);
                    mChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {

                        @Override
                        public void onKeyboardChange(final boolean isShow, final int keyboardHeight) {
                            mAgaBottom.setVisibility(isShow ? View.GONE : View.VISIBLE);
                        }
                    });
                }
                bindData();
            }
        });
    }

    private void bindData() {
        // On an empty list no buttons or final message are sent, so the adapter and summary are
        // left as they were.
        if (ArrayUtil.isEmpty(mOrderGoodsInfos)) {
            return;
        }
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Groups items by ucard name. Items with an empty name join no group, but they
                // still appear under the "全部商品" entry, because that entry holds the whole list.
                // Group order is whatever the map iterates in.
                Map<String, OrderGoodsCategory> categoryMap = new ArrayMap<>();
                for (OrderGoodsInfo item : mOrderGoodsInfos) {
                    if (StrUtil.isEmpty(item.getUcardName())) {
                        continue;
                    }
                    OrderGoodsCategory goodsCategory = categoryMap.get(item.getUcardName());
                    if (goodsCategory == null) {
                        goodsCategory = new OrderGoodsCategory(item.getUcardName());
                        categoryMap.put(item.getUcardName(), goodsCategory);
                    }
                    goodsCategory.add(item);
                }
                mOrderGoodsCategories = new ArrayList<>(categoryMap.values());
                OrderGoodsCategory all = new OrderGoodsCategory("全部商品");
                all.setOrderGoodsInfos(mOrderGoodsInfos);
                // The full list sits at index 0, so button id 0 shows all goods. Each button id
                // equals its index in mOrderGoodsCategories, and onCheckedChanged relies on that
                // to look up the category.
                mOrderGoodsCategories.add(0, all);
                int size = mOrderGoodsCategories.size();
                for (int i = 0; i < size; i++) {
                    RadioButton view = (RadioButton) layoutInflater.inflate(R.layout.item_order_goods_left, null);
                    view.setId(i);
                    view.setText(mOrderGoodsCategories.get(i).getName());
                    MessageHandler handler = mHandler;
                    if (handler != null) {
                        // what carries the index and obj carries the button; doData uses what == 0
                        // to pre-check the first button.
                        handler.sendMessage(Message.obtain(handler, i, view));
                    }
                }
                // Reset before restoring, so a reload does not add to the previous count.
                mCount = 0;
                // 回显-上次保存数据
                if (ArrayUtil.isNotEmpty(mOrderGoodsInfos) && isAdd && goodsMenu.isShowEdit()) {
                    HashSet<OrderGoodsInfo> selectedGoods = Hawk.get(goodsMenu.getCacheDataKey(), new HashSet<OrderGoodsInfo>());
                    if (selectedGoods.size() != 0) {
                        for (OrderGoodsInfo item2 : selectedGoods) {
                            for (OrderGoodsInfo item3 : mOrderGoodsInfos) {
                                // A saved quantity is copied onto every loaded item whose
                                // shopGoodsCode matches a saved item while its shopGoodsCodeNum
                                // differs; these items are marked as edited and remembered in
                                // mOldChangeBeans.
                                if (item3.shopGoodsCode().equals(item2.shopGoodsCode()) && !item3.shopGoodsCodeNum().equals(item2.shopGoodsCodeNum())) {
                                    item3.setEdit(true);
                                    item3.setQuantity(item2.getQuantity());
                                    // Only nonzero quantities count. For example, restoring
                                    // quantities 2, 0 and 5 gives mCount 2.
                                    if (item3.getQuantity() != null && item3.getQuantity() != 0) {
                                        mCount++;
                                    }
                                    mOldChangeBeans.add(item3);
                                }
                            }
                        }
                    }
                }
                MessageHandler handler = mHandler;
                if (handler != null) {
                    // Sent after all button messages. The handler delivers messages in order, so
                    // every button is already in the group when doData handles this message.
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        bindClickListener(mMore, mAgaEmpty);
        // 搜索
        mClearEditText.setTextChangeListener(new ClearEditText.TextChangeListener() {

            @Override
            public void afterTextChanged(final Editable s) {
                // Filters only when an adapter exists and the change did not come from a category
                // switch.
                if (mOrderGoodsAdapter != null && !change) {
                    try {
                        mOrderGoodsAdapter.getFilter().filter(s);
                    } catch (Exception e) {
                        DLog.d(e.getMessage());
                    }
                }
                change = false;
            }
        });
    }

    /**
     * Builds a fresh adapter for each category. It first closes the search box, then gives the
     * adapter the full list, the category's items and the selections carried so far. The summary
     * listener writes the adapter's count and money text into the bottom bar.
     */
    private void bindData(boolean edit, List<OrderGoodsInfo> datas) {
        try {
            reset();
            mOrderGoodsAdapter = new OrderGoodsAdapter(edit, goodsMenu.isShowEdit(), this);
            mRecycTwo.setAdapter(mOrderGoodsAdapter);
            mOrderGoodsAdapter.setOrderGoods(mOrderGoodsInfos);
            mOrderGoodsAdapter.addItems(datas, true);
            mOrderGoodsAdapter.setSelectedGoods(mOldChangeBeans);
            // 小结
            mOrderGoodsAdapter.setListener(new OrderGoodsAdapter.SummaryListener() {
                @Override
                public void onSummaryChanged(String count, String money) {
                    if (mAgaCount != null) {
                        mAgaCount.setText(count);
                    }
                    if (mMoney != null) {
                        mMoney.setText(money);
                    }
                }
            });
        } catch (Exception e) {
            DLog.d(e.getMessage());
        }
    }

    @Override
    protected void onClick(final View v, final int resId) {
        if (resId == R.id.toolbar_more) {
            // A visible title means the toolbar is in title mode, so the click switches it to the
            // search box and opens the keyboard; otherwise it switches back.
            boolean isSearch = mTitle.getVisibility() == View.VISIBLE;
            mTitle.setVisibility(isSearch ? View.GONE : View.VISIBLE);
            mClearEditText.setVisibility(isSearch ? View.VISIBLE : View.GONE);
            if (isSearch) {
                mClearEditText.setFocusable(true);
                mClearEditText.setFocusableInTouchMode(true);
                mClearEditText.requestFocus();
                CommonUtil.showKeyBoard(this);
            }
        } else if (resId == R.id.aga_save) { // save
            if (mOrderGoodsAdapter != null) {
                // The stored set is what bindData restores on the next visit to this menu, keyed
                // by the cache key set in OrderGoodsMenuAct.
                Hawk.put(goodsMenu.getCacheDataKey(), mOrderGoodsAdapter.getSelectedGoods());
                showFailToast("操作成功");
            }
        } else if (resId == R.id.aga_submit) { // submit
            if (mOrderGoodsAdapter != null) {
                // Only items with a nonzero quantity are submitted. An empty set gets its own
                // confirmation text, and confirming it still submits the empty set.
                final Set<OrderGoodsInfo> selectedGoods = new HashSet<>();
                for (OrderGoodsInfo item : mOrderGoodsAdapter.getSelectedGoods()) {
                    if (item.getQuantity() != null && item.getQuantity() != 0) {
                        selectedGoods.add(item);
                    }
                }
                new WuAlertDialog(this).setMsg(AppUtil.isCollectionEmpty(selectedGoods) ? "确定整单无需订货？" : getTip())
                        .setNegativeButton(R.color.gray).setPositiveButton("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(final View v) {
                        submit(selectedGoods);
                    }

                }).builder().show();
            }
        } else if (resId == R.id.aga_empty) {
            processLogic();
        }
    }

    private CharSequence getTip() {
        SpannableStringBuilder builder = new SpannableStringBuilder("当前提交订单数：".concat(mAgaCount.getText().toString()).concat("\n确定订货？"));
        // The span starts at 8, the length of the "当前提交订单数：" prefix, and covers the count text;
        // for "3/10" it colours characters 8 to 12 blue.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue)), 8, 8 + mAgaCount.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private void submit(Set<OrderGoodsInfo> selectedGoods) {
        // The time window is checked when the user confirms, so a window that closed while this
        // screen was open blocks the submission with a red message.
        if (!AppUtil.isInTimeRange(goodsMenu.getStartTime(), goodsMenu.getEndTime())) {
            SpannableStringBuilder builder = new SpannableStringBuilder("超出订货时间,提交失败");
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.red)), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            new WuAlertDialog(this).setMsg(builder).setNegativeButton(R.color.blue)
                    .setNegativeButton("确定", null).builder().show();
        } else {
            // 提交
            HttpUtil.httpJson(url, selectedGoods, new HttpCallBack<Void>(this) {
                @Override
                protected void onSuccessWithNull(Void o) {
                    handleSubmitResult(o);
                }

                protected void handleSubmitResult(Void o) {
                    // After a successful submit the buttons, adapter data, bottom bar and keyboard
                    // listener are cleared and the draft is deleted. The reload then finds the
                    // order submitted and shows it read-only.
                    mAgaRadioGroup.check(-1);
                    mAgaRadioGroup.removeAllViews();
                    mAgaBottom.setVisibility(View.GONE);
                    mOrderGoodsAdapter.clearDatas();
                    if (mChangeListener != null) {
                        mChangeListener.destroy();
                    }
                    showSuccessToast("提交成功");
                    Hawk.delete(goodsMenu.getCacheDataKey());
                    processLogic();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // When the search box is open, back closes it instead of leaving the screen.
        if (mTitle.getVisibility() != View.VISIBLE) { // 隐藏搜索框
            reset();
        } else {
            super.onBackPressed();
        }
    }

    private void reset() {
        mTitle.setVisibility(View.VISIBLE);
        mClearEditText.setVisibility(View.GONE);
        mClearEditText.setText("");
        mClearEditText.setFocusable(false);
        mClearEditText.setFocusableInTouchMode(false);
        CommonUtil.hiddenKeyBoard(mClearEditText);
    }

    /**
     * Messages with a view add a category button of fixed height. The empty final message sets the
     * count, for example "2/15", binds the full list and only then installs the check listener.
     */
    private void doData(Message msg) {
        if (msg.obj != null) {
            mAgaRadioGroup.addView((View) msg.obj, ViewGroup.LayoutParams.MATCH_PARENT, dp2px);
            if (msg.what == 0) {
                // Button 0 is checked before the listener exists, so this does not trigger a bind;
                // the first bind happens in the final message branch.
                mAgaRadioGroup.check(msg.what);
            }
        } else {
            mAgaCount.setText(String.format("%s/%s", mCount, mOrderGoodsInfos.size()));
            bindData(isAdd, mOrderGoodsCategories.get(0).getOrderGoodsInfos());
            mAgaRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(final RadioGroup group, final int checkedId) {
                    change = true;
                    // check(-1) during submit cleanup reports -1, which has no category and is
                    // ignored.
                    if (checkedId == -1) {
                        return;
                    }
                    // Saves the current adapter's selection before it is replaced, so it reaches
                    // the next adapter through setSelectedGoods.
                    mOldChangeBeans.addAll(mOrderGoodsAdapter.getSelectedGoods());
                    bindData(isAdd, mOrderGoodsCategories.get(checkedId).getOrderGoodsInfos());
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Drops queued messages, and nulling the handler makes the worker thread skip its
            // later sends, since it checks mHandler first.
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        // The params are deleted only when the screen is really finishing, so a recreated activity
        // can still read them.
        if (isFinishing()) Hawk.delete("OrderGoodsParams");
        super.onDestroy();
    }

    /**
     * The menu is handed over through Hawk under "OrderGoodsParams" rather than in the Intent;
     * initData reads it back.
     */
    static void startOrderGoodsAct(Context context, OrderGoodsMenu orderGoodsMenu) {
        Hawk.put("OrderGoodsParams", orderGoodsMenu);
        context.startActivity(new Intent(context, OrderGoodsAct.class));
    }
}
