/*
 * Runs a landscape ordering screen that lists goods by category and lets the user pick quantities,
 * save a draft for the day and submit the order. A category tree is fetched first; a worker thread
 * flattens its third level into tag lists, then posts back through ActHandler to bindData, which
 * adds an "all" root and loads the first goods page. Later refreshes page goods using the chosen
 * category, the tags selected in the side drawer and the search text. Selected goods live in the
 * goods adapter, can be stored locally under a key that includes today's date, and are restored on
 * the next launch that same day.
 */
package com.renronix.whelper.ui.pad;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.adapter.LBaseExpandableAdapter;
import com.renronix.lib.common.BinarySearch;
import com.renronix.lib.common.KeyboardChangeListener;
import com.renronix.lib.common.SearchActionListener;
import com.renronix.lib.helper.LExpandable;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.DateUtil;
import com.renronix.lib.widget.WuAlertDialog;
import com.renronix.whelper.R;
import com.renronix.whelper.adapter.PadOrderGoodsAdapter;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.entity.padorder.OrderGoodsEx;
import com.renronix.whelper.entity.padorder.OrgNode;
import com.renronix.whelper.entity.padorder.OrgNodeEx;
import com.renronix.whelper.entity.padorder.PadOrderGoods;
import com.renronix.widgets.ClearEditText;
import com.renronix.widgets.TwoTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 移动订货商品列表
 *
 */
public class PadOrderGoodsAct extends BaseRecyclerActivity<OrderGoodsEx> {

    /**
     * Maps a top-level category code to the combined child lists of its children, built by
     * bindOrgNods; the extra key "" holds all of those nodes across every category, matching the
     * code of the root node that bindData inserts.
     */
    private Map<String, List<OrgNode>> mMcNodes;
    /**
     * View
     */
    private RecyclerView mApogCategory;
    private TagFlowLayout mApogTag;
    private DrawerLayout mApogDrawerLayout;
    private ClearEditText mApogSearch;
    private View mAoogFilter;
    private View mApogCancel;
    private View mApogDefine;
    private View mApogsubmit;
    private View mApogBottom;
    private View mApogSave;
    private View apogSearchBtn;
    private TextView mAgaCount;
    private TextView mAopgTime;
    private TwoTextView mMoney;
    /**
     * Set once the category request succeeds, so later refreshes can skip that request and page
     * goods instead.
     */
    private boolean havLoad;
    private PadOrderGoodsAdapter mPadOrderGoodsAdapter;
    private LBaseExpandableAdapter<OrgNode, OrgNode> mApogCategoryAdapter;

    /**
     * Holds the storage key of the last saved draft, read from the entry stored under KEY.
     */
    private String valKey;

    private ActHandler mActHandler;
    private static final String KEY = "PadOrderGoodsAct";
    /**
     * Draft selection read from storage at startup, or an empty set when there is none for today.
     */
    private Set<OrderGoodsEx> localData;


    /**
     * 绑定视图
     */
    @Override
    protected void initViews() {
        super.initViews();
        mApogTag = (TagFlowLayout) $(R.id.apog_tag);
        mApogDrawerLayout = (DrawerLayout) $(R.id.apog_drawerlayout);
        mAoogFilter = $(R.id.apog_filter);
        mApogSearch = (ClearEditText) $(R.id.apog_search);
        mApogCategory = (RecyclerView) $(R.id.apog_category);
        mAgaCount = (TextView) $(R.id.apog_count);
        mMoney = (TwoTextView) $(R.id.apog_money);
        mApogCancel = $(R.id.apog_cancel);
        mApogDefine = $(R.id.apog_define);
        mApogsubmit = $(R.id.apog_submit);
        mApogBottom = $(R.id.apog_bottom);
        mApogSave = $(R.id.apog_save);
        mAopgTime = (TextView) $(R.id.apog_time);
        apogSearchBtn = $(R.id.apog_search_btn);
    }

