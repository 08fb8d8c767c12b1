/*
 * Collects a reject reason for rows chosen on the audit list and submits it. startOrderRejectAct
 * parks the rows in Hawk under ORDER_REJECT_PARAM and starts this screen for a result. The screen
 * loads suggested reasons as tappable tags, and tapping one copies it into a 12-character input.
 * Submitting posts the stored rows with the reason, then returns RESULT_OK and finishes; onDestroy
 * removes the stored rows once the screen is finishing.
 */
package com.renronix.whelper.ui.order;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.widgets.ClearEditText;
import com.renronix.widgets.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @name OrderRejectAct.java
 */
public class OrderRejectAct extends BaseActivity {

    /**
     * Hawk key shared by startOrderRejectAct (write), onClick (read) and onDestroy (delete).
     */
    private static final String ORDER_REJECT_PARAM = "ORDER_REJECT_PARAM";
    private FlowLayout mTejectOrderFlow;
    private ClearEditText mTejectOrder;
    private TextView mTejectOrderHit;

    /**
     * Tag currently shown as checked, so the next tap can uncheck it before checking the new one.
     */
    private CheckedTextView mLastChecked;

    public static void startOrderRejectAct(BaseActivity context, List<Map<String, String>> param) {
        // The rows travel through Hawk, not the Intent; if nothing was stored under the key,
        // onClick falls back to sending an empty list.
        Hawk.put(ORDER_REJECT_PARAM, param);
        // Request code 17; the calling screen reacts to RESULT_OK without checking it.
        context.startActivityForResult(new Intent(context, OrderRejectAct.class), 17);
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_order_reject;
    }

    @Override
    protected void initViews() {
        mTejectOrder = $(R.id.teject_order);
        mTejectOrderHit = $(R.id.teject_order_hit);
        mTejectOrderFlow = $(R.id.teject_order_flow);
    }

    @Override
    protected void initData() {
        setTitleStr("填写审核意见");
        setBlueMoreStr("提交");
    }

    @Override
    protected void processLogic() {
        HttpUtil.http("https://api.example/app-server/cxOrder/findRejectedLackReasonList", new HttpCallBack<List<String>>(this) {
            @Override
            protected void onSuccess(List<String> response) {
                showReasons(response);
            }

            protected void showReasons(List<String> reasons) {
                addTagViews(reasons);
            }
        });
    }

    @Override
    protected void bindListener() {
        // setFilters replaces any existing filters on the field with this one, which also drives
        // the character counter.
        mTejectOrder.setFilters(new InputFilter[]{new LengthFilter(12)});
        // mMore is the top-bar button labelled by setBlueMoreStr in initData; its click reaches
        // onClick.
        mMore.setOnClickListener(this);
    }

    /**
     * Creates one CheckedTextView per reason, 30dp high with 10dp side and bottom margins and 15dp
     * side padding, all sharing one layout params object; does nothing while the flow view is
     * unset.
     */
    private void addTagViews(List<String> data) {
        if (null != mTejectOrderFlow) {
            int mItemX = (int) CommonUtil.dp2px(this, 30);
            int mItemMargin = (int) CommonUtil.dp2px(this, 10);
            int mPaddingLR = (int) CommonUtil.dp2px(this, 15);
            ColorStateList colorStateList = ContextCompat.getColorStateList(this, R.color.order_reason_select);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mItemX));
            params.setMargins(mItemMargin, 0, mItemMargin, mItemMargin);
            CheckedTextView textView;
            for (String str : data) {
                textView = new CheckedTextView(this);
                textView.setPadding(mPaddingLR, 0, mPaddingLR, 0);
                textView.setTextColor(colorStateList);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setText(str);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setLines(1);
                textView.setBackgroundResource(R.drawable.select_order_reason);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unchecks the previous tag before checking this one, so only one stays
                        // checked. Tapping the same tag twice toggles it off and then on again, so
                        // it stays checked and its text is copied again.
                        if (null != mLastChecked) {
                            mLastChecked.toggle();
                        }
                        ((CheckedTextView) view).toggle();
                        mLastChecked = (CheckedTextView) view;
                        // The chosen text replaces the input and passes through LengthFilter like
                        // typed text.
                        mTejectOrder.setText(mLastChecked.getText());
                    }
                });
                mTejectOrderFlow.addView(textView, params);
            }
        }
    }

    @Override
    protected void onClick(View v, int id) {
        // An empty reason stops here with a toast, and nothing is sent.
        if (StrUtil.isEmpty(mTejectOrder.getText())) {
            showFailToast("请输入审核意见");
            return;
        }
        Map<String, Object> param = new ArrayMap<>();
        param.put("lackList", Hawk.get(ORDER_REJECT_PARAM, new ArrayList()));
        param.put("reason", mTejectOrder.getText().toString());
        HttpUtil.http("https://api.example/app-server/cxOrder/rejectedLackOrder", param, new HttpCallBack<Void>(this) {
            @Override
            protected void onSuccessWithNull(Void response) {
                onRejected(response);
            }

            protected void onRejected(Void response) {
                // RESULT_OK tells the audit screen to clear its ticks and reload.
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the stored rows once this screen is gone, not when it is rebuilt.
        if (isFinishing()) Hawk.delete(ORDER_REJECT_PARAM);
        super.onDestroy();
    }

    /**
     * Non-static so it can update the counter view and show the enclosing screen's toast.
     */
    private class LengthFilter implements InputFilter {
        int maxLength;

        private LengthFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Counts the source against the current text minus the replaced span. Example: with 10
            // characters present, a 5-character paste gives 15, which is over 12, so only the first
            // 2 pasted characters are kept and the counter reads 12/12.
            int keep = dest.length() - (dend - dstart) + source.length();

            if (dest.length() == 1 && source.length() == 0) { // 删除最后一个字符时计数归零
                keep = 0;
            }

            // The counter is updated before any truncation and is clamped at maxLength, so an
            // over-long paste shows 12/12 rather than its full length.
            mTejectOrderHit.setText(StrUtil.strDefFormat("%d/%d", keep <= maxLength ? keep : maxLength, maxLength));

            if (keep > maxLength) { // 如果当前长度 > 最大长度，截断输入
                showFailToast("只能输入12个字");
                // Keeps only as many source characters as fit in the room left after removing the
                // replaced span.
                return source.subSequence(0, maxLength - (dest.length() - (dend - dstart)));
            }

            return source;
        }
    }
}
