/*
 * Shows the exception reminders passed from PlanAct as a list, drawing an icon in place of each
 * bullet in an item's values. Opening the screen writes today's date to Hawk under LOOK_EXCEPTION
 * plus the menu index; PlanAct checks that key and keeps the badge count at 0 for that menu for
 * the rest of the day. It also adds that key to the comma-separated LOOK_EXCEPTIONS list. A
 * refresh adds the intent's list after a one-second delay.
 */
package com.renronix.whelper.ui.plan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.plan.PlanExceptionBean;
import com.renronix.whelper.util.AppUtil;

import java.util.ArrayList;

/**
 * 异常提醒
 *
 * @encoding UTF-8
 */
public class PlanExceptionAct extends BaseRecyclerActivity {
    /**
     * 异常内容
     */
    public static final String REMIND_PARAM = "REMIND_PARAM";
    /**
     * 异常tag
     */
    public static final String REMIND_MENUINDEX = "REMIND_MENUINDEX";
    /**
     * Drawn in place of each bullet. Its bounds are set once in initData at intrinsic size, which
     * ImageSpan needs in order to draw it.
     */
    Drawable mDrawable;

    public static void startPlanExceptionAct(Activity activity, ArrayList<PlanExceptionBean> beens, String menuIndex) {
        activity.startActivity(new Intent(activity, PlanExceptionAct.class).putParcelableArrayListExtra(REMIND_PARAM, beens).putExtra(REMIND_MENUINDEX, menuIndex));
    }

    @Override
    protected void initData() {
        setTitleStr("异常提醒");
        mDrawable = ContextCompat.getDrawable(this, R.drawable.item_remind_icon);
        String menuIndex = getIntent().getStringExtra(REMIND_MENUINDEX);
        menuIndex = "LOOK_EXCEPTION" + menuIndex;
        String str = Hawk.get("LOOK_EXCEPTIONS", "");
        // Prefixing a comma makes each entry match whole. With "LOOK_EXCEPTION1,LOOK_EXCEPTION12,"
        // the key LOOK_EXCEPTION1 is found and not added again, while LOOK_EXCEPTION2 is missing
        // and gets appended.
        if (!("," + str).contains("," + menuIndex + ",")) {
            str = str + menuIndex + ",";
        }
        Hawk.put("LOOK_EXCEPTIONS", str);
        mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
        // The date uses the same pattern PlanAct compares against, so reopening later on the same
        // day changes nothing there.
        Hawk.put(menuIndex, AppUtil.formatNow("yyyy-MM-dd"));
        super.initData();
    }

    /**
     * Inserts a line break and seven spaces after every 24th character, so a 50-character string
     * breaks after characters 24 and 48.
     */
    public String forMat(String str) {
        int count = 0;
        String result = "";
        int lenth = str.length();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < lenth; i++) {
            sb.append(str.charAt(i));
            count++;
            if (count % 24 == 0) {
                sb.append("\n       ");
            }
        }
        result = sb.toString();
        return result;
    }

    public String getText(String st) {
        if (StrUtil.isEmpty(st)) {
            return "";
        } else {
            // Strings of 24 characters or fewer are left alone, so they get no trailing break.
            if (st.length() > 24) {
                st = forMat(st);
            }
        }
        return st;
    }

    @Override
    protected LBaseAdapter getLBaseAdapter() {
        return new LBaseAdapter<PlanExceptionBean>(R.layout.item_remind) {
            @Override
            public void onBindItem(BaseHolder holder, int position, PlanExceptionBean bean) {
                holder.setText(R.id.remitem_title, bean.getName());
                if (ArrayUtil.isEmpty(bean.getValue())) {
                    holder.setText(R.id.remitem_msg, "");
                } else {
                    // Each entry records the offset of a bullet, so each image span covers exactly
                    // one ● character; for the values "ab" and "c", the text "●ab\n●c" gives
                    // offsets 0 and 4.
                    int[] startIndex = new int[bean.getValue().size()];
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < startIndex.length; i++) {
                        startIndex[i] = sb.length();
                        sb.append("●");
                        sb.append(getText(bean.getValue().get(i)));
                        sb.append("\n");
                    }
                    // Drops the last line break. The list is non-empty in this branch, so the text
                    // holds at least a bullet and a break.
                    sb.setLength(sb.length() - 1);
                    SpannableString spannableString = new SpannableString(sb.toString());
                    for (int start : startIndex) {
                        spannableString.setSpan(new ImageSpan(mDrawable), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder.setSpanned(R.id.remitem_msg, spannableString);
                }
            }
        };
    }

    @Override
    public void onBGARefresh(boolean isRefresh) {
        // After one second, the list passed in the intent is added and the indicator stops. The
        // list may be empty when PlanAct had no reminders.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addItems(getIntent().getParcelableArrayListExtra(REMIND_PARAM));
                stopRefreshing();
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDrawable = null;
    }
}
