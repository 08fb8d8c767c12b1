/*
 * Scans gift codes and matches them against the static list that CompShopFragment loaded. A match
 * remembers the row index, stores the item in Hawk under the detail key and opens CompShopInfoAct.
 * When this screen resumes with the count flag set in Hawk, the remembered row is removed from the
 * shared list. onResume here only reads that flag, while CompShopFragment.onResume deletes it.
 */
package com.renronix.whelper.ui.comp;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseScanCodeActivity;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.entity.comp.Comp;

/**
 * CompScanAct - 赠品到店-扫码
 */
public class CompScanAct extends BaseScanCodeActivity {

    /**
     * -1 means no scanned row is waiting for removal.
     */
    private int mPotions = -1; // 记录扫描删除

    public static void startCompScanAct(Activity activity) {
        activity.startActivity(new Intent(activity, CompScanAct.class));
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleStr("赠品到店确认");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Hawk.get("https://wmapp.renronix.com/wmapp-server/gift/alerts/count/%s", false)) {
            if (mPotions != -1 && ArrayUtil.isNotEmpty(CompShopFragment.compList)) {
                // Removal is by index, so the shared list must keep the same order between the
                // scan and this resume.
                CompShopFragment.compList.remove(mPotions);
                mPotions = -1;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CompShopInfoAct (request 101) closed without confirming: the scanned entry stays listed.
        if (requestCode == 101 && resultCode != RESULT_OK) {
            mPotions = -1;
        }
    }

    @Override
    protected void scanQRCodeSuccess(String res) {
        // A null list restarts scanning. A code with no match also restarts scanning.
        if (CompShopFragment.compList == null) {
            restartScan();
        } else {
            for (int i = 0; i < CompShopFragment.compList.size(); i++) {
                Comp item = CompShopFragment.compList.get(i);
                if (TextUtils.equals(item.getGiftCode(), res)) {
                    mPotions = i;
                    // Scanned items are always marked "arrive", whatever type the list was loaded
                    // for.
                    item.setType("arrive");
                    Hawk.put("https://wmapp.renronix.com/wmapp-server/gift/alerts/%s", item);
                    CompShopInfoAct.startCompShopInfoAct(this);
                    return;
                }
            }
            restartScan();
        }
    }

}
