/*
 * Builds the filter screen for the fee list. Two server requests fill one shared map of choice
 * options. The user fills text fields and picks values from wheel dialogs, and each chosen code is
 * kept in a search map under the clicked view's content description. Pick-list and month dialogs
 * are built on first open and cached per key, so later opens reuse them. The select button adds
 * the typed text, stores the map with Hawk and opens the list screen, which reads it back; reset
 * clears both the map and the views.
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
import com.wm.wmcommon.widget.datepicker.WheelDateDialog;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.entity.free.PunitPk;
import com.renronix.whelper.entity.free.Puunit;
import com.renronix.widgets.ClearEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 筛选
 */
public class FreeFilterAct extends BaseActivity {

    private TextView mAffMandt, mAffFeeType, mAffFeeStatus, mAffFeeStartDate, mAffFeeEndDate,
            mAffFeeUk, mAffFeePu, mAffFeeArea, mAffPromoType;
    private ClearEditText mAffCardNo, mAffFeeNo, mAffFeeMc;
    private View mViewReset, mViewSelect, mAffFeeTypeLay;

    /**
     * Option lists keyed by filter name, each mapping a code to its display name; both requests in
     * processLogic write here, and showChooseDialog reads from it.
     */
    private Map<String, Map<String, String>> params = new ArrayMap<>();
    /**
     * Chosen filter values keyed by the clicked view's content description; handerParam passes
     * them on to the list screen.
     */
    private Map<String, String> searchParam = new ArrayMap<>();
    private Map<String, WheelChooseDialog<UkBean>> dailogs;
    private Map<String, WheelDateDialog> dateDailogs;

    /**
     * Parent list and area data from the first request; it stays null until that request succeeds,
     * which showUk checks before opening a picker.
     */
    private PunitPk mPunitPk;
    /**
     * Last picked parent entry; its child list feeds the child picker, and null means no parent
     * has been chosen yet.
     */
    private Puunit mPuunit;

