/*
 * Collects search criteria from six drop-down lists and one text field, runs a display-standard
 * query on a background executor, and opens PCDStandListAct with the result. During initData,
 * setSpinnerData fills each spinner from the option lists held by the inherited naviWhere object.
 * The title-bar confirm button first calls fetchInputValue on the UI thread, which writes every
 * current selection back into naviWhere and persists a copy through Hawk. Then searchPcdStand runs
 * off the UI thread and calls the inherited commSearchPcdStand; it opens the list screen only when
 * that call returns a list.
 */
package com.renronix.whelper.ui.stand;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.adapter.NaviSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择陈列标准导航.
 */
public class PCDStandSearchNaviAct extends BasePCDStandSearchAct {

    private Spinner siteTmplSpinner;
    private EditText merchCodeET;
    private Spinner operSpinner;
    private Spinner aktnrSpinner;
    private Spinner puunitSpinner;
    // 主题
    private Spinner themeSpinner;
    // 陈列类型
    private Spinner pcdTypeSpinner;
    private NaviSpinnerAdapter siteTmplAdapter;
    private NaviSpinnerAdapter operAdapter;
    private NaviSpinnerAdapter aktnrAdapter;
    private NaviSpinnerAdapter puunitAdapter;
    private NaviSpinnerAdapter themeAdapter;
    private NaviSpinnerAdapter pcdTypeAdapter;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_stand_view_navi;
    }

    @Override
    protected void initViews() {
        // setSpinnerData and fetchInputValue dereference these fields, so they must be assigned
        // before either runs.
        siteTmplSpinner = $(R.id.SiteTmpl);
        merchCodeET = $(R.id.MerchCode);
        operSpinner = $(R.id.Oper);
        aktnrSpinner = $(R.id.Aktnr);
        puunitSpinner = $(R.id.Puunit);
        themeSpinner = $(R.id.Theme);
        pcdTypeSpinner = $(R.id.PcdType);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleStr("陈列标准查询");
        // The title-bar more button is labelled here, and bindListener turns it into the button
        // that starts the search.
        setMoreStr("确定");
        setSpinnerData();
    }

    @Override
    protected void bindListener() {
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Selections are read here on the UI thread before the background task starts, so
                // searchPcdStand only uses values already stored in naviWhere.
                showLoadingView();
                fetchInputValue();
                // The Thread object is only used as a Runnable: the executor calls its run method,
                // and no separate thread is started by it.
                WmHelperAplication.getExecutorService().execute(new Thread() {
                    public void run() {
                        searchPcdStand();
                    }
                });
            }
        });
        super.bindListener();
    }

    /**
     * 设置下拉列表数据.
     */
    private void setSpinnerData() {
        // Each getter's result is cast to the raw ArrayList type, so the getter must return an
        // ArrayList instance or a ClassCastException is thrown here.
        siteTmplAdapter = new NaviSpinnerAdapter((ArrayList) naviWhere.getSiteTmplList(), this);
        siteTmplSpinner.setAdapter(siteTmplAdapter);
        operAdapter = new NaviSpinnerAdapter((ArrayList) naviWhere.getOperList(), this);
        operSpinner.setAdapter(operAdapter);
        aktnrAdapter = new NaviSpinnerAdapter((ArrayList) naviWhere.getAktnrList(), this);
        aktnrSpinner.setAdapter(aktnrAdapter);
        puunitAdapter = new NaviSpinnerAdapter((ArrayList) naviWhere.getPuunitList(), this);
        puunitSpinner.setAdapter(puunitAdapter);
        themeAdapter = new NaviSpinnerAdapter((ArrayList) naviWhere.getThemeList(), this);
        themeSpinner.setAdapter(themeAdapter);
        pcdTypeAdapter = new NaviSpinnerAdapter((ArrayList) naviWhere.getPcdTypeList(), this);
        pcdTypeSpinner.setAdapter(pcdTypeAdapter);
    }

    /**
     * 获取输入值.
     */
    private void fetchInputValue() {
        // getSelectedItem returns null when a spinner has no items, and toString would then throw,
        // so every option list needs at least one entry; the stored value is the selected item's
        // toString.
        naviWhere.setCurSiteTmpl(siteTmplSpinner.getSelectedItem().toString());
        naviWhere.setCurMerchCode(merchCodeET.getText().toString());
        naviWhere.setCurOper(operSpinner.getSelectedItem().toString());
        naviWhere.setCurAktnr(aktnrSpinner.getSelectedItem().toString());
        naviWhere.setCurPuunit(puunitSpinner.getSelectedItem().toString());
        naviWhere.setCurTheme(themeSpinner.getSelectedItem().toString());
        naviWhere.setCurPcdType(pcdTypeSpinner.getSelectedItem().toString());
        // The criteria are persisted under this key before the query runs, so they are saved even
        // when the query yields no list.
        Hawk.put("CurPcdListSearchingWhere", naviWhere.cloneWhere());
    }

    /**
     * 查询陈列标准.
     */
    private void searchPcdStand() {
        // A null result leaves the screen as it is; any non-null list, including an empty one, is
        // stored and opens PCDStandListAct.
        List<Map<String, String>> pcdStandList = commSearchPcdStand();
        if (pcdStandList != null) {
            naviWhere.setPcdStandList(pcdStandList);
            Intent intent = new Intent(PCDStandSearchNaviAct.this, PCDStandListAct.class);
            // naviWhere travels as one extra, carrying both the chosen criteria and the result
            // list; startActivity is called from the executor thread.
            intent.putExtra("PCD_SEARCH_NAVI", naviWhere);
            startActivity(intent);
        }
    }

}
