/*
 * Lets the user count the goods in one storage position and save the result. processLogic loads
 * the position by the code from getParam() into mPositionDetail and the adapter. Each row has a
 * main counter and an extension counter, whose listeners call changeBtnMessage. That method
 * records per-counter change flags in mChanged and writes the counted value back into the matching
 * goods item. A goods item that another screen leaves in Hawk under "GOODS_RESULT" replaces the
 * list on resume and sets mIsChanged. Together mChanged and mIsChanged decide the submit button's
 * look and whether leaving asks for confirmation. The order button posts mPositionDetail to
 * savePositionCheck.
 */
package com.renronix.whelper.ui.general;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.common.KeyboardChangeListener;
import com.renronix.whelper.util.WrappingLinearLayoutManager;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.lib.widget.WuAlertDialog;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.general.PositionDetail;
import com.renronix.whelper.entity.general.PositionDetailItem;
import com.renronix.widgets.JiaJianView;
import com.renronix.widgets.ThreeParagraphView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 仓位详情
 */
public class PositionDetailsAct extends GeneralBaseAct implements LBaseAdapter.OnRecyclerItemChildClickListener {
    private TextView mApdCode;
    private ThreeParagraphView mApdOrder;
    private TextView apd_namex;
    private TextView mApdName;
    private TextView mApdTichuan;
    private Button mApdOrderBtn;
    /**
     * Its item positions must line up with mPositionDetail's goods list, because changeBtnMessage
     * uses an adapter position to index that list.
     */
    private LBaseAdapter<PositionDetailItem> mBaseAdapter;
    private RecyclerView mCommonRecyclerview;
    /**
     * The object that is both edited in place by the counters and sent whole as the save payload;
     * it stays null until the load succeeds, and saving does nothing while it is null.
     */
    private PositionDetail mPositionDetail;
    private View mApdScrollView;

    /**
     * Key is twice the adapter position, plus one for the extension counter; the value is the
     * isChange flag that counter last reported.
     */
    private Map<Integer, Boolean> mChanged;
    /**
     * Set when a goods item arrives from Hawk on resume, and cleared when the user starts a new
     * goods scan; when true, the list counts as changed whatever the counters report.
     */
    private boolean mIsChanged;

    public static void startPositionDetailsAct(Activity from) {
        from.startActivity(new Intent(from, PositionDetailsAct.class));
    }

    @Override
    protected void initViews() {
        super.initViews();
        mApdOrder = $(R.id.apd_order);
        mCommonRecyclerview = $(R.id.common_recyclerview);
        mApdCode = $(R.id.apd_code);
        mApdName = $(R.id.apd_name);
        apd_namex = $(R.id.apd_namex);
        mApdTichuan = $(R.id.apd_tichuan);
        mApdOrderBtn = $(R.id.apd_order_btn);
        // Hides mMore, a view supplied by the base activity.
        mMore.setVisibility(View.GONE);
        mApdScrollView = $(R.id.apd_scroll_view);

    }

    @Override
    protected void initData() {
        super.initData();
        setTitleStr("仓位详情");
        mCommonRecyclerview.setLayoutManager(new WrappingLinearLayoutManager(this));
        mBaseAdapter = new LBaseAdapter<PositionDetailItem>(R.layout.item_position_details) {
            @Override
            public void onBindItem(BaseHolder holder, int position, PositionDetailItem item) {
                bindPositionItem(holder, position, item);
            }

            public void bindPositionItem(BaseHolder holder, int position, PositionDetailItem item) {
                // A row shows a counter only for a unit the item actually has, so an item with
                // only a main unit shows one counter.
                boolean da = StrUtil.isNotEmpty(item.getGoodsUnit());
                boolean x = StrUtil.isNotEmpty(item.getGoodsUnitExtension());
                // INVISIBLE keeps each counter's space in the row, while the surrounding layout is
                // fully hidden only when the item has neither unit.
                holder.setVisible(R.id.apdi_dalayout, (da ? View.VISIBLE : View.INVISIBLE))
                        .setVisible(R.id.apdi_xlayout, x ? View.VISIBLE : View.INVISIBLE)
                        .setText(R.id.apdi_djiajian_unit, item.getGoodsUnit())
                        .setText(R.id.apdi_xjiajian_unit, item.getGoodsUnitExtension())
                        .setText(R.id.apdi_code, item.getGoodsCode())
                        .setText(R.id.apdi_name, item.getGoodsName())
                        .setVisible(R.id.apdi_jianjianlayout, da || x)
                        .setOnItemChildClickListener(new OnItemChildClickListener(), R.id.apdi_name_layout);
                ThreeParagraphView bb = holder.getView(R.id.apdi_period, ThreeParagraphView.class);
                bb.setCenterTxt(item.getGoodsQualityPeriod());
                doChangeVal(holder, item, position);
            }
        };
        mCommonRecyclerview.setAdapter(mBaseAdapter);
        // Created after the adapter because isShowDialog reads this map without a null check.
        mChanged = new ArrayMap<>();
    }

