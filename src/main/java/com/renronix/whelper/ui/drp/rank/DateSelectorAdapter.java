/*
 * Feeds the date popup's ListView, with each row showing one SelectorVO's desc; a null list is
 * treated as having no rows. Rows are recycled through a holder kept in each view's tag.
 */
package com.renronix.whelper.ui.drp.rank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renronix.whelper.R;
import com.renronix.whelper.entity.drp.SelectorVO;

import java.util.List;

/**
 * 日期选择适配器
 */
public class DateSelectorAdapter extends BaseAdapter {
	private Context context;
	private List<SelectorVO> list;

	public DateSelectorAdapter(Context context, List<SelectorVO> date) {
		this.context = context;
		this.list = date;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so getView is never asked for a position.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		// The first time a row is created, the layout is inflated and its TextView is cached in
		// the tag; recycled rows take the holder from the tag instead of searching again.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_poplist, null);
			holder = new ItemViewHolder();
			holder.dateText = convertView.findViewById(R.id.tv_date_content);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		holder.dateText.setText(list.get(position).getDesc());
		return convertView;
	}

	private class ItemViewHolder {
		TextView dateText;
	}

	/**
	 * Implemented by users of DatePopupWindow and receives the index of the tapped row.
	 */
	public interface ItemClickListener {
		void clickItem(int position);
	}
}
