/*
 * Menu screen for stock taking with three entries. The input entry opens batch selection directly.
 * Both scan entries first request the camera permission, then check that the camera can actually
 * be used. Only then do they open ScanInventoryListCodeAct with TITLEFLAGE 100 or 200, depending
 * on the tapped view. A denied permission and an unusable camera both show the same notice asking
 * the user to grant access in permission settings.
 */
package com.renronix.whelper.ui.store.inventory;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.PermissionUtil;
import com.renronix.whelper.R;

import java.util.List;

/**
 * 盘点管理
 */
public class InventoryManagementAct extends BaseActivity {

    private TextView input_tv;
    private TextView search_order_tv;
    private TextView searchp_tv;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_inventory_manga;
    }

    @Override
    protected void initViews() {
        input_tv = $(R.id.input_tv);
        search_order_tv = $(R.id.search_order_tv);
        searchp_tv = $(R.id.searchp_tv);
    }

    @Override
    protected void initData() {
        setTitleStr("盘点管理");
        setMoreStr(Hawk.get("CurMangSiteName", ""));
    }

    @Override
    protected void bindListener() {
        input_tv.setOnClickListener(this);
        search_order_tv.setOnClickListener(this);
        searchp_tv.setOnClickListener(this);
    }

    // 外部的启动方法
    public static void startInventoryManageAct(Activity act) {
        act.startActivity(new Intent(act, InventoryManagementAct.class));
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
        case R.id.input_tv:
            Intent intent = new Intent(InventoryManagementAct.this, ReviewBatchAct.class);
            startActivity(intent);
            break;

        case R.id.search_order_tv:
        case R.id.searchp_tv:
            PermissionUtil.getInstance().requestPermission(this, new PermissionUtil.PermissionCallback() {
                @Override
                public void onGranted(List<String> permissions) {
                    //判断是否有摄像头可用
                    if (!CommonUtil.isCameraCanUse()) {
                        notifyDialog("没有相机使用权限，请在‘权限管理’内设置！");
                    } else {
                        if (view.getId() == R.id.search_order_tv) {
                            startActivity(new Intent(InventoryManagementAct.this, ScanInventoryListCodeAct.class).putExtra("TITLEFLAGE", 100));
                        } else if (view.getId() == R.id.searchp_tv) {
                            startActivity(new Intent(InventoryManagementAct.this, ScanInventoryListCodeAct.class)
                                    .putExtra("TITLEFLAGE", 200));
                        }
                    }
                }

                @Override
                public void onDenied(List<String> permissions) {
                    notifyDialog("没有相机使用权限，请在‘权限管理’内设置！");
                }
            }, Manifest.permission.CAMERA);
            break;

        default:
            break;
        }
    }
}
