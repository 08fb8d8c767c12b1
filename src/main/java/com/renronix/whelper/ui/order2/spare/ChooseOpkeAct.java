/*
 * Lets the user pick one group from a fixed list of four and moves on to the goods-adding screen
 * with it. The list lives in the package-visible datas field, which OpkeListAdapter and
 * OpkeCheckListener read and change directly along with nextTv. The check listener keeps at most
 * one entry selected and toggles the next button, and the next button opens AddGoodsAct with the
 * first selected entry.
 */
package com.renronix.whelper.ui.order2.spare;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.order.OrderOpkeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: 临采选择课组页
 * @Description: 临采选择课组页
 */
public class ChooseOpkeAct extends BaseActivity {

    //CONTROLS
    private RecyclerView opkeRv;
    /**
     * Package-visible so the check listener can enable or disable it as the selection changes.
     */
    TextView nextTv;
    /**
     * Shared with the row click listener, which writes the selection flags here; filled in
     * initData before any row can be clicked.
     */
    List<OrderOpkeBean> datas;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, ChooseOpkeAct.class);
        activity.startActivity(intent);
    }

    @Override
    protected int loadLayoutId() {
        StatusBarUtil.setTranslucentForImageView(this, null);
        return R.layout.act_order_spare_choose;
    }

    @Override
    protected void initViews() {
        opkeRv = $(R.id.common_recyclerview);
        nextTv = $(R.id.tv_order_spare_next);
    }

    @Override
    protected void initData() {
        StatusBarUtil.setDarkMode(this);
        setTitleStr("选择课组");
        opkeRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        LBaseAdapter<OrderOpkeBean> opkeAdapter = getLBaseAdapter();
        opkeRv.setAdapter(opkeAdapter);
        datas = getDatas();
        opkeAdapter.addItems(datas, true);

    }

    /**
     * Builds the fixed group list with every entry unselected, so next finds nothing until a row
     * is checked.
     */
    private List<OrderOpkeBean> getDatas() {
        List<OrderOpkeBean> opkeBeans = new ArrayList<>();
        OrderOpkeBean opkeBean = new OrderOpkeBean();
        opkeBean.setOpkeName("蔬菜部");
        opkeBean.setOpkeNo("P17");
        opkeBean.setSelect(false);
        opkeBeans.add(opkeBean);

        opkeBean = new OrderOpkeBean();
        opkeBean.setOpkeName("水果部");
        opkeBean.setOpkeNo("P18");
        opkeBean.setSelect(false);
        opkeBeans.add(opkeBean);

        opkeBean = new OrderOpkeBean();
        opkeBean.setOpkeName("肉品部");
        opkeBean.setOpkeNo("P19");
        opkeBean.setSelect(false);
        opkeBeans.add(opkeBean);

        opkeBean = new OrderOpkeBean();
        opkeBean.setOpkeName("干货部");
        opkeBean.setOpkeNo("P20");
        opkeBean.setSelect(false);
        opkeBeans.add(opkeBean);

        return opkeBeans;
    }

    @Override
    protected void bindListener() {
        nextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no entry is selected the loop ends without starting anything, so the click is
                // ignored.
                for (OrderOpkeBean opkeBean : datas) {
                    if (opkeBean.isSelect()) {
                        AddGoodsAct.startActivity(ChooseOpkeAct.this, opkeBean);
                        break;
                    }
                }

            }
        });
    }

    protected LBaseAdapter<OrderOpkeBean> getLBaseAdapter() {
        return new OpkeListAdapter(this, R.layout.item_order_spare_choose);
    }
}
