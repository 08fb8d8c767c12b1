/*
 * Shows one gift record and lets the user confirm how many units actually reached the shop.
 * initData reads a Comp from Hawk storage under a fixed key. A caller is expected to have stored
 * it there before starting the screen; if it is absent, a blank new Comp is used. A Comp whose
 * type is "arrive" shows an editable arrival form. Any other type turns the screen into a
 * read-only bundling view with the submit button hidden. Submitting validates the number, asks for
 * confirmation and sends the record id and the count. On success it sets a Hawk flag, returns
 * RESULT_OK and finishes.
 */
package com.renronix.whelper.ui.comp;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.lib.widget.WuAlertDialog;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.comp.Comp;
import com.renronix.whelper.widget.CircleView;
import com.renronix.widgets.ClearEditText;

/**
 * 赠品信息Act
 */

public class CompShopInfoAct extends BaseActivity {

    /**
     * Colored from the Comp's color with no text.
     */
    private CircleView mAcsiDot;                                   // 圆点指示灯
    private TextView mAcsiContent;                                 // 信息内容
    private TextView mAcsiCode;                                    // 赠品编码
    private TextView mAcsiPlan;                                    // 计划到店数量
    private TextView mAcsiDate;                                    // 预计到达日期
    /**
     * Prefilled with the planned count, so the user can confirm without typing when everything
     * arrived.
     */
    private ClearEditText mAcsiPractical;                          // 实际到店数量
    private Button mAcsiTj;                                        // 到店确认

    /**
     * These label views are relabelled in the non-"arrive" view, so the planned and date rows can
     * show other fields.
     */
    private TextView mAcsiPlanHit;                                  // 计划到店数量
    private TextView mAcsiDateHit;                                  // 预计到达日期
    private LinearLayout mAcsiNumLay;                               // 实际到店数量Lay
    private LinearLayout mAcsiConditionHit;                         // 搭赠条件
    private TextView mAcsiCondition;                                // 搭赠条件

    /**
     * Read once in initData; onClick later uses its id and planned count.
     */
    private Comp mComp;

    /**
     * The caller's onActivityResult sees request code 101 with RESULT_OK only after a successful
     * submit; leaving with back gives Android's default RESULT_CANCELED.
     */
    public static void startCompShopInfoAct(Activity act) {
        act.startActivityForResult(new Intent(act, CompShopInfoAct.class), 101);
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_comp_shop_info;
    }

    @Override
    protected void initViews() {
        mAcsiDot = $(R.id.acsi_dot);
        mAcsiContent = $(R.id.acsi_content);
        mAcsiCode = $(R.id.acsi_code);
        mAcsiPlan = $(R.id.acsi_plan);
        mAcsiDate = $(R.id.acsi_date);
        mAcsiPractical = $(R.id.acsi_practical);
        mAcsiTj = $(R.id.acsi_tj);

        mAcsiPlanHit = $(R.id.acsi_plan_hit);
        mAcsiDateHit = $(R.id.acsi_date_hit);
        mAcsiNumLay = $(R.id.acsi_num_lay);
        mAcsiConditionHit = $(R.id.acsi_condition_hit);
        mAcsiCondition = $(R.id.acsi_condition);
    }

    @Override
    protected void initData() {
        setTitleStr("赠品到店数量确认");
        // Hawk.get returns the supplied default when the key is missing, so mComp is never null
        // here.
        mComp = Hawk.get("https://wmapp.renronix.com/wmapp-server/gift/alerts/%s", new Comp());
        mAcsiDot.setPaintColorAndText(mComp.getColor(), "");
        mAcsiContent.setText(mComp.getGiftName());
        mAcsiPlan.setText(mComp.getPlanArriveNum());
        mAcsiPractical.setText(mComp.getPlanArriveNum());
        mAcsiCode.setText(mComp.getGiftCode());
        mAcsiDate.setText(mComp.getGiftDate());
        // TextUtils.equals is null-safe, so a null type also falls into the read-only bundling
        // branch.
        if (!TextUtils.equals("arrive", mComp.getType())) {
            setTitleStr("赠品搭赠信息");
            // With the button GONE, onClick cannot run in this mode.
            mAcsiTj.setVisibility(View.GONE);
            mAcsiNumLay.setVisibility(View.GONE);
            mAcsiCode.setVisibility(View.GONE);
            mAcsiConditionHit.setVisibility(View.VISIBLE);
            mAcsiDateHit.setText("搭赠日期：");
            mAcsiPlanHit.setText("原品：");
            // The planned-count row is reused to show the original goods name.
            mAcsiPlan.setText(mComp.getOriginGoodsName());
            mAcsiDate.setText(mComp.getGiftDate());
            mAcsiCondition.setText(mComp.getRule());
        }
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        // Only the submit button is registered, so onClick needs no id check.
        bindClickListener(mAcsiTj);
    }

    @Override
    protected void onClick(View v, int id) {
        // Example: with a planned count of 10, an input of 12 is rejected, while 10 or 8 opens the
        // confirmation dialog.
        final String actualNum = mAcsiPractical.getText().toString();
        if (StrUtil.isEmpty(actualNum)) {
            showFailToast("请输入正确的实际到店数量");
            return;
        }
        // The planned count is compared as an int against the parsed input.
        if (mComp.planArriveNumInt() < Integer.valueOf(actualNum)) {
            showFailToast("店确认数量不能大于计划到店数量");
            return;
        }
        new WuAlertDialog(this).setTitle("温馨提示").setMsg("请确认是否提交赠品实际到店数量！").setTxtGravity(Gravity.START).setNegativeButton("取消", null)
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request is sent only after the user taps confirm; the record id goes
                        // in the path and the count in the query.
                        HttpUtil.http(String.format("https://gift-server.example/server/gift/alert/%s?arriveNum=%s", mComp.getId(), actualNum), new HttpCallBack<Void>(CompShopInfoAct.this) {
                            @Override
                            protected void onSuccessWithNull(Void r) {
                                handleSuccess(r);
                            }

                            protected void handleSuccess(Void r) {
                                // Stores a true flag under a separate Hawk key before the screen
                                // closes.
                                Hawk.put("https://wmapp.renronix.com/wmapp-server/gift/alerts/count/%s", true);
                                // The result is set before finish so the caller receives it
                                // together with request code 101.
                                CompShopInfoAct.this.setResult(Activity.RESULT_OK);
                                CompShopInfoAct.this.finish();
                            }
                        });
                    }
                }).builder().show();
    }

}
