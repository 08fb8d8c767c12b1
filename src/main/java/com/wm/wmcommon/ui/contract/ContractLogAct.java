/*
 * Lists the operation log of the current contract, requested from the log endpoint with the
 * parameters from ContractUtils.contractParam(). Each row shows operator, time and content, with
 * the remark in the right text of a ContractDetailItem. Results go to the single-argument
 * addItems, and the refresh indicator stops when the request finishes, whether or not it
 * succeeded.
 */
package com.wm.wmcommon.ui.contract;

import android.app.Activity;
import android.content.Intent;

import com.wm.wmcommon.R;
import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.wm.wmcommon.entity.contract.ContractLog;
import com.wm.wmcommon.util.ContractUtils;
import com.wm.wmcommon.util.URL;
import com.wm.wmcommon.widget.ContractDetailItem;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;

import java.util.List;

/**
 * 合同日志
 */
public class ContractLogAct extends BaseRecyclerActivity<ContractLog> {

    public static void startContractLogAct(Activity activity) {
        activity.startActivity(new Intent(activity, ContractLogAct.class));
    }

    @Override
    protected void initData() {
        setTitleStr("合同日志");
        super.initData();
    }

    @Override
    protected LBaseAdapter<ContractLog> getLBaseAdapter() {
        return new LBaseAdapter<ContractLog>(R.layout.item_contract_log) {
            @Override
            public void onBindItem(BaseHolder helper, int position, ContractLog item) {
                helper.setText(R.id.conl_title, item.getOperator())
                        .setText(R.id.conl_time, item.getOperateTime())
                        .setText(R.id.conl_content, item.getOperateContent());
                // The remark row is a custom widget, so it is fetched by type and filled through
                // setRightText rather than setText.
                ContractDetailItem view = helper.getView(R.id.conl_remark, ContractDetailItem.class);
                view.setRightText(item.getRemark());
            }
        };
    }

    @Override
    public void onBGARefresh(final boolean isRefresh) {
        HttpUtil.http(URL.VC_CONTRACT_LOGLIST, ContractUtils.contractParam(), new HttpCallBack<List<ContractLog>>(this, false) {
            @Override
            protected void onSuccess(List<ContractLog> data) {
                addItems(data);
            }

            @Override
            public void onFinish() {
                stopRefreshing();
            }
        });
    }
}
