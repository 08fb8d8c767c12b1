/*
 * Shows a list of spare parts passed in through the Intent, lets the user delete entries from a
 * right swipe menu, and submits the list to a server as one order. The list lives in the
 * SpareOrderAdapter. Every change to it (the first load, a list sent back from AddGoodsAct, a
 * deletion) is followed by calcNumberAndMoney so the totals stay in step. When the screen starts,
 * processLogic asks the server whether an order was already committed and enables or disables the
 * submit button to match. Going back, or tapping "继续添加", either hands the current list back to the
 * caller or opens AddGoodsAct with it, depending on the IsOpenAdd flag.
 */
package com.renronix.whelper.ui.order2.spare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net2.OkGoCallback;
import com.renronix.lib.net2.OkGoUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.lib.widget.WuAlertDialog;
import com.renronix.whelper.R;
import com.renronix.whelper.adapter.order.SpareOrderAdapter;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.entity.order.spare.SpareInfoBean;
import com.renronix.whelper.entity.order.spare.SpareSubmitBean;
import com.renronix.whelper.entity.order.spare.SubmitSuccessBean;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订货清单和提交订单
 */
public class CommitOrderAct extends BaseActivity {

    private static final String TAG = "CommitOrderAct";
    /**
     * Puts the list and the flag into the Intent under the keys that initData reads. It starts for
     * a result so the caller's onActivityResult can receive the edited list.
     */
    public static void startActivity(Activity activity, ArrayList<SpareInfoBean> list, int mRequestCode, boolean isOpenAdd) {
        Intent go = new Intent(activity, CommitOrderAct.class);
        go.putExtra("SpareInfoList", list);
        go.putExtra("IsOpenAdd", isOpenAdd);
        activity.startActivityForResult(go, mRequestCode);
    }

    /**
     * Used as the request code when this screen opens AddGoodsAct. The matching mResultCode is set
     * whenever this screen returns its list to its caller.
     */
    protected static final int mRequestCode = 2184;
    protected static final int mResultCode = 2184;

    private SwipeRecyclerView swipeRv;

    private TextView moneyTv;
    private TextView countTv;
    private TextView submitTv;

    private WuAlertDialog checkDialog;
    /**
     * True when this screen was opened on top of AddGoodsAct. In that case "继续添加" returns to it
     * instead of opening another one.
     */
    private boolean mIsOpenAdd;

    @Override
    protected int loadLayoutId() {
        StatusBarUtil.setTranslucentForImageView(this, null);
        return R.layout.act_order_spare_commit;
    }

    @Override
    protected void initViews() {
        swipeRv = $(R.id.common_recyclerview);
        moneyTv = $(R.id.aga_money);
        countTv = $(R.id.aga_count);
        submitTv = $(R.id.aga_submit);
    }

    private SpareOrderAdapter baseAdapter;

    @Override
    protected void initData() {
        setTitleStr("订货清单");
        setBlueMoreStr("继续添加");
        StatusBarUtil.setDarkMode(this);
        mIsOpenAdd = getIntent().getBooleanExtra("IsOpenAdd", false);

        // 设置是否可以长按拖动
        swipeRv.setLongPressDragEnabled(false);
        // 设置滑动删除
        swipeRv.setItemViewSwipeEnabled(false);
        // 添加菜单项目
        swipeRv.setSwipeMenuCreator(mSwipeMenuCreator);
        swipeRv.setOnItemMenuClickListener(mItemMenuClickListener);
        swipeRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // If the extra is missing, an empty list is used instead, so the adapter still works and
        // the totals show "0元".
        ArrayList<SpareInfoBean> list = (ArrayList<SpareInfoBean>) getIntent().getSerializableExtra("SpareInfoList");
        if(list == null){
            list = new ArrayList<>();
        }
        // The adapter is created only while the field is null, and onDestroy sets it back to null.
        if(baseAdapter == null){
            baseAdapter = new SpareOrderAdapter(this, swipeRv);
        }
        baseAdapter.setData(list);
        swipeRv.setAdapter(baseAdapter);
        calcNumberAndMoney();
    }

