/*
 * Shows the order list screen with date, department and type filters and a button that opens the
 * order mode chooser. On start it opens the chooser at once, sets the date filter to today and
 * sets both other filters to their first option. Each filter click unchecks the other two buttons
 * and opens that filter's picker. Every picker is built on first use and reused later, and a
 * choice is written back as the button text. Tapping a row opens OrderMainDetailAct, and the row
 * binding and refresh handler do nothing.
 */
package com.renronix.whelper.ui.order2;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.wm.wmcommon.widget.datepicker.WheelChooseDialog;
import com.wm.wmcommon.widget.datepicker.WheelDateDialog;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.lib.widget.EmptyView;
import com.renronix.whelper.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Rows are plain Strings because the item binder ignores them and only the click matters.
 */
public class OrderMainAct extends BaseRecyclerActivity<String> {

    private static final String TAG = "OrderMainAct";

    private RadioButton dateRtn;
    private RadioButton opkeRtn;
    private RadioButton typeRtn;
    private TextView orderTv;

    /**
     * Both wheel dialogs start null and are built on their first click, so their option lists and
     * listeners are set up only once.
     */
    private WheelChooseDialog<OrderOptionItem> opkeDialog;
    private WheelChooseDialog<OrderOptionItem> typeDialog;
    private WheelDateDialog dateDialog;
    /**
     * One instance is kept so that repeated taps on the order button show the same dialog object
     * again.
     */
    private ChooseModeFrag chooseModeFrag;

    @Override
    protected int loadLayoutId() {
        // Runs as a side effect whenever the base class asks for the layout, so the status bar is
        // styled before the content is set.
        StatusBarUtil.setTranslucentForImageView(this, null);
        return R.layout.act_order_main;
    }

    @Override
    protected void initViews() {
        super.initViews();
        dateRtn = (RadioButton) $(R.id.rtn_order_main_date);
        opkeRtn = (RadioButton) $(R.id.rtn_order_main_dept);
        typeRtn = (RadioButton) $(R.id.rtn_order_main_type);
        orderTv = (TextView) $(R.id.tv_order_main);
    }

    @Override
    protected void initData() {
        super.initData();
        StatusBarUtil.setDarkMode(this);
        setTitleStr("订货列表");

        // The mode chooser appears as soon as the screen opens, before the filter labels are
        // filled in.
        showChooseModelDlg();

        // Uses the same "yyyy-MM-dd" pattern as the date picker, so the first label and later
        // picks look the same: a four-digit year, then a two-digit month and day.
        dateRtn.setText(getCurrentTime());
        opkeRtn.setText("全部");
        typeRtn.setText("全部");

        initEmptyView();
    }

    /**
     * mEmptyView is a base-class field. It is attached only if the adapter already exists when
     * this runs.
     */
    private void initEmptyView() {
        mEmptyView = new EmptyView(this);
        mEmptyView.setImageResId(R.drawable.zwsj);
        mEmptyView.setTextSize(12);
        mEmptyView.setMessageStr("暂无历史订货");
        mEmptyView.setBackgroundResource(android.R.color.white);
        mEmptyView.showNetWorkError();
        mEmptyView.showEmptyView();
        if (mBaseAdapter != null) {
            mBaseAdapter.setEmptyView(mEmptyView);
        }
    }

    @Override
    protected LBaseAdapter<String> getLBaseAdapter() {
        // onBindItem writes nothing, so every row shows its layout as it is, whatever String it
        // holds.
        return new LBaseAdapter<String>(R.layout.item_order_main) {
            @Override
            public void onBindItem(BaseHolder holderNoRv, int position, String itemInfo) {
                //nothing to do...
            }

            @Override
            protected void onItemClick(String item, int position) {
                // The click opens the detail screen without passing the item or its position.
                OrderMainDetailAct.startActivity(OrderMainAct.this);
            }
        };
    }

    private LBaseAdapter<String> getGoodsListAdapter() {
        return new LBaseAdapter<String>(R.layout.item_order_main_goods) {
            @Override
            public void onBindItem(BaseHolder holderNoRv, int position, String itemInfo) {
                //nothing to do...
            }
        };
    }

