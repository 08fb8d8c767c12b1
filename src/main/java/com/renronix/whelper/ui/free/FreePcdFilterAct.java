/*
 * Drives the PCD search filter screen: text fields and pickers fill the shared searchParam map,
 * and the select button saves that map with Hawk and opens FreeAct. processLogic fetches the unit
 * tree and the option maps in the background, and pickers that depend on them show a failure toast
 * until they have arrived. Picker dialogs are cached and reused when reopened. Choosing a parent
 * value clears the fields that depend on it: mandt clears PCD type and sub type, PCD type clears
 * sub type, and the parent unit clears the child unit.
 */
package com.renronix.whelper.ui.free;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.wm.wmcommon.entity.contract.UkBean;
import com.wm.wmcommon.widget.datepicker.WheelChooseDialog;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.entity.free.PCDSubTypeEnum;
import com.renronix.whelper.entity.free.PCDTypeEnum;
import com.renronix.whelper.entity.free.PunitPk;
import com.renronix.whelper.entity.free.Puunit;
import com.renronix.widgets.ClearEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * PCD搜索条件
 */
public class FreePcdFilterAct extends BaseActivity {

    /**
     * Its chosen name is passed to PCDSubTypeEnum.enum2Bean when the sub-type list is built, and
     * choosing it clears the PCD type and sub type.
     */
    private TextView mAffpMandt;
    // 单据编号
    private ClearEditText mAffpNo;
    // 部类
    private TextView mAffpFeePu;
    /**
     * Child unit picker; it only opens once a parent unit is held in mPuunit.
     */
    private TextView mAffpFeeUk;
    // 供应商编码
    private ClearEditText mAffpSupplierCard;
    // PCD类型
    private TextView mAffpPcdType;
    // 子类型
    private TextView mAffpInvoiceType;
    // 审批状态
    private TextView mAffpApprovalStatus;
    // 费用状态
    private TextView mAffpFeeStatus;
    // 重置
    private View mViewReset;
    // 选定
    private View mViewSelect;

    /**
     * Filter values sent to the list screen, keyed mostly by the picker view's content
     * description, with the selected code as the value; invoiceNo and supplierCodeList are added
     * at submit.
     */
    private Map<String, String> searchParam = new ArrayMap<>();
    /**
     * Server option lists, keyed by content description; each inner map goes from code to display
     * name.
     */
    private Map<String, Map<String, String>> params = new ArrayMap<>();
    /**
     * Parent unit currently chosen; its child list feeds the child picker, and it is null before a
     * choice and after reset.
     */
    private Puunit mPuunit;
    private PunitPk mPunitPk;
    /**
     * UkBean pickers cached by content description; only pickers shown with isCache true are
     * stored here.
     */
    private Map<String, WheelChooseDialog<UkBean>> dailogs;
    /**
     * Unit pickers: the parent picker is keyed by its content description, and each child picker
     * by its parent's code, so every parent keeps its own child list.
     */
    private Map<String, WheelChooseDialog<Puunit>> chooseDialogMap;

    @Override
    protected void initViews() {
        mAffpMandt = ($(R.id.affp_mandt));
        mAffpNo = ($(R.id.affp_no));
        mAffpFeePu = ($(R.id.affp_fee_pu));
        mAffpFeeUk = ($(R.id.affp_fee_uk));
        mAffpSupplierCard = ($(R.id.affp_supplier_card));
        mAffpPcdType = ($(R.id.affp_pcd_type));
        mAffpInvoiceType = ($(R.id.affp_invoice_type));
        mAffpApprovalStatus = ($(R.id.affp_approval_status));
        mAffpFeeStatus = ($(R.id.affp_fee_status));
        mViewReset = ($(R.id.view_reset));
        mViewSelect = ($(R.id.view_select));
    }

    @Override
    protected void initData() {
        setTitleStr("筛选");
        dailogs = new ArrayMap<>();
        chooseDialogMap = new ArrayMap<>();
    }

