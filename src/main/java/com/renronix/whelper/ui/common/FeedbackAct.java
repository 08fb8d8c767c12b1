/*
 * Collects up to 200 characters of text and sends it one of three ways: back to the caller as an
 * activity result, as one field of a stored parameter map posted to a given url, or to the web
 * service on a worker thread whose reply comes back through a Handler. Launchers save the extra
 * map in Hawk as JSON under "otherParam" instead of putting it in the intent. comm reads that map
 * back, and onDestroy deletes it once the screen is finishing. The approval extra picks the button
 * look and whether the button starts enabled, and any positive value sends every click to comm.
 */
package com.renronix.whelper.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.NetworkUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.reports.SecMenus;
import com.renronix.whelper.service.WebServiceClient;
import com.renronix.widgets.ClearEditText;

import java.util.Map;

/**
 * 意见反馈
 */
public class FeedbackAct extends BaseActivity implements Handler.Callback {

    private static final String TAG = FeedbackAct.class.getSimpleName();
    //内容
    private ClearEditText mTejectContent;
    //提示
    private TextView mTejectContentHit;
    //提交
    private View mTejectSubmitBtn;
    /**
     * Built in initData with this activity as its callback, so messages sent from the worker in
     * def run handleMessage on the thread that created it.
     */
    private Handler mHandler;
    //是否审批
    private int approval;

    /**
     * Same as the full launcher with approval 0, so empty text is refused on submit.
     */
    public static void startFeedbackAct(Activity activity, String title, String url, String active, Map<String, Object> otherParam) {
        startFeedbackAct(activity, title, url, active, 0, otherParam);
    }

    /**
     * A null map writes nothing, so comm then uses whatever is already stored under "otherParam".
     * The active argument becomes "paramKey", the map key that receives the typed text. Request
     * code is 101.
     */
    public static void startFeedbackAct(Activity activity, String title, String url, String active, int approval,
                                        Map<String, Object> otherParam) {
        if (otherParam != null) {
            Hawk.put("otherParam", new Gson().toJson(otherParam));
        }
        activity.startActivityForResult(new Intent(activity, FeedbackAct.class).putExtra("title", title)
                .putExtra("approval", approval).putExtra("url", url).putExtra("paramKey", active), 101);
    }

    /**
     * Launches with no url or title, so onClick takes the doBack route and returns the text
     * instead of sending it.
     */
    public static void startFeedbackAct(Activity activity, boolean back) {
        activity.startActivityForResult(new Intent(activity, FeedbackAct.class)
                .putExtra("back", back), 101);
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_feedback;
    }

    @Override
    protected void initViews() {
        mTejectContent = (ClearEditText) $(R.id.teject_content);
        mTejectContentHit = (TextView) $(R.id.teject_content_hit);
        mTejectSubmitBtn = $(R.id.teject_submit_btn);
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        approval = getIntent().getIntExtra("approval", 0);
        boolean isEmpty = StrUtil.isEmpty(title);
        // A missing or empty title falls back to the default heading and keeps the layout's hint.
        setTitleStr(isEmpty ? "意见反馈" : title);
        if (!isEmpty) {
            mTejectContent.setHint("请输入您的" + title);
        }
        mHandler = new Handler(this);
        mMore.setVisibility(View.GONE);
        // The filter counts characters and also updates the counter under the field.
        InputFilter[] filters = {new LengthLimitFilter(200)};
        mTejectContent.setFilters(filters);
        if (approval >= 1) {
            mTejectSubmitBtn.setBackground(ContextCompat.getDrawable(
                    this, approval == 1 ? R.drawable.btn_fastlogin_selector : R.drawable.btn_yellow_selector));
            // With approval 2 the button starts disabled, and the listener added in bindListener
            // enables it as soon as any text exists.
            mTejectSubmitBtn.setEnabled(approval == 1);
        }
    }

    @Override
    protected void bindListener() {
        // For approval 1 no listener is added, so the button stays enabled even when the field is
        // empty.
        if (approval != 1) {
            mTejectContent.setTextChangeListener(new ClearEditText.TextChangeListener() {
                @Override
                public void afterTextChanged(Editable s) {
                    mTejectSubmitBtn.setEnabled(s.length() > 0);
                }
            });
        }
        mTejectSubmitBtn.setOnClickListener(this);
    }

    /**
     * Routing example: with approval 0, text present, the back extra true and a url set, doBack
     * wins. With no url and back false, def runs. With approval above 0, comm runs even for empty
     * text.
     */
    @Override
    public void onClick(View v) {
        String content = mTejectContent.getText().toString();
        if (approval > 0) {
            comm(getIntent().getStringExtra("url"));
        } else if (content.length() == 0) {
            showSuccessToast("请输入您的建议！");
        } else {
            String url = getIntent().getStringExtra("url");
            boolean isBack = getIntent().getBooleanExtra("back", false);
            if (StrUtil.isEmpty(url) && !isBack) {
                def();
            } else if (isBack) {
                doBack();
            } else {
                comm(url);
            }
        }
    }