    /**
     * Seeds both counters with the quantities from the server, then attaches listeners that
     * capture this row's position. The true or false passed on tells changeBtnMessage which
     * counter fired.
     */
    private void doChangeVal(BaseHolder holder, final PositionDetailItem item, final int position) {
        JiaJianView da = holder.getView(R.id.apdi_dajiajian, JiaJianView.class);
        JiaJianView x = holder.getView(R.id.apdi_xjiajian, JiaJianView.class);
        da.setDefNum(item.getGoodsQuantityNum());
        da.setChangeListener(new JiaJianView.JiaJianChangeListener() {
            @Override
            public void onChange(JiaJianView v, boolean isChange) {
                changeBtnMessage(v, isChange, position, true);
            }
        });
        x.setDefNum(item.getGoodsQuantityExtensionNum());
        x.setChangeListener(new JiaJianView.JiaJianChangeListener() {
            @Override
            public void onChange(JiaJianView v, boolean isChange) {
                changeBtnMessage(v, isChange, position, false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hawk carries the goods item between screens; when nothing is stored, the current list
        // and change state are left as they are.
        PositionDetailItem item = Hawk.get("GOODS_RESULT", null);
        if (item == null || mBaseAdapter == null) {
            return;
        }
        // Marks the list as changed, so the submit button turns to "提交差异" once a counter next
        // reports and leaving asks for confirmation.
        mIsChanged = true;
        List<PositionDetailItem> list = Arrays.asList(item);
        if (mPositionDetail != null) {
            // Keeps the save payload's goods list identical to the adapter list, so later counter
            // edits index the same items.
            mPositionDetail.setGoodsList(list);
        }
        // The key is deleted so a later resume does not apply the same item again.
        Hawk.delete("GOODS_RESULT");
        mBaseAdapter.addItems(list, true);
        if (mChanged != null) {
            // The old keys refer to rows of the replaced list, so they are dropped rather than
            // left pointing at the wrong rows.
            mChanged.clear();
        }
    }

    private void changeBtnMessage(JiaJianView view, boolean isChange, int position, boolean firstChild) {
        if (mChanged == null) {
            mChanged = new ArrayMap<>();
        }
        // For example, the extension counter in row 3 stores its flag under key 7, and the main
        // counter in the same row uses key 6.
        mChanged.put(position * 2 + (firstChild ? 0 : 1), isChange);
        if (mApdOrderBtn != null) {
            boolean b = isShowDialog();
            // Any pending change turns the button red with "提交差异"; otherwise it shows blue "确定".
            mApdOrderBtn.setBackgroundResource(b ? R.color.pdred : R.color.blue);
            mApdOrderBtn.setText(b ? "提交差异" : "确定");
        }

        // Writes the counted value into the goods item as a string, so the next save sends what
        // the user counted.
        if (mPositionDetail != null && ArrayUtil.isNotEmpty(mPositionDetail.getGoodsList()) && mPositionDetail.getGoodsList().get(position) != null) {
            PositionDetailItem item = mPositionDetail.getGoodsList().get(position);
            if (firstChild) {
                item.setGoodsCheckQuantity(String.valueOf(view.getJiaJianVal()));
            } else {
                item.setGoodsCheckQuantityExtension(String.valueOf(view.getJiaJianVal()));
            }
        }

    }

    @Override
    protected void bindListener() {
        super.bindListener();
        mBaseAdapter.setOnRecyclerItemChildClickListener(this);
        // Both the order button and apd_tichuan go to onClick.
        bindClickListener(mApdOrderBtn, mApdTichuan);
        KeyboardChangeListener keyboardChangeListener = new KeyboardChangeListener(this);
        keyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (mApdOrderBtn != null) {
                    // While the keyboard is open the submit button is hidden and the scroll view's
                    // bottom padding drops to 0. When the keyboard closes, the button returns and
                    // the 49dp padding is restored.
                    mApdOrderBtn.setVisibility(isShow ? View.GONE : View.VISIBLE);
                    int space = (int) CommonUtil.dp2px(getApplicationContext(), 49.0F);
                    mApdScrollView.setPadding(0, 0, 0, (isShow ? 0 : space));
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        Map<String, Object> params = BarCodeDispatcher.createParams();
        params.put("positionCode", getParam());
        HttpUtil.http("https://app.example/app-server/warehouseSoa/queryPositionDetail", params, new BarCodeDispatcher.GeneralErrorCallBack<PositionDetail>(this) {
            @Override
            protected void onSuccess(PositionDetail data) {
                showPositionDetail(data);
            }

            protected void showPositionDetail(PositionDetail data) {
                // Stored before the adapter is filled so that counter callbacks made during
                // binding can find the goods list.
                mPositionDetail = data;
                apd_namex.setText(getParam());
                mApdName.setText(data.getPositionDesc());
                mApdOrder.setCenterTxt(data.getPositionCountOrder());
                mApdCode.setText(data.getPositionType());
                if (mBaseAdapter != null) {
                    mBaseAdapter.addItems(data.getGoodsList(), true);
                }
            }

            @Override
            public void onFinish() {
                if (mApdOrder != null) {
                    // The order-count row is shown only after a successful load, and it stays
                    // INVISIBLE after a failure.
                    mApdOrder.setVisibility(success ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void onClick(View v, int id) {
        if (id == R.id.apd_tichuan) {
            // Sets "IS_GOODS" in Hawk and clears mIsChanged before starting GeneralScanAct.
            Hawk.put("IS_GOODS", true);
            mIsChanged = false;
            GeneralScanAct.startGeneralScanAct(this);
        } else {
            // Every other id reaching onClick, the order button included, triggers the save.
            httpGoodsCheck();
        }
    }

    private void httpGoodsCheck() {
        if (mPositionDetail != null) {
            // Before posting, the payload gets goodsChangeFlag "1" when a goods item came from
            // Hawk, otherwise "0", and the store code from Hawk, which falls back to "".
            mPositionDetail.setGoodsChangeFlag(mIsChanged ? "1" : "0");
            mPositionDetail.setStoreCode(Hawk.get("STORE_CODE", ""));
            HttpUtil.httpJson("https://app.example/app-server/warehouseSoa/savePositionCheck", mPositionDetail, new HttpCallBack<Void>(this) {
                @Override
                protected void onSuccessWithNull(Void aVoid) {
                    showSaveResult(aVoid);
                }

                protected void showSaveResult(Void data) {
                    showSuccessToast("操作成功！");
                    // Closes the screen once the server accepts the save.
                    PositionDetailsAct.this.finish();
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isShow = isShowDialog();
        // The toolbar's home button asks for confirmation when there are unsaved changes,
        // returning true so the base class does not also act on it.
        if (item.getItemId() == android.R.id.home && isShow) {
            showTipDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reports a pending change if mIsChanged is set or any counter last reported isChange as true.
     * A counter that was changed and then reported false no longer counts.
     */
    private boolean isShowDialog() {
        if (mIsChanged) {
            return true;
        }
        boolean flag = false;
        for (Integer key : mChanged.keySet()) {
            if (mChanged.get(key)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * "放弃" closes the screen without saving, and "继续编辑" is given no listener of its own.
     */
    private void showTipDialog() {
        new WuAlertDialog(this)
                .setMsg("是否放弃修改内容")
                .setNegativeButton(R.color.gray)
                .setNegativeButton("放弃", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setPositiveButton("继续编辑", null)
                .builder().show();
    }

    @Override
    protected void onDestroy() {
        // Releasing the adapter here is why onResume checks mBaseAdapter for null.
        mBaseAdapter = null;
        mCommonRecyclerview = null;
        super.onDestroy();
    }

    @Override
    public void onItemChildClick(View view, int position) {
        if (mBaseAdapter != null && mBaseAdapter.getItem(position) != null) {
            ProductPropertyAct.startProductPropertyAct(this, mBaseAdapter.getItem(position).getGoodsCode());
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule as the toolbar's home button.
        if (isShowDialog()) {
            showTipDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_position_details;
    }
}
