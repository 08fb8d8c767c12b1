/*
 * Permission-management menu screen: sets its title before the base menu setup runs, and supplies
 * no refresh work and no list adapter.
 */
package com.renronix.whelper.ui.power;

import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.whelper.base.BaseMenuActivity;

public class PowerMenuAct extends BaseMenuActivity {
    @Override
    protected void initData() {
        setTitleStr("权限管理");
        super.initData();
    }

    @Override
    public void onBGARefresh(boolean isRefresh) {
    }

    @Override
    protected LBaseAdapter getLBaseAdapter() {
        return null;
    }
}
