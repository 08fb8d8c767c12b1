/*
 * One tab of the promotion approval screen. It lists the goods of a schedule, filtered by a status
 * key taken from the pmschedule_status array at the tab's position. Position 0 is choice mode:
 * check boxes are clickable, the bottom bar with select-all and apply is shown, and loaded pages
 * are mirrored into goodsList. Apply sends the checked items as one check_yes batch. On success
 * onMessageEvent reloads this list, sets a Hawk flag and reloads the host's counts. The fragment
 * registers on EventBus in initData and unregisters in onDestroy, so any posted PromoteProduct
 * event triggers the same refresh.
 */
package com.renronix.whelper.ui.promotion;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerFragment;
import com.wm.wmcommon.ui.message.ContractMessageAct;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.adapter.LBaseChoiceAdapter;
import com.renronix.whelper.entity.promotion.PromoteCheck;
import com.renronix.whelper.entity.promotion.PromoteProduct;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 促销商品列表子页
 */
public class PromoteProductFra extends BaseRecyclerFragment<PromoteProduct> {

    /**
     * Set only when getLBaseAdapter runs, so refreshChooseState and submitCheck check it for null
     * first.
     */
    private LBaseChoiceAdapter<PromoteProduct> choiceAdapter;
    private LinearLayout bottomBar;
    private TextView applyView, chooseAllView;
    /**
     * isChoiceMode is true only for position 0. allChecked holds the state that the next
     * select-all tap flips.
     */
    private boolean allChecked, isChoiceMode;
    /**
     * Used unchanged when the fragment has no arguments.
     */
    private String statusKey = "to_checked";
    /**
     * In choice mode, holds every item loaded so far across pages, so select-all can reach items
     * from earlier pages.
     */
    private List<PromoteProduct> goodsList;

    @Override
    protected void initViews() {
        super.initViews();
        bottomBar = $(R.id.app_bottom);
        chooseAllView = $(R.id.app_choose_all);
        applyView = $(R.id.app_apply);
    }