    @Override
    protected void initData() {
        // isOpen is evaluated only once here; its value goes to the goods adapter and controls the
        // missed-time toast and the bottom bar, so it stays the same if the ordering window opens
        // or closes while the screen is up.
        setTitleStr("移动订单");
        mLoadMore = true;
        isOpen = isOpen();
        super.initData();
        mActHandler = new ActHandler(this);
        mMcNodes = new ArrayMap<>();
        mLayoutInflater = LayoutInflater.from(this);
        mApogCategoryAdapter = new LBaseExpandableAdapter<OrgNode, OrgNode>(R.id.ipogt_arrow) {

            @Override
            protected void addMultiItem() {
                addItmeType(5188, R.layout.item_pad_order_goods_title);
                addItmeType(0, R.layout.item_pad_order_goods_sub);
            }

            // The parent title is always drawn as checked, and its underline shows only while the
            // node is expanded.
            protected void bindParentHolder(BaseHolder viewHolder, int position, OrgNode data) {
                viewHolder
                        .setText(R.id.ipogt_title, data.getName())
                        .setVisible(R.id.ipogt_line, data.isExpanded())
                        .setChecked(true, R.id.ipogt_title);
            }

            // A child row's checked state drives both its title style and its underline, so
            // notifyItemChanged after a toggle redraws both.
            protected void bindChildHolder(BaseHolder viewHolder, int position, OrgNode data) {
                viewHolder
                        .setText(R.id.ipogs_title, data.getName())
                        .setChecked(data.isCheck(), R.id.ipogs_title)
                        .setVisible(R.id.ipogs_line, data.isCheck());
            }

            @Override
            protected void onBindParentItem(BaseHolder viewHolder, int position, OrgNode expandable) {
                bindParentHolder(viewHolder, position, expandable);
            }

            @Override
            protected void onBindChildItem(BaseHolder viewHolder, int position, OrgNode expandable) {
                bindChildHolder(viewHolder, position, expandable);
            }

            @Override
            protected void onExpandableParentClick(View view, OrgNode expandable, int parent, int type) {
                handleParentClick(view, expandable, parent, type);
            }

            @Override
            protected void onExpandableChildClick(OrgNode expandable, int childPosition) {
                handleChildClick(expandable, childPosition);
            }

            // Runs the base expand or collapse handling first, then treats the parent like a child
            // click so it also becomes the current selection.
            protected void handleParentClick(View view, OrgNode node, int parent, int type) {
                super.onExpandableParentClick(view, node, parent, type);
                handleChildClick(node, parent);
            }

            protected void handleChildClick(OrgNode expandable, int position) {
                // A second click on the row that is already selected unchecks it and moves the
                // selection back to the row just above its parent's position; the tags then come
                // from that node, and the goods list reloads.
                if (!expandable.isRoot() && lastPosition == position) {
                    lastPosition = getRealParentPosition(position) - 1;
                    lastOrgNode = getItem(lastPosition);
                    expandable.setCheck(!expandable.isCheck());
                    notifyItemChanged(position);
                    mc(lastOrgNode);
                    processLogic();
                    return;
                }
                // Unchecks the previously selected row before the new one takes over, so at most
                // one row stays marked through this path.
                if (-1 != lastPosition) {
                    lastOrgNode.setCheck(false);
                    notifyItemChanged(lastPosition);
                }
                lastOrgNode = expandable;
                lastPosition = position;
                expandable.setCheck(!expandable.isCheck());
                notifyItemChanged(position);
                // Unchecking the clicked row empties the tag drawer; checking it shows that node's
                // tags.
                if (!expandable.isCheck()) {
                    bindTags(Collections.<OrgNode>emptyList());
                } else {
                    mc(expandable);
                }
                processLogic();
            }
        };

        mApogCategory.setAdapter(mApogCategoryAdapter);
        valKey = Hawk.get(KEY);
        // A draft saved on an earlier day no longer matches today's key, so its stored entry is
        // deleted and nothing is restored; only a same-day draft is loaded.
        if (!getTodayKey().equals(valKey)) {
            Hawk.delete(valKey);
        } else {
            localData = Hawk.get(valKey, new HashSet<OrderGoodsEx>());
        }

        if (localData == null) {
            localData = new HashSet<>();
        }
        // Seeds the adapter's selection with the restored draft so counts and quantities survive a
        // restart within the same day.
        mPadOrderGoodsAdapter.getSelectedGoods().addAll(localData);
    }

    /**
     * The key is KEY followed by the current date, so each day's draft is stored under its own
     * entry.
     */
    private String getTodayKey() {
        return KEY + DateUtil.obtainCurrentTime("yyyy-MM-dd");
    }

