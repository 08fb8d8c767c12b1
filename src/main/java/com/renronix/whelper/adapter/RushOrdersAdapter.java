/*
 * Shows a list of order records as a ListView adapter, one row per bean with its status, time and
 * unit. getView inflates item_doctracing_his only when no recycled view is offered. It keeps the
 * three text views in a holder stored as the view's tag, so reused rows skip the lookups.
 */
package com.renronix.whelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renronix.whelper.R;
import com.renronix.whelper.entity.goods.RushOrdersMainDetailBean;

import java.util.ArrayList;

/**
 * 补单审批历史记录列表适配器
 */
public class RushOrdersAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<RushOrdersMainDetailBean> orders;


    public RushOrdersAdapter(ArrayList<RushOrdersMainDetailBean> orders, Context context) {
        this.orders = orders;
        this.context = context;

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return null == orders ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RushOrderViewHolder viewHolder;
        if (null == convertView) {
            // Inflated with no parent, so layout parameters on the layout root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_doctracing_his, null);
            viewHolder = new RushOrderViewHolder();
            viewHolder.statusView = (TextView) convertView.findViewById(R.id.orderStatus);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.orderTime);
            viewHolder.unitView = (TextView) convertView.findViewById(R.id.unit);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RushOrderViewHolder) convertView.getTag();
        }
        RushOrdersMainDetailBean order = orders.get(position);
        viewHolder.statusView.setText(order.getStatus());
        viewHolder.timeView.setText(order.getTime());
        viewHolder.unitView.setText(order.getUnit());
        return convertView;
    }

    class RushOrderViewHolder {
        TextView statusView;
        TextView timeView;
        TextView unitView;

    }
}
