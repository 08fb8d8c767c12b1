/*
 * Lists the goods stored in the local collection table and opens the goods detail screen for a
 * tapped row. initData obtains the SiteMerchColl DAO before calling super.initData. Each refresh,
 * including the one started again in onRestart, loads all rows through loadAll and passes them to
 * addItems. A tap stores the row's bar code under the Hawk key CurMangSiteMerchCode; the intent
 * itself carries no extras.
 */
package com.renronix.whelper.ui.store.goods;

import android.content.Intent;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.goods.SiteMerchColl;
import com.renronix.whelper.database.DaoManager;
import com.renronix.whelper.entity.goods.SiteMerchCollDao;

import java.util.List;

/**
 * 商品收藏.
 */
public class CollectionAct extends BaseRecyclerActivity {

    /**
     * Five circle drawables that rows cycle through by position in fillItem.
     */
    private int[] icons = {R.drawable.draw_cirle1, R.drawable.draw_cirle2, R.drawable.draw_cirle3,
            R.drawable.draw_cirle4, R.drawable.draw_cirle5};
    private SiteMerchCollDao sqlHelper;

    @Override
    protected void initData() {
        setTitleStr("商品收藏");
        setMoreStr(Hawk.get("CurMangSiteName", ""));
        // onBGARefresh dereferences sqlHelper, so it is assigned ahead of super.initData and any
        // refresh that follows.
        sqlHelper = DaoManager.getInstance().getSiteMerchCollDao();
        super.initData();
    }

    @Override
    protected LBaseAdapter getLBaseAdapter() {
        return new LBaseAdapter(R.layout.item_collect_act) {
            @Override
            public void onBindItem(BaseHolder holder, int position, Object item) {
                fillItem(holder, position, (SiteMerchColl)item);
            }
            @Override
            protected void onItemClick(Object object, int position) {
                openDetail((SiteMerchColl)object, position);
            }
        };
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the screen reloads the list, so it reflects the table's contents at that
        // moment.
        mBGARefreshLayout.beginRefreshing();
    }

    @Override
    public void onBGARefresh(boolean isRefresh) {
        List<SiteMerchColl> merchList = sqlHelper.loadAll();
        addItems(merchList);
        stopRefreshing();
    }

    /**
     * 绑定商品.
     *
     * @param holder
     * @param position
     * @param item
     */
    protected void fillItem(BaseHolder holder, int position, SiteMerchColl item) {
        holder.setText(R.id.merch_code, item.getBarCode());
        holder.setText(R.id.merch_name, item.getSimpleName());
        // Position modulo five picks the icon: rows 0 to 4 get circles 1 to 5, and row 7 gets
        // circle 3 (7 % 5 = 2).
        holder.setImageResource(R.id.item_check_img, icons[position % icons.length]);
    }

    /**
     * 打开商品详情.
     * @param item
     * @param position
     */
    protected void openDetail(SiteMerchColl item, int position) {
        Hawk.put("CurMangSiteMerchCode", item.getBarCode());
        Intent it = new Intent(CollectionAct.this, GoodsDetailsAct.class);
        startActivity(it);
    }

}
