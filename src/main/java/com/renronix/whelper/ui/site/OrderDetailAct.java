/*
 * Shows one reservation form that arrives fully loaded as a Parcelable extra, so the screen makes
 * no network request. processLogic reads the extra and fills nine label/value rows, a barcode
 * image of the form number, two newline-joined lists and a recycler list of vendors. It also
 * raises the window brightness. Pull-to-refresh reloads nothing: it only stops the spinner after
 * two seconds. inputCarNo passes the form number on to InputCarNoAct.
 */
package com.renronix.whelper.ui.site;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.util.BarcodeUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.ReservationFormDetail;
import com.renronix.whelper.entity.Vendor;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailAct extends BaseRecyclerActivity {

    /**
     * Labels are indexed 0 to 8 in the same order as the rows bound in processLogic. Reordering
     * this array relabels those rows.
     */
    String[] reservationTips = new String[]{"预约单号", "预约日期", "预约时间", "位置", "承运商", "承运商卡号", "联系方式", "卸货总数", "实际状态"};
    private TextView          tv_order, tv_carryForm, tv_state;
    /**
     * Each row layout must hold the title TextView as child 0 and the content TextView as child 1,
     * because bindReservationData depends on that layout.
     */
    private RelativeLayout    orderNo, orderTime, orderDate, location, transportUnit, transportUnitCardNo, contactWay, unLoadSum, realState;
    private ImageView         iv_barCode, iv_more;
    private TextView          tv_barCode;
    /**
     * Set in processLogic and read later by inputCarNo. It stays null until processLogic has run.
     */
    private ReservationFormDetail fDetail;
    /**
     * Intent extra key that SiteScanCodeAct uses when it starts this screen with a scanned form.
     */
    public static final String ORDER_DETAIL_PARAM = "OrderDetailAct";

    @Override
    protected void initViews() {
        super.initViews();
        iv_more = $(R.id.iv_more);
        iv_barCode = $(R.id.iv_barCode);
        tv_barCode = $(R.id.tv_barCode);
        orderNo = $(R.id.orderNo);
        orderDate = $(R.id.orderDate);
        orderTime = $(R.id.orderTime);
        location = $(R.id.location);
        transportUnit = $(R.id.transportUnit);
        transportUnitCardNo = $(R.id.transportUnitCardNo);
        contactWay = $(R.id.contactWay);
        unLoadSum = $(R.id.unLoadSum);
        realState = $(R.id.realState);
        tv_order = $(R.id.tv_order);
        tv_carryForm = $(R.id.tv_carryForm);
        tv_state = $(R.id.tv_state);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleStr("预约单详情");
    }

    /**
     * Works by child position rather than by view id. If the children of a row are swapped or are
     * not TextViews, texts land in the wrong place or the cast throws ClassCastException.
     */
    private void bindReservationData(RelativeLayout relativeLayout, String title, String content) {
        TextView tv_title = (TextView) relativeLayout.getChildAt(0);
        TextView tv_content = (TextView) relativeLayout.getChildAt(1);
        tv_title.setText(title);
        tv_content.setText(content);

    }

    @Override
    protected void processLogic() {
        mBGARefreshLayout.setDelegate(null);
        // Precondition: the caller must put a ReservationFormDetail under ORDER_DETAIL_PARAM,
        // because the next line dereferences it without a null check.
        fDetail = getIntent().getParcelableExtra(ORDER_DETAIL_PARAM);
        // A null or empty form number leaves the number row blank and skips barcode generation, so
        // the barcode views keep their layout defaults.
        if (fDetail.getFormNo() != null && !"".equals(fDetail.getFormNo())) {
            bindReservationData(orderNo, reservationTips[0], fDetail.getFormNo());
            tv_barCode.setText(fDetail.getFormNo());
            // The barcode bitmap is sized from the aod_iv_width and aod_iv_height dimens,
            // converted to pixels for the current display.
            iv_barCode.setImageBitmap(BarcodeUtil.createBarcode(fDetail.getFormNo(),
                    getResources().getDimensionPixelSize(R.dimen.aod_iv_width), getResources().getDimensionPixelSize(R.dimen.aod_iv_height)));
        } else {
            bindReservationData(orderNo, reservationTips[0], "");
        }
        //状态为4时隐藏更多按钮
        if("4".equals(fDetail.getFormStatus())){
            iv_more.setVisibility(View.INVISIBLE);
        }
        bindReservationData(orderDate, reservationTips[1], fDetail.getAppointDate());
        bindReservationData(orderTime, reservationTips[2], fDetail.getAppointTime());
        bindReservationData(location, reservationTips[3], fDetail.getPosition());
        bindReservationData(transportUnit, reservationTips[4], fDetail.getCarrierName());
        bindReservationData(transportUnitCardNo, reservationTips[5], fDetail.getCarrierCardNo());
        bindReservationData(contactWay, reservationTips[6], fDetail.getContact());
        // A null count still shows the unit, so null gives "箱" and "12" gives "12箱".
        bindReservationData(unLoadSum, reservationTips[7], (fDetail.getGoodsCount() == null ? "" : fDetail.getGoodsCount()) + "箱");
        // Shows completed over total, for example 3 of 12 gives "3/12". Each null side becomes
        // empty, so both null gives "/".
        bindReservationData(realState, reservationTips[8], (fDetail.getCompleteCount() == null ? "" : fDetail.getCompleteCount()) + "/" + (fDetail.getGoodsCount() != null ? fDetail.getGoodsCount() : ""));
        tv_state.setText(fDetail.getActualStatus());
        tv_order.setText(strF(fDetail.getOrderList()));
        tv_carryForm.setText(strF(fDetail.getCarryFormList()));
        // The vendor list fills the recycler adapter. Its items must be Vendor objects, because
        // onBindItem casts them.
        mBaseAdapter.addItems(fDetail.getVendorList(), false);
        highLightScr();
    }

    private void highLightScr() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The brightness override applies only to this activity's window, not to the system
        // setting.
        lp.screenBrightness = 0.8f;
        getWindow().setAttributes(lp);
    }

    /**
     * Joins the items with newlines and no trailing separator, so ["A","B"] gives "A\nB". A null
     * or empty list gives "".
     */
    private String strF(List<String> list) {
        String textStr = "";
        if (null != list && list.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0, len = list.size(); i < len; i++) {
                builder.append(list.get(i));
                if (i != len - 1) builder.append("\n");
            }
            textStr = builder.toString();
        }
        return textStr;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 录入车牌号
     */
    public void inputCarNo(View v) {
        // fDetail is only null before processLogic has assigned it; in that case a dialog replaces
        // navigation.
        if (fDetail != null)
            startActivity(new Intent(this, InputCarNoAct.class).putExtra("formNo", fDetail.getFormNo()));
        else notifyDialog("无预约单信息！");
    }

    @Override
    protected LBaseAdapter getLBaseAdapter() {
        // Each vendor row shows the vendor name and card number from item_order_supplier.
        return new LBaseAdapter(R.layout.item_order_supplier) {
            @Override
            public void onBindItem(BaseHolder holder, int position, Object obj) {
                bindVendor(holder, position, (Vendor) obj);
            }

            public void bindVendor(BaseHolder holder, int position, Vendor vendor) {
                holder.setText(R.id.tv_supplier, vendor.getVendorName());
                holder.setText(R.id.tv_supplierId, vendor.getVendorCardNo());
            }
        };
    }

    @Override
    public void onBGARefresh(boolean isDown) {
        // Nothing is reloaded. The handler only ends the refresh animation 2000 ms after the pull.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                stopRefreshing();
            }
        }, 2000);
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_order_detail;
    }

}
