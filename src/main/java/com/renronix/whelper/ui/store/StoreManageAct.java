/*
 * Store management menu that sends each tapped entry to its own screen. Order, inventory and
 * receipt entries open their activities directly. The goods, empty-tag and tag-print entries first
 * request the CAMERA permission through PermissionUtil, then also check CommonUtil.isCameraCanUse
 * before opening a scanner. Goods and tag print both open GoodsScanAct, the tag entry adding a
 * TagPrint extra.
 */
package com.renronix.whelper.ui.store;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.PermissionUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.ui.store.empty.EmptyGoodsScanAct;
import com.renronix.whelper.ui.store.goods.GoodsScanAct;
import com.renronix.whelper.ui.store.inventory.InventoryManagementAct;
import com.renronix.whelper.ui.store.order.OrderManageAct;
import com.renronix.whelper.ui.store.receipt.ScanOrderNoAct;

import java.util.List;

public class StoreManageAct extends BaseActivity {
    private TextView order_tv;//订单管理
    private TextView goods_tv;//商品选址
    private TextView empty_tv;//空标商品
    private TextView tag_tv;//打印标签
    private TextView chake_tv;//盘点管理
    private TextView receipt_tv;//入库收货

    public static void startStoreManageAct(Context context) {
        context.startActivity(new Intent(context, StoreManageAct.class));
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_store;
    }

    @Override
    protected void initViews() {
        order_tv = $(R.id.order_tv);
        goods_tv = $(R.id.goods_tv);
        empty_tv = $(R.id.empty_tv);
        tag_tv = $(R.id.tag_tv);
        chake_tv = $(R.id.chake_tv);
        receipt_tv = $(R.id.receipt_tv);
    }

    @Override
    protected void bindListener() {
        // All six entries share the onClick below, which tells them apart by view id.
        order_tv.setOnClickListener(this);
        goods_tv.setOnClickListener(this);
        empty_tv.setOnClickListener(this);
        tag_tv.setOnClickListener(this);
        chake_tv.setOnClickListener(this);
        receipt_tv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        //设置标题
        setTitleStr("门店管理");
        // Both stored values default to empty strings and are joined with no separator, e.g. name
        // "East" and number "012" show as "East012".
        setMoreStr(Hawk.get("CurMangSiteName","") + Hawk.get("CurMangSiteNo",""));
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.order_tv://订单管理
                OrderManageAct.startOrderManageAct(this);
                break;
            case R.id.chake_tv://盘点管理
                InventoryManagementAct.startInventoryManageAct(this);
                break;
            case R.id.receipt_tv://收货入库
                ScanOrderNoAct.startInputOrderNoAct(this);
                break;
            case R.id.goods_tv:
            case R.id.empty_tv:
            case R.id.tag_tv:
                // view is final so the callback can read its id later, when the permission result
                // arrives.
                PermissionUtil.getInstance().requestPermission(StoreManageAct.this, new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions) {
                        // A granted permission can still leave the camera unusable, so the same
                        // dialog as in onDenied is shown and nothing opens.
                        if (!CommonUtil.isCameraCanUse()) {
                            notifyDialog("没有相机使用权限，请在‘权限管理’内设置！");
                        } else {
                            if (view.getId() == R.id.goods_tv) {//商品选址
                                startActivity(new Intent(StoreManageAct.this,GoodsScanAct.class));
                            } else if (view.getId() == R.id.empty_tv) {
                                EmptyGoodsScanAct.startEmptyGoodsScanAct(StoreManageAct.this);
                            } else if (view.getId() == R.id.tag_tv) {
                                // This extra is the only difference from the goods entry, which
                                // opens the same activity without it.
                                Intent mIntent = new Intent(StoreManageAct.this, GoodsScanAct.class);
                                mIntent.putExtra("TagPrint","TagPrint");
                                startActivity(mIntent);
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // Denial only shows the dialog; the user stays on this menu.
                        notifyDialog("没有相机使用权限，请在‘权限管理’内设置！");
                    }
                }, Manifest.permission.CAMERA);
                break;
            default:
                break;
        }
    }

}