    /**
     * Returns the text as "result" on the launching intent with RESULT_OK, so the caller reads it
     * in onActivityResult for request code 101.
     */
    private void doBack() {
        Intent intent = getIntent();
        intent.putExtra("result", mTejectContent.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Posts only when a stored map exists. With nothing stored, the click does nothing and the
     * screen stays open.
     */
    private void comm(String url) {
        String param = Hawk.get("otherParam", "");
        if (StrUtil.isNotEmpty(param)) {
            Map<String, Object> otherParam = new Gson().fromJson(param, new TypeToken<Map<String, Object>>() {
            }.getType());
            // The typed text is added to the caller's map under the "paramKey" extra. If the map
            // already has that key, the text replaces its value.
            otherParam.put(getIntent().getStringExtra("paramKey"), mTejectContent.getText().toString());
            HttpUtil.http(url, otherParam, new HttpCallBack<Void>(this) {
                @Override
                protected void onSuccessWithNull(Void result) {
                    // On success the caller receives RESULT_OK with the original intent extras and
                    // no "result" value.
                    setResult(Activity.RESULT_OK, getIntent());
                    finish();
                }
            });
        }
    }

    private void def() {
        // With no network, only a toast is shown and no loading view or worker task starts.
        if (!NetworkUtil.checkNetworkValid(this)) {
            showFailToast("网络异常，请稍后重试！");
        } else {
            showLoadingView();
            // The call runs on the executor, and the reply reaches the UI thread as message 0. An
            // empty reply sends message 1; a null parse sends no message.
            WmHelperAplication.getExecutorService().execute(new Thread() {
                @Override
                public void run() {
                    // Function id "30", the phone number that LoginAct saved under "USER_PHONE"
                    // (empty if none), and the current text read on the worker thread.
                    String json = submitFeedback("30", Hawk.get("USER_PHONE", ""), mTejectContent.getText().toString());
                    if (TextUtils.isEmpty(json)) {
                        mHandler.sendEmptyMessage(1);
                        return;
                    }
                    SecMenus menus = new Gson().fromJson(json, SecMenus.class);
                    if (menus != null) {
                        mHandler.sendMessage(mHandler.obtainMessage(0, menus));
                    }
                }
            });
        }
    }

    /**
     * 提交反馈
     */
    private String submitFeedback(String funcID, String userCode, String ctt) {
        // Starts empty so any exception in the call returns "", which def reports as failure
        // message 1.
        String json = "";
        try {
            // Values pair with the field names below by index, for example "UserCode" gets
            // userCode and "Sign" gets the fixed value "WMApp".
            final String[] parameters = {
                    funcID,
                    userCode,
                    ctt,
                    "WMApp"
            };
            final String[] fields = {
                    "FuncID",
                    "UserCode",
                    "Content",
                    "Sign"
            };
            json = WebServiceClient.executeJson(WebServiceClient.buildJsonObject(parameters, fields)).toString();
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
        return json;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only reply code "100" shows the toast and clears the field. Any other code just hides
        // the loading view with no message.
        if (msg.what == 0) {
            if ("100".equals(((SecMenus) msg.obj).getCode())) {
                showFailToast("提交成功");
                mTejectContent.setText("");
            }
            hideLoadingView();
        } else if (msg.what == 1) {
            hideLoadingView();
            showFailToast("提交失败，请稍后重试！");
        }
        // Returns false, so a message counts as not consumed.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Drops the hand-over params so a later launch without a map cannot pick them up. A
        // rebuilt screen keeps them.
        if (isFinishing()) Hawk.delete("otherParam");
        super.onDestroy();
    }

    //输入字数限制
    private class LengthLimitFilter implements InputFilter {
        /**
         * Upper bound on the resulting text length.
         */
        int maxLength;

        LengthLimitFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The count takes dest without the replaced span and adds the inserted text. For
            // example, 10 existing characters plus 1 typed gives 11.
            int length = dest.length() - (dend - dstart) + (end - start);
            // When the last character is deleted, dest still holds it and source is empty. The
            // count is 0 so the counter shows "0/200".
            if (dest.length() == 1 && source.length() == 0) {
                length = 0;
            }
            // When an edit is rejected, the counter shows the length without the inserted text.
            // For example, 200 characters plus 1 typed gives 201, which is over the limit, so the
            // counter shows 200/200.
            mTejectContentHit.setText(String.format("%d/200", length > maxLength ? dest.length() - (dend - dstart) : length));
            if (length > maxLength) {
                showFailToast("只能输入200个字");
                // Rejects the whole insertion rather than trimming it. Pasting 5 characters into
                // 198 adds none of them.
                return "";
            }
            return source;
        }
    }
}