    /**
     * 静态工厂方法模式
     */
    public static PromoteProductFra newInstance(int position, String scheduleNo) {
        // position indexes the status array and chooses choice mode; scheduleNo is read back from
        // the arguments on every request.
        final Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("scheduleNo", scheduleNo);
        final PromoteProductFra fragment = new PromoteProductFra();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        goodsList = new ArrayList<>();
        mLoadMore = true;
        if (getArguments() != null) {
            int position = getArguments().getInt("position");
            // For example, newInstance(0, no) gives choice mode, while positions 1 and 2 are
            // read-only lists.
            isChoiceMode = position == 0;
            // position must be a valid index into the array, or this line throws
            // ArrayIndexOutOfBoundsException.
            statusKey = getResources().getStringArray(R.array.pmschedule_status)[position];
        }
        // super.initData() builds the adapter, which makes the check boxes clickable in choice mode.
        super.initData();
        if (isChoiceMode) {
            bottomBar.setVisibility(View.VISIBLE);
        }
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * 获取适配器
     */
    @Override
    protected LBaseAdapter<PromoteProduct> getLBaseAdapter() {
        // Both binding callbacks lead to bindProduct and both click callbacks lead to openProduct.
        // A check change goes to toggleCheck, which updates the select-all state.
        choiceAdapter = new LBaseChoiceAdapter(R.layout.item_promote_product, R.id.ipp_check) {
            @Override
            public void bindCheckState(BaseHolder holder, int position, LBaseChoiceAdapter.Checkable promoteProduct) {
                bindProduct(holder, position, (PromoteProduct) promoteProduct);
            }

            @Override
            protected void handleItemClick(LBaseChoiceAdapter.Checkable promoteProduct, int position) {
                openProduct((PromoteProduct) promoteProduct, position);
            }

            @Override
            protected void onItemChecked(LBaseChoiceAdapter.Checkable promoteProduct, int position) {
                toggleCheck((PromoteProduct) promoteProduct, position);
            }

            @Override
            public void onBindItem(BaseHolder holder, int position, Object obj) {
                bindProduct(holder, position, (PromoteProduct) obj);
            }

            @Override
            protected void onItemClick(Object obj, int position) {
                openProduct((PromoteProduct) obj, position);
            }

            /**
             * 绑定item
             */
            public void bindProduct(BaseHolder holer, int position, PromoteProduct promoteProduct) {
                if (isChoiceMode) {
                    // In choice mode the base check binding runs first. The line below then shows
                    // the check box only when the item's checkFlag is true, so an item with
                    // checkFlag false gets no visible box.
                    super.bindCheckState(holer, position, promoteProduct);
                }
                holer.setVisible(R.id.ipp_check, isChoiceMode && promoteProduct.isCheckFlag())
                        .setText(R.id.ipp_title, promoteProduct.getGoodsName());
            }

            /**
             * 打开商品详情
             */
            protected void openProduct(PromoteProduct promoteProduct, int position) {
                ScheduleGoodsDetailAct.startScheduleGoodsDetailAct(PromoteProductFra.this.baseActivity, promoteProduct.getId(),
                        promoteProduct.getBpmTaskId());
            }

            /**
             * 切换选择状态
             */
            protected void toggleCheck(PromoteProduct promoteProduct, int position) {
                // allChecked is re-read from the adapter, so the next select-all tap flips from
                // the real state.
                allChecked = choiceAdapter.isAllChecked();
                refreshChooseState();
            }
        };
        // Multiple selection is allowed, and check boxes are clickable only in choice mode;
        // isChoiceMode is already set because initData assigns it before super.initData().
        choiceAdapter.setSingleChoice(false);
        choiceAdapter.setCheckBoxClickable(isChoiceMode);
        return choiceAdapter;
    }

    /**
     * 加载网络
     */
    @Override
    public void onBGARefresh(final boolean isRefresh) {
        Map<String, Object> params = getPageMap();
        // The status key from the array is sent with the page parameters and, when arguments
        // exist, the schedule number.
        params.put("statu", statusKey);
        if (getArguments() != null) {
            params.put("scheduleNo", getArguments().getString("scheduleNo"));
        }
        HttpUtil.http("https://mobile.example/app-server/pmschedule/goods", params, new HttpCallBack<List<PromoteProduct>>(mHttpInterface, false) {

            @Override
            protected void onSuccessWithNull(List<PromoteProduct> objNull) {
                bindList(objNull);
            }

            /**
             * 绑定列表
             */
            protected void bindList(List<PromoteProduct> promoteProducts) {
                addItems(promoteProducts, isRefresh);
                if (isChoiceMode) {
                    // A refresh clears goodsList before adding, so it mirrors exactly the pages
                    // loaded since the last refresh.
                    if (isRefresh)
                        goodsList.clear();
                    if (promoteProducts != null)
                        goodsList.addAll(promoteProducts);
                }
            }

            @Override
            public void onFinish() {
                stopRefreshOrMore(success);
                // Runs after every request, because the items changed and the select-all label and
                // apply button must match.
                refreshChooseState();
            }
        });
    }

    /**
     * 初始化监听
     */
    @Override
    protected void bindListener() {
        super.bindListener();
        bindClickListener(applyView, chooseAllView);
    }

    /**
     * 刷新选择状态
     */
    private void refreshChooseState() {
        // The null checks let this run before the views or the adapter exist. For example, with 0
        // items checked the apply button is disabled, and with 1 or more it is enabled.
        if (chooseAllView != null && choiceAdapter != null) {
            chooseAllView.setText(choiceAdapter.isAllChecked() ? "取消全选" : "全选");
            applyView.setEnabled(choiceAdapter.getCheckedCount() > 0);
        }
    }

    /**
     * 点击监听
     */
    @Override
    protected void onClick(View view, int position) {
        // 全选或者是取消全选
        if (view == chooseAllView) {
            // Only items whose checkFlag is true get the new check state and go into tmp. For
            // example, if goodsList holds 5 items and 3 have checkFlag true, select-all checks
            // those 3 and the other 2 stay out of the checked set.
            allChecked = !allChecked;
            List<PromoteProduct> tmp = new ArrayList<>();
            for (PromoteProduct promoteProduct : goodsList) {
                if (promoteProduct.isCheckFlag()) {
                    promoteProduct.setCheck(allChecked);
                    tmp.add(promoteProduct);
                }
            }
            // The full goodsList is handed back to the list so rows redraw with their new check
            // state, and then the adapter's checked set is replaced with tmp or emptied.
            addItems(goodsList);
            choiceAdapter.setCheckedItems(allChecked ? tmp : new ArrayList<PromoteProduct>());
            refreshChooseState();
        }
        //申请
        else {
            // Only applyView and chooseAllView are bound, so any other view reaching here is the
            // apply button.
            submitCheck();
        }
    }

    /**
     * 提交审批
     */
    private void submitCheck() {
        // Without an adapter there is no checked set, so nothing is sent.
        if (choiceAdapter == null) {
            return;
        }
        List<PromoteProduct> promoteProducts = choiceAdapter.getCheckedItems();
        List<PromoteCheck> promoteChecks = new ArrayList<>();
        for (PromoteProduct promoteProduct : promoteProducts) {
            // Each approval entry pairs the goods id with its bpmTaskId, taken from the adapter's
            // checked items.
            promoteChecks.add(new PromoteCheck(promoteProduct.getId(), promoteProduct.getBpmTaskId()));
        }
        Map<String, Object> checkMap = new ArrayMap<>();
        checkMap.put("checkType", "check_yes");
        checkMap.put("checkList", promoteChecks);
        HttpUtil.http("https://mobile.example/app-server/pmschedule/goods/check", checkMap, new HttpCallBack<Void>(mHttpInterface) {
            @Override
            protected void onSuccessWithNull(Void objNull) {
                onSubmitted(objNull);
            }

            /**
             * 提交完成
             */
            protected void onSubmitted(Void result) {
                showSuccessToast("操作成功！");
                // A new non-null PromoteProduct is passed straight to onMessageEvent to reuse its
                // refresh steps; nothing is posted on EventBus here.
                onMessageEvent(new PromoteProduct());
            }
        });
    }

    /**
     * 刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PromoteProduct promoteProduct) {
        // A null event is ignored. Otherwise this list reloads and true is stored under the
        // ContractMessageAct.CLOSE_MessageAct key.
        if (promoteProduct != null) {
            processLogic();
            Hawk.put(ContractMessageAct.CLOSE_MessageAct, true);
            // instanceof is already false for null. The host reloads its per-status counts, so the
            // tab badges reflect the approval.
            if (baseActivity != null && baseActivity instanceof PromoteProductAct) {
                ((PromoteProductAct) baseActivity).processLogic();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy() stops later PromoteProduct events from reaching
        // this destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.fragment_promote_product;
    }
}
