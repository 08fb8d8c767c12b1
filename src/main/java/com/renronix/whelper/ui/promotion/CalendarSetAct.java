/*
 * Edits the calendar settings. Five switches mirror a CalendarSet kept in Hawk; they change only
 * the in-memory copy, and doBack saves it when it differs. Three text rows show reminder settings
 * loaded from the server. Tapping a row opens CalendarRemindAct, and the returned text is written
 * back into that row.
 */
package com.renronix.whelper.ui.promotion;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.promotion.CalendarSet;
import com.renronix.whelper.entity.promotion.Setting;

import java.util.List;

/**
 * 日历提醒设置
 */
public class CalendarSetAct extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    protected static final String CALENDAR_SET_KEY = "act_calendar_set";
    /**
     * In-memory settings that the switches edit; they are written to Hawk only by doBack.
     */
    private CalendarSet mCalendarSet;

    /**
     * The row text that receives the result from CalendarRemindAct; set in toCalendarRemindAct
     * before that activity starts.
     */
    private TextView targetView;
    private SwitchCompat mAcsYinli;
    private SwitchCompat mAcsJieri;
    private SwitchCompat mAcsBl;
    private SwitchCompat mAcsBs;
    private SwitchCompat mAcsBk;
    private TextView mAcsZb;
    private TextView mAcsCx;
    private TextView mAcsXp;

    /**
     * open act
     *
     * @param activity activity
     */
    public static void startCalendarSetAct(BaseActivity activity) {
        // Request code 10 is the one the caller can check for a RESULT_OK meaning the settings
        // were saved.
        activity.startActivityForResult(new Intent(activity, CalendarSetAct.class), 10);
    }

    @Override
    protected void initViews() {
        mAcsYinli = $(R.id.acs_yinli);
        mAcsJieri = $(R.id.acs_jieri);
        mAcsBl = $(R.id.acs_bl);
        mAcsBs = $(R.id.acs_bs);
        mAcsBk = $(R.id.acs_bk);
        mAcsZb = $(R.id.acs_zb);
        mAcsCx = $(R.id.acs_cx);
        mAcsXp = $(R.id.acs_xp);
    }

    @Override
    protected void initData() {
        setTitleStr("日历设置");
        // With nothing stored, a fresh CalendarSet supplies the initial switch states.
        mCalendarSet = Hawk.get(CALENDAR_SET_KEY, new CalendarSet());
        mAcsYinli.setChecked(mCalendarSet.isAcsYinli());
        mAcsJieri.setChecked(mCalendarSet.isAcsJieri());
        mAcsBl.setChecked(mCalendarSet.isAcsBl());
        mAcsBs.setChecked(mCalendarSet.isAcsBs());
        mAcsBk.setChecked(mCalendarSet.isAcsBk());
    }

    @Override
    protected void bindListener() {
        mAcsYinli.setOnCheckedChangeListener(this);
        mAcsJieri.setOnCheckedChangeListener(this);
        mAcsBl.setOnCheckedChangeListener(this);
        mAcsBs.setOnCheckedChangeListener(this);
        mAcsBk.setOnCheckedChangeListener(this);
    }

    @Override
    protected void processLogic() {
        String url = "https://app.example/app-server/pmschedule/setting";
        HttpUtil.http(url, new HttpCallBack<List<Setting>>(this) {
            @Override
            protected void onSuccess(List<Setting> data) {
                applySettings(data);
            }

            protected void applySettings(List<Setting> data) {
                // Each setting goes to the row matching its setType; other types are skipped.
                for (Setting item : data) {
                    String content = getSetString(item.getDateType(), item.getSetDate());
                    if (TextUtils.equals("vendor_import", item.getSetType())) {
                        mAcsZb.setText(content);
                    } else if (TextUtils.equals("goods_submit", item.getSetType())) {
                        mAcsCx.setText(content);
                    } else if (TextUtils.equals("select_goods", item.getSetType())) {
                        mAcsXp.setText(content);
                    }
                }
            }
        });
    }

    /**
     * An empty date gives "无". Otherwise type 0 gives "当天(date)", a positive type gives
     * "N天前(date)", and a negative type gives "N天后(date)" using its absolute value. For example, 1
     * and "9:00" give "1天前(9:00)", which matches an entry in CalendarRemindAct so it can be
     * preselected there.
     */
    private String getSetString(int type, String date) {
        if (StrUtil.isEmpty(date)) {
            return "无";
        } else {
            if (type == 0) {
                return StrUtil.strFormat("当天(%s)", "", date);
            } else if (type > 0) {
                return StrUtil.strFormat("%d天前(%s)", "", type, date);
            } else {
                return StrUtil.strFormat("%d天后(%s)", "", Math.abs(type), date);
            }
        }
    }

    public void toCalendarRemindAct(View view) {
        // The clicked view must be a RelativeLayout whose child at index 1 is a TextView. That
        // TextView's text is sent as the current choice, and its content description is sent as
        // the setting type.
        targetView = (TextView) ((RelativeLayout) view).getChildAt(1);
        CalendarRemindAct.startCalendarRemindAct(this, targetView.getText().toString(), targetView.getContentDescription().toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches startCalendarRemindAct; the returned text replaces the text of
        // the row that was tapped.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            targetView.setText(data.getStringExtra("result"));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (R.id.acs_yinli == buttonView.getId()) {
            mCalendarSet.setAcsYinli(isChecked);
        } else if (R.id.acs_jieri == buttonView.getId()) {
            mCalendarSet.setAcsJieri(isChecked);
        } else if (R.id.acs_bl == buttonView.getId()) {
            mCalendarSet.setAcsBl(isChecked);
        } else if (R.id.acs_bs == buttonView.getId()) {
            mCalendarSet.setAcsBs(isChecked);
        } else if (R.id.acs_bk == buttonView.getId()) {
            mCalendarSet.setAcsBk(isChecked);
        }
    }

    @Override
    public void onBackPressed() {
        doBack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up button, takes the same save-and-close path.
        doBack();
        return true;
    }

    private void doBack() {
        CalendarSet cacheCalendarSet = Hawk.get(CALENDAR_SET_KEY, new CalendarSet());
        // Settings are compared by their toString output. A save, and RESULT_OK, happen only when
        // something changed; otherwise the activity closes with no result set.
        if (!TextUtils.equals(cacheCalendarSet.toString(), mCalendarSet.toString())) {
            Hawk.put(CALENDAR_SET_KEY, mCalendarSet);
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_calendar_set;
    }

}