    /**
     * Cached parent and child pickers: the parent picker under its view's description, and each
     * child picker under the code of the parent it was built for.
     */
    private Map<String, WheelChooseDialog<Puunit>> chooseDialogMap;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_free_filter;
    }

    @Override
    protected void initViews() {
        mAffMandt = $(R.id.aff_mandt);
        mAffCardNo = $(R.id.aff_card_no);
        mAffFeeNo = $(R.id.aff_fee_no);
        mAffFeeType = $(R.id.aff_fee_type);
        mAffFeeStatus = $(R.id.aff_fee_status);
        mAffFeeStartDate = $(R.id.aff_fee_start_date);
        mAffFeeEndDate = $(R.id.aff_fee_end_date);
        mAffFeeUk = $(R.id.aff_fee_uk);
        mAffFeePu = $(R.id.aff_fee_pu);
        mAffFeeArea = $(R.id.aff_fee_area);
        mAffPromoType = $(R.id.aff_promo_type);
        mAffFeeMc = $(R.id.aff_fee_mc);

        mAffFeeTypeLay = $(R.id.aff_fee_type_lay);

        mViewReset = $(R.id.view_reset);
        mViewSelect = $(R.id.view_select);
    }

    @Override
    protected void initData() {
        setTitleStr("筛选");
        dailogs = new ArrayMap<>();
        dateDailogs = new ArrayMap<>();
        chooseDialogMap = new ArrayMap<>();
        // The fee type row is shown only when the stored "merchants" value is not 1; with nothing
        // stored, the default of 1 hides it.
        mAffFeeTypeLay.setVisibility(Hawk.get("merchants", 1) == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void processLogic() {
        HttpUtil.httpGet("https://wmapp.example/wmapp-server/fee/puunits", new HttpCallBack<PunitPk>(this, false) {
            @Override
            protected void onSuccess(PunitPk o) {
                loadPunitAreas(o);
            }

            protected void loadPunitAreas(PunitPk mPunitPk) {
                FreeFilterAct.this.mPunitPk = mPunitPk;
                // mPunitPk is kept even when there are no areas, so the parent picker can still
                // work; only the "area" option list is skipped.
                if (ArrayUtil.isEmpty(mPunitPk.getAreas())) {
                    return;
                }
                Map<String, String> area = new ArrayMap<>();
                for (Puunit p : mPunitPk.getAreas()) {
                    // A repeated code overwrites the earlier name.
                    area.put(p.getCode(), p.getName());
                }
                params.put("area", area);
            }
        });
        HttpUtil.httpGet("https://wmapp.example/wmapp-server/fee/options", new HttpCallBack<Map<String, Map<String, String>>>(this) {
            @Override
            protected void onSuccess(Map<String, Map<String, String>> o) {
                putOptions(o);
            }

            protected void putOptions(Map<String, Map<String, String>> mOptions) {
                // An incoming entry whose key is already present, including "area", replaces the
                // existing list.
                params.putAll(mOptions);
            }
        });
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        bindClickListener(mViewReset, mViewSelect, mAffPromoType, mAffFeeArea,
                mAffFeeUk, mAffFeeStartDate, mAffFeeEndDate,
                mAffFeeStatus, mAffFeeType, mAffMandt, mAffFeePu, mAffFeeUk);
    }

    @Override
    protected void onClick(View v, int resId) {
        super.onClick(v, resId);
        // The specific ids are tested first so the date and parent/child views get their own
        // dialogs; any other clicked view with a content description falls through to the generic
        // picker, which uses that description as the option key.
        if (resId == R.id.view_select) {
            handerParam();
        } else if (resId == R.id.view_reset) {
            resetParam();
        } else if (resId == R.id.aff_fee_start_date || resId == R.id.aff_fee_end_date) {
            showDateDialog(v);
        } else if (resId == R.id.aff_fee_uk || resId == R.id.aff_fee_pu) {
            showUk(v, resId);
        } else if (StrUtil.isNotEmpty(v.getContentDescription())) {
            showChooseDialog(v);
        }
    }

    private void resetParam() {
        // Cached dialogs are not cleared, so they keep their lists; only the stored values and the
        // shown text are reset.
        searchParam.clear();
        mAffFeeNo.setText("");
        mAffCardNo.setText("");
        mAffFeeMc.setText("");
        mAffMandt.setText("");
        mAffFeeType.setText("");
        mAffFeeStatus.setText("");
        mAffFeeStartDate.setText("");
        mAffFeeEndDate.setText("");
        mAffFeeUk.setText("");
        mAffFeePu.setText("");
        mAffFeeArea.setText("");
        mAffPromoType.setText("");
        mPuunit = null;
    }

    private void showUk(final View view, final int resid) {
        // With no parent data the parent picker shows one toast; the child picker shows the other
        // toast when either the data or a parent choice is missing.
        if (mPunitPk == null && resid == R.id.aff_fee_pu) {
            showFailToast("没有获取到参数");
            return;
        }
        if (mPunitPk == null || (mPuunit == null && resid == R.id.aff_fee_uk)) {
            showFailToast("请选择部类");
            return;
        }

        final String desc = view.getContentDescription().toString();
        // For the child picker the cache key is the current parent's code, so picking parent A and
        // then parent B leaves two cached child pickers, each listing its own parent's children.
        WheelChooseDialog<Puunit> chooseDialog = chooseDialogMap.get((resid == R.id.aff_fee_uk) ? mPuunit.getCode() : desc);
        if (chooseDialog != null) {
            chooseDialog.showDialog(getSupportFragmentManager(), desc);
        } else {
            List<Puunit> puunits;
            if (resid == R.id.aff_fee_uk) {
                puunits = mPuunit.getChildList();
            } else {
                puunits = mPunitPk.getPuunit();
            }
            // A null list becomes an empty one, so the dialog still opens but has nothing to pick.
            if (puunits == null) {
                puunits = new ArrayList<>();
            }
            chooseDialog = new WheelChooseDialog<Puunit>()
                    .setTitle("请选择")
                    .bindData(puunits)
                    .bindChooseListener(new WheelChooseDialog.OnChooseListener<Puunit>() {
                        @Override
                        public void onChoose(Puunit puunit) {
                            onPuunitChosen(puunit);
                        }

                        public void onPuunitChosen(Puunit puunit) {
                            ((TextView) view).setText(puunit.getName());
                            searchParam.put(desc, puunit.getCode());
                            // Choosing a new parent clears the child text and drops any stored
                            // "puunit" value, so a child of the previous parent is not sent.
                            if (resid == R.id.aff_fee_pu) {
                                mPuunit = puunit;
                                mAffFeeUk.setText("");
                                searchParam.remove("puunit");
                            }
                        }
                    });
            chooseDialogMap.put((resid == R.id.aff_fee_uk) ? mPuunit.getCode() : desc, chooseDialog);
            chooseDialog.showDialog(getSupportFragmentManager(), desc);
        }
    }

    private void handerParam() {
        // 筛选后跳入列表页
        searchParam.put("supplierCode", mAffCardNo.getText().toString());
        searchParam.put("serviceFeeNo", mAffFeeNo.getText().toString());
        searchParam.put("mc", mAffFeeMc.getText().toString());
        // The picker stores the fee type under "feeTypes"; here it is renamed to "feeType" before
        // the map is handed on.
        if(searchParam.containsKey("feeTypes")) {
            searchParam.put("feeType", searchParam.get("feeTypes"));
            searchParam.remove("feeTypes");
        }
        // FreeFragment reads this key once and then deletes it.
        Hawk.put("FreeSearchParam", searchParam);
        startActivity(new Intent(this, FreeAct.class));
    }

    private void showDateDialog(final View view) {
        final String desc = view.getContentDescription().toString();
        // Each date field gets one dialog, kept under its description and reused on later clicks.
        final WheelDateDialog wheelDateDialog = dateDailogs.get(desc);
        if (wheelDateDialog != null) {
            wheelDateDialog.show();
            return;
        }

        // The day wheel is hidden and the format is yyyy-MM, so the stored value holds only a
        // four-digit year, a dash and a two-digit month.
        WheelDateDialog wheelDateDialog1 = new WheelDateDialog(this)
                .hideDay()
                .setFormart("yyyy-MM")
                .setDateDailogListener(new WheelDateDialog.WheelDateDailogListener() {
                    @Override
                    public void onResult(String date) {
                        ((TextView) view).setText(date);
                        searchParam.put(desc, date);
                    }
                });
        dateDailogs.put(desc, wheelDateDialog1);
        wheelDateDialog1.show();
    }

    private void showChooseDialog(final View view) {
        final String desc = view.getContentDescription().toString();
        final WheelChooseDialog<UkBean> chooseDialog = dailogs.get(desc);
        if (chooseDialog != null) {
            chooseDialog.showDialog(getSupportFragmentManager(), desc);
            return;
        }

        // Both checks return before anything is cached, so a later click, after the options have
        // arrived, still builds the dialog.
        if (AppUtil.isMapEmpty(params)) {
            showFailToast("没有获取到参数");
            return;
        }
        Map<String, String> source = params.get(desc);
        if (AppUtil.isMapEmpty(source)) {
            showFailToast("没有获取到参数");
            return;
        }

        // Each code/name pair is turned into a UkBean so the shared picker class can show it; the
        // list follows the map's iteration order.
        List<UkBean> ukBeans = new ArrayList<>();
        Set<Map.Entry<String, String>> entrySet = source.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            String code = entry.getKey();
            String name = entry.getValue();
            UkBean uk = new UkBean();
            uk.setUnitCode(code);
            uk.setUnitName(name);
            ukBeans.add(uk);
        }

        WheelChooseDialog<UkBean> chooseDialog1 = new WheelChooseDialog<UkBean>()
                .setTitle("请选择")
                .bindData(ukBeans)
                .bindChooseListener(new WheelChooseDialog.OnChooseListener<UkBean>() {
                    @Override
                    public void onChoose(UkBean uk) {
                        onUkChosen(uk);
                    }

                    public void onUkChosen(UkBean uk) {
                        ((TextView) view).setText(uk.getUnitName());
                        searchParam.put(desc, uk.getUnitCode());
                    }
                });
        // The cached picker keeps this list, so options that arrive later do not change it.
        dailogs.put(desc, chooseDialog1);
        chooseDialog1.showDialog(getSupportFragmentManager(), desc);
    }
}
