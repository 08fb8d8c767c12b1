/*
 * Lists the favourite goods stored in the local database and opens the detail page for a tapped
 * one. Each refresh loads every stored favourite through the DAO fetched in initData. Returning to
 * the screen starts a new refresh, so favourites removed on the detail page drop out of the list.
 * A tap passes the barcode to the detail screen through the shared Hawk key CurMangSiteMerchCode,
 * not through the intent.
 */
package com.renronix.whelper.ui.store.goods;

import android.content.Intent;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.whelper.R;
import com.renronix.whelper.database.DaoManager;
import com.renronix.whelper.entity.goods.SiteMerchColl;
import com.renronix.whelper.entity.goods.SiteMerchCollDao;

/**
 * 商品收藏
 */
public class GoodsCollectAct extends BaseRecyclerActivity {

    private SiteMerchCollDao siteMerchDao;
    /**
     * Five row-marker drawables that rows use in turn, chosen by position.
     */
    private int[] icons = new int[]{R.drawable.draw_cirle1, R.drawable.draw_cirle2, R.drawable.draw_cirle3, R.drawable.draw_cirle4, R.drawable.draw_cirle5};

    @Override
    protected void initData() {
        super.initData();
        setTitleStr("商品收藏");
        // The toolbar's right-hand text shows the current site name, or an empty string if none is
        // stored.
        setMoreStr(Hawk.get("CurMangSiteName", ""));
        siteMerchDao = DaoManager.getInstance().getSiteMerchCollDao();
    }

    // 更新列表
    @Override
    public void onBGARefresh(boolean isDown) {
        // loadAll returns every row of the favourites table.
        addItems(siteMerchDao.loadAll());
        stopRefreshing();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the list whenever the user comes back to this screen, for example from the
        // detail page.
        mBGARefreshLayout.beginRefreshing();
    }

    // 自定义适配器
    @Override
    protected LBaseAdapter<SiteMerchColl> getLBaseAdapter() {
        return new LBaseAdapter<SiteMerchColl>(R.layout.item_goods_collect){
            @Override
            public void onBindItem(BaseHolder holder, int position, SiteMerchColl item) {
                bindMerchItem(holder, position, item);
            }

            // 条目的点击事件
            @Override
            protected void onItemClick(SiteMerchColl item, int position) {
                openMerchDetails(item, position);
            }

            // 绑定自定义商品收藏列表内容项
            public void bindMerchItem(BaseHolder holder, int position, SiteMerchColl item) {
                holder.setText(R.id.merch_code, item.getBarCode());
                holder.setText(R.id.merch_name, item.getSimpleName());
                // Position modulo 5 cycles through the markers: row 7 uses icons[2], and row 5
                // starts again at icons[0].
                holder.setImageResource(R.id.item_check_img, icons[position % 5]);
            }

            // 打开商品详情
            protected void openMerchDetails(SiteMerchColl item, int position) {
                // Must be written before the detail screen starts, because its initData reads this
                // key to build the page address.
                Hawk.put("CurMangSiteMerchCode", item.getBarCode());
                Intent intent = new Intent(GoodsCollectAct.this, GoodsDetailsAct.class);
                GoodsCollectAct.this.startActivity(intent);
            }
        };
    }
}
