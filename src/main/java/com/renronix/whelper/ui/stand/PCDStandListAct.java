/*
 * Shows a paged list of display standards received in the Intent extra "PCD_SEARCH_NAVI" and opens
 * one of them on tap. The footer button increments curPageNo and calls the inherited
 * commSearchPcdStand on the executor, and the resulting rows reach handleMessage through
 * commHandler. There they are appended to the same list the SimpleAdapter wraps. Tapping a row
 * stores its "StandNo" in curStandNo and fetches that standard through WebServiceClient. On flag 0
 * or 6 it then starts PCDStandPromoAct, passing the updated naviWhere as an extra.
 */
package com.renronix.whelper.ui.stand;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.service.WebServiceClient;
import com.renronix.whelper.entity.stand.CommPcdNaviBean;
import com.renronix.whelper.entity.stand.PcdStandBean;
import com.renronix.whelper.util.ImageLoader2;

import java.util.List;
import java.util.Map;

/**
 * 陈列标准列表
 */
public class PCDStandListAct extends BasePCDStandSearchAct implements Handler.Callback {

    //Handler Message常量定义
    protected static final int WHAT_SEARCH_PCD_LIST = 100;// 商品陈列标准列表加载完成
    protected static final int WHAT_SEARCH_NO_PCD_LIST = 101;// 没有获取商品陈列标准列表
    protected static final int WHAT_SEARCH_Load_PCD = 102;// 加载商品陈列标准

