/*
 * Shows the reminder-time choices for one setting type in a radio group and preselects the entry
 * equal to the "def" extra. Picking an entry posts its type, day and time to the server. On
 * success, the activity finishes with RESULT_OK and returns the picked text as "result". On
 * failure, the check is cleared.
 */
package com.renronix.whelper.ui.promotion;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.collection.ArrayMap;

import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;

import java.util.Map;

/**
 * 日历提醒时间
 */
public class CalendarRemindAct extends BaseActivity {

    private RadioGroup mActRadiogRoup;
    /**
     * Entry i is compared with radio group child i. The empty entries can never equal the
     * non-empty default that initData checks, so those children are never preselected. Entries use
     * the same wording that CalendarSetAct builds in getSetString.
     */
    private static final String[] arr = new String[]{"无", "", "当天(9:00)", "", "当天(14:00)", "", "1天前(9:00)"};

    /**
     * open act
     *
     * @param activity activity
     * @param value    value
     * @param type     type
     */
    public static void startCalendarRemindAct(Activity activity, String value, String type) {
        // CalendarSetAct checks for request code 1 when the result comes back.
        activity.startActivityForResult(new Intent(activity, CalendarRemindAct.class)
                .putExtra("def", value).putExtra("type", type), 1);
    }

    @Override
    protected void initViews() {
        mActRadiogRoup = $(R.id.act_radiog_roup);
    }

    @Override
    protected void initData() {
        setTitleStr("提醒时间设置");
        String def = getIntent().getStringExtra("def");
        if (StrUtil.isNotEmpty(def)) {
            for (int i = 0; i < arr.length; i++) {
                if (TextUtils.equals(arr[i], def)) {
                    ((RadioButton) mActRadiogRoup.getChildAt(i)).setChecked(true);
                    break;
                }
            }
        }
    }

    @Override
    protected void bindListener() {
        mActRadiogRoup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                RadioButton button = group.findViewById(checkedId);
                // clearCheck() in onError reports an id of -1, which finds no view, so the null
                // check stops clearing from sending another request.
                if (button != null) {
                    httpUpdateSet(button.getText().toString());
                }
            }
        });
    }

    private void httpUpdateSet(String text) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("setType", getIntent().getStringExtra("type"));
        // Only "无" sends status 2. It contains neither the day nor the time words, so it sends no
        // dateType or setDate.
        if (TextUtils.equals("无", text)) {
            params.put("status", 2);
        }
        // The fields are parsed from the button text. For example, "1天前(9:00)" gives dateType 1
        // and setDate "9:00", and "当天(14:00)" gives dateType 0 and setDate "14:00".
        if (text.contains("当天")) {
            params.put("dateType", 0);
        } else if (text.contains("天前")) {
            params.put("dateType", 1);
        }
        if (text.contains("9:00")) {
            params.put("setDate", "9:00");
        } else if (text.contains("14:00")) {
            params.put("setDate", "14:00");
        }
        HttpUtil.http("https://app.example/app-server/pmschedule/setting/save", params, new HttpCallBack<Void>(this) {
            @Override
            protected void onSuccessWithNull(Void data) {
                finishWithResult(data);

            }

            protected void finishWithResult(Void data) {
                // The launching Intent is reused to carry the picked text back.
                Intent intent = getIntent().putExtra("result", text);
                setResult(Activity.RESULT_OK, intent);
                finish();

            }

            @Override
            protected void onError(String errorMessage) {
                super.onError(errorMessage);
                // Clearing lets the same button be picked again to retry.
                mActRadiogRoup.clearCheck();
            }
        });
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_calendar_remind;
    }

}
