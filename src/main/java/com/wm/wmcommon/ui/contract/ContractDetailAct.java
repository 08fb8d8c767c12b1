/*
 * Shows one contract's details as a vertical list and lets the user confirm or reject it. The
 * request map given to startContractDetailAct is passed through Hawk storage, read back in
 * initData, posted to the detail endpoint in processLogic, and reused for confirmation with the
 * stored modify date added. The response becomes a header bean, a title row and then either daily
 * or goods rows, and the contract type from the intent picks the layouts for them. When the
 * request finishes, the bottom bar's visibility is set from the audit privilege and the map's
 * operateStatus.
 */
package com.wm.wmcommon.ui.contract;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.R;
import com.wm.wmcommon.base.BaseActivity;
import com.wm.wmcommon.entity.contract.ContractBaseBean;
import com.wm.wmcommon.entity.contract.ContractDetailBean;
import com.wm.wmcommon.entity.contract.DailyBean;
import com.wm.wmcommon.entity.contract.GoodsBean;
import com.wm.wmcommon.util.ConHttpCallBack;
import com.wm.wmcommon.util.ContractUtils;
import com.wm.wmcommon.util.URL;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseMultiItemAdapter;
import com.renronix.lib.helper.LMultiItem;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.lib.widget.WuAlertDialog;
import com.renronix.widgets.DrawableCenterTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContractDetailAct extends BaseActivity {

    public static final String CONTRACT_TYPE = "CONTRACT_TYPE";
    /**
     * Hawk key for the request map: startContractDetailAct writes it, initData reads it, and
     * onDestroy deletes it once the screen is finishing.
     */
    public static final String CONTRACT_PARAM = "CONTRACT_param";
    /**
     * Hawk key for the header bean's modify date, which is stored when the header row is bound and
     * sent with the confirmation request.
     */
    public static final String CONTRACT_MODIFY_DATE = "CONTRACT_MODIFY_DATE";
    //布局控件
    private RecyclerView mCodlRecyclerView;
    private LinearLayout mCodlBottomLay;
    private DrawableCenterTextView mCodlReject, mCodlQueren;
    //私有变量
    private Map<String, Object> mParam;
    private LBaseMultiItemAdapter<LMultiItem> mMultiItemAdapter;
    /**
     * itemType is the contract type from the intent: 0 and 1 get goods rows and any other value
     * gets daily rows. auditPrivilege stays -1 when the app runs outside, otherwise it takes the
     * response value, and only the value 1 opens the bottom bar.
     */
    private int itemType, auditPrivilege;

    /**
     * The map goes through Hawk rather than the intent, and only the type travels as an extra, so
     * a second call before this screen reads the map overwrites the first one.
     */
    public static void startContractDetailAct(final Activity activity, final int type, final Map<String, Object> param) {
        Hawk.put(CONTRACT_PARAM, param);
        activity.startActivity(new Intent(activity, ContractDetailAct.class).putExtra(CONTRACT_TYPE, type));
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_contract_detail;
    }

    @Override
    protected void initViews() {
        mCodlRecyclerView = $(R.id.codl_recycler_view);
        mCodlBottomLay = $(R.id.codl_bottom_lay);
        mCodlReject = $(R.id.codl_reject);
        mCodlQueren = $(R.id.codl_queren);
    }

    @Override
    protected void initData() {
        setTitleStr("合同详情");
        // Defaults to 0 when the extra is absent, which selects the first layout set.
        itemType = getIntent().getIntExtra(CONTRACT_TYPE, 0);
        // Falls back to an empty map when nothing is stored, so the later get and put calls on
        // mParam are made on a map, not on null.
        mParam = Hawk.get(CONTRACT_PARAM, new ArrayMap<String, Object>());
        mCodlRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The -1 marker makes onSuccess skip the server value, so here the bottom bar depends only
        // on operateStatus being "1".
        if (ContractUtils.isOutSideApp(this)) {
            auditPrivilege = -1;
        }
        mMultiItemAdapter = new LBaseMultiItemAdapter<LMultiItem>() {
            @Override
            public void onBindItem(final BaseHolder holder, final int position, final LMultiItem item) {
                // Keeps the header's modify date for httpConfirmContract; if the header was never
                // bound, confirmation sends the empty default.
                if (item instanceof ContractDetailBean) {
                    Hawk.put(CONTRACT_MODIFY_DATE, ((ContractDetailBean) item).getModifyDate());
                }
                final ContractUtils utils = ContractUtils.getUtils().bindHolder(holder);
                // View type 1 is the ContractBaseBean title row placed after the header, and for
                // type 2 its left label is replaced.
                if (itemType == 2 && holder.getItemViewType() == 1) {//称谓处理
                    utils.setDetailLeft(R.id.cdiitem_center_title, "条目");
                }
                // View type 0 is the ContractDetailBean at position 0, and each contract type
                // fills the ids of its own header layout.
                if (holder.getItemViewType() == 0 && itemType == 2) {
                    final ContractDetailBean bean = (ContractDetailBean) item;
                    utils.setDetailRight(R.id.rc_contract_no, bean.getContractNo())
                        .setDetailRight(R.id.rc_supplier_name, bean.getCustSupplierName())
                        .setDetailRight(R.id.rc_discount_way, bean.getDiscountWayStr());
                } else if (holder.getItemViewType() == 0 && itemType == 1) {
                    final ContractDetailBean bean = (ContractDetailBean) item;
                    utils.setDetailRight(R.id.cx_contract_no, bean.getContractNo())
                        .setDetailRight(R.id.cx_schedule_no, bean.getScheduleNo())
                        .setDetailRight(R.id.cx_supplier_name, bean.getCustSupplierName())
                        .setDetailRight(R.id.cx_discount_way, bean.getDiscountWayStr())
                        .setDetailRight(R.id.cx_date, bean.getDate())
                        .setDetailRight(R.id.cx_mao_way, bean.saleMaoCompensateWayStr())
                        .setDetailAutoHide(R.id.cx_group_shop, bean.groupShopStr())
                        .setDetailAutoHide(R.id.cx_shop_no, bean.shopStr())
                        .setDetailAutoHide(R.id.cx_out_shop, bean.outShop());
                    // Section, rate and unit are shown only when the header reports a mao
                    // compensation way.
                    if (bean.showMaoCompensateWay()) {
                        holder.setVisible(R.id.cx_section_lay, View.VISIBLE)
                            .setText(R.id.cx_section, bean.sectionStr())
                            .setText(R.id.cx_section_rate, bean.sectionRateStr())
                            .setText(R.id.cx_unit, bean.unitStr());
                    }
                } else if (holder.getItemViewType() == 0 && itemType == 0) {
                    final ContractDetailBean bean = (ContractDetailBean) item;
                    utils.setDetailRight(R.id.mb_contract_no, bean.getContractNo())
                        .setDetailRight(R.id.mb_supplier_name, bean.getCustSupplierName())
                        .setDetailRight(R.id.mb_date, bean.getDate())
                        .setDetailAutoHide(R.id.mb_group_shop, bean.groupShopStr())
                        .setDetailAutoHide(R.id.mb_shop, bean.shopStr())
                        .setDetailAutoHide(R.id.mb_out_shop, bean.outShop());
                } else if (holder.getItemViewType() == 10) {
                    final GoodsBean bean = (GoodsBean) item;
                    utils.setDetail(R.id.mbitem_title, bean.getName(), bean.getNo());
                    // Type 0 rows show the bare price; other types show the header's compensation
                    // way text before the price and its unit after it.
                    if (itemType == 0) {
                        utils.setParagraphCenter(R.id.mbitem_price, bean.getPrice());
                    } else {
                        // Relies on position 0 holding the header bean, which onSuccess always
                        // adds first.
                        final ContractDetailBean headBean = (ContractDetailBean) getItem(0);
                        if (headBean.showMaoCompensateWay()) {
                            holder.setVisible(R.id.mbitem_price, View.GONE);
                            // Returning here also skips the common-layout handling below for this
                            // row.
                            return;
                        }
                        utils.setParagraph(R.id.mbitem_price, headBean.saleMaoCompensateWayStr() + "：", bean.getPrice(),
                            headBean.saleMaoCompensateWayUnit());
                    }
                } else if (holder.getItemViewType() == 20) {
                    final DailyBean bean = (DailyBean) item;
                    utils.setDetailLeft(R.id.rcitem_desc, bean.getShopNo()).setParagraphCenter(R.id.rcitem_price, bean.getPrice());
                }
                // Only layouts that contain cdi_common_layout find a view here, and for those the
                // item is treated as the header bean. With both messages empty the block is
                // hidden; otherwise each flag is shown only for a non-empty message.
                final View view = holder.getView(R.id.cdi_common_layout);
                if (view != null) {
                    final ContractDetailBean bean = (ContractDetailBean) item;
                    final boolean cxEmpty = StrUtil.isEmpty(bean.getCxOperateMsg());
                    final boolean vcEmpty = StrUtil.isEmpty(bean.getVcOperateMsg());
                    if (cxEmpty && vcEmpty) {
                        view.setVisibility(View.GONE);
                    } else {
                        holder.setVisible(R.id.ex_caixiao, !cxEmpty).setVisible(R.id.ex_gongshang, !vcEmpty);
                        // The click handler reads the bean from the tag rather than capturing it,
                        // so after a rebind the dialog shows the newly bound item's messages.
                        view.setTag(item);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (view.getTag() != null && view.getTag() instanceof ContractDetailBean) {
                                    final ContractDetailBean tag = (ContractDetailBean) view.getTag();
                                    new ContractDialog().bindData(tag.getCxOperateMsg(), tag.getVcOperateMsg())
                                        .show(getSupportFragmentManager(), "ContractDialog");
                                }
                            }
                        });
                    }
                }
            }

            @Override
            protected void addMultiItem() {
                // Maps view types to layouts: types 0 and 1 use header 0 and goods row 10, any
                // other type uses header 0 and daily row 20, and every type shares title row 1.
                if (itemType == 0) {
                    addItmeType(0, R.layout.item_contract_detail_maobu_title);
                    addItmeType(10, R.layout.item_contract_detail_maobu_buttom);
                } else if (1 == itemType) {
                    addItmeType(0, R.layout.item_contract_detail_cuxiao);
                    addItmeType(10, R.layout.item_contract_detail_maobu_buttom);
                } else {
                    addItmeType(0, R.layout.item_contract_detail_richang_title);
                    addItmeType(20, R.layout.item_contract_detail_richang_bottom);
                }
                addItmeType(1, R.layout.item_contract_detail_title);
            }
        };
        mCodlRecyclerView.setAdapter(mMultiItemAdapter);
    }

    @Override
    protected void bindListener() {
        bindClickListener(mCodlQueren, mCodlReject);
    }

    @Override
    protected void processLogic() {
        // Posts the stored request map. On success the list is header, title row, then rows; for
        // example, 3 goods give 5 items, with goods starting at position 2.
        HttpUtil.http(URL.VC_CONTRACT_DETAIL, mParam, new HttpCallBack<ContractDetailBean>(this) {
            @Override
            protected void onSuccess(final ContractDetailBean bean) {
                // Keeps the -1 marker set in initData; otherwise takes the privilege from the
                // response.
                if (auditPrivilege != -1) {
                    auditPrivilege = bean.getAuditPrivilege();
                }
                final List<LMultiItem> list = new ArrayList<>();
                list.add(bean);
                list.add(new ContractBaseBean());
                if (itemType == 2) {
                    list.addAll(bean.getDailyList());
                } else {
                    list.addAll(bean.getGoodsList());
                }
                mMultiItemAdapter.addItems(list, true);
            }

            @Override
            public void onFinish() {
                // The value is compared as a string, so a numeric 1 in the map also matches "1"; a
                // missing key gives an empty string.
                final String operateStatus = mParam.get("operateStatus") != null ? mParam.get("operateStatus").toString() : "";
                if (mCodlBottomLay != null) {
                    //请求成功且有审核权限或operateStatus为1时显示底部操作栏
                    mCodlBottomLay.setVisibility(success && (auditPrivilege == 1 || TextUtils.equals("1", operateStatus)) ?
                        View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    protected void onClick(View v, int id) {
        // Only the two bottom buttons are bound in bindListener, so any other id here is the
        // confirm button.
        if (id == R.id.codl_reject) { //不接受
            ContractRejectAct.startContractRejectAct(this);
        } else {//确定
            showChooseDialog();
        }

    }

    /**
     * Confirmation asks first, and only the positive button sends the request.
     */
    private void showChooseDialog() {
        new WuAlertDialog(this).setMsg("确认本合同？").setNegativeButton(R.color.widgets_gray)
            .setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    httpConfirmContract();
                }
            }).builder().show();
    }

    private void httpConfirmContract() {
        // Writes into the shared request map itself, so modifyDate stays in mParam after this
        // call.
        mParam.put("modifyDate", Hawk.get(CONTRACT_MODIFY_DATE, ""));
        HttpUtil.http(URL.VC_CONFIRM_CONTRACT, mParam, new ConHttpCallBack(this));
    }

    @Override
    protected void registerMessageReceiver(final IntentFilter intentFilter) {
        // Adds the count-change action before handing the filter to the base registration, so that
        // action is included.
        intentFilter.addAction(ACTION_CONTRACT_COUNT_CHANGE);
        super.registerMessageReceiver(intentFilter);
    }

    @Override
    protected void disposeReceiver(final Intent intent) {
        // A contract count change closes this screen; every other action goes to the base handler.
        if (TextUtils.equals(ACTION_CONTRACT_COUNT_CHANGE, intent.getAction())) {
            finish();
        } else {
            super.disposeReceiver(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops view and adapter references, then releases ContractUtils state before the base
        // teardown.
        mCodlRecyclerView = null;
        mCodlBottomLay = null;
        mCodlReject = null;
        mCodlQueren = null;
        mMultiItemAdapter = null;
        ContractUtils.getUtils().onDestroy();
        // Releases the map stored by startContractDetailAct, unless the screen is rebuilt.
        if (isFinishing()) Hawk.delete(CONTRACT_PARAM);
        super.onDestroy();
    }
}
