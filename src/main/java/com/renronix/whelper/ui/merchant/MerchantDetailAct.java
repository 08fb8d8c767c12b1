/*
 * Shows one shop's contract details and submits a check report for it. startMerchantDetailAct
 * splits a "contract-site-shop" string into intent extras. initData builds the detail url and the
 * submit prefix nextParam from them. processLogic fetches the user's roles, which decide whether
 * the submit view is enabled, and then the contract, which may replace contractNo and nextParam. A
 * list of contracts stored under the Hawk key "ContractNoSet" feeds the contract dropdown and is
 * deleted when the screen finishes. Remark views are filled in from results returned after
 * remark() opens the feedback screen.
 */
package com.renronix.whelper.ui.merchant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.common.ToastUtil;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.entity.merchant.ShopContract;
import com.renronix.whelper.entity.plan.DropDownBean;
import com.renronix.whelper.ui.common.FeedbackAct;
import com.renronix.whelper.widget.DropDownMenu;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MerchantDetailAct extends BaseActivity {

    private View mAmdTi;
    private TextView mAmdContract, mAmdBusiness, mAmdBusinessRemark, mAmdName, mAmdNameRemark;
    private TextView mAmdRentRemark, mAmdType, mAmdTime, mAmdYmoney, mAmdSmoney, mAmdError;
    private TextView mAmdRent, mAmdRemark, mAmdPhone;
    private LinearLayout mAmdComent;
    private View mAmdChange;
    /**
     * url is the GET target for the contract details. nextParam holds "siteNo/shopNo?contractNo=",
     * so the submit path is nextParam followed by contractNo.
     */
    private String shopNo, contractNo, url, nextParam = "";
    private DropDownMenu<DropDownBean> mDropDownMenu;

    public static void startMerchantDetailAct(Activity activity, String result) {
        try {
            // Code format: contractNo-siteNo-shopNo
            String[] datas = result.split("-");
            // For "C1-S2-A-03", datas[0] is "C1" and datas[1] is "S2". Removing "C1-S2-" leaves
            // shopNo "A-03", so dashes inside the shop number survive.
            String shopContract = datas[0], shopSite = datas[1];
            result = result.replace(String.format("%s-%s-", shopContract, shopSite), "");
            // The detail screen is started with request code 101. A successful submit finishes it
            // with RESULT_OK, and MerchantShopAct reloads its list on that result.
            activity.startActivityForResult(new Intent(activity, MerchantDetailAct.class).
                    putExtra("contractNo", "" + shopContract).
                    putExtra("shopNo", result).
                    putExtra("siteNo", "" + shopSite), 101);
        } catch (Exception e) {
            // Input with fewer than two dash-separated parts throws an index error, which ends
            // here in a toast instead of a launch.
            ToastUtil.textToast(activity, "数据解析错误");
        }
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_merchant_detail;
    }

    @Override
    protected void initViews() {
        mAmdComent = $(R.id.amd_coment);
        mAmdError = $(R.id.amd_error);
        mAmdTi = $(R.id.amd_ti);
        mAmdContract = $(R.id.amd_contract);
        mAmdName = $(R.id.amd_name);
        mAmdNameRemark = $(R.id.amd_name_remark);
        mAmdBusiness = $(R.id.amd_business);
        mAmdBusinessRemark = $(R.id.amd_business_remark);
        mAmdRent = $(R.id.amd_rent);
        mAmdRentRemark = $(R.id.amd_rent_remark);
        mAmdType = $(R.id.amd_type);
        mAmdTime = $(R.id.amd_time);
        mAmdYmoney = $(R.id.amd_ymoney);
        mAmdSmoney = $(R.id.amd_smoney);
        mAmdRemark = $(R.id.amd_remark);
        mAmdChange = $(R.id.amd_change);
        mAmdPhone = $(R.id.amd_phone);
    }

    @Override
    protected void initData() {
        setTitleStr("商铺编码");
        contractNo = getIntent().getStringExtra("contractNo");
        shopNo = getIntent().getStringExtra("shopNo");
        if (StrUtil.isNotEmpty(shopNo)) {
            setTitleStr(StrUtil.strFormat("商铺编码(%s)", "", shopNo));
        }
        // MerchantShopAct sends the literal text "null" when a door has no contracts. Stripping it
        // leaves the contract label blank.
        mAmdContract.setText(contractNo.replace("null", ""));
        // With contract "C1" and shop "A-03", this yields ".../shopcheck/shop/C1/A-03".
        url = String.format("https://mobile.example/app-server/shopcheck/shop/%s/%s",
                contractNo, shopNo);
        // With site "S2" and shop "A-03", nextParam becomes "S2/A-03?contractNo=".
        nextParam = String.format("%s/%s?contractNo=", getIntent().
                getStringExtra("siteNo"), shopNo);
        List<DropDownBean> listDate = Hawk.get("ContractNoSet", new ArrayList<DropDownBean>());
        // The change-contract control appears only when two or more contracts were stored; with
        // one or none there is nothing to switch to.
        mAmdChange.setVisibility(listDate.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void processLogic() {
        //请求当前页面权限列表，获取商铺编码稽核权限点。
        HttpUtil.http("https://mobile.example/app-server/baseBusiness/roles", new HttpCallBack<List<String>>(this) {
            @Override
            protected void onSuccess(List<String> data) {
                updateCheckPermission(data);
            }

            // Any role string containing the check permission text enables the submit view with a
            // blue background. Otherwise it stays disabled and gray. Null entries are skipped.
            protected void updateCheckPermission(List<String> data) {
                boolean flag = false;
                for (String p : data) {
                    if (p != null && p.contains("商铺稽核")) {
                        flag = true;
                        break;
                    }
                }
                mAmdTi.setEnabled(flag);
                mAmdTi.setBackgroundColor(ContextCompat.getColor(MerchantDetailAct.this,
                        flag ? R.color.blue : R.color.gray2));
            }
        });
        // Without a url only the role request goes out, and the contract section is never loaded.
        if (StrUtil.isEmpty(url)) {
            return;
        }
        HttpUtil.httpGet(url, new HttpCallBack<ShopContract>(this) {
            @Override
            protected void onSuccess(ShopContract data) {
                updateContractInfo(data);
            }

            protected void updateContractInfo(ShopContract data) {
                // contractNo is overwritten with the server's number, so the submit URL uses the
                // fetched contract. This includes one chosen from the dropdown.
                contractNo = data.getContractNo();
                // When the response has no site number, nextParam keeps the site number from the
                // intent.
                if (StrUtil.isNotEmpty(data.getSiteNo())) {
                    nextParam = String.format("%s/%s?contractNo=", data.getSiteNo(), shopNo);
                }
                mAmdName.setText(data.getSecondPartyName());
                mAmdBusiness.setText(data.getBusinessScopeName());
                mAmdRent.setText(String.format("%s㎡", data.getRentArea()));
                mAmdType.setText(data.getContractType());
                mAmdYmoney.setText(data.getMonthFee());
                mAmdSmoney.setText(data.getMonthFeePaid());
                mAmdPhone.setText(data.getSecondPartyTel());
                mAmdPhone.setVisibility(StrUtil.isEmpty(data.getSecondPartyTel()) ? View.GONE : View.VISIBLE);
                // The period text changes only for a positive start date; otherwise the text shown
                // before stays as it is.
                if (data.getContractStartDate() > 0) {
                    mAmdTime.setText(String.format("%s~%s(到期)", AppUtil.formatChineseDate(
                            data.getContractStartDate()), AppUtil.formatChineseDate(data.getContractEndDate())));
                }
            }

            @Override
            public void onFinish() {
                // The error view and the content swap visibility on the callback's success flag,
                // whether or not the request succeeded.
                if (mAmdError != null && mAmdComent != null) {
                    mAmdError.setVisibility(success ? View.GONE : View.VISIBLE);
                    mAmdComent.setVisibility(success ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    protected void bindListener() {
        bindClickListener(mAmdTi);
    }

    /**
     * Only mAmdTi is bound, so each tap on it submits the four remark texts as form fields. On
     * success the screen returns RESULT_OK and closes.
     */
    @Override
    protected void onClick(View v, int status) {
        Map<String, String> map = new ArrayMap<>();

        map.put("remark", mAmdRemark.getText().toString());
        map.put("secondPartyNameRemark", mAmdNameRemark.getText().toString());
        map.put("businessScopeNameRemark", mAmdBusinessRemark.getText().toString());
        map.put("rentAreaRemark", mAmdRentRemark.getText().toString());
        HttpUtil.http("https://mobile.example/app-server/shopcheck/check/"
                + nextParam + contractNo, map, new HttpCallBack<Void>(this) {
            @Override
            protected void onSuccessWithNull(Void data) {
                onSubmitSuccess(data);
            }

            protected void onSubmitSuccess(Void data) {
                showSuccessToast("提报成功！");
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * mTextView is the remark view last tapped; a text returned from the feedback screen is
     * written into it.
     */
    private TextView mTextView;

    /**
     * The dropdown is built once from the stored list, with the first entry marked selected.
     * Picking an entry rebuilds url from the chosen contract and the original shop number, then
     * reruns processLogic. That run also refetches the roles.
     */
    public void changeContract(View v) {
        if (mDropDownMenu == null) {
            mDropDownMenu = new DropDownMenu<DropDownBean>(this) {
                @Override
                protected void popItemClick(DropDownMenu.DropMenuInterface item) {
                    selectContract((DropDownBean) item);
                }

                protected void selectContract(DropDownBean data) {
                    mAmdContract.setText(data.getName());
                    url = String.format("https://mobile.example/app-server/shopcheck/shop/%s/%s",
                            data.getName(), getIntent().getStringExtra("shopNo"));
                    processLogic();
                }
            };
            List<DropDownBean> listDate = Hawk.get("ContractNoSet", new ArrayList<DropDownBean>());
            if (ArrayUtil.isNotEmpty(listDate)) {
                listDate.get(0).setSelected(true);
                mDropDownMenu.setBeforeItem(listDate.get(0));
            }
            mDropDownMenu.bindData(listDate);
        }
        mDropDownMenu.show(v);
    }

    /**
     * Only the tapped view is remembered; its text is set in onActivityResult.
     */
    public void remark(View v) {
        mTextView = (TextView) v;
        FeedbackAct.startFeedbackAct(this, true);
    }

    public void phone(View v) {
        // Dials whatever number the tapped view currently shows.
        CommonUtil.callPhone(this, "tel:" + ((TextView) v).getText());
    }

    @Override
    protected void onDestroy() {
        // Clears the stored contract list so the next detail screen does not offer these choices.
        // A rebuilt screen keeps them.
        if (isFinishing()) Hawk.delete("ContractNoSet");
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A screen rebuilt while the feedback screen is open finds the tapped remark view again.
        if (mTextView != null) outState.putInt("remarkViewId", mTextView.getId());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Looks up the remark view saved in onSaveInstanceState, so a result arriving after the
        // screen is rebuilt has a view to fill.
        mTextView = findViewById(savedInstanceState.getInt("remarkViewId", View.NO_ID));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The returned "result" extra replaces the text of the remembered remark view.
            mTextView.setText(data.getStringExtra("result"));
        }
    }
}
