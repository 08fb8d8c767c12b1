/*
 * A search form for purchase advance payments with three text fields, two start/end date pairs and
 * a status picker whose choices come from the server. Each picker dialog is built on first tap,
 * reused afterwards, and dropped in onDestroy. processLogic requests the status list into
 * mPaymentStatuses, and the status picker repeats that request while the list is still empty. The
 * title button's click gathers every field into a parameter map and opens PurchaseResultAct; if a
 * launched activity later returns RESULT_OK, this form closes too.
 */
package com.renronix.whelper.ui.payment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.wm.wmcommon.base.BaseActivity;
import com.wm.wmcommon.widget.datepicker.WheelChooseDialog;
import com.wm.wmcommon.widget.datepicker.WheelDateDialog;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.payment.PaymentStatus;
import com.renronix.whelper.util.AppUtil;
import com.renronix.widgets.ClearEditText;

import java.util.List;
import java.util.Map;

/**
 * Describe 采购预付款查询
 */
public class PurchaseFilterAct extends BaseActivity {

    private ClearEditText mApfNum;
    private ClearEditText mApfCard;
    private ClearEditText mApfName;
    /**
     * Date views show "yyyy/MM/dd" text; mApfStatus shows the chosen status name as text and keeps
     * its code in the content description, which doBackRestule reads.
     */
    private TextView mApfStatus, mApfPstart, mApfPend,
            mApfAstart, mApfAend;
    /**
     * Set only by the status request's success callback, so it is null or empty until the response
     * arrives.
     */
    private List<PaymentStatus> mPaymentStatuses;
    private WheelDateDialog mStartTimeDialog;
    private WheelDateDialog mEndTimeDialog;
    private WheelDateDialog mAStartTimeDialog;
    private WheelDateDialog mAEndTimeDialog;
    private WheelChooseDialog<PaymentStatus> mConDialog;

    public static void startPurchaseFilterAct(Context context) {
        context.startActivity(new Intent(context, PurchaseFilterAct.class));
    }

    @Override
    protected void initViews() {
        mApfNum = $(R.id.apf_num);
        mApfCard = $(R.id.apf_card);
        mApfName = $(R.id.apf_name);
        mApfStatus = $(R.id.apf_status);
        mApfPstart = $(R.id.apf_pstart);
        mApfPend = $(R.id.apf_pend);
        mApfAstart = $(R.id.apf_astart);
        // The apply-end view's id is apf_apend, and onClick matches on that same id.
        mApfAend = $(R.id.apf_apend);
    }

    @Override
    protected void initData() {
        setTitleStr("采购预付款查询");
        // Labels the title-bar button mMore, whose click falls through to the last branch of
        // onClick.
        setBlueMoreStr("确定");
    }

    private void showEndTimeDialog() {
        if (mEndTimeDialog == null) {
            mEndTimeDialog = new WheelDateDialog(this).setFormart("yyyy/MM/dd").setDateDailogListener(new WheelDateDialog.WheelDateDailogListener() {
                @Override
                public void onResult(String result) {
                    // The current start text is passed with the picked end; this flag is false
                    // here and true in the start pickers.
                    AppUtil.setDateRange(mApfPend, mApfPstart.getText(), result, false);
                }
            });
        }
        mEndTimeDialog.show();
    }

    private void showStartTimeDialog() {
        if (mStartTimeDialog == null) {
            mStartTimeDialog = new WheelDateDialog(this).setFormart("yyyy/MM/dd").setDateDailogListener(new WheelDateDialog.WheelDateDailogListener() {
                @Override
                public void onResult(String result) {
                    AppUtil.setDateRange(mApfPstart, result, mApfPend.getText(), true);
                }
            });
        }
        mStartTimeDialog.show();
    }


    @Override
    protected void bindListener() {
        // mMore is registered along with the pickers so the confirm tap also arrives in onClick.
        bindClickListener(mApfPstart, mApfPend, mApfAstart, mApfAend, mApfStatus, mMore);
    }

    @Override
    protected void onClick(View v, int id) {
        if (id == R.id.apf_pstart) {
            showStartTimeDialog();
        } else if (id == R.id.apf_pend) {
            showEndTimeDialog();
        } else if (id == R.id.apf_astart) {
            showAStartTimeDialog();
        } else if (id == R.id.apf_apend) {
            showAEndTimeDialog();
        } else if (id == R.id.apf_status) {
            showConDialog();
        } else {
            // Any id not matched above, which here is the title button, submits the search.
            doBackRestule();
        }
    }

