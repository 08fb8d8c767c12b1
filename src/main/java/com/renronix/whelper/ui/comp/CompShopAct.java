/*
 * Hosts one CompShopFragment with a search box and a scan button above it. Each text change runs
 * the fragment's filter adapter, which keeps the items whose gift code contains the text. The scan
 * button opens CompScanAct, but first asks for confirmation when the shared list is null or empty.
 */
package com.renronix.whelper.ui.comp;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;

import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.widget.WuAlertDialog;
import com.renronix.whelper.R;
import com.renronix.widgets.ClearEditText;

/**
 * CompShopAct - 赠品到店-门店
 */
public class CompShopAct extends BaseActivity {

    private CompShopFragment mShopFragment;
    // 查询、扫码
    private ClearEditText mAcsSearch;
    private ImageView mAcsScan;

    public static void startCompShopAct(Context context) {
        context.startActivity(new Intent(context, CompShopAct.class));
    }

    @Override
    protected void initViews() {
        mAcsSearch = $(R.id.acs_search);
        mAcsScan = $(R.id.acs_scan);
    }

    @Override
    protected void initData() {
        setTitleStr("赠品到店确认");
        // The fragment is created without arguments, so it keeps its default "arrive" type.
        mShopFragment = new CompShopFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.ads_fragment_container, mShopFragment)
                .commit();
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        mAcsSearch.setTextChangeListener(new ClearEditText.TextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // The fragment's adapter must exist by the first text change; an empty string
                // restores the full shared list.
                mShopFragment.getFilterAdapter().getFilter().filter(s.toString());
            }
        });
        mAcsScan.setOnClickListener(this);
    }

    @Override
    protected void onClick(View view, int viewId) {
        // onClick does not check viewId, so every click routed here starts the scan flow.
        super.onClick(view, viewId);
        // With no list, CompScanAct can only restart scanning after each code, so the user is
        // asked first.
        if (ArrayUtil.isEmpty(CompShopFragment.compList)) {
            new WuAlertDialog(CompShopAct.this).setTitle("温馨提示").setMsg("没有赠品到店的记录，还要进行扫码吗？")
                    .setPositiveButton("继续前往", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CompScanAct.startCompScanAct(CompShopAct.this);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .builder().show();
        } else {
            CompScanAct.startCompScanAct(CompShopAct.this);
        }
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_comp_shop;
    }

}
