/*
 * Base for stand screens that pick which saved navigation criteria to load, using the stored
 * "Mant" value and the "JumpFromType" flag. A "FromSearch" flag selects the search-side entry and
 * makes isReadonly report true; any other flag selects the other entry.
 */
package com.renronix.whelper.ui.stand;

import android.os.Handler;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.whelper.entity.stand.CommPcdNaviBean;

public abstract class PCDBaseActivity extends BaseActivity {
    public CommPcdNaviBean naviWhere;
    protected String curMandt;
    protected Handler commHandler;

    @Override
    protected void initData() {
        curMandt = Hawk.get("Mant", "");
        // With an empty "Mant" value no lookup is made and naviWhere stays null.
        if (!TextUtils.isEmpty(curMandt)) {
            String flag = Hawk.get("JumpFromType", "");
            if ("FromSearch".equals(flag)) {
                naviWhere = Hawk.get("CurPcdNaviWhereBlank" + curMandt, null);
            } else {
                naviWhere = Hawk.get("CurPcdNaviWhereNoBlank" + curMandt, null);
            }
        }
    }

    protected boolean isReadonly() {
        return "FromSearch".equals(Hawk.get("JumpFromType", "")) ? true : false;
    }

}