    @Override
    protected void processLogic() {
        // The response is only stored; nothing on screen changes until the status picker is
        // opened.
        HttpUtil.http("https://app.shop.example/app-server/cxAccount/getPurchaseAdvancePaymentStatus", new HttpCallBack<List<PaymentStatus>>(this) {
            @Override
            protected void onSuccess(List<PaymentStatus> o) {
                savePaymentStatuses((List) o);
            }

            protected void savePaymentStatuses(List<PaymentStatus> paymentStatuses) {
                mPaymentStatuses = paymentStatuses;
            }
        });
    }

    private void showConDialog() {
        if (mConDialog == null) {
            // Without loaded statuses no dialog is built; the request is sent again and the user
            // is asked to retry, and mConDialog stays null so the next tap checks again.
            if (ArrayUtil.isEmpty(mPaymentStatuses)) {
                processLogic();
                showFailToast("正在加载数据，请稍候重试~！");
                return;
            }
            // Built once from the list present at that moment; a later reload does not change its
            // items.
            mConDialog = new WheelChooseDialog<PaymentStatus>()
                    .bindData(mPaymentStatuses)
                    .bindChooseListener(new WheelChooseDialog.OnChooseListener() {
                        @Override
                        public void onChoose(WheelChooseDialog.SingleWheelChooseItem item) {
                            showPaymentStatus((PaymentStatus) item);
                        }

                        public void showPaymentStatus(PaymentStatus paymentStatus) {
                            mApfStatus.setText(paymentStatus.getName());
                            // The code goes into the content description so the visible text can
                            // stay the readable name.
                            mApfStatus.setContentDescription(paymentStatus.getValue());
                        }
                    })
                    .setTitle("预付款单状态");
        }
        mConDialog.showDialog(getSupportFragmentManager(), "ConDialog");
    }

    private void showAEndTimeDialog() {
        if (mAEndTimeDialog == null) {
            mAEndTimeDialog = new WheelDateDialog(this).setFormart("yyyy/MM/dd").setDateDailogListener(new WheelDateDialog.WheelDateDailogListener() {
                @Override
                public void onResult(String result) {
                    AppUtil.setDateRange(mApfAend, mApfAstart.getText(), result, false);
                }
            });
        }
        mAEndTimeDialog.show();
    }

    private void showAStartTimeDialog() {
        if (mAStartTimeDialog == null) {
            mAStartTimeDialog = new WheelDateDialog(this).setFormart("yyyy/MM/dd").setDateDailogListener(new WheelDateDialog.WheelDateDailogListener() {
                @Override
                public void onResult(String result) {
                    AppUtil.setDateRange(mApfAstart, result, mApfAend.getText(), true);
                }
            });
        }
        mAStartTimeDialog.show();
    }

    /**
     * Collects the form into the query map for PurchaseResultAct; empty fields are sent as empty
     * strings.
     */
    public void doBackRestule() {
        Map<String, Object> restPara = new ArrayMap<>();
        restPara.put("paymentNo", mApfNum.getText().toString());
        restPara.put("supplierCardNo", mApfCard.getText().toString());
        restPara.put("supplierName", mApfName.getText().toString());
        // Each date is sent with its slashes turned into dashes, so "yyyy/MM/dd" becomes
        // "yyyy-MM-dd".
        restPara.put("paymentStart", getDate(mApfPstart));
        restPara.put("paymentEnd", getDate(mApfPend));
        restPara.put("applyStart", getDate(mApfAstart));
        restPara.put("applyEnd", getDate(mApfAend));
        String status = mApfStatus.getContentDescription().toString();
        StringBuilder statusCode = new StringBuilder(status);
        // A chosen code of "-1" is replaced by every other loaded status value, each followed by
        // "@"; for values -1, 1 and 2 the result is "1@2@". If the list is empty, "-1" is sent as
        // it is.
        if (TextUtils.equals("-1", status) && ArrayUtil.isNotEmpty(mPaymentStatuses)) {
            statusCode.setLength(0);
            for (PaymentStatus status1 : mPaymentStatuses) {
                if (!TextUtils.equals("-1", status1.getValue())) {
                    statusCode.append(status1.getValue()).append("@");
                }
            }
        }
        // The map holds the StringBuilder itself, not a String.
        restPara.put("paymentStatus", statusCode);
        PurchaseResultAct.startPurchaseResultAct(this, restPara);
    }

    private String getDate(TextView mApfPstart) {
        // A null view yields an empty string; an unset date view also gives its empty text.
        return mApfPstart != null ? mApfPstart.getText().toString().replaceAll("/", "-") : "";
    }

    @Override
    protected void onDestroy() {
        // Clearing the lazily built dialogs drops their references along with the activity.
        mStartTimeDialog = null;
        mEndTimeDialog = null;
        mAStartTimeDialog = null;
        mAEndTimeDialog = null;
        mConDialog = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity started for a result from here that reports RESULT_OK also closes this
        // form.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_purchase_filter;
    }

}
