/*
 * Hosts three OrderSalesFragment tabs that differ only in their goods tag: "0", "1" and empty. The
 * title shows the chosen date with a down arrow. Tapping the title opens a date wheel, and each
 * pick goes through changeTime, which stores the text, redraws the title and posts a Date event
 * that the tabs reload on. The tabs read the stored date back as milliseconds through getTime.
 */
package com.renronix.whelper.ui.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.wm.wmcommon.base.BaseTabLayoutActivity;
import com.wm.wmcommon.widget.datepicker.WheelDateDialog;
import com.renronix.lib.adapter.LBaseFragmentAdapter;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.util.DateUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class OrderSalesAct extends BaseTabLayoutActivity {
    private static final String TAG = "OrderSalesAct";

    private WheelDateDialog mWheelDateDialog;// 年月日

    /**
     * Last date text passed to changeTime; getTime parses it with the pattern yyyy年MM月dd日.
     */
    private CharSequence mOldTime;

    /**
     * description:启动<零售业绩>页面
     */
    public static void startOrderSalesAct(Context context) {
        context.startActivity(new Intent(context, OrderSalesAct.class));
    }

    @Override
    protected void initData() {
        // getTime can parse this starting value only if obtainCurrentTime returns the same
        // yyyy年MM月dd日 pattern; otherwise getTime yields 0.
        changeTime(DateUtil.obtainCurrentTime());

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(OrderSalesFragment.newInstance("0"));
        fragments.add(OrderSalesFragment.newInstance("1"));
        fragments.add(OrderSalesFragment.newInstance(""));

        mTitles = new String[]{"正品统计", "促销统计", "总计"};
        mFragmentAdapter = new LBaseFragmentAdapter(getSupportFragmentManager(), fragments, mTitles);
        super.initData();
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        mTitle.setOnClickListener(this);
    }

    @Override
    protected void onClick(View v, int id) {
        super.onClick(v, id);
        // Built on the first click and reused after that; every id reaching here opens it once the
        // base class has handled the click.
        if (mWheelDateDialog == null) {
            mWheelDateDialog = new WheelDateDialog(this).setFormart("yyyy年MM月dd日").setDateDailogListener(new WheelDateDialog.WheelDateDailogListener() {
                @Override
                public void onResult(String s) {
                    changeTime(s);
                }
            });
        }
        mWheelDateDialog.show();
    }

    private void changeTime(CharSequence time) {

        mOldTime = time;

        String smile = "[smile]";

        // The space after 年 turns an 11-character yyyy年MM月dd日 value into 12 characters, so the
        // marker appended after it starts at index 12.
        SpannableString ss = new SpannableString(time.toString().replace("年", "年 ") + smile);

        Drawable d = getResources().getDrawable(R.drawable.arrow_adown);
        // ImageSpan draws the drawable at its bounds, so they are set to its intrinsic size.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);

        // Shrinks the first five characters, the year and 年, to 12dp.
        ss.setSpan(new AbsoluteSizeSpan(12, true), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Replaces the seven-character [smile] marker with the arrow image; the fixed start of 12
        // assumes the date text has exactly the pattern's length.
        ss.setSpan(span, 12, 12 + smile.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mTitle.setText(ss);

        // 通知各页面按新日期刷新
        EventBus.getDefault().post(new Date());

    }

    public long getTime() {

        // Returns 0 when no date is stored or the text does not parse; the tabs then put 0 into
        // the request path.
        if (StrUtil.isEmpty(mOldTime)) {
            return 0;
        }

        SimpleDateFormat f = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());

        try {
            return f.parse(mOldTime.toString()).getTime();
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
        return 0;
    }
}