    @Override
    public void onBGARefresh(boolean isPull) {
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        // Each filter click unchecks the other two buttons by hand, so only the tapped filter
        // stays checked while its picker is open.
        dateRtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opkeRtn.setChecked(false);
                typeRtn.setChecked(false);
                showWheelDateDlg();
            }
        });

        opkeRtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateRtn.setChecked(false);
                typeRtn.setChecked(false);
                showWheelOpkeDlg();
            }
        });

        typeRtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateRtn.setChecked(false);
                opkeRtn.setChecked(false);
                showWheelTypeDlg();
            }
        });

        orderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseModelDlg();
            }
        });
    }

    /**
     * Builds a new formatter on each call. If anything throws, it logs the error and returns "",
     * which leaves the date button blank.
     */
    private String getCurrentTime() {
        try {
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            return simpleDateFormat.format(date);
        } catch (Throwable e) {
            LogManager.e(TAG, e.toString());
        }
        return "";
    }

    /**
     * Wraps a single label. obtainItemStr provides both the wheel text and the text copied onto
     * the filter button after a choice.
     */
    class OrderOptionItem implements WheelChooseDialog.SingleWheelChooseItem {

        private String name;

        OrderOptionItem(String name) {
            this.name = name;
        }

        @Override
        public String obtainItemStr() {
            return name;
        }
    }

    /**
     * One instance is kept and shown again under the tag "chooseModeFrag". Its argument Bundle
     * holds no "SpareData" list, so mode 3 goes to AddGoodsAct.
     */
    private void showChooseModelDlg() {
        // The empty Bundle is set only once at creation, so ChooseModeFrag always finds arguments
        // and never sees a "SpareData" list.
        if (chooseModeFrag == null) {
            chooseModeFrag = new ChooseModeFrag();
            chooseModeFrag.setArguments(new Bundle());
        }
        chooseModeFrag.show(getSupportFragmentManager(), "chooseModeFrag");
    }

    private void showWheelDateDlg() {
        if (dateDialog == null) {
            // The result listener is registered only once. Each picked date string replaces the
            // date button's text.
            dateDialog = new WheelDateDialog(this);
            // The format matches getCurrentTime, so a picked date looks the same as the starting
            // label.
            dateDialog.setFormart("yyyy-MM-dd");
            dateDialog.setDateDailogListener(new WheelDateDialog.WheelDateDailogListener() {
                @Override
                public void onResult(String date) {
                    dateRtn.setText(date);
                }
            });
        }
        dateDialog.show();
    }

    private void showWheelOpkeDlg() {
        if (opkeDialog == null) {
            opkeDialog = new WheelChooseDialog<>();
            // The first entry matches the "全部" label set in initData, so the starting text is one
            // of the options.
            List<OrderOptionItem> list = new ArrayList<>();
            list.add(new OrderOptionItem("全部"));
            list.add(new OrderOptionItem("蔬菜部"));
            list.add(new OrderOptionItem("水果部"));
            list.add(new OrderOptionItem("肉品部"));
            opkeDialog.bindData(list);
            opkeDialog.bindChooseListener(new WheelChooseDialog.OnChooseListener() {
                @Override
                public void onChoose(WheelChooseDialog.SingleWheelChooseItem obj) {
                    // The cast holds because bindData received only OrderOptionItem values for
                    // this dialog.
                    applyOption((OrderOptionItem) obj);
                }

                public void applyOption(OrderOptionItem option) {
                    // Only the button text changes. Nothing here filters or reloads the list.
                    opkeRtn.setText(option.obtainItemStr());
                }
            });
        }
        opkeDialog.showDialog(getSupportFragmentManager(), "opkeDialog");
    }

    private void showWheelTypeDlg() {
        if (typeDialog == null) {
            typeDialog = new WheelChooseDialog<>();
            // The type options are built the same way as the department ones, with "全部" first to
            // match the starting label.
            List<OrderOptionItem> list = new ArrayList<>();
            list.add(new OrderOptionItem("全部"));
            list.add(new OrderOptionItem("耗材"));
            list.add(new OrderOptionItem("商品"));
            list.add(new OrderOptionItem("备品"));
            typeDialog.bindData(list);
            typeDialog.bindChooseListener(new WheelChooseDialog.OnChooseListener() {
                @Override
                public void onChoose(WheelChooseDialog.SingleWheelChooseItem obj) {
                    applyOption((OrderOptionItem) obj);
                }

                public void applyOption(OrderOptionItem option) {
                    // Copies the chosen label onto the type button and leaves the list untouched.
                    typeRtn.setText(option.obtainItemStr());
                }
            });
        }
        typeDialog.showDialog(getSupportFragmentManager(), "opkeDialog");
    }
}
