/*
 * Shows a list of SelectorVO choices in a popup that dims the host activity while it exists, and
 * reports a tapped row's index to the registered listener before closing. The constructor inflates
 * the layout, applies the window settings, then builds the list adapter, so the screen is already
 * dimmed once the object is created. The overridden dismiss restores full opacity, so the dim
 * lasts from construction until the popup is dismissed.
 */
package com.renronix.whelper.ui.drp.rank;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renronix.whelper.R;
import com.renronix.whelper.entity.drp.SelectorVO;

import java.util.List;

/**
 * 日期选择弹窗
 */
public class DatePopupWindow extends PopupWindow {

	private Activity activity;

	private Context context;

	private View contentView;

	private ListView listView;

	//数据适配器
	private DateSelectorAdapter listAdapter;

	//数据点击监听
	private DateSelectorAdapter.ItemClickListener itemClickListener;

	private List<SelectorVO> selectorList;

	public DatePopupWindow(Context context, List<SelectorVO> selectorList) {
		super(context);
		// The context must be an Activity, because its window is what gets dimmed; any other
		// Context makes this cast throw ClassCastException.
		this.activity = (Activity) context;
		this.context = context;
		this.selectorList = selectorList;
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.pop_list_date, null);
		setContentView(contentView);

		//初始化popwindow属性
		initPopupSettings();
		//加载列表
		initListView();
	}

	/**
	 * 初始化列表
	 */
	private void initListView() {
		listView = contentView.findViewById(R.id.lv_date);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listAdapter = new DateSelectorAdapter(context, selectorList);
		listView.setAdapter(listAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// setItemClickListener must be called before the list can be tapped, since the
				// listener is invoked without a check; the index is a position in selectorList.
				itemClickListener.clickItem(position);
				DatePopupWindow.this.dismiss();
			}
		});
	}

	/**
	 * popwindow显示样式
	 */
	private void initPopupSettings() {
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setOutsideTouchable(false);
		this.update();
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setAnimationStyle(R.style.add_popwin_anim_style);
		// Dimming is applied during construction rather than when the popup is shown.
		setBackgroundAlpha(0.5f);//设置屏幕透明度
	}

	/**
	 * 设置屏幕透明度
	 *
	 * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
	 */
	public void setBackgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// Alpha applies to the whole activity window: 0.5 makes it half transparent and 1 restores
		// it.
		lp.alpha = bgAlpha;
		activity.getWindow().setAttributes(lp);
	}

	public void setItemClickListener(DateSelectorAdapter.ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Runs on every dismissal, whether triggered by a row tap or otherwise, so the activity
		// window always returns to opaque.
		setBackgroundAlpha(1f);
	}
}
