/*
 * Shows the current user's compensation claims in an expandable list, with one group per claim. On
 * entry the user must already have picked class groups; that choice is tracked by a Hawk key
 * matched against the user number plus name. If no choice is stored, SelectGroupAct opens, and
 * this screen closes when it returns without one. processLogic posts the user number and builds
 * one inventory group per returned claim, and the list view then calls back to create and bind the
 * header and child holders. Expanding a group reads the stored inventory, so it works only after a
 * successful load.
 */
package com.renronix.whelper.ui.dc;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.adapter.dc.CompensationHeadAdapter;
import com.renronix.whelper.adapter.dc.CompensationItemAdapter;
import com.renronix.whelper.adapter.dc.SubLBaseAdapter;
import com.renronix.whelper.entity.dc.CompensationHistory;
import com.renronix.whelper.util.ApiCallback;
import com.renronix.whelper.util.ImageLoader2;
import com.renronix.whelper.widget.expandableview.CollectionView;
import com.renronix.whelper.widget.expandableview.ExpandableListView;
import com.renronix.whelper.widget.expandableview.ExpandableListViewCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 申偿记录：当前用户所选课组的差异申偿，组头为单据，展开为该条申偿明细
 */
public class CompensationHistoryAct extends BaseClassGroupAct implements ExpandableListViewCallback<CompensationHistory, CompensationHistory> {

    private ExpandableListView<CompensationHistory, CompensationHistory> mListView;
    /**
     * Null until the first non-empty response; onStartLoadingGroup reads groups from it by
     * ordinal.
     */
    private CollectionView.Inventory<CompensationHistory, CompensationHistory> inventory;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_compensation_history;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initViews() {
        mListView = (ExpandableListView<CompensationHistory, CompensationHistory>) $(R.id.dc_history_list);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleStr("申偿记录");
        setMoreStr("切换课组");
        mListView.initAdapter();
        // 未选择过课组时先选择（记在 isFirst2）
        if (!chosen()) {
            selectGroups();
        }
    }

    private boolean chosen() {
        // The stored value must equal the user number joined directly to the user name, e.g.
        // number 1001 and name A need the string 1001A. With nothing stored the default is empty,
        // so the check fails.
        return Hawk.get("isFirst2", "").equals(mUserAccount.getUserInfo().getUserNo() + mUserAccount.getUserInfo().getUserName());
    }