    /**
     * Prefers the precomputed list from mMcNodes for the node's code and falls back to the node's
     * own children; a null node clears the tags.
     */
    private void mc(final OrgNode expandable) {
        if (expandable == null) {
            bindTags(Collections.<OrgNode>emptyList());
            return;
        }
        final List<OrgNode> nodes = mMcNodes.get(expandable.getCode());
        // For the root, the lookup under its code returns the combined list of every category's
        // nodes.
        bindTags(nodes == null ? expandable.getChildNodes() : nodes);
    }

    /**
     * Position of the currently selected category row, or -1 for none; bindData resets it to 0 so
     * the inserted root starts selected.
     */
    private int lastPosition = 1;
    private OrgNode lastOrgNode;
    private LayoutInflater mLayoutInflater;

    /**
     * A new TagAdapter replaces the old one on every call, so any tag selection made in the drawer
     * is reset.
     */
    private void bindTags(final List<OrgNode> nodes) {
        mApogTag.setAdapter(new TagAdapter<OrgNode>(nodes) {
            @Override
            public View getView(FlowLayout parent, int position, OrgNode node) {
                TextView view = (TextView) mLayoutInflater.inflate(R.layout.area_tag_view, parent, false);
                //设置标签的显示
                view.setText(node.getName());

                return view;
            }
        });
    }

    @Override
    protected LBaseAdapter<OrderGoodsEx> getLBaseAdapter() {
        mPadOrderGoodsAdapter = new PadOrderGoodsAdapter(isOpen, this);
        return mPadOrderGoodsAdapter;
    }

    /**
     * Before categories are loaded, or while the category list is empty, a refresh fetches
     * categories; after that it pages goods.
     */
    @Override
    public void onBGARefresh(boolean isRefresh) {
        if (havLoad && !mApogCategoryAdapter.isEmpty()) {
            loadOrderData(isRefresh);
        } else {
            loadCategory();
        }
    }

    private void loadCategory() {
        HttpUtil.httpGet("https://app.retail.example/app-server/fresh/order/category", new HttpCallBack<OrgNodeEx>(this, false) {

            @Override
            protected void onSuccess(OrgNodeEx result) {
                handleCategory(result);
            }

            // An empty tree ends the refresh right away; otherwise the tree goes to bindOrgNods,
            // which later triggers the first goods load through bindData.
            protected void handleCategory(OrgNodeEx orgNodeEx) {
                havLoad = true;
                // Total goods count from the server, later shown as the denominator of the
                // selected count.
                mGoodsCount = orgNodeEx.getGoodsCount();
                if (ArrayUtil.isEmpty(orgNodeEx.getOrgNodes())) {
                    mApogCategoryAdapter.addItems(orgNodeEx.getOrgNodes(), true);
                    stopRefreshOrMore(true);
                    return;
                }
                bindOrgNods(orgNodeEx.getOrgNodes());
            }

            @Override
            protected void onError(String result) {
                super.onError(result);
                stopRefreshOrMore(false);
            }
        });
    }

