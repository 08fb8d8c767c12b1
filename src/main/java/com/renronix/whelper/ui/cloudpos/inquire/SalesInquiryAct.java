/*
 * Shows one day's sales for this POS terminal: the day's total amount, the order count and one row
 * per sale. processLogic queries yesterday's date. A date picked in CalendarDialog runs
 * queryPosSale again through onClickDate. Each successful response hands the list to the shared
 * adapter and refreshes the date, total and count labels. A failed request leaves the last shown
 * values in place.
 */
package com.renronix.whelper.ui.cloudpos.inquire;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net2.OkGoCallback;
import com.renronix.lib.net2.OkGoUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.entity.cloudpos.db.Sale;
import com.renronix.whelper.entity.user.UserAddrBean;
import com.renronix.whelper.ui.cloudpos.config.ApiUrls;
import com.renronix.whelper.ui.cloudpos.config.PosConfig;
import com.renronix.whelper.ui.cloudpos.config.SaleDataHelper;
import com.renronix.whelper.widget.CalendarDialog;
import com.renronix.whelper.widget.worktop.calendar.month.OnCalendarClickListener;
import com.renronix.widgets.TwoTextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 销售查询
 */
public class SalesInquiryAct extends BaseActivity implements OnCalendarClickListener {

    /**
     * Created in initData and filled by each successful query. onDestroy clears and nulls it.
     */
    private LBaseAdapter<Sale> adapter;
    private RecyclerView orderRv;
    private ImageView backIv, calendarIv;
    private TextView usernameTv, dateTv, moneyTv;
    private TwoTextView orderNumTpv;

    /**
     * 跳转页面
     */
    public static void startActivity(Activity activity) {
        Intent pIntent = new Intent(activity, SalesInquiryAct.class);
        activity.startActivity(pIntent);
    }

    @Override
    protected int loadLayoutId() {
        StatusBarUtil.setTranslucentForImageView(this, null);
        return R.layout.act_cloud_pos_sales_inquiry;
    }

    @Override
    protected void initViews() {
        backIv = $(R.id.iv_pos_inquiry_back);
        calendarIv = $(R.id.iv_pos_inquiry_calendar);
        usernameTv = $(R.id.tv_pos_inquiry_username);
        dateTv = $(R.id.tv_pos_inquiry_date);
        moneyTv = $(R.id.tv_pos_inquiry_money);
        orderNumTpv = $(R.id.tpv_pos_inquiry_num);
        orderRv = $(R.id.rv_order);
    }

    @Override
    protected void initData() {
        // 用户信息
        UserAddrBean bean = Hawk.get("WM_USER_INFO", new UserAddrBean());
        // Keeps a null bean from reaching the label below, which calls getters on it.
        if (bean == null) {
            bean = new UserAddrBean();
        }
        usernameTv.setText(bean.getSiteName() + "-" + bean.getUserName());
        // 订单
        adapter = getLBaseAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        orderRv.setLayoutManager(manager);
        // Adds a 10dp gap below every row, including the last one (see SpaceItemDecoration2).
        orderRv.addItemDecoration(new SpaceItemDecoration2((int) CommonUtil.dp2px(this, 10)));
        orderRv.setAdapter(adapter);
    }

    @Override
    protected void bindListener() {
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        calendarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendarDialog();
            }
        });
    }

    private String getYesterdayDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries across month and year boundaries, so on the first of a month this
        // gives the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        // This is the same yyyy-MM-dd form that onClickDate builds, so both paths send saleDate in
        // one format.
        String date = AppUtil.formatTime(calendar.getTimeInMillis(), "yyyy-MM-dd");
        return date;
    }

    @Override
    protected void processLogic() {
        queryPosSale(getYesterdayDate());
    }

    /**
     * date is also the text shown in dateTv, so it must already be in the yyyy-MM-dd form the
     * server expects.
     */
    private void queryPosSale(final String date){
        // Every request parameter comes from PosConfig static fields, so they must be set before
        // this screen queries.
        Map<String, Object> params = new HashMap<>();
        params.put("groupNo", PosConfig.groupNo);
        params.put("orgNo", PosConfig.storeNo);
        params.put("posId", PosConfig.posId);
        params.put("regionNo", PosConfig.regionNo);
        params.put("saleDate", date);

        OkGoUtil.httpJson(ApiUrls.querySaleUrl, params, new OkGoCallback<List<Sale>>(this, true, true) {
            @Override
            public void onSuccessCallback(List<Sale> t) {
                // Sums getTotalAmt over the response. Sales of 12.5 and 7.5 give 20.0, which is
                // then passed through SaleDataHelper.formatMoney. A null list gives a total of 0
                // and a count of 0.
                double total = 0;
                if (t != null) {
                    for (Sale sale : t) {
                        total += sale.getTotalAmt();
                    }
                }
                // The date label changes only here, on success, so it always matches the list
                // being shown.
                dateTv.setText(date);
                moneyTv.setText(SaleDataHelper.formatMoney(total));
                orderNumTpv.setRightText(String.valueOf(t == null ? 0 : t.size()));
                adapter.addItems(t, true);
            }
        });
    }

    /**
     * Each row shows the sale id, the sale time string and the amount formatted the same way as
     * the header total.
     */
    private LBaseAdapter<Sale> getLBaseAdapter() {
        return new LBaseAdapter<Sale>(R.layout.item_cloud_pos_sales_inquiry) {

            @Override
            public void onBindItem(BaseHolder holder, int pos, Sale item) {
                bindHolder(holder, pos, item);
            }

            public void bindHolder(BaseHolder holder, int pos, Sale item){
                holder.setText(R.id.tv_sale_id, String.valueOf(item.getSaleId()));
                holder.setText(R.id.tv_sale_time, item.getSaleDt());
                holder.setText(R.id.tv_sale_money, SaleDataHelper.formatMoney(item.getTotalAmt()));
            }
        };
    }

    private void showCalendarDialog(){
        CalendarDialog dialog = new CalendarDialog();
        dialog.setOnCalendarClickListener(this);
        dialog.show(getSupportFragmentManager(), "calendar");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.clearDatas();
        }
        adapter = null;
        orderRv = null;
    }

    @Override
    public void onClickDate(int year, int month, int day, String date) {
        // The month is used as given, so the dialog must pass it 1-based. Month 3 and day 7 become
        // "03" and "07". The date string parameter is ignored.
        queryPosSale(String.format("%d-%02d-%02d", year, month, day));
    }

    /**
     * Paging the calendar does not trigger a query; only a day click does.
     */
    @Override
    public void onPageChange(int year, int month, int day, String date) {

    }

    /**
     * Sets only the bottom offset, in pixels, for every item view.
     */
    private class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {
        private int bottomSpace;

        public SpaceItemDecoration2(int bottomSpace) {
            this.bottomSpace = bottomSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = bottomSpace;
        }
    }
}
