/*
 * Launches the supply-chain menu screen under its own class; every behaviour is inherited from
 * SupChainMenuAct, and this class adds only a static starter.
 */
package com.renronix.whelper.ui.chainreports;

import android.content.Intent;

import com.wm.wmcommon.base.BaseActivity;
import com.renronix.whelper.ui.supchain.SupChainMenuAct;

/**
 * 供应链报表（首页菜单24，有报表时打开）
 */
public class ChainReportsAct extends SupChainMenuAct {

    public static void startChainReportsAct(BaseActivity activity) {
        activity.startActivity(new Intent(activity, ChainReportsAct.class));
    }
}
