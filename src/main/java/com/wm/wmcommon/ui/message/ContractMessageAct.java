/*
 * Shows a tabbed list of contract messages, one tab each for three contract kinds. The "type"
 * extra picks the title and whether the tabs load rejected or attention lists. The screen listens
 * for the CLOSE_MessageAct broadcast and finishes when it arrives, which ConHttpCallBack sends
 * after an approval started from one of these lists.
 */
package com.wm.wmcommon.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.wm.wmcommon.R;
import com.wm.wmcommon.base.BaseTabLayoutActivity;
import com.wm.wmcommon.util.URL;
import com.renronix.lib.adapter.LBaseFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */
public class ContractMessageAct extends BaseTabLayoutActivity {

    /**
     * Used both as a broadcast action and as the Hawk key under which ContractMessageFra records
     * which list and how many items were open when the user left.
     */
    public final static String CLOSE_MessageAct = "MessageAct" + URL.BASE_URL;

    public static void startContractMessageAct(Activity activity, int type) {
        activity.startActivity(new Intent(activity, ContractMessageAct.class).putExtra("type", type));
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.common_small_tablayout;
    }

    @Override
    protected void initData() {
        // Defaults to 0 and also indexes the messageType string array, so it must stay within that
        // array's bounds.
        int type = getIntent().getIntExtra("type", 0);
        setTitleStr(getResources().getStringArray(R.array.messageType)[type]);
        mTitles = new String[]{"年度合同", "联营合同", "促销合同"};
        List<Fragment> fragments = new ArrayList<>();
        // Fragment index values are 0, 2, 1 in tab order. Index 0 and 2 share the year URLs and
        // differ only by jointFlag; index 1 uses the non-year contract URLs.
        fragments.add(ContractMessageFra.newInstance(0, 1 == type ? URL.VC_REJECTED_ANNUAL_YEAR_CONTRACT : URL.VC_ATTENTION_YEAR_CONTRACT));
        fragments.add(ContractMessageFra.newInstance(2, 1 == type ? URL.VC_REJECTED_ANNUAL_YEAR_CONTRACT : URL.VC_ATTENTION_YEAR_CONTRACT));
        fragments.add(ContractMessageFra.newInstance(1, 1 == type ? URL.VC_REJECTED_ANNUAL_CONTRACT : URL.VC_ATTENTION_CONTRACT));
        // Titles and adapter are assigned before super.initData() runs.
        mFragmentAdapter = new LBaseFragmentAdapter(getSupportFragmentManager(), fragments, mTitles);
        super.initData();
    }

    @Override
    protected void registerMessageReceiver(IntentFilter filter) {
        // Adding the action here is what lets disposeReceiver see the close broadcast.
        filter.addAction(CLOSE_MessageAct);
        super.registerMessageReceiver(filter);
    }

    @Override
    protected void disposeReceiver(Intent intent) {
        // Other actions still pass through to the base handler below.
        if (TextUtils.equals(CLOSE_MessageAct, intent.getAction())) {
            finish();
        }
        super.disposeReceiver(intent);
    }
}