    /**
     * Flattening runs off the main thread; results reach the UI only through the handler message,
     * so bindData always runs on the thread that created mActHandler.
     */
    private void bindOrgNods(final List<OrgNode> nodes) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<OrgNode> all = new ArrayList<>();
                // For example, a category A whose two children each have three children yields a
                // list of six under A's code, and those six are also added to the "" list.
                for (OrgNode node : nodes) {
                    List<OrgNode> nodeList = new ArrayList<>();
                    if (ArrayUtil.isNotEmpty(node.getChildNodes())) {
                        for (OrgNode node1 : node.getChildNodes()) {
                            if (ArrayUtil.isNotEmpty(node1.getChildNodes())) {
                                all.addAll(node1.getChildNodes());
                                nodeList.addAll(node1.getChildNodes());
                            }
                        }
                    }
                    mMcNodes.put(node.getCode(), nodeList);
                }
                mMcNodes.put("", all);
                // Copied to a local so the null check and the send use the same reference;
                // onDestroy sets the field to null, which makes a late worker skip the post.
                ActHandler handler = mActHandler;
                if (handler != null) {
                    handler.sendMessage(Message.obtain(handler, 0, nodes));
                }
            }
        }).start();
    }

    /**
     * Inserts a synthetic root named as the whole set, with the same code as the combined tag
     * list, then shows the category list, loads the first goods page and fills the drawer with
     * every tag.
     */
    private void bindData(final List<OrgNode> nodes) {
        lastOrgNode = new OrgNode();
        lastOrgNode.setCode("");
        lastOrgNode.setRoot(true);
        lastOrgNode.setExpanded(true);
        lastOrgNode.setName("全部");
        nodes.add(0, lastOrgNode);
        lastPosition = 0;
        mApogCategoryAdapter.addItems(nodes, true);
        loadOrderData(true);
        bindTags(mMcNodes.get(""));
    }

    /**
     * Total goods count from the category response; starts at 0 until that arrives.
     */
    private Integer mGoodsCount = 0;

    /**
     * True when the server reports the order as not yet submitted; controls detail mode, the time
     * label, the scan button and the bottom bar.
     */
    private boolean isAdd;
    private boolean isOpen;
    /**
     * Lets the missed-time toast appear only once per screen instance.
     */
    private boolean showToast = true;

    private void loadOrderData(final boolean isRefresh) {
        // A collapsed root means no category is in view, so the list is cleared without a request.
        if (lastOrgNode.isRoot() && !lastOrgNode.isExpanded()) {
            addItems(Collections.<OrderGoodsEx>emptyList(), isRefresh);
            stopRefreshOrMore(true);
            return;
        }
        final Set<Integer> selectedList = mApogTag.getSelectedList();
        final Map<String, Object> params = getPageMap();
        params.put("barCode", mApogSearch.getText().toString());
        // Tag indices from the drawer are turned into node codes via the current tag adapter, so
        // they must index the list last given to bindTags.
        if (selectedList != null && selectedList.size() > 0) {
            List<String> mcList = new ArrayList<>();
            for (Integer categCode : selectedList) {
                OrgNode node = (OrgNode) mApogTag.getAdapter().getItem(categCode);
                mcList.add(node.getCode());
            }
            params.put("mcList", mcList);
        }
        // The root sends its own code as categoryCode; a selected child sends its parent's code,
        // plus its own code in ucards.
        params.put("categoryCode", lastOrgNode.isRoot() ? lastOrgNode.getCode() : lastOrgNode.getParentCode());
        if (!lastOrgNode.isRoot()) {
            params.put("ucards", Collections.singleton(lastOrgNode.getCode()));
        }
        HttpUtil.http("https://app.retail.example/app-server/fresh/order/page", params, new HttpCallBack<PadOrderGoods>(this, false) {

            @Override
            protected void onSuccess(PadOrderGoods result) {
                handleOrderGoods(result);
            }

            protected void handleOrderGoods(PadOrderGoods padOrderGoods) {
                // A submitted order turns off detail mode and hides the order controls.
                isAdd = !padOrderGoods.isSubmitted();
                if (!isOpen && isAdd && showToast) {
                    showToast = false;
                    showFailToast("已错过订货时间");
                }
                mAopgTime.setVisibility(isAdd ? View.VISIBLE : View.GONE);
                mMore.setVisibility(isAdd ? View.VISIBLE : View.INVISIBLE);
                mPadOrderGoodsAdapter.setDetailMode(isAdd);
                List<OrderGoodsEx> items = padOrderGoods.getItems();
                final boolean isNotEmpty = isAdd && ArrayUtil.isNotEmpty(items);
                if (isNotEmpty) {
                    mAopgTime.setText(items.get(0).getOnwayHour());
                }
                // Restores quantities from the saved selection: a sorted copy is binary-searched
                // for each fetched item, and a non-negative index counts as a match, giving the
                // fetched item the saved quantity and adding it to the selection.
                if (isNotEmpty && isOpen && mPadOrderGoodsAdapter.getSelectedGoods().size() != 0) {
                    List<OrderGoodsEx> selectedGoods = new ArrayList<>(mPadOrderGoodsAdapter.getSelectedGoods());
                    Collections.sort(selectedGoods);
                    for (OrderGoodsEx orderGoods : items) {
                        int index = BinarySearch.binarySearch(selectedGoods, orderGoods);
                        if (index >= 0) {
                            orderGoods.setQuantity(selectedGoods.get(index).getQuantity());
                            mPadOrderGoodsAdapter.addSelectedGoods(orderGoods);
                        }
                    }
                }
                addItems(items, isRefresh);
                mPadOrderGoodsAdapter.updateSummary();
                if (null != mAgaCount) {
                    // For example, 3 selected goods out of a category total of 120 shows "3/120".
                    mAgaCount.setText(String.format("%s/%s", mPadOrderGoodsAdapter.getSelectedGoods().size(), mGoodsCount));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // success comes from the callback, so a failed page request still ends the refresh
                // indicator.
                stopRefreshOrMore(success);
                // The bottom submit and save bar appears only for an unsubmitted order, with
                // categories loaded, inside the ordering window.
                if (isAdd && null != mApogBottom && !mApogCategoryAdapter.isEmpty() && isOpen) {
                    mApogBottom.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        bindClickListener(mAoogFilter, mMore, mApogCancel, mApogDefine, mApogsubmit, mApogSave, apogSearchBtn);
        mAoogFilter.setOnClickListener(this);
        // The adapter reports totals whenever quantities change; the count keeps the category
        // total as its denominator.
        mPadOrderGoodsAdapter.setSummaryListener(new PadOrderGoodsAdapter.SummaryListener() {
            @Override
            public void onSummaryChanged(String goodsCount, String amount) {
                if (null != mAgaCount) {
                    mAgaCount.setText(String.format("%s/%s", goodsCount, mGoodsCount));
                }
                if (null != mMoney) {
                    mMoney.setRightText(amount);
                }
            }
        });
        // Submitting from the keyboard hides it and reloads with the typed code as barCode.
        mApogSearch.setOnEditorActionListener(new SearchActionListener() {
            @Override
            protected void doSearchAction(CharSequence content) {
                CommonUtil.hiddenKeyBoard(mApogSearch);
                processLogic();
            }
        });
        mChangeListener = new KeyboardChangeListener(this);
        mChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                // While editing is allowed, the bottom bar hides when the keyboard shows, so it
                // does not cover the list.
                if (isAdd && isOpen) {
                    mApogBottom.setVisibility(isShow ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    private KeyboardChangeListener mChangeListener;

    @Override
    protected void onClick(View v, int id) {
        super.onClick(v, id);
        if (id == R.id.apog_filter) {
            closeFIlter();
        } else if (id == R.id.toolbar_more) {
            // Request code 12 is the one onActivityResult checks for the scanned code.
            startActivityForResult(new Intent(this, PadOrderGoodsScanAct.class), 12);
        } else if (id == R.id.apog_cancel) {
            // Cancel throws away the drawer's tag choice by rebuilding tags for the current
            // category, then reloads.
            closeFIlter();
            mc(lastOrgNode);
            processLogic();
        } else if (id == R.id.apog_define) {
            // Confirm keeps the tags chosen in the drawer and reloads with them as mcList.
            closeFIlter();
            processLogic();
        } else if (id == R.id.apog_submit) {
            // With nothing selected the dialog asks to confirm that no goods are needed;
            // confirming still calls submit with the empty selection.
            new WuAlertDialog(this)
                    .setMsg(AppUtil.isCollectionEmpty(mPadOrderGoodsAdapter.getSelectedGoods()) ? "确定整单无需订货？" : getTip())
                    .setNegativeButton(R.color.gray)
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submit();
                        }
                    })
                    .builder()
                    .show();
        } else if (id == R.id.apog_save) {
            if (null != mPadOrderGoodsAdapter) {
                if (mPadOrderGoodsAdapter.getSelectedGoods().size() == 0) {
                    showFailToast("没有需要保存的数据");
                    return;
                }
                Set<OrderGoodsEx> selectedGoods = mPadOrderGoodsAdapter.getSelectedGoods();
                // Saving writes the selection under today's key and stores that key under KEY,
                // which initData reads next time to decide whether to restore.
                Hawk.put(getTodayKey(), selectedGoods);
                Hawk.put(KEY, getTodayKey());
                showFailToast("操作成功");
            }
        } else if (id == R.id.apog_search_btn) {
            // Toggles between the title and the search box; when the box appears it gets focus and
            // the keyboard opens.
            boolean show = mTitle.getVisibility() == View.VISIBLE;
            mTitle.setVisibility(show ? View.GONE : View.VISIBLE);
            mApogSearch.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) {
                mApogSearch.setFocusable(true);
                mApogSearch.setFocusableInTouchMode(true);
                mApogSearch.requestFocus();
                CommonUtil.showKeyBoard(PadOrderGoodsAct.this);
            }
        }
    }

    private CharSequence getTip() {
        SpannableStringBuilder builder = new
                SpannableStringBuilder("当前提交订单数：" + mAgaCount.getText() + "\n确定订货？");
        // The span starts after the 8-character prefix and covers the count text; for "3/120" it
        // runs from 8 to 13, coloring only the count.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue)), 8, mAgaCount.getText().length() + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private void submit() {
        // Sends the selected goods as the JSON body; the success path runs through the callback
        // that accepts an empty body.
        HttpUtil.httpJson("https://app.retail.example/app-server/fresh/order/submit", mPadOrderGoodsAdapter.getSelectedGoods(), new HttpCallBack<Void>(this) {

            @Override
            protected void onSuccessWithNull(Void result) {
                handleSubmitResult(result);
            }

            protected void handleSubmitResult(Void result) {
                // The saved draft under today's key is removed once the server accepts the order.
                Hawk.delete(getTodayKey());
                showSuccessToast("提交成功");
                // Clears both lists and the selection and destroys the keyboard listener, so a
                // later keyboard change no longer shows the bottom bar; processLogic then starts
                // over.
                mPadOrderGoodsAdapter.clearDatas();
                mPadOrderGoodsAdapter.getSelectedGoods().clear();
                mApogCategoryAdapter.clearDatas();
                mMore.setVisibility(View.INVISIBLE);
                mChangeListener.destroy();
                if (null != mApogBottom) {
                    mApogBottom.setVisibility(View.GONE);
                }
                processLogic();
            }
        });
    }

    /**
     * Despite its name this toggles the end drawer: it opens it when closed and closes it when
     * open.
     */
    private void closeFIlter() {
        if (!mApogDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            mApogDrawerLayout.openDrawer(GravityCompat.END);
        } else {
            mApogDrawerLayout.closeDrawer(GravityCompat.END);
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        try {
            // The argument is ignored and landscape is always requested; exceptions are logged
            // instead of thrown.
            super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//强制为横屏
        } catch (Exception e) {
            LogManager.e(KEY, e.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result from the scan screen becomes the search text and triggers a reload filtered by
        // it.
        if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            mApogSearch.setText(data.getStringExtra("result"));
            mApogSearch.setVisibility(View.VISIBLE);
            mTitle.setVisibility(View.GONE);
            processLogic();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_pad_order_goods;
    }

    /**
     * Both the current time and the bounds are parsed from "HH:mm", so they fall on the same day
     * and only the time of day is compared.
     */
    private boolean isOpen() {
        Date now = null;
        Date beginTime = null;
        Date endTime = null;

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());

        try {
            now = sdf.parse(sdf.format(new Date()));
            beginTime = sdf.parse("05:30");
            endTime = sdf.parse("09:00");
        } catch (Exception e) {
            LogManager.e(KEY, e.toString());
        }

        return belongCalendar(now, beginTime, endTime);
    }


    /**
     * @param nowTime   当前时间
     * @param beginTime 开始时间
     * @param endTime   结束时间
     * @return 当前时间是否在开始时间与结束时间之间
     */
    private boolean belongCalendar(Date nowTime, Date beginTime, Date endTime) {
        // 设置当前时间
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        // 设置开始时间
        Calendar begin = Calendar.getInstance();
        begin.setTime(beginTime);

        // 设置结束时间
        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        // Both bounds are exclusive: at 05:30 or 09:00 exactly the window counts as closed, while
        // 05:31 counts as open.
        return date.after(begin) && date.before(end);
    }

    @Override
    public void onDestroy() {
        // Removing pending messages keeps bindData from running after destruction, and the null
        // lets a worker that finishes later skip the post.
        if (mActHandler != null) {
            mActHandler.removeCallbacksAndMessages(null);
        }
        mActHandler = null;
        super.onDestroy();
    }

    /**
     * 静态内部类，持有外部类的弱引用
     */
    private static class ActHandler extends Handler {
        // 持有PadOrderGoodsAct的弱引用，GC时可被回收
        private WeakReference<PadOrderGoodsAct> actRef;

        /**
         * Holds the activity only weakly, so a pending message does not keep a destroyed screen in
         * memory.
         */
        private ActHandler(PadOrderGoodsAct orderGoodsAct) {
            actRef = new WeakReference<>(orderGoodsAct);
        }

        @Override
        public void handleMessage(Message msg) {
            // The message carries the category list from bindOrgNods and is dropped if the
            // activity is already gone.
            if (actRef != null) {
                if (actRef.get() == null) {
                    return;
                }
                actRef.get().bindData((List<OrgNode>) msg.obj);
            }
        }
    }

    /**
     * Returns the draft set restored at startup; the adapter got a copy of its elements, so later
     * selection changes do not show up here.
     */
    public Set<OrderGoodsEx> getLocalData() {
        return localData;
    }
}
