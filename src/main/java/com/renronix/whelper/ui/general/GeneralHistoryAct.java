/*
 * Lists and searches past query terms. When the Hawk IS_GOODS flag is set, there is no history: a
 * search only loads goods details through GoodsDetailSaver, and no database holder is created.
 * Otherwise GeneralHistory rows are kept only for the current week. Searches go through
 * BarCodeDispatcher, and each result moves the term to the top of the stored list. The search
 * button switches to a cancel label when the field is empty, and onClick tells the two cases apart
 * by that text.
 */
package com.renronix.whelper.ui.general;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.common.CountDown;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.database.DatabaseHolder;
import com.renronix.whelper.entity.general.GeneralHistory;
import com.renronix.widgets.ClearEditText;

import java.util.Calendar;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class GeneralHistoryAct extends GeneralBaseRecyclerActivity<GeneralHistory> {
    private static final String TAG = "GeneralHistoryAct";

    private ClearEditText mGenSearchEdit;
    private TextView mGenSearchBtn;
    private View mSearchHit;
    private DatabaseHolder mDBHelper;
    /**
     * Week number taken when the screen starts. It is stored with each saved row and used to purge
     * rows from other weeks.
     */
    private int mWeekOfYear;

    //开启
    public static void startGeneralHistoryAct(Activity activity) {
        activity.startActivity(new Intent(activity, GeneralHistoryAct.class));
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_general_history;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mGenSearchEdit = $(R.id.gen_search_edit);
        mGenSearchBtn = $(R.id.gen_search_btn);
        mSearchHit = $(R.id.gen_search_hit);
    }

    @Override
    protected void initData() {
        super.initData();
        // In goods mode mDBHelper stays null, which onLoadResult checks before touching the
        // database.
        if (Hawk.get(GeneralScanAct.IS_GOODS, false)) {
            mGenSearchEdit.setHint("请输入商品国码条");
            mSearchHit.setVisibility(View.INVISIBLE);
        } else {
            mWeekOfYear = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
            mDBHelper = new DatabaseHolder();
            WhereBuilder wb = WhereBuilder.b();
            // For example, in week 12 every row whose week is not 12 is deleted.
            wb.and("week", "!=", mWeekOfYear);
            try {
                mDBHelper.db.delete(GeneralHistory.class, wb);
            } catch (DbException e) {
                LogManager.e(TAG, e.toString());
            }
        }
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        mGenSearchBtn.setOnClickListener(this);
        mGenSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only an Enter key-down event triggers a search. Editor actions that arrive with
                // a null event return false.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });
        mGenSearchEdit.setTextChangeListener(new ClearEditText.TextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // When the field is empty, the label becomes the cancel text, which onClick
                // compares against to finish the screen.
                mGenSearchBtn.setText(StrUtil.isEmpty(s) ? "取消" : "搜索");
            }
        });
    }

    /**
     * 查询
     */
    private void doSearch(){
        final String seachStr = mGenSearchEdit.getText().toString();
        // An empty term does nothing.
        if (StrUtil.isEmpty(seachStr)) return;
        if (Hawk.get(GeneralScanAct.IS_GOODS, false)) {
            new GoodsDetailSaver(this).loadGoodsDetail(seachStr);
        } else {
            new BarCodeDispatcher(this) {
                @Override
                protected void onLoadResult(boolean search) {
                    try {
                        // Checked again when the result arrives, because onDestroy nulls mDBHelper
                        // and the mode flag may have changed.
                        if (mDBHelper == null || Hawk.get(GeneralScanAct.IS_GOODS, false)) {
                            return;
                        }
                        WhereBuilder wb = WhereBuilder.b();
                        // The term's old rows are removed, and a fresh row is saved with the
                        // current week.
                        wb.and("message", "=", seachStr);
                        int deleteNum = mDBHelper.db.delete(GeneralHistory.class, wb);
                        GeneralHistory _GeneralHistory = new GeneralHistory(mWeekOfYear, seachStr, barCodeType);
                        mDBHelper.db.save(_GeneralHistory);
                        // Exactly one deleted row means the term was already listed, so the list
                        // is reloaded through processLogic. Any other count adds the new row at
                        // the top.
                        if (deleteNum != 1) mBaseAdapter.addFirstItem(_GeneralHistory);
                        else processLogic();

                    } catch (DbException e) {
                        LogManager.e(TAG, e.toString());
                    }
                }

            }.dispatchBarCode(seachStr);
        }

    }

    @Override
    protected LBaseAdapter<GeneralHistory> getLBaseAdapter() {
        return new LBaseAdapter<GeneralHistory>(R.layout.item_general_history) {
            @Override
            public void onBindItem(BaseHolder holder, int position, GeneralHistory item) {
                bindHistoryItem(holder, position, item);
            }

            @Override
            protected void onItemClick(GeneralHistory item, int position) {
                onHistoryItemClick(item, position);
            }

            public void bindHistoryItem(BaseHolder holder, int position, GeneralHistory item) {
                holder.setText(R.id.itemgen_left, item.getMessage())
                        .setText(R.id.itemgen_right, item.getMessageTypeStr());
            }

            protected void onHistoryItemClick(GeneralHistory item, int position){
                // Puts the stored term in the field and runs the same search, which then moves it
                // to the top.
                mGenSearchEdit.setTextMoveCursor(item.getMessage());
                doSearch();
            }
        };
    }

    @Override
    public void onBGARefresh(boolean isRefush) {
        // Goods mode has no history list, so the refresh simply ends.
        if (Hawk.get(GeneralScanAct.IS_GOODS, false)) {
            stopRefreshing();
            return;
        }
        // Adds the stored rows, newest id first.
        addItems(getDbData());
        // The refresh indicator is stopped after a 500 ms countdown rather than at once.
        new CountDown(500).setDownBack(new CountDown.CountDownBack() {
            @Override
            public void countDownFinish() {
                stopRefreshing();
            }
        }).start();
    }

    /**
     * 获取数据
     */
    public List<GeneralHistory> getDbData(){
        List<GeneralHistory> histories = null;
        try {
            // A true second argument sorts by id descending. On a database error the method
            // returns null.
            histories = mDBHelper.db.selector(GeneralHistory.class).orderBy("id", true).findAll();
        } catch (DbException e) {
            LogManager.e(TAG, e.toString());
        }
        return histories;
    }

    @Override
    protected void onClick(View v, int id) {
        super.onClick(v, id);
        if (id != R.id.gen_search_btn) return;
        // The action depends on the label set in afterTextChanged.
        if (TextUtils.equals("取消", mGenSearchBtn.getText())) {
            finish();
        } else {
            doSearch();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the stored scan message when the screen is destroyed.
        Hawk.delete(GeneralBaseAct.GENERAL_MESSAGE);
        mDBHelper =null;
        super.onDestroy();
    }
}
