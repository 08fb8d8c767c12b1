/*
 * Shows the empty-shelf goods list for the current site and lets the user delete one entry from a
 * right swipe menu, or clear them all from the title's "more" button after a confirmation dialog.
 * Each request (query, clear all, single delete) runs on the application's executor. Each calls
 * WcfClient with the site IP, site number and user code read from Hawk and the request code
 * "10050", then posts the result to mHandler with what 1, 2 or 3. handleMessage then updates
 * emptyGoodsList and the adapter. mHandler and baseAdapter are created in initData, so the query
 * started from processLogic needs initData to have run first.
 */
package com.renronix.whelper.ui.store.empty;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.widget.WuAlertDialog;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.goods.EmptyGoodsBean;
import com.renronix.whelper.entity.goods.SiteMangCommBean;
import com.renronix.whelper.service.wcf.WcfClient;
import com.renronix.widgets.ThreeParagraphView;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

/**
 * 空货架列表
 */
public class EmptyGoodsListAct extends BaseActivity implements Handler.Callback {
    private static final String TAG = "EmptyGoodsListAct";
    private SwipeRecyclerView swipeRecyclerView;
    /**
     * Null until the first successful query. After a clear or a delete succeeds, the change is
     * made to this list and the list is passed back to the adapter, so the list and the rows share
     * the same indexes.
     */
    private ArrayList<EmptyGoodsBean> emptyGoodsList;
    private LBaseAdapter<EmptyGoodsBean> baseAdapter;
    /**
     * Bound to the looper of the thread that runs initData; worker threads post their results
     * here.
     */
    private Handler mHandler;
    /**
     * Built once in initData; its positive button starts the clear-all request.
     */
    private WuAlertDialog wuAlertDialog;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_emptylist;
    }

    @Override
    protected void initViews() {
        swipeRecyclerView = (SwipeRecyclerView) $(R.id.srv_store_empty);
    }

    @Override
    protected void initData() {
        setTitleStr("空货架列表");
        // This "more" text is the clear-all button wired up in bindListener.
        setMoreStr("清空");
        // Must exist before doQuery runs, because the worker thread posts its result through it.
        mHandler = new Handler(this);
        initWuAlertDialog();
        // Dragging and swipe-to-dismiss are off, so a swipe only opens the delete menu.
        swipeRecyclerView.setLongPressDragEnabled(false);
        swipeRecyclerView.setItemViewSwipeEnabled(false);
        swipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        swipeRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (baseAdapter == null) {
            baseAdapter = getLBaseAdapter();
        }
        swipeRecyclerView.setAdapter(baseAdapter);
    }

    @Override
    protected void processLogic() {
        doQuery();
    }

    @Override
    protected void bindListener() {
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null or empty list, nothing happens and no dialog is shown.
                if (ArrayUtil.isNotEmpty(emptyGoodsList)) {
                    wuAlertDialog.show();
                }
            }
        });
    }

    private LBaseAdapter<EmptyGoodsBean> getLBaseAdapter() {
        return new LBaseAdapter<EmptyGoodsBean>(R.layout.item_store_empty_goods) {

            @Override
            public void onBindItem(BaseHolder holder, int position, EmptyGoodsBean item) {
                holder.setText(R.id.merchName, item.getMerchName());
                // Joins the two codes with a slash; for example, SKU 1001 and barcode 123 show as
                // "1001/123".
                holder.setText(R.id.merchCode, item.getSKU() + "/" + item.getBarCode());
                ((ThreeParagraphView) holder.getView(R.id.merchNum)).setRightTxt(item.getEndQuantity());
            }
        };
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The what values are 1 for a query result, 2 for clear all and 3 for a single delete, as
        // set by the three request methods.
        switch (msg.what) {
            case 1:
                SiteMangCommBean queryRes = (SiteMangCommBean) msg.obj;
                // Only a result flag of 1 replaces the list. doQuery shows no loading view and no
                // toast, so this branch has neither to undo.
                if (queryRes.getResultFlag() == 1) {
                    emptyGoodsList = loadPageDetailByQuery(queryRes.getJsonData());
                    baseAdapter.addItems(emptyGoodsList, true);
                }
                break;
            case 2:
                SiteMangCommBean delAllRes = (SiteMangCommBean) msg.obj;
                // The local list is cleared only after the server reports success; if the list is
                // already null or empty, only the toast is shown.
                if (delAllRes.getResultFlag() == 1 && ArrayUtil.isNotEmpty(emptyGoodsList)) {
                    emptyGoodsList.clear();
                    baseAdapter.addItems(emptyGoodsList, true);
                }
                // Runs whatever the flag is, to pair with the showLoadingView call in the dialog's
                // positive button.
                hideLoadingView();
                showSuccessToast(delAllRes.getResultMesg());
                break;
            case 3:
                SiteMangCommBean delRes = (SiteMangCommBean) msg.obj;
                if (delRes.getResultFlag() == 1) {
                    // arg1 carries the adapter position that was swiped, so the same index is
                    // removed from the list before the adapter is refreshed.
                    int position = msg.arg1;
                    if (ArrayUtil.isNotEmpty(emptyGoodsList)) {
                        emptyGoodsList.remove(position);
                        baseAdapter.addItems(emptyGoodsList, true);
                    }
                }
                hideLoadingView();
                showSuccessToast(delRes.getResultMesg());
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well; the Handler here is a
        // plain one.
        return false;
    }

    /**
     * 查询空货架列表
     */
    private void doQuery() {
        WmHelperAplication.getExecutorService().execute(new Thread() {
            @Override
            public void run() {
                // Keys and values match by index: MerchCode is empty for a query, RID is "1402"
                // and FID is "Query".
                String[] keys = {"MerchCode", "RID", "FID"};
                String[] value = new String[]{"", "1402", "Query"};
                try {
                    // Each Hawk lookup falls back to an empty string when nothing is stored.
                    SiteMangCommBean data = WcfClient.callWcfService(Hawk.get("CurMangSiteIP", ""),
                            Hawk.get("CurMangSiteNo", ""), Hawk.get("CurMangSiteUserCode", ""), "10050",
                            WcfClient.buildJsonObject(value, keys));
                    Message message = mHandler.obtainMessage(1, data);
                    mHandler.sendMessage(message);
                } catch (Throwable e) {
                    // On failure, the exception is only logged and no message is posted, so the
                    // list keeps its current rows.
                    LogManager.e(TAG, e.toString());
                }

            }
        });
    }

    /**
     * 清空列表
     */
    private void doDeleteAll() {
        WmHelperAplication.getExecutorService().execute(new Thread() {
            @Override
            public void run() {
                String[] keys = {"MerchCode", "RID", "FID"};
                // Same request as the query, but with FID "DelAll".
                String[] value = new String[]{"", "1402", "DelAll"};
                try {
                    SiteMangCommBean data = WcfClient.callWcfService(Hawk.get("CurMangSiteIP", ""),
                            Hawk.get("CurMangSiteNo", ""), Hawk.get("CurMangSiteUserCode", ""), "10050",
                            WcfClient.buildJsonObject(value, keys));
                    Message message = mHandler.obtainMessage(2, data);
                    mHandler.sendMessage(message);
                } catch (Throwable e) {
                    LogManager.e(TAG, e.toString());
                }

            }
        });
    }

    /**
     * 删除单个
     */
    private void doDelete(final int position) {
        WmHelperAplication.getExecutorService().execute(new Thread() {
            @Override
            public void run() {
                String[] keys = {"MerchCode", "RID", "FID"};
                // Reads the SKU of the row at position when the worker thread runs; that SKU is
                // sent as MerchCode with FID "Del".
                String[] value = new String[]{emptyGoodsList.get(position).getSKU(), "1402", "Del"};
                try {
                    SiteMangCommBean data = WcfClient.callWcfService(Hawk.get("CurMangSiteIP", ""),
                            Hawk.get("CurMangSiteNo", ""), Hawk.get("CurMangSiteUserCode", ""), "10050",
                            WcfClient.buildJsonObject(value, keys));
                    Message message = mHandler.obtainMessage(3, data);
                    // Hands the position back so handleMessage removes the same index.
                    message.arg1 = position;
                    mHandler.sendMessage(message);
                } catch (Throwable e) {
                    LogManager.e(TAG, e.toString());
                }

            }
        });
    }

    /**
     * The TypeToken keeps the element type, so Gson builds EmptyGoodsBean objects rather than
     * maps; a null input yields null.
     */
    private ArrayList<EmptyGoodsBean> loadPageDetailByQuery(String packOrderJson) {
        Gson gson = new Gson();
        return gson.fromJson(packOrderJson, new TypeToken<ArrayList<EmptyGoodsBean>>() {
        }.getType());
    }

    /**
     * 删除空货架左滑
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Each delete item is 90dp wide and as tall as its row.
            int width = (int) CommonUtil.dp2px(EmptyGoodsListAct.this, 90);
            SwipeMenuItem deleteItem = new SwipeMenuItem(EmptyGoodsListAct.this)
                    .setBackground(R.color.color_ff4C4B)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(15)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // This is the only item in the right menu, so it is always at menu position 0.
            rightMenu.addMenuItem(deleteItem);
        }
    };
    /**
     * Item点击
     */
    private OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // Closes the menu before acting, so the row slides back whether or not a delete
            // starts.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            int menuPosition = menuBridge.getPosition();
            //右侧菜单的第一项
            if (direction == -1 && menuPosition == 0) {
                // This loading view is hidden by the what-3 branch of handleMessage.
                showLoadingView();
                doDelete(adapterPosition);
            }
        }
    };

    private void initWuAlertDialog() {
        wuAlertDialog = new WuAlertDialog(this).setCancelable(true).setShowMsg(true).setMsg("确认要清空列表？")
                .setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This loading view is hidden by the what-2 branch of handleMessage.
                        showLoadingView();
                        doDeleteAll();
                    }
                }).setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).builder();
    }
}