    /**
     * Both requests only store their results; until each one succeeds, mPunitPk stays null and
     * params stays empty, and the matching pickers toast instead of opening.
     */
    @Override
    protected void processLogic() {
        // 获取部类参数
        HttpUtil.httpGet("https://app.example/app-server/fee/puunits", new HttpCallBack<PunitPk>(this, false) {
            @Override
            protected void onSuccess(PunitPk result) {
                handlePunitPk(result);
            }

            protected void handlePunitPk(PunitPk punitPk) {
                mPunitPk = punitPk;
            }
        });
        // 获取参数
        HttpUtil.httpGet("https://app.example/app-server/fee/options", new HttpCallBack<Map<String, Map<String, String>>>(this) {
            @Override
            protected void onSuccess(Map<String, Map<String, String>> result) {
                handleOptions(result);
            }

            protected void handleOptions(Map<String, Map<String, String>> options) {
                // Merges rather than replaces, so a later load overwrites entries with the same
                // keys.
                params.putAll(options);
            }

        });
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        bindClickListener(mViewReset, mViewSelect, mAffpFeeUk, mAffpMandt, mAffpFeePu, mAffpPcdType, mAffpInvoiceType,
                mAffpApprovalStatus, mAffpFeeStatus);
    }

    @Override
    protected void onClick(View v, int id) {
        super.onClick(v, id);
        // Specific ids are checked first; any other bound view, such as approval or fee status,
        // reaches the generic picker only if it has a content description.
        if (id == R.id.view_select) {
            handerParam();
        } else if (id == R.id.view_reset) {
            resetParam();
        } else if (id == R.id.affp_fee_uk || id == R.id.affp_fee_pu) {
            showUk(v, id);
        } else if (id == R.id.affp_pcd_type || id == R.id.affp_invoice_type) {
            showPcd(v, id);
        } else if (StrUtil.isNotEmpty(v.getContentDescription())) {
            showChooseDialog(v);
        }
    }

    /**
     * The dialog caches are not cleared, so reopening a picker after reset reuses the dialog built
     * earlier.
     */
    private void resetParam() {
        searchParam.clear();
        mAffpMandt.setText("");
        mAffpNo.setText("");
        mAffpFeePu.setText("");
        mAffpFeeUk.setText("");
        mAffpSupplierCard.setText("");
        mAffpPcdType.setText("");
        mAffpInvoiceType.setText("");
        mAffpApprovalStatus.setText("");
        mAffpFeeStatus.setText("");
        // Forces a parent unit to be chosen again before the child picker will open.
        mPuunit = null;
    }

    private void showPcd(View view, int id) {
        String key = searchParam.get("pcdType");
        // The sub-type list is derived from the stored pcdType code, so without it there is
        // nothing to list.
        if (id == R.id.affp_invoice_type && StrUtil.isEmpty(key)) {
            showFailToast("请先选择PCD类型");
            return;
        }
        String desc = view.getContentDescription().toString();
        // The sub-type picker is never stored (isCache false), so it is rebuilt every time from
        // the current PCD type and mandt.
        WheelChooseDialog<UkBean> wheelChooseDialog = dailogs.get(desc);
        if (wheelChooseDialog != null) {
            wheelChooseDialog.showDialog(getSupportFragmentManager(), desc);
        } else {
            if (id == R.id.affp_pcd_type) {
                show((TextView) view, view.getContentDescription().toString(), PCDTypeEnum.enum2Bean(), true);
            } else {
                // This is the displayed name set by the picker, not the code stored in
                // searchParam.
                String mandtKey = mAffpMandt.getText().toString();
                show((TextView) view, view.getContentDescription().toString(), PCDSubTypeEnum.enum2Bean(key, mandtKey), false);
            }
        }

    }

