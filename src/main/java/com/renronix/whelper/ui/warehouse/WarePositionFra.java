/*
 * Lists warehouse positions for one storage area, with the area's endpoint URL passed in through
 * the fragment arguments. Each refresh posts the stored center number to that URL and hands the
 * returned WarePositionBean list to addItems. Each row shows the item name, a box and money block,
 * a three-line position block, and the usage percent. The percent view's center text takes its
 * selected state from the item.
 */
package com.renronix.whelper.ui.warehouse;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerFragment;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.warehouse.WarePositionBean;
import com.renronix.widgets.ThreeParagraphView;

import java.util.List;
import java.util.Map;

/**
 * 仓位统计 <br/>
 */
public class WarePositionFra extends BaseRecyclerFragment<WarePositionBean> {

	/**
	 * Yields a padded first line, then boxes, then money: 30 and 500 give "  \n总箱数 30\n    金额
	 * 500", with the shorter label indented.
	 */
	private String boxSumFormat = "  \n总箱数 %s\n    金额 %s";
	/**
	 * Three lines in order total, empty and used: 120, 20 and 100 give "总仓位 120\n空仓位 20\n已使用 100".
	 */
	private String positionSumFormat = "总仓位 %s\n空仓位 %s\n已使用 %s";

    /**
     * The URL is kept in the fragment arguments, which Android restores when the fragment is
     * recreated.
     */
    public static WarePositionFra newInstance(String url) {
    	WarePositionFra fragment = new WarePositionFra();
        Bundle bundle = new Bundle();
        bundle.putString("WARE_POSITION_URL", url);
        fragment.setArguments(bundle);
        return fragment;
    }

	@Override
	protected LBaseAdapter<WarePositionBean> getLBaseAdapter() {
		return new LBaseAdapter<WarePositionBean>(R.layout.item_ware_position) {

            @Override
            public void onBindItem(BaseHolder baseHolder, int i, WarePositionBean item) {
                bindItemView(baseHolder, i, item);
            }

            public void bindItemView(BaseHolder baseHolder, int i, WarePositionBean item) {
                baseHolder.setText(R.id.postitem_title, item.getItemName()).
                	setText(R.id.postitem_left, StrUtil.strDefFormat(boxSumFormat, item.getBoxTotal(), item.getSumMoney())).
                	setText(R.id.postitem_center, StrUtil.strDefFormat(positionSumFormat, item.getPositionTotal(), item.getEmptyPosition(), item.getUsePosition()));
                // Sets the percent as the center text, then passes the item's selected flag to
                // that text view for any selected-state styling.
                baseHolder.getView(R.id.postitem_right, ThreeParagraphView.class).setCenterTxt(item.getUsePercent()).
                	getTextCenter().setSelected(item.isSelected());
            }

        };
	}

	@Override
	public void onBGARefresh(boolean isPullDown) {
		loadPositions();
	}

	public void loadPositions() {
        // the request URL is passed in through the fragment arguments
        if (getArguments() == null) {
        	showFailToast("无法获取参数");
        	stopRefreshing();
        	return;
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("DCNo", Hawk.get("WARE_DCNO", ""));
        // mHttpInterface, a base class field, acts as the callback host instead of the fragment
        // itself.
        HttpUtil.http(getArguments().getString("WARE_POSITION_URL"), map, new HttpCallBack<List<WarePositionBean>>(mHttpInterface, false) {
            @Override
            protected void onSuccess(List<WarePositionBean> o) {
                addPositions(o);
            }

            protected void addPositions(List<WarePositionBean> pandect) {
                addItems(pandect);
            }

            @Override
            public void onFinish() {
                // Stops the refresh indicator when the request finishes.
                stopRefreshing();
            }
        });
    }
}
