/*
 * Searches performance records by employee name. The Enter key or the mMore view starts a refresh.
 * onBGARefresh sends the typed name and the stored date. The response is flattened so that each
 * employee row is followed by its work-item rows. changeTextColor colours the value part of each
 * "label\nvalue" field.
 */
package com.renronix.whelper.ui.performance;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.wm.wmcommon.util.ContractUtils;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.adapter.LBaseMultiItemAdapter;
import com.renronix.lib.helper.LMultiItem;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.performance.DeptSub;
import com.renronix.whelper.entity.performance.PersonalPerBean;
import com.renronix.widgets.ClearEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PerSearchAct extends BaseRecyclerActivity<LMultiItem> {

    private ClearEditText mGenSearchEdit;

    /**
     * Opens this screen from any activity with a plain explicit intent.
     */
    public static void startPerSearchAct(Activity activity) {
        activity.startActivity(new Intent(activity, PerSearchAct.class));
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_per_search;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mGenSearchEdit = $(R.id.gen_search_edit);
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        // Registers this activity as the click listener of mMore; the onClick override below
        // starts a refresh regardless of view or position.
        mMore.setOnClickListener(this);
        mGenSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only an Enter key-down event triggers the search. Editor actions delivered with
                // a null event return false and do nothing.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    mBGARefreshLayout.beginRefreshing();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void processLogic() {
        // 设置无数据提示语
        mEmptyView.setImageResId(R.drawable.dinghuodan).setBottomPadding(170).setMessageStr("无查询结果");
    }

    /**
     * Removes every literal "null" substring, then colours everything after the first occurrence
     * of tip blue. For "总计金额\n120元" with tip "额", the blue span runs from the newline to just
     * before "元", and "元" is shrunk to 60%. For "员工姓名\nAB" with tip "名", the blue span runs from
     * the newline to the end.
     */
    private SpannableString changeTextColor(String content, String tip) {
        String temp = content.replace("null", "");
        boolean strNum = TextUtils.equals("额", tip);
        SpannableString ss = new SpannableString(temp);
        // If tip were absent, indexOf returns -1 and the colour would start at index 0. The
        // callers' labels always contain their tip character.
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue)),
                temp.indexOf(tip) + 1, strNum ? temp.length() - 1 : temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (strNum) {
            ss.setSpan(new RelativeSizeSpan(0.6f), temp.length() - 1, temp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    @Override
    protected LBaseAdapter<LMultiItem> getLBaseAdapter() {
        return new LBaseMultiItemAdapter<LMultiItem>() {
            @Override
            protected void addMultiItem() {
                // onBindHeaderItem casts to PersonalPerBean and onBindNormalItem casts to DeptSub,
                // so the beans' item types have to map to 0x444 and 0 in that way.
                addItmeType(0x444, R.layout.item_per_search_title);
                addItmeType(0, R.layout.item_personal_per);
            }

            @Override
            protected void onBindHeaderItem(BaseHolder holder, int position, LMultiItem entity) {
                PersonalPerBean bean = (PersonalPerBean) entity;
                holder.setSpanned(R.id.pers_name, changeTextColor("员工姓名\n" + bean.getUserName(), "名"))
                        .setSpanned(R.id.pers_userno, changeTextColor("员工编号\n" + bean.getUserNo(), "号"))
                        .setSpanned(R.id.pers_count, changeTextColor("总计金额\n" + bean.getAmountDaily() + "元", "额"))
                        .setVisible(R.id.peritem_space, position != 0);
            }

            @Override
            protected void onBindNormalItem(BaseHolder holder, int position, LMultiItem entity) {
                DeptSub item = (DeptSub) entity;
                holder.setText(R.id.peritem_title, item.getItemName());
                // ContractUtils is a shared helper bound to this holder to centre the two values;
                // onDestroy releases it.
                ContractUtils.getUtils().bindHolder(holder)
                        .setParagraphCenter(R.id.peritem_workload, item.getWorkSum())
                        .setParagraphCenter(R.id.peritem_amount, item.getMoneySum());
            }
        };
    }

    @Override
    protected void onClick(View view, int position) {
        mBGARefreshLayout.beginRefreshing();
    }

    @Override
    public void onBGARefresh(boolean flag) {
        Map<String, Object> params = new ArrayMap<>();
        // The typed name is sent as is, so an empty box sends an empty name.
        params.put("employeeName", mGenSearchEdit.getText().toString());
        params.put("date", Hawk.get("PerformanceAct", ""));
        HttpUtil.http("https://api.example/app-server/warehouseSoa/queryPerformanceDetailList", params, new HttpCallBack<List<PersonalPerBean>>(this, false) {
            @Override
            protected void onSuccess(List<PersonalPerBean> data) {
                handleResult(data);
            }

            protected void handleResult(List<PersonalPerBean> beans) {
                List<LMultiItem> items = new ArrayList<>();
                // Each employee is added before its work items, and a null work list adds only the
                // employee row.
                for (PersonalPerBean item : beans) {
                    items.add(item);
                    if (item.getWorkList() != null) {
                        items.addAll(item.getWorkList());
                    }
                }
                addItems(items);
            }

            @Override
            public void onFinish() {
                // Stops the refresh indicator when the request finishes.
                PerSearchAct.this.stopRefreshing();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the shared ContractUtils helper before the activity is torn down.
        ContractUtils.getUtils().onDestroy();
        super.onDestroy();
    }
}
