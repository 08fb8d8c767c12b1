/*
 * Shows the delivery lines of one order named by the "strokeNo" extra. initData takes the order
 * number, or finishes the activity if there is none, and creates the loader before the base setup.
 * bindListener attaches load-more. onBGARefresh posts the site and order numbers as JSON with an
 * auth header and passes the result to the loader. Each row gets a circle background chosen by its
 * position and four text values from its bean. The loading and refresh indicators are cleared on
 * finish and on stop.
 */
package com.renronix.whelper.ui.store.order;

import android.widget.ImageView;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.util.PagedListLoader;
import com.renronix.whelper.entity.goods.SoonArriveDetailBean;
import com.renronix.widgets.ThreeParagraphView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 即将到货-详情页面
 */
public class SoonArriveDetailAct extends BaseRecyclerActivity {

    /**
     * Used by bindListener and the success callback, so it must be assigned before either runs.
     */
    private PagedListLoader loadPageUtil;
    private String strokeNo;
    /**
     * Five backgrounds cycled by row position in onBindItem; the modulo there must stay equal to
     * this array's length.
     */
    private int[] icons = {R.drawable.draw_cirle1, R.drawable.draw_cirle2, R.drawable.draw_cirle3, R.drawable.draw_cirle4, R.drawable.draw_cirle5};

    @Override
    protected void initData() {
        // The order number is the title and the orderNo parameter; without it the activity
        // finishes.
        strokeNo = getIntent().getStringExtra("strokeNo");
        if (strokeNo != null) {
            setTitleStr(strokeNo);
            setMoreStr(Hawk.get("CurMangSiteName", ""));
        } else {
            finish();
        }
        loadPageUtil = new PagedListLoader<SoonArriveDetailBean>();
        // Called after the loader is created so the base setup sees it assigned.
        super.initData();
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        // Relies on loadPageUtil from initData.
        loadPageUtil.attachLoadMore(mRecyclerView, mBaseAdapter);
    }

    @Override
    protected LBaseAdapter getLBaseAdapter() {
        return new LBaseAdapter(R.layout.item_soon_arrive_act) {
            @Override
            public void onBindItem(BaseHolder mHolder, int position, Object item) {
                SoonArriveDetailBean mItem = (SoonArriveDetailBean) item;
                ThreeParagraphView puunit = mHolder.getView(R.id.puunit);
                ThreeParagraphView deliveryNum = mHolder.getView(R.id.deliveryNum);
                ThreeParagraphView itemsNum = mHolder.getView(R.id.itemsNum);
                ThreeParagraphView deliveryItemNum = mHolder.getView(R.id.deliveryItemNum);
                ImageView image = mHolder.getView(R.id.image);
                // The position modulo 5 picks the background, so rows 0 to 4 use the five circles
                // in order and the pattern repeats; for example, position 7 gives 7 % 5 = 2, which
                // is draw_cirle3.
                image.setBackgroundResource(icons[position % 5]);
                // Only the unit fills the left text; the three counts below fill the right text of
                // their views.
                puunit.setLeftTxt(mItem.getPuunit());
                deliveryNum.setRightTxt(mItem.getDeliveryNum());
                itemsNum.setRightTxt(mItem.getItemsNum());
                deliveryItemNum.setRightTxt(mItem.getDeliveryItemNum());
            }
        };
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the loading view and refresh state when the screen stops, the same steps as
        // onFinish.
        hideLoadingView();
        stopRefreshing();
    }

    @Override
    public void onBGARefresh(boolean strService) {
        Map<String, String> paramMaps = new ArrayMap<>();
        paramMaps.put("siteNo", Hawk.get("CurMangSiteNo", ""));
        paramMaps.put("orderNo", strokeNo);
        Map<String, String> headers = new ArrayMap<>();
        headers.put("authInfo", WmHelperAplication.getInstance().obtainAuthJson());
        // The map is sent as a JSON string body with the authInfo header; connect, read and write
        // timeouts are each 30000 ms.
        OkHttpUtils.postString().url("https://app.retail.example/wmapp-server/siteMangSoa/soonArriveDetail").content(new Gson().toJson(paramMaps))
                .headers(headers).build().connTimeOut(30000).readTimeOut(30000).writeTimeOut(30000)
                .execute(new HttpCallBack<List<SoonArriveDetailBean>>(this) {
                    @Override
                    protected void onSuccess(List<SoonArriveDetailBean> data) {
                        // The whole list is stored, then showFirstPage receives its size, the
                        // adapter and the list itself.
                        loadPageUtil.setItems(data);
                        loadPageUtil.showFirstPage(data.size(), mBaseAdapter, (ArrayList<SoonArriveDetailBean>) data);
                    }

                    @Override
                    public void onFinish() {
                        hideLoadingView();
                        stopRefreshing();
                    }
                });
    }
}
