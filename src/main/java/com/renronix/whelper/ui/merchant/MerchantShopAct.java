/*
 * Lists a site's shops grouped by floor in an expandable list. Floors are the parent rows and
 * doors the child rows, loaded from the url passed in the extras. Tapping a door stores its
 * contract numbers in Hawk under "ContractNoSet". It then opens MerchantDetailAct with a
 * "contract-site-shop" string. When that screen returns RESULT_OK, processLogic is run again so
 * the list picks up the new check.
 */
package com.renronix.whelper.ui.merchant;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.adapter.LBaseExpandableAdapter;
import com.renronix.lib.helper.LExpandable;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.entity.merchant.Door;
import com.renronix.whelper.entity.merchant.Floor;
import com.renronix.whelper.entity.plan.DropDownBean;

import java.util.ArrayList;
import java.util.List;

public class MerchantShopAct extends BaseRecyclerActivity<Floor> {

    public static void startMerchantShopAct(Context context, String url, String siteName) {
        context.startActivity(new Intent(context, MerchantShopAct.class).
                putExtra("url", url).putExtra("title", siteName));
    }

    @Override
    protected void initData() {
        setTitleStr(getIntent().getStringExtra("title"));
        super.initData();
    }

    @Override
    protected LBaseAdapter<Floor> getLBaseAdapter() {
        return new LBaseExpandableAdapter(R.id.ims_arrow) {
            @Override
            protected void onBindParentItem(BaseHolder holder, int position, LExpandable entity) {
                bindFloor(holder, position, (Floor) entity);
            }

            @Override
            protected void addMultiItem() {
                addItmeType(5188, R.layout.item_merchant_shop_title);
                addItmeType(0, R.layout.item_merchant_shop);
            }

            protected void bindFloor(BaseHolder holder, int position, Floor data) {
                holder.setText(R.id.ims_floor, data.getFloorName());
            }

            @Override
            protected void onBindChildItem(BaseHolder holder, int position, LExpandable entity) {
                bindDoor(holder, position, (Door) entity);
            }

            protected void bindDoor(BaseHolder holder, int position, Door data) {
                // The last-check line is hidden when the door has no check time string. Otherwise
                // it shows the millisecond value formatted as year/month/day and time.
                boolean isEmpty = StrUtil.isEmpty(data.getLastCheckTime());
                TextView textView = holder.setText(R.id.ims_door_code, data.getShopNo()).
                        setText(R.id.ims_door_name, data.getSiteName()).getView(R.id.ims_door_time);
                textView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                if (!isEmpty) {
                    textView.setText(String.format("最后稽查:%s", AppUtil.formatTime(data.
                            getLastCheckTimeLong(), "yyyy/MM/dd HH:mm:ss")));
                }
            }

            @Override
            protected void onExpandableChildClick(LExpandable view, int position) {
                onDoorClick((Door) view, position);
            }

            protected void onDoorClick(Door data, int position) {
                // The literal text "null" stands for a door without contracts. MerchantDetailAct
                // blanks it in its label, but it still goes into that screen's request paths.
                String contractNo = "null";
                // Each contract number becomes a dropdown entry for the detail screen. The first
                // one is the contract opened by default.
                if (ArrayUtil.isNotEmpty(data.getContractNoSet())) {
                    List<DropDownBean> listDate = new ArrayList<>();
                    for (String str : data.getContractNoSet()) {
                        DropDownBean be = new DropDownBean();
                        be.setName(str);
                        listDate.add(be);
                    }
                    contractNo = data.getContractNoSet().get(0);
                    Hawk.put("ContractNoSet", listDate);
                }
                // For site "S2" and shop "A-03" with no contracts, this passes "null-S2-A-03". The
                // detail screen takes everything after the second dash as the shop number.
                MerchantDetailAct.startMerchantDetailAct(MerchantShopAct.this,
                        String.format("%s-%s-%s", contractNo, data.getSiteNo(), data.getShopNo()));
            }
        };
    }

    @Override
    public void onBGARefresh(final boolean refresh) {
        HttpUtil.httpGet(getIntent().getStringExtra("url"), new HttpCallBack<List<Floor>>(this, false) {
            @Override
            protected void onSuccess(List<Floor> data) {
                addFloors(data);
            }

            protected void addFloors(List<Floor> dats) {
                addItems(dats);
            }

            @Override
            public void onFinish() {
                // Only the refresh indicator is stopped; this list loads as a single page.
                stopRefreshing();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK result reruns processLogic regardless of request code; other results leave
        // the list unchanged.
        if (resultCode == RESULT_OK) {
            processLogic();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
