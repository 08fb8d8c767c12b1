/*
 * Screen for entering counted stock quantities, one number field per list row, typed on an in-app
 * keyboard instead of the system one. initData builds the list with a footer, fills the goods
 * header with fixed text and adds eight empty rows. Touching a row's field stores that field in
 * et, attaches the KeyboardUtil keyboard to it and shrinks the list so it sits above the keyboard.
 * OK, cancel and Back each resize the list so it sits above the save button instead.
 * onWindowFocusChanged reapplies whichever height matches the keyboard's visibility, because view
 * heights are only known after layout.
 */
package com.renronix.whelper.ui.store.inventory;

import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.widget.EmptyView;
import com.renronix.whelper.R;
import com.renronix.whelper.util.DecimalInputFilter;
import com.renronix.whelper.widget.keyboard.KeyboardUtil;
import com.renronix.whelper.widget.keyboard.WuKeyBoardView;
import com.renronix.widgets.ThreeParagraphView;

import java.util.ArrayList;
import java.util.List;

/**
 * 请录入实盘量
 */
public class EnteringTakeStockAct extends BaseActivity {

    private LBaseAdapter mLBaseAdapter;
    /**
     * The field touched last; onWindowFocusChanged passes it back to showKeyBoardLayout.
     */
    private EditText et;
    private KeyboardUtil keyboardUtil;

    private TextView bar_code, tv_barCode, tv_ml, tv_price;
    private TextView merch_name;
    private View btn_save;
    private RelativeLayout listRl;
    private WuKeyBoardView keyboard_view;
    private LinearLayout keyboradLL;
    private RecyclerView comm_list_recyclerView;
    private ThreeParagraphView parentDept;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_input_actua;
    }

    @Override
    protected void initViews() {
        bar_code = $(R.id.bar_code);
        merch_name = $(R.id.merch_name);
        tv_barCode = $(R.id.tv_barCode);
        tv_ml = $(R.id.tv_ml);
        tv_price = $(R.id.tv_price);
        btn_save = $(R.id.btn_save);
        listRl = $(R.id.id_list_rl);
        keyboradLL = $(R.id.bootlayout);
        keyboard_view = $(R.id.keyboard_view);
        comm_list_recyclerView = $(R.id.comm_list_recyclerView);
    }

    @Override
    protected void initData() {
        setTitleStr("请录入商品实盘量");
        btn_save.setVisibility(View.VISIBLE);
        // Keyboard helper whose OK and cancel callbacks are registered in bindListener.
        keyboardUtil = new KeyboardUtil(EnteringTakeStockAct.this, null);
        initmGoodsLBaseAdapter();
        tv_barCode.setText("6987988776");
        tv_ml.setText("500ml");
        tv_price.setText("2.50");
        List<String> list = new ArrayList<>();
        // Eight empty strings give eight blank input rows; the row value itself is never
        // displayed.
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        mLBaseAdapter.addItems(list, true);
    }

    @Override
    protected void bindListener() {
        keyboardUtil.setOnOkClick(new KeyboardUtil.OnOkClick() {
            @Override
            public void onOkClick(String val) {
                // Only restores the list height; the value passed with OK is not kept here.
                hideKeyBoardLayout();
            }
        });
        keyboardUtil.setOnCancelClick(new KeyboardUtil.onCancelClick() {
            @Override
            public void onCancellClick() {
                hideKeyBoardLayout();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void initmGoodsLBaseAdapter() {
        if (comm_list_recyclerView != null) {
            comm_list_recyclerView.setLayoutManager(
                    new LinearLayoutManager(comm_list_recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
            mLBaseAdapter = getLBaseAdapter();
            // The footer is inflated without a parent and handed to the adapter; its tv_parentDept
            // view is held in parentDept.
            View footer = LayoutInflater.from(EnteringTakeStockAct.this)
                    .inflate(R.layout.layout_enterstrock_footer, null);
            parentDept = footer.findViewById(R.id.tv_parentDept);
            mLBaseAdapter.addFooterView(footer, true);
            if (mLBaseAdapter != null) {
                EmptyView emptyView = new EmptyView(EnteringTakeStockAct.this);
                mLBaseAdapter.setEmptyView(emptyView);
                comm_list_recyclerView.setAdapter(mLBaseAdapter);
            }
        }
    }

    private LBaseAdapter getLBaseAdapter() {
        return new LBaseAdapter(R.layout.item_enter_task) {
            @Override
            public void onBindItem(BaseHolder holder, int position, Object item) {
                bindInputItem(holder, position, (String) item);
            }

            public void bindInputItem(BaseHolder holder, int position, String item) {
                EditText id_num_et = holder.getView(R.id.id_num_et);
                // Row views are reused, so each bind sets the decimal filter and touch listener
                // afresh on that row's field.
                id_num_et.setFilters(new InputFilter[]{new DecimalInputFilter()});
                id_num_et.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        et = (EditText) v;
                        showKeyBoardLayout(et);
                        // Returning false lets the EditText still handle the touch itself, for
                        // example placing the cursor.
                        return false;
                    }
                });
            }
        };
    }

    // 显示键盘输入
    private void showKeyBoardLayout(EditText et) {
        et.requestFocus();
        keyboardUtil.attachTo(et);
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) comm_list_recyclerView.getLayoutParams();
        // The list height becomes the container height minus the keyboard area minus 1: a 1200 px
        // container with a 500 px keyboard area gives 699 px.
        rl.height = listRl.getHeight() - 1 - keyboradLL.getHeight();
        comm_list_recyclerView.setLayoutParams(rl);
    }

    // 隐藏键盘输入
    private void hideKeyBoardLayout() {
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) comm_list_recyclerView.getLayoutParams();
        // Same rule using the save button: a 1200 px container with a 100 px button gives 1099 px.
        rl.height = listRl.getHeight() - 1 - btn_save.getHeight();
        comm_list_recyclerView.setLayoutParams(rl);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Heights read as zero before layout, so the sizing is redone each time the window gains
        // focus.
        if (hasFocus) {
            if (!keyboard_view.isShown()) {
                hideKeyBoardLayout();
            } else {
                showKeyBoardLayout(et);
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the keyboard is showing only closes it and restores the list; the press is
        // consumed, so the screen stays open.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (keyboard_view.isShown()) {
                keyboardUtil.hideKeyboard();
                hideKeyBoardLayout();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