    private ListView standListView; // 商品陈列标准列表
    private SimpleAdapter listAdapter; // 商品陈列标准列表适配器
    /**
     * Written on the UI thread in onItemClick before the task that reads it in loadPcdStand is
     * queued.
     */
    private String curStandNo;// 当前查询商品陈列标准标号
    //加载更多
    private Button loadMoreBtn;
    private View footView;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_stand_list;
    }

    @Override
    protected void initViews() {
        standListView = $(R.id.stand_list_view);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleStr("陈列标准列表");

        // 获取传递过来的参数
        naviWhere = (CommPcdNaviBean) getIntent().getSerializableExtra("PCD_SEARCH_NAVI");
        // Without the extra it returns before commHandler, the adapter and the footer button are
        // created.
        if (naviWhere == null) {
            return;
        }
        // 创建一个Handler
        commHandler = new Handler(this);
        // 布置ListView相关组件
        listAdapter = new SimpleAdapter(PCDStandListAct.this, naviWhere.getPcdStandList(),
                R.layout.stand_list_items,
                new String[]{"StandCode", "StandSiteTmpl", "StandOper", "StandAktnr",
                        "PuunitTheme", "StandPcdType", "StandImgUrl"},
                new int[]{R.id.StandCode, R.id.SiteTmpl, R.id.Oper, R.id.Aktnr,
                        R.id.PuunitTheme, R.id.PcdType, R.id.ImgUrl});
        standListView.setAdapter(listAdapter);
        listAdapter.setViewBinder(new ImageUrlViewBinder());

        //加载更多按钮
        footView = getLayoutInflater().inflate(R.layout.listview_footer, null);
        loadMoreBtn = footView.findViewById(R.id.load_more_btn);
        standListView.addFooterView(footView);
    }

    @Override
    protected void bindListener() {
        // 商品陈列标准点击监听事件
        standListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header view is added, so the click position indexes the data list directly.
                Map<String, String> standItemMap = naviWhere.getPcdStandList().get(position);
                curStandNo = standItemMap.get("StandNo");
                // 获取商品查询结果
                WmHelperAplication.getExecutorService().execute(new Thread() {
                    @Override
                    public void run() {
                        loadPcdStand();
                    }
                });
            }
        });

        //查询更多
        loadMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMoreBtn.setText("正在加载中");
                // Incremented on the UI thread before the search task is queued.
                curPageNo++;
                WmHelperAplication.getExecutorService().execute(new Thread() {
                    @Override
                    public void run() {
                        searchPcdStand();
                    }
                });
            }
        });
        super.bindListener();
    }

    //处理Handler发送过来的消息
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_SEARCH_PCD_LIST:
                // The cast is unchecked; commSearchPcdStand must return a List of String maps.
                naviWhere.getPcdStandList().addAll((List<Map<String, String>>) msg.obj);
                listAdapter.notifyDataSetChanged();
                loadMoreBtn.setText("加载更多");
                break;
            case WHAT_SEARCH_NO_PCD_LIST:
                loadMoreBtn.setText("加载更多");
                // Hiding the footer ends paging; nothing in this class shows it again.
                footView.setVisibility(View.GONE);
                break;
            case WHAT_SEARCH_Load_PCD:
                PcdStandBean submitResponse = (PcdStandBean) msg.obj;
                // 获取陈列标准成功
                if (submitResponse.getResultFlag() == 0) {
                    naviWhere.setCurStandNo(submitResponse.getStandNo());
                    naviWhere.setCurPuunit(submitResponse.getPuunit());
                    naviWhere.setCurTheme(submitResponse.getTheme());
                    naviWhere.setCurPcdNum(submitResponse.getPcdNum());
                    naviWhere.setPcdNoList(submitResponse.getPcdNoList());
                    naviWhere.setImgInfoList(submitResponse.getImgInfoList());
                    naviWhere.setMerchList(submitResponse.getMerchList());
                    startActivity(new Intent(PCDStandListAct.this, PCDStandPromoAct.class)
                            .putExtra("PCD_SEARCH_NAVI", naviWhere));
                } else if (submitResponse.getResultFlag() == 6) {
                    naviWhere.reInit();
                    showSuccessToast(submitResponse.getResultMesg());
                    startActivity(new Intent(PCDStandListAct.this, PCDStandPromoAct.class)
                            .putExtra("PCD_SEARCH_NAVI", naviWhere));
                } else {
                    showFailToast(submitResponse.getResultMesg());
                }
                break;
        }
        return false;
    }

    //查询商品陈列标准
    private void searchPcdStand() {
        List<Map<String, String>> pcdStandList = commSearchPcdStand();
        Message msg = new Message();
        // A null result means there are no more rows, and handleMessage then hides the footer.
        if (pcdStandList != null) {
            // Rows are appended on the UI thread, through WHAT_SEARCH_PCD_LIST on commHandler,
            // just before the adapter is told.
            msg.obj = pcdStandList;
            msg.what = WHAT_SEARCH_PCD_LIST;
        } else {
            msg.what = WHAT_SEARCH_NO_PCD_LIST;
        }
        commHandler.sendMessage(msg);
    }


    // 加载商品陈列标准
    private void loadPcdStand() {
        //请求参数
        String[] paramValues = {Hawk.get("USER_PHONE", ""), Hawk.get("CurSuperMenuID", null), curStandNo, "WMApp"};
        String[] paramNames = {"CurLoginUserNo", "FuncMenuID", "StandNo", "AuthKey"};
        try {
            //请求结果
            PcdStandBean response = WebServiceClient.executeJson(WebServiceClient.buildJsonObject(paramValues, paramNames), PcdStandBean.class);
            Message msg = commHandler.obtainMessage(WHAT_SEARCH_Load_PCD, response);
            commHandler.sendMessage(msg);
        } catch (Throwable e) {
            // On failure nothing is sent to commHandler, so the tap has no visible effect.
            e.printStackTrace();
        }
    }

    // 图片URL List绑定类
    private class ImageUrlViewBinder implements SimpleAdapter.ViewBinder {
        @Override
        public boolean setViewValue(View view, Object data, String textRepresentation) {
            boolean result = false;
            // 控件为ImageView，且为图片URL控件
            if ((view instanceof ImageView)
                    && (view.getId() == R.id.ImgUrl)) {
                ImageLoader2.loadImage(view.getContext(), (ImageView) view, data.toString());
                result = true;
            }
            return result;
        }
    }
}
