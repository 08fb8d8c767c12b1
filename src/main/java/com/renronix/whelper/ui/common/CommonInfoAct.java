/*
 * Error screen whose icon and message depend on the integer passed under STATE_KEY; setTitleStr
 * fixes the title to the scan-error text.
 */
package com.renronix.whelper.ui.common;

import android.widget.ImageView;
import android.widget.TextView;

import com.wm.wmcommon.base.BaseActivity;
import com.renronix.whelper.R;

/**
 * 公共页面
 */
public class CommonInfoAct extends BaseActivity {
    /**
     * Intent extra key read in initData; a missing extra reads as 0.
     */
    public static final String STATE_KEY = "STATE_KEY";
    public static final int NO_NETWORK = 1;
    public static final int NO_ORDER = 2;

    private ImageView iv_info;
    private TextView tv_info;

    private int state;

    @Override
    protected void initViews() {
        iv_info = $(R.id.iv_info);
        tv_info = $(R.id.tv_info);
    }

    @Override
    protected void initData() {
        setTitleStr("扫描错误");
        // Must run before processLogic, which switches on this value.
        state = getIntent().getIntExtra(STATE_KEY, 0);
    }

    @Override
    protected void processLogic() {
        switch (state) {
            case NO_NETWORK:
                setBaseInfo(R.drawable.icon_nowifi, "网络错误 请重新扫描");
                break;
            case NO_ORDER:
                setBaseInfo(R.drawable.icon_yyd, "未能查到该预约单");
                break;
            // Any value other than NO_NETWORK, including the default 0, shows the same
            // order-not-found icon and message as NO_ORDER.
            default:
                setBaseInfo(R.drawable.icon_yyd, "未能查到该预约单");
                break;
        }
    }

    /**
     * 设置设置类型 图片 描述
     */
    private void setBaseInfo(int drawableId, String info) {
        iv_info.setImageResource(drawableId);
        tv_info.setText(info);
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_common_info;
    }
}