    private void showUk(View view, int id) {
        // Branch order: the parent picker without data says no parameters were fetched; the child
        // picker says to choose a unit when the tree is missing or no parent is chosen yet.
        if (mPunitPk == null && id == R.id.affp_fee_pu) {
            showFailToast("没有获取到参数");
            //  要先点部类 并且不等于默认
        } else if (mPunitPk == null || (mPuunit == null && id == R.id.affp_fee_uk)) {
            showFailToast("请选择部类");
        } else {
            String desc = view.getContentDescription().toString();
            // For example, after choosing parent code A and later B, each gets its own child
            // dialog; choosing A again reuses A's cached dialog.
            WheelChooseDialog<Puunit> wheelChooseDialog = chooseDialogMap.get(R.id.affp_fee_uk == id ? mPuunit.getCode() : desc);
            if (wheelChooseDialog != null) {
                wheelChooseDialog.showDialog(getSupportFragmentManager(), desc);
                return;
            }
            // 或取子节点
            List<Puunit> puunits;
            if (R.id.affp_fee_uk == id) {
                puunits = mPuunit.getChildList();
            } else {
                puunits = mPunitPk.getPuunit();
            }
            // A missing child list becomes empty, so the dialog shows an empty wheel.
            if (puunits == null) {
                puunits = new ArrayList<>();
            }
            wheelChooseDialog = new WheelChooseDialog<Puunit>()
                    .setTitle("请选择")
                    .bindData(puunits)
                    .bindChooseListener(new WheelChooseDialog.OnChooseListener() {
                        @Override
                        public void onChoose(WheelChooseDialog.SingleWheelChooseItem item) {
                            applyPuunit((Puunit) item);
                        }

                        private void applyPuunit(Puunit item) {
                            ((TextView) view).setText(item.getName());
                            searchParam.put(desc, item.getCode());
                            // A new parent invalidates the old child: its text is cleared and the
                            // "puunit" entry is removed.
                            if (id == R.id.affp_fee_pu) {
                                mPuunit = item;
                                mAffpFeeUk.setText("");
                                searchParam.remove("puunit");
                            }
                        }
                    });
            // Uses the same key as the lookup above so the next open finds this dialog.
            chooseDialogMap.put(R.id.affp_fee_uk == id ? mPuunit.getCode() : desc, wheelChooseDialog);
            wheelChooseDialog.showDialog(getSupportFragmentManager(), desc);
        }
    }

    private void handerParam() {
        // Text fields are read only at submit; empty fields are stored as empty strings.
        searchParam.put("invoiceNo",mAffpNo.getText().toString());
        searchParam.put("supplierCodeList",mAffpSupplierCard.getText().toString());
        // FreePcdFragment reads this key once and deletes it.
        Hawk.put("FreePcdSearchParam", searchParam);
        startActivity(new Intent(this, FreeAct.class));
    }

    private void showChooseDialog(View view) {
        String desc = view.getContentDescription().toString();
        WheelChooseDialog<UkBean> wheelChooseDialog = dailogs.get(desc);
        if (wheelChooseDialog != null) {
            wheelChooseDialog.showDialog(getSupportFragmentManager(), desc);
        } else {
            // Missing options as a whole and missing options for this description give the same
            // toast.
            if (AppUtil.isMapEmpty(params)) {
                showFailToast("没有获取到参数");
            } else {
                Map<String, String> map = params.get(desc);
                if (AppUtil.isMapEmpty(map)) {
                    showFailToast("没有获取到参数");
                } else {
                    List<UkBean> ukBeans = new ArrayList<>();
                    // Each code/name pair becomes one wheel item, with the code kept for
                    // searchParam and the name for display.
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        UkBean ukBean = new UkBean();
                        ukBean.setUnitCode(key);
                        ukBean.setUnitName(value);
                        ukBeans.add(ukBean);
                    }
                    show((TextView) view, desc, ukBeans, true);
                }
            }
        }
    }

    /**
     * Builds a UkBean picker whose choice writes the name to textView and the code to searchParam
     * under key; isCache decides whether it is kept in dailogs for reuse.
     */
    private void show(TextView textView, String key, List<UkBean> all, boolean isCache) {
        WheelChooseDialog<UkBean> wheelChooseDialog = new WheelChooseDialog<UkBean>()
                .setTitle("请选择")
                .bindData(all)
                .bindChooseListener(new WheelChooseDialog.OnChooseListener() {
                    @Override
                    public void onChoose(WheelChooseDialog.SingleWheelChooseItem item) {
                        applyBean((UkBean) item);
                    }

                    private void applyBean(UkBean item) {
                        textView.setText(item.getUnitName());
                        searchParam.put(key, item.getUnitCode());
                        // Dependent fields are cleared together with their stored codes, so no
                        // stale sub-choice stays in the filter.
                        if (textView.getId() == R.id.affp_mandt) {
                            mAffpPcdType.setText("");
                            searchParam.remove("pcdType");
                        }
                        if (textView.getId() == R.id.affp_pcd_type || textView.getId() == R.id.affp_mandt) {
                            mAffpInvoiceType.setText("");
                            searchParam.remove("subType");
                        }
                    }
                });
        if (isCache) {
            dailogs.put(key, wheelChooseDialog);
        }
        wheelChooseDialog.showDialog(getSupportFragmentManager(), key);
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_free_pcd_filter;
    }
}
