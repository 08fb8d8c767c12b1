/*
 * Shows the list of soon-arriving deliveries for the currently managed site. A pull refresh posts
 * the site number as JSON with an auth header. The returned beans go into a PagedListLoader, which
 * fills the adapter with the first page and, through the load-more hook attached in bindListener,
 * with later pages. Each row shows counts, stroke number, name and plate; tapping the phone icon
 * offers a dial sheet, and tapping the row opens SoonArriveDetailAct by stroke number. initData
 * must run before bindListener, because the loader it creates is used there.
 */
package com.renronix.whelper.ui.store.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerFragment;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.widget.WuSheetDialog;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.goods.SoonArriveBean;
import com.renronix.whelper.util.PagedListLoader;
import com.renronix.widgets.ThreeParagraphView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SoonArriveFra extends BaseRecyclerFragment {

    /**
     * Created in initData; takes the full result list and feeds it to the adapter page by page.
     */
    private PagedListLoader dataHelper;
    /**
     * Created on the first tap with a valid number and reused for every later tap.
     */
    private WuSheetDialog sheetDialog;
    /**
     * Set on each phone tap and read only when the sheet item is clicked, so the number dialed is
     * the one from the most recently tapped row.
     */
    private String phoneNo;

    @Override
    protected void initData() {
        super.initData();
        dataHelper = new PagedListLoader();
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        dataHelper.attachLoadMore(commonRecycler, mBaseAdapter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the loading view and refresh indicator when the fragment stops, so neither is
        // left showing if a request is still pending.
        if (mHttpInterface != null) {
            mHttpInterface.hideLoadingView();
        }
        stopRefreshing();
    }




    @Override
    protected LBaseAdapter getLBaseAdapter() {
        return new LBaseAdapter<SoonArriveBean>(R.layout.item_soon_arrive_fra) {
            @Override
            public void onBindItem(BaseHolder holder, int position, SoonArriveBean bean) {
                bindView(holder, position, bean);
            }

            @Override
            protected void onItemClick(SoonArriveBean obj, int position) {
                openDetail(obj, position);
            }

            public void bindView(BaseHolder holder, int position, final SoonArriveBean bean) {

                ThreeParagraphView totalItemsNumtpv = (ThreeParagraphView) holder.getView(R.id.totalItemsNum);
                ThreeParagraphView deliveryNumtpv = (ThreeParagraphView) holder.getView(R.id.deliveryNum);
                ThreeParagraphView trayNumtpv = (ThreeParagraphView) holder.getView(R.id.trayNum);
                ThreeParagraphView turnoverBoxNumtpv = (ThreeParagraphView) holder.getView(R.id.turnoverBoxNum);
                ThreeParagraphView yourGoodsNumtpv = (ThreeParagraphView) holder.getView(R.id.yourGoodsNum);

                ImageView tel = (ImageView) holder.getView(R.id.tel);

                // The five count fields go into the right-hand text of each three-part view.
                totalItemsNumtpv.setRightTxt(bean.getTotalItemsNum());
                deliveryNumtpv.setRightTxt(bean.getDeliveryNum());
                trayNumtpv.setRightTxt(bean.getTrayNum());
                turnoverBoxNumtpv.setRightTxt(bean.getTurnoverBoxNum());
                yourGoodsNumtpv.setRightTxt(bean.getYourGoodsNum());

                holder.setText(R.id.strokeNo, bean.getStrokeNo());
                holder.setText(R.id.name, bean.getName());
                holder.setText(R.id.plateNo, bean.getPlateNo());


                tel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        phoneNo = bean.getTel();
                        if (!TextUtils.isEmpty(phoneNo)) {
                            // matches() requires the whole string to be digits, so the reluctant
                            // quantifier changes nothing: "123" passes, while "12-3" or "+123"
                            // fall through to the failure toast.
                            Pattern compile = Pattern.compile("\\d+?");
                            Matcher matcher = compile.matcher(phoneNo);
                            if (matcher.matches()) {
                                if (sheetDialog == null) {
                                    sheetDialog = new WuSheetDialog(getActivity());
                                }
                                sheetDialog
                                        .changeSheetItem(new WuSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                // The field is read at click time and prefixed with
                                                // the tel: scheme before dialing.
                                                CommonUtil.callPhone(getContext(), "tel:" + phoneNo);
                                            }
                                        }, "拨打 " + phoneNo).builder().show();
                            } else {
                                showFailToast("号码不对");
                            }
                        } else {
                            showSuccessToast("号码为空");
                        }
                    }
                });
            }

            protected void openDetail(final SoonArriveBean bean, int position) {
                Intent intent = new Intent(getActivity(), SoonArriveDetailAct.class);
                // The detail screen receives only the stroke number, under the key strokeNo.
                intent.putExtra("strokeNo", bean.getStrokeNo());
                startActivity(intent);
            }
        };
    }


    @Override
    public void onBGARefresh(boolean isPullDown) {//用ArrayMap
        // The body holds only siteNo, read from Hawk under CurMangSiteNo; an empty string is sent
        // when nothing is stored.
        final Map soon_arrive = new ArrayMap();
        soon_arrive.put("siteNo", Hawk.get("CurMangSiteNo", ""));

        Map headers = new ArrayMap();

        // The auth JSON travels as the authInfo header, not in the body.
        headers.put("authInfo", WmHelperAplication.getInstance().obtainAuthJson());

        // Connect, read and write timeouts are 30 seconds each, and the response is parsed into a
        // list of SoonArriveBean.
        OkHttpUtils
                .postString()
                .url("https://api.example/app-server/siteMangSoa/soonArriveMain")
                .content(new Gson().toJson(soon_arrive))
                .headers(headers)
                .build()
                .connTimeOut(30000)
                .readTimeOut(30000)
                .writeTimeOut(30000)
                .execute(new HttpCallBack<ArrayList<SoonArriveBean>>(mHttpInterface) {
                    @Override
                    protected void onSuccess(ArrayList<SoonArriveBean> soonArriveBeanList) {
                        loadItems(soonArriveBeanList);
                    }

                    protected void loadItems(ArrayList<SoonArriveBean> soonArriveBeanList) {
                        // The loader keeps the whole list first, then showFirstPage gets its size
                        // and the list to fill the adapter's first page.
                        dataHelper.setItems(soonArriveBeanList);
                        dataHelper.showFirstPage(soonArriveBeanList.size(),mBaseAdapter, soonArriveBeanList);
                    }

                    @Override
                    public void onFinish() {
                        // Clears both the loading view and the pull-to-refresh state once the
                        // request ends.
                        if (SoonArriveFra.this.mHttpInterface != null) {
                            SoonArriveFra.this.mHttpInterface.hideLoadingView();
                        }
                        stopRefreshing();
                    }
                });
    }

}
