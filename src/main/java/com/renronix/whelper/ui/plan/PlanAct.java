/*
 * Hosts the plan management web page in a WuWebView and connects it to the native toolbar. The
 * page is loaded with mMap, which carries the auth JSON under authInfo. Page JavaScript calls the
 * "android" object (HtmlObj), which stores filter options, exception reminders and the menu index.
 * HtmlObj then posts messages to mHandler so views change on the main thread. On the start page
 * the toolbar icon is a reminder with a count badge and opens PlanExceptionAct; on a deeper page
 * it becomes a filter whose choice calls the page's initAllData. Going back reloads the start page
 * instead of stepping through history.
 */
package com.renronix.whelper.ui.plan;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.h5.WuWebView;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.plan.DropDownBean;
import com.renronix.whelper.entity.plan.PlanExceptionBean;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.widget.DropDownMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 计划管理
 *
 * @encoding UTF-8
 */
public class PlanAct extends BaseActivity implements WuWebView.WebViewLoadInterface {
    private ImageView mMoreImage;
    private DropDownMenu mDownMenu;
    private TextView mMoreText;
    private WuWebView planWebview;
    /**
     * Passed with every load of the start page in processLogic.
     */
    private Map<String, String> mMap;
    /**
     * Filter options from the page. This stays null until bindDatas receives non-empty JSON, and
     * it keeps its last value when later JSON is empty.
     */
    private List<DropDownBean> dropDownBeens;
    /**
     * Exception reminders from the page. bindDatas resets this on each call and then fills it only
     * when its message is non-empty.
     */
    private ArrayList<PlanExceptionBean> mExceptionBeens;
    /**
     * Set by the page; it is the suffix of the Hawk key LOOK_EXCEPTION plus index and is passed on
     * to PlanExceptionAct.
     */
    private String mMenuIndex;
    /**
     * Created in initData on the main thread, so the bridge methods use it to move their results
     * onto that thread.
     */
    private Handler mHandler;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_plan;
    }

    @Override
    protected void initViews() {
        planWebview = $(R.id.plan_webview);
        mMoreImage = $(R.id.toolbar_more_image);
        mMoreText = $(R.id.toolbar_more_text);
    }

    @Override
    protected void onResume() {
        // The web view's timers and rendering resume and pause together with the activity.
        planWebview.resumeTimers();
        planWebview.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        planWebview.pauseTimers();
        planWebview.onPause();
        super.onPause();
    }

    @SuppressLint({"AddJavascriptInterface", "JavascriptInterface"})
    @Override
    protected void initData() {
        planWebview.setTitleView(mTitle);
        planWebview.addJavascriptInterface(new HtmlObj(), "android");
        mMap = new ArrayMap<>();//内存中存储的键值对
        mMap.put("authInfo", WmHelperAplication.getInstance().obtainAuthJson());
        // The message protocol has two kinds. what 0, the default from Message.obtain, carries a
        // JavaScript function name, which is called with the auth JSON: getToken("cb") runs
        // cb({…}). what 1 carries the badge count.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A null obj is dropped, so getToken(null) has no effect.
                if (msg.obj == null) {
                    return;
                }
                if (msg.what == 0) {
                    planWebview.loadUrl("javascript:" + msg.obj + "(" + WmHelperAplication.getInstance().obtainAuthJson() + ")");
                } else {
                    // A count of 0 clears and hides the badge. Above 99 it shows "99+", so 150
                    // becomes "99+", while 7 shows as "7".
                    if (Integer.valueOf(msg.obj.toString()) == 0) {
                        mMoreText.setText("");
                        mMoreText.setVisibility(View.INVISIBLE);
                    } else {
                        if (Integer.valueOf(msg.obj.toString()) > 99) {
                            showMoreText("99+");
                        } else {
                            showMoreText(msg.obj.toString());
                        }
                    }
                }
            }
        };
    }

    private void showMoreText(String obj) {
        mMoreText.setText(obj);
        // The text is always stored, but it becomes visible only on the start page; onLoadFinish
        // shows it later when the start page is reached with non-empty text.
        if (TextUtils.equals("https://app.example/server/helper/modules/planemanage/planemanage.html", planWebview.getUrl())) {
            mMoreText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void processLogic() {
        planWebview.loadUrl("https://app.example/server/helper/modules/planemanage/planemanage.html", mMap);
    }

    @Override
    protected void onClick(View v, int viewId) {
        // A null tag marks start-page mode, set in onLoadFinish. That opens the reminder list and
        // clears the badge, and any other tag opens the filter menu.
        if (v.getTag() == null) {
            // Null is replaced by an empty list, so the extra sent to PlanExceptionAct is never
            // null.
            if (ArrayUtil.isEmpty(mExceptionBeens)) {
                mExceptionBeens = new ArrayList<>();
            }
            mMoreText.setText("");
            mMoreText.setVisibility(View.INVISIBLE);
            PlanExceptionAct.startPlanExceptionAct(this, mExceptionBeens, mMenuIndex);
        } else {
            showDownMenu();
        }
    }

    private void showDownMenu() {
        if (ArrayUtil.isEmpty(dropDownBeens)) {
            showFailToast("亲，还没有筛选数据呢!");
            return;
        }
        // The menu is built once and rebound on each show, so it always lists the latest options
        // from bindDatas. A chosen key is placed unquoted into the initAllData call.
        if (mDownMenu == null) {
            mDownMenu = new DropDownMenu<DropDownBean>(this) {
                @Override
                protected void popItemClick(DropDownBean bean) {
                    planWebview.loadUrl("javascript:initAllData(" + bean.getKey() + ")");
                }
            };
        }
        mDownMenu.bindData(dropDownBeens);
        mDownMenu.show(mTitle);
    }

    @Override
    protected void bindListener() {
        mMoreImage.setOnClickListener(this);
        planWebview.setLoadFinish(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When the web view has history, the toolbar up arrow reloads the start page; otherwise it
        // closes the activity.
        if (item.getItemId() == android.R.id.home) {
            if (planWebview.canGoBack()) {
                processLogic();
            } else {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The web view's back callback does the same reload, but never closes the activity.
     */
    @Override
    public void onBack() {
        if (planWebview.canGoBack()) {
            processLogic();
        }
    }

    @Override
    public void onLoadFinish() {
        // History is cleared once the start page finishes loading, so the canGoBack check below
        // sees false there and picks reminder mode.
        if (TextUtils.equals("https://app.example/server/helper/modules/planemanage/planemanage.html", planWebview.getUrl())) {
            planWebview.clearHistory();
        }
        if (planWebview.canGoBack()) {
            // Any non-null tag switches onClick to the filter menu.
            mMoreImage.setTag("ddd");
            mMoreImage.setImageResource(R.drawable.filter);//去过就是筛选,第一页是提醒
            mMoreText.setVisibility(View.INVISIBLE);
        } else {
            mMoreImage.setTag(null);
            mMoreImage.setImageResource(R.drawable.tixingx);//去过就是筛选,第一页是提醒
            if (StrUtil.isNotEmpty(mMoreText.getText().toString())) {
                mMoreText.setVisibility(View.VISIBLE);
            }
        }
        // Filter selection is reset whenever the start page is shown again.
        if (mDownMenu != null && TextUtils.equals("https://app.example/server/helper/modules/planemanage/planemanage.html", planWebview.getUrl())) {
            mDownMenu.cleanSelected();
        }
    }

    @Override
    protected void onDestroy() {
        if (planWebview != null) {
            planWebview.setVisibility(View.GONE);
            // The load listener is detached before destroy, so no onLoadFinish reaches this
            // activity afterwards.
            planWebview.setLoadFinish(null);
            planWebview.destroy();
        }
        planWebview = null;
        mDownMenu = null;
        mExceptionBeens = null;
        dropDownBeens = null;
        mHandler = null;
        super.onDestroy();
    }

    /**
     * Exposed to the page as "android". Its methods are called from JavaScript off the main
     * thread, so they only store data and post messages to mHandler.
     */
    public class HtmlObj {
        @JavascriptInterface
        public void getToken(String obj) {
            Message msg = Message.obtain();
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        /**
         * The badge count is the total number of values across all exceptions. For example,
         * exceptions with 3 and 0 values give a badge of 3. The count is skipped, leaving 0, when
         * the Hawk key LOOK_EXCEPTION plus the menu index already holds today's date, which
         * PlanExceptionAct writes when the list is opened.
         */
        @JavascriptInterface
        public void bindDatas(String json, String msg, String menuIndex) {
            mMenuIndex = menuIndex;
            Gson gson = new Gson();
            if (StrUtil.isNotEmpty(json)) {
                dropDownBeens = gson.fromJson(json, new TypeToken<List<DropDownBean>>() {
                }.getType());
            }
            Message message = Message.obtain();
            // The defaults of obj 0 and what 1 hide the badge whenever the message is empty or was
            // already viewed today.
            message.obj = 0;
            message.what = 1;
            // Cleared first, so an empty message leaves no earlier reminders behind.
            mExceptionBeens = null;
            if (StrUtil.isNotEmpty(msg)) {
                mExceptionBeens = gson.fromJson(msg, new TypeToken<ArrayList<PlanExceptionBean>>() {
                }.getType());
                if (!TextUtils.equals(AppUtil.formatNow("yyyy-MM-dd"), Hawk.get("LOOK_EXCEPTION" + menuIndex, ""))) {
                    int count = 0;
                    if (ArrayUtil.isNotEmpty(mExceptionBeens)) {
                        for (PlanExceptionBean exceptionBean : mExceptionBeens) {
                            count += ArrayUtil.isEmpty(exceptionBean.getValue()) ? 0 : exceptionBean.getValue().size();
                        }
                    }
                    message.obj = count;
                }
            }
            mHandler.sendMessage(message);
        }
    }
}