    @Override
    protected void processLogic() {
        // The submit button's enabled state is decided only by this server check, which runs after
        // the views and the list are set up.
        getCommitStatus();
    }

    private void getCommitStatus() {
        HashMap<String, String> map = new HashMap<>();
        String url = "https://orders.example/app-server/spare/order/spare/isCommit";
        OkGoUtil.httpGet(url, map, new OkGoCallback<Boolean>(this, false, false) {

            @Override
            public void onSuccessCallback(Boolean result) {
                updateSubmitButton(result);
            }

            /**
             * 更新提交按钮状态
             */
            public void updateSubmitButton(Boolean result){
                try{
                    // A null answer is treated the same as true. The button therefore stays
                    // disabled as "已订货" unless the server returns false. Any exception while
                    // updating the views is caught and logged.
                    if(result == null || result){
                        submitTv.setText("已订货");
                        submitTv.setEnabled(false);
                    }else{
                        submitTv.setText("提交订单");
                        submitTv.setEnabled(true);
                    }
                }catch(Exception e){
                    LogManager.e(TAG, e.toString());
                }
            }
        });
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current list back under the key "SpareInfoBean" with mResultCode, so
                // an AddGoodsAct already below this screen gets the edits made here.
                if(mIsOpenAdd){
                    Intent intent = new Intent(CommitOrderAct.this, AddGoodsAct.class);
                    intent.putExtra("SpareInfoBean", baseAdapter.getData());
                    setResult(mResultCode, intent);
                    finish();
                }else{
                    // The list AddGoodsAct sends back arrives in onActivityResult under
                    // mRequestCode.
                    AddGoodsAct.startActivity(CommitOrderAct.this, baseAdapter.getData(), true, mRequestCode);
                }
            }
        });
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCheckDialog();
            }
        });
    }

    /**
     * 显示訂單是否確認提交
     */
    private void showCheckDialog() {
        // The confirm dialog is built once and then reused. The isShowing check stops repeated
        // taps from showing it twice.
        if(checkDialog == null) {
            checkDialog = new WuAlertDialog(this);
            checkDialog.setShowTitle(false);
            checkDialog.setMsg("是否确认提交？");
            checkDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            checkDialog.setPositiveButton(R.color.color_666666);
            checkDialog.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commitOrder();
                }
            });
            checkDialog.setCancelable(false);
            checkDialog.builder();
        }
        if(!checkDialog.isShowing()) {
            checkDialog.show();
        }
    }

    /**
     * 提交订单
     */
    private void commitOrder() {
        // An empty list sends no request and shows no message.
        if(ArrayUtil.isEmpty(baseAdapter.getData())){
            return;
        }
        // Each list entry becomes one SpareSubmitBean that carries only the goods number, quantity
        // and unit. Price is not sent, so two entries give a JSON array of two objects.
        List<SpareSubmitBean> submitBeans = new ArrayList<>();
        for(SpareInfoBean sj : baseAdapter.getData()){
            SpareSubmitBean submitBean = new SpareSubmitBean();
            submitBean.setGoodsCode(sj.getGoodsNo());
            submitBean.setQuantity(sj.getNumber());
            submitBean.setUnit(sj.getUnit());
            submitBeans.add(submitBean);
        }
        OkGoUtil.httpJson("https://orders.example/app-server/spare/order/submit", submitBeans, new OkGoCallback<SubmitSuccessBean>(this, true, true) {
            @Override
            public void onSuccessCallback(SubmitSuccessBean result) {
                onSubmitSuccess(result);
            }

            // Puts the button into the same disabled "已订货" state that getCommitStatus sets for an
            // existing order, so this screen cannot submit the list a second time.
            public void onSubmitSuccess(SubmitSuccessBean result){
                submitTv.setText("已订货");
                submitTv.setEnabled(false);
                showSuccessToast("订单提交成功！");
            }

            @Override
            public void onErrorCallback(String errCode, String errType, String errMsg) {
                // The toast shows errType, not errMsg.
                showFailToast(errType);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from AddGoodsAct with result code 1638 and non-null data is accepted. An
        // empty list in that result is ignored and the current list is kept.
        if(requestCode == mRequestCode && resultCode == 1638 && data != null){
            ArrayList<SpareInfoBean> list = (ArrayList<SpareInfoBean>) data.getSerializableExtra("SpareInfoList");
            if(ArrayUtil.isNotEmpty(list)){
                baseAdapter.setData(list);
                baseAdapter.notifyDataSetChanged();
                calcNumberAndMoney();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Toolbar back returns the current list with mResultCode, so the caller also sees
            // deletions made on this screen.
            case android.R.id.home:// 取消
                Intent intent = new Intent();
                intent.putExtra("SpareInfoBean", baseAdapter.getData());
                setResult(mResultCode, intent);
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 创建菜单：删除时。
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // 90 dp converted to pixels for the device's screen density.
            int width = (int) CommonUtil.dp2px(CommitOrderAct.this, 90);

            // MATCH_PARENT 自适应高度，保持和Item一样高
            SwipeMenuItem deleteItem = new SwipeMenuItem(CommitOrderAct.this)
                    .setBackground(R.color.color_ff4C4B)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(15)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。
        }
    };

    /**
     * 侧菜单的点击：删除时。
     */
    private OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        // Created on the first swipe and reused afterwards. Each call binds the buttons again to
        // the current bridge and position.
        private WuAlertDialog deleteDialog;

        /**
         * 显示删除对话框
         */
        private void showDeleteDialog(final SwipeMenuBridge bridge, final int position){
            if(deleteDialog == null) {
                deleteDialog = new WuAlertDialog(CommitOrderAct.this);
            }
            deleteDialog.setMsg("确认删除历史订单？").setCancelable(false)
                    .setNegativeButton(R.color.gray)
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    })
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // 先关闭菜单
                                bridge.closeMenu();

                                // A direction of -1 means the right menu, and menu position 0 is
                                // its only item, the delete button added by mSwipeMenuCreator.
                                // Only that pair removes the entry.
                                int direction = bridge.getDirection(); // 左侧还是右侧菜单。
                                int menuPosition = bridge.getPosition(); // 菜单在Item中的Position。
                                // -1 表示右侧菜单
                                if (direction == -1 && menuPosition == 0) {
                                    // 删除
                                    baseAdapter.getData().remove(position);
                                    // After the removal the whole list is redrawn and the totals
                                    // are recalculated. The surrounding catch logs an exception
                                    // such as a stale position, so it does not crash the screen.
                                    baseAdapter.notifyDataSetChanged();
                                    calcNumberAndMoney();
                                }
                            } catch (Exception e) {
                                LogManager.e(TAG, e.toString());
                            }
                        }
                    }).builder();
            if(!deleteDialog.isShowing()) {
                deleteDialog.show();
            }
        }

        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            showDeleteDialog(menuBridge, adapterPosition);
        }
    };

    /**
     * 计算总价和数量
     */
    public void calcNumberAndMoney() {
        // For an empty list the labels show zero money and "0／0" without looping.
        if (ArrayUtil.isEmpty(baseAdapter.getData())) {
            moneyTv.setText("0元");
            countTv.setText("0／0");
            return;
        }
        // Adds up price times quantity for each entry. For example, prices 12.5 and 3 with
        // quantities 2 and 4 give 25 + 12 = 37, which is then formatted by AppUtil.formatMoney and
        // followed by "元".
        double totalPrice = 0d;
        for (SpareInfoBean sj : baseAdapter.getData()) {
            double onePrice = sj.getPrice();
            totalPrice += onePrice * sj.getNumber();
        }
        moneyTv.setText(AppUtil.formatMoney(totalPrice) + "元");
        // Both sides of the count label are the number of list entries, so three entries show
        // "3／3" whatever their quantities.
        countTv.setText(baseAdapter.getData().size() + "／" + baseAdapter.getData().size());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is released and its field is set to null, and the RecyclerView's views are
        // removed before that reference is dropped too.
        if(baseAdapter != null){
            baseAdapter.release();
        }
        baseAdapter = null;
        swipeRv.removeAllViews();
        swipeRv = null;
    }
}