    private void selectGroups() {
        // 32048 serves both as the request code here and as the expected result code in
        // onActivityResult.
        startActivityForResult(new Intent(this, SelectGroupAct.class).putExtra("is_flag", true), 32048);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checked before the request code, so returning from any started activity while no choice
        // is stored closes this screen.
        if (!chosen()) {
            finish();
        } else if (requestCode == 32048 && resultCode == 32048) {
            // Reloads only when the selector reports 32048; any other result keeps the current
            // list.
            processLogic();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void bindListener() {
        mListView.setCallbacks(this);
        // Lets the user switch class groups at any time; the reload then follows through
        // onActivityResult.
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectGroups();
            }
        });
    }

    @Override
    protected void processLogic() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userNo", mUserAccount.getUserInfo().getUserNo());
        RequestParams requestParams = new RequestParams("http://mchain.retail.example/api/site/paperless/getCompensationHistory");
        // 60 * 1000 milliseconds, i.e. a 60-second connect timeout.
        requestParams.setConnectTimeout(60 * 1000);
        requestParams.setBodyContent(new Gson().toJson(hashMap));
        showLoadingView();
        x.http().post(requestParams, new ApiCallback<String>(this, "0000", "-1") {
            @Override
            public void onSuccessResult(String result) {
                CompensationHistory history = new Gson().fromJson(result, CompensationHistory.class);
                // A missing body, missing data or empty list shows a toast and returns before the
                // inventory is replaced, so the list keeps whatever it showed before.
                if (history == null || history.getData() == null || ArrayUtil.isEmpty(history.getData().getCompensations())) {
                    showFailToast("暂无申偿记录");
                    return;
                }
                // A fresh inventory on each load, so groups from an earlier load never mix with
                // new ones.
                inventory = CollectionView.Inventory.newInstance();
                List<CompensationHistory> list = history.getData().getCompensations();
                for (int i = 0; i < list.size(); i++) {
                    // The group ordinal equals the list index, e.g. the third claim becomes group
                    // 2; only the header is set here, and children come in on expansion.
                    inventory.newGroup(i).setHeaderItem(list.get(i));
                }
                mListView.updateInventory(inventory);
            }

            @Override
            public void onErrorResult(String code, String result) {
                // The error body is parsed as the same type, and a toast appears only when it
                // carries a non-empty result message.
                CompensationHistory history = new Gson().fromJson(result, CompensationHistory.class);
                if (history != null && StrUtil.isNotEmpty(history.getResult())) {
                    showFailToast(history.getResult());
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder newCollectionHeaderView(Context context, int groupOrdinal, ViewGroup parent) {
        // Header holders receive their group ordinal and the list view.
        return new CompensationHeadAdapter(LayoutInflater.from(context).inflate(R.layout.item_compensation_history, parent, false),
                groupOrdinal, mListView);
    }

    @Override
    public RecyclerView.ViewHolder newCollectionItemView(Context context, int groupOrdinal, ViewGroup parent, CompensationHistory headerItem) {
        return new CompensationItemAdapter(LayoutInflater.from(context).inflate(R.layout.item_compensation_history_other, parent, false));
    }

    @Override
    public void bindCollectionHeaderView(Context context, RecyclerView.ViewHolder holder, int groupOrdinal, CompensationHistory headerItem) {
        CompensationHeadAdapter head = (CompensationHeadAdapter) holder;
        // getCreated is taken as epoch milliseconds and printed to the minute in the device time
        // zone; a new formatter is built on each bind.
        head.getDate().setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(headerItem.getCreated())));
        head.getName().setText(headerItem.getOperDesc());
        head.getNo().setText(headerItem.getExti2());
        head.getStatus().setText(headerItem.getComStatusCn());
    }

    @Override
    public void bindCollectionItemView(Context context, RecyclerView.ViewHolder holder, int groupOrdinal, CompensationHistory item,
                                       CompensationHistory headerItem) {
        CompensationItemAdapter child = (CompensationItemAdapter) holder;
        child.getName().setText(item.getArktx());
        child.getNo().setText(item.getMatnr());
        ((TextView) child.itemView.findViewById(R.id.id_tv_username)).setText(item.getUserName());
        ((TextView) child.itemView.findViewById(R.id.id_tv_userno)).setText(item.getUserNo());
        child.getNum().setText(item.getComNum());
        child.getReason().setText(getCompensationType(item.getComType()));
        // getIndent supplies the leading space before the description; a null description leaves
        // only the indent.
        child.getQuestion().setText(child.getIndent() + (item.getComDesc() == null ? "" : item.getComDesc()));
        // An empty fill count or operator clears the text instead of showing a label with nothing
        // after it.
        child.getFillNum().setText(StrUtil.isEmpty(item.getFillNum()) ? "" : "处理数量：" + item.getFillNum());
        child.getOperator().setText(StrUtil.isEmpty(item.getOperator()) ? "" : "处理人：" + item.getOperator());
        // URLs come from parserImageList applied to the img string; an empty result hides both the
        // divider and the image grid.
        List<String> images = parserImageList(item.getImg());
        child.getBottomLine().setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        child.getImages().setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        child.getImages().setAdapter(new SubLBaseAdapter<String>(R.layout.item_ll_photo, images) {
            @Override
            public void bindItem(BaseHolder holder, int position, String url) {
                // The delete icon is hidden, so photos here cannot be removed.
                holder.setVisible(R.id.id_iv_delete, View.GONE);
                ImageLoader2.loadImageDirect(CompensationHistoryAct.this, (ImageView) holder.getView(R.id.ic_image_pick), url);
            }
        });
    }

    /**
     * Finishes loading at once by handing back the group's own header item as its child data. This
     * depends on inventory, which is set only after a load has succeeded.
     */
    @Override
    public void onStartLoadingGroup(int groupOrdinal) {
        // 明细即组头这条申偿记录
        mListView.onFinishLoadingGroup(groupOrdinal, inventory.findGroup(groupOrdinal).getHeaderItem());
    }
}
