/*
 * Loads gift alerts of one type from the server into a recycler list and publishes the same
 * response in the static compList, which CompScanAct and CompShopAct read. FilterAdapter draws
 * each gift with a colour dot cycled from shop_colors and filters by gift code. A tap stores the
 * item in Hawk under the detail key and opens CompShopInfoAct. On resume the fragment calls
 * processLogic when the Hawk count flag is set and then deletes the flag; onDestroy clears
 * compList.
 */
package com.renronix.whelper.ui.comp;

import android.os.Bundle;
import android.widget.Filter;
import android.widget.Filterable;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerFragment;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.comp.Comp;
import com.renronix.whelper.widget.CircleView;

import java.util.ArrayList;
import java.util.List;

/**
 * CompShopFragment - 赠品到店-门店-Fragment
 */
public class CompShopFragment extends BaseRecyclerFragment<Comp> {

    /**
     * Shared by every instance: with two fragments on screen it holds whichever response arrived
     * last, and destroying either fragment sets it to null.
     */
    public static List<Comp> compList;
    /**
     * This is the default when no arguments are set. It becomes null if the bundle lacks "type",
     * since Bundle.getString returns null for a missing key.
     */
    private String remindType = "arrive";
    private String[] shopColors;

    private FilterAdapter filterAdapter;

    public static CompShopFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        CompShopFragment fragment = new CompShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            remindType = getArguments().getString("type");
        }
        // bindCompView takes the position modulo this array's length, so the array must hold at
        // least one entry.
        shopColors = getResources().getStringArray(R.array.shop_colors);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Hawk.get("https://wmapp.renronix.com/wmapp-server/gift/alerts/count/%s", false)) {
            processLogic();
            // Deleting the flag after use keeps the next resume from reloading again.
            Hawk.delete("https://wmapp.renronix.com/wmapp-server/gift/alerts/count/%s");
        }
    }

    @Override
    protected LBaseAdapter<Comp> getLBaseAdapter() {
        // The assignment keeps a handle for getFilterAdapter, which returns null until this method
        // has run.
        return filterAdapter = new FilterAdapter(R.layout.item_comp_shop);
    }

    public FilterAdapter getFilterAdapter() {
        return filterAdapter;
    }

    @Override
    public void onBGARefresh(boolean isLoadMore) {
        HttpUtil.httpGet(String.format("https://api.example/app-server/gift/alerts/%s", remindType),
                new HttpCallBack<List<Comp>>(mHttpInterface, false) {
                    @Override
                    protected void onSuccess(List<Comp> response) {
                        onDataLoaded(response);
                    }

                    protected void onDataLoaded(List<Comp> response) {
                        addItems(response);
                        // compList is replaced on every successful load, after the items are
                        // handed to addItems.
                        compList = response;
                    }

                    @Override
                    public void onFinish() {
                        stopRefreshing();
                    }
                });
    }

    public void refreshShopList() {
        processLogic();
    }

    @Override
    public void onDestroy() {
        compList = null;
        super.onDestroy();
    }

    public class FilterAdapter extends LBaseAdapter<Comp> implements Filterable {

        FilterAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public void onBindItem(BaseHolder holder, int position, Comp item) {
            bindCompView(holder, position, item);
        }

        @Override
        protected void onItemClick(Comp item, int position) {
            onCompItemClick(item, position);
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<Comp> filteredList = new ArrayList<>();
                    String str = constraint.toString();
                    // An empty query returns compList itself, which is null if no load has
                    // succeeded or the fragment was destroyed.
                    if (str.isEmpty()) {
                        filteredList = compList;
                    } else if (compList != null) {
                        for (Comp item : compList) {
                            // Case-sensitive substring match: "A12" keeps a gift code "XA123" but
                            // not "xa123".
                            if (item.getGiftCode().contains(str)) {
                                filteredList.add(item);
                            }
                        }
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = filteredList;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // The filtered list replaces the adapter data, so later binds and clicks work
                    // on the filtered rows.
                    mDatas = (List<Comp>) results.values;
                    notifyDataSetChanged();
                }
            };
        }

        public void bindCompView(BaseHolder holder, int position, Comp comp) {
            // Example: with three colours, position 4 uses colour 1. The colour is also written
            // onto the item.
            String color = shopColors[position % shopColors.length];
            comp.setColor(color);
            ((CircleView) holder.setText(R.id.ics_content, comp.getGiftName())
                    .getView(R.id.ics_dot)).setPaintColorAndText(color, "");
        }

        protected void onCompItemClick(Comp item, int position) {
            // Base click handling runs first; then the item is tagged with this list's type before
            // it is stored.
            super.onItemClick(item, position);
            item.setType(remindType);
            Hawk.put("https://wmapp.renronix.com/wmapp-server/gift/alerts/%s", item);
            CompShopInfoAct.startCompShopInfoAct(baseActivity);
        }

    }

}
