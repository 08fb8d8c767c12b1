/*
 * Base activity for a grid menu screen with a region drop-down, drawn landscape or portrait
 * according to ISLANDSCAPE. initData sets the column count, the drop-down icon, the grid
 * decoration, mHandler and gson before handing over to the parent. bindListener creates mDownMenu,
 * and picking a region there stores a new mandt, blanks cached report filters and restarts the
 * refresh. Results arrive as messages on mHandler: what 0 carries the area list that fills the
 * drop-down, and what 1 carries SecMenus whose menu tree ParseMenu flattens into grid items.
 * onDestroy drops pending messages.
 */
package com.renronix.whelper.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.widget.GridItemDecoration;
import com.renronix.whelper.R;
import com.renronix.whelper.service.WebServiceClient;
import com.renronix.whelper.entity.plan.DropDownBean;
import com.renronix.whelper.entity.reports.AreaInfo;
import com.renronix.whelper.entity.reports.SecMenus;
import com.renronix.whelper.widget.DropDownMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页菜单+体系
 */
public abstract class BaseMenuActivity extends BaseRecyclerActivity implements Handler.Callback {
    protected Handler mHandler;
    // 菜单字典
    protected SecMenus secMenus;

    protected String menuJson;
    protected String areaJson;

    protected Gson gson;
    protected String mandt;

    private DropDownMenu mDownMenu;
    protected ArrayList<AreaInfo> areaArray;
    protected List<DropDownBean> dropDownBeens;
    private int curAreaPosition = 0;

    protected boolean ISLANDSCAPE = true;//默认设置横屏

    /**
     * The requested value is ignored; orientation comes only from ISLANDSCAPE, so a subclass must
     * set that flag before this is called.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        //设置页面横屏
        super.setRequestedOrientation(ISLANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_base_menu;
    }

    @Override
    protected void initData() {
        // 下拉图标
        Drawable drawable = getResources().getDrawable(R.drawable.down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mMore.setCompoundDrawables(drawable, null, null, null);
        mMore.setGravity(Gravity.CENTER);
        // 设置网格
        mColumn = ISLANDSCAPE ? 4 : 3;
        // mColumn is set just above to 4 in landscape or 3 in portrait; ParseMenu later uses it to
        // pad rows.
        mRecyclerView.addItemDecoration(new GridItemDecoration(this, true));
        // Bound to the looper of the thread running initData, so handleMessage runs on that
        // thread.
        mHandler = new Handler(this);
        gson = new Gson();
        // Called last so anything the parent's initData starts already finds mColumn, mHandler and
        // gson set.
        super.initData();
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        // The click reads mDownMenu only when it fires, and by then the block below has created
        // it.
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // 地区列表
                mDownMenu.show(mTitle);
            }
        });

        // 弹出地区
        if (mDownMenu == null) {
            // The null check keeps one menu instance if bindListener runs again.
            mDownMenu = new DropDownMenu(this) {
                @Override
                protected void popItemClick(DropDownMenu.Item item) {
                    selectArea((DropDownBean) item);
                }

                protected void selectArea(DropDownBean downBean) {
                    // Switching region stores the new mandt and blanks every cached report filter,
                    // because those values belonged to the old region. Then the refresh layout
                    // begins refreshing.
                    mandt = downBean.getKey();
                    Hawk.put("CUR__MANT", mandt);
                    Hawk.put(S101SITEVALUE,"" );
                    Hawk.put(S101DEPTVALUE,"" );
                    Hawk.put(S101DEPYNAME,"" );

                    Hawk.put(S107MANTID,"" );
                    Hawk.put(S108SiteA,"" );
                    Hawk.put(S108SiteB,"" );
                    Hawk.put(S108SiteC,"" );

                    Hawk.put(Top10SITEVALUE,"" );
                    Hawk.put(Top10DEPTVALUE,"" );
                    Hawk.put(Top10DEPYNAME,"" );
                    setMoreStr(downBean.getName());
                    mBGARefreshLayout.beginRefreshing();
                }
            };
        }
    }

    /**
     * Values pair with keys by position: funcId as FuncID, userCode as UserCode, pMenuId as
     * PMenuID, mandt as Mandt, sign as Sign. Any exception is printed and "" is returned, so
     * callers must treat "" as failure.
     */
    protected String loadSecMenuData(String funcId, String userCode, String pMenuId, String mandt, String sign) {
        String dicList = "";
        String[] values = new String[]{funcId, userCode, pMenuId, mandt, sign};
        String[] keys = new String[]{"FuncID", "UserCode", "PMenuID", "Mandt", "Sign"};
        try {
            String params;
            params = WebServiceClient.buildJsonObject(values, keys);
            dicList = WebServiceClient.executeJson(params).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dicList;
    }

    /**
     * Values pair with keys by position, so key goes out as FuncID, userCode as UserCode, mandt as
     * PMenuID and sign as Sign; on any exception "" is returned.
     */
    protected String loadMenuData(String key, String userCode, String mandt, String sign) {
        String dicList = "";
        String[] values = new String[]{key, userCode, mandt, sign};
        String[] keys = new String[]{"FuncID", "UserCode", "PMenuID", "Sign"};
        try {
            String params;
            params = WebServiceClient.buildJsonObject(values, keys);
            dicList = WebServiceClient.executeJson(params).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dicList;
    }

    /**
     * 判断是否是该区域的菜单
     */
    public static boolean isMatchMenuID(String cacheDictionaryID, String compareMantId) {
        // The id must sit between pipes: for "|10|20|", "20" matches but "2" does not, since "|2|"
        // is absent. A null first argument throws.
        return cacheDictionaryID.contains("|" + compareMantId + "|");
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Any failure, such as a wrong obj type, a null mandt or an empty area list, is printed
        // and swallowed; returning false reports the message as unhandled.
        try{
            switch (msg.what) {
                case 0:
                    areaArray = (ArrayList<AreaInfo>) msg.obj;
                    dropDownBeens = new ArrayList<>();
                    for (int i = 0; i < areaArray.size(); i++) {
                        DropDownBean bean = new DropDownBean();
                        bean.setKey(areaArray.get(i).getId());
                        bean.setName(areaArray.get(i).getName());
                        // If no area id equals mandt, curAreaPosition keeps its old value (0 at
                        // first), so the label shows that area while nothing is marked selected.
                        if (mandt.equals(areaArray.get(i).getId())) {
                            curAreaPosition = i;
                            bean.setSelected(true);
                            mDownMenu.setBeforeItem(bean);
                        }

                        dropDownBeens.add(bean);
                    }

                    mDownMenu.bindData(dropDownBeens);
                    // An empty list throws IndexOutOfBoundsException here, and the catch below
                    // absorbs it.
                    setMoreStr(areaArray.get(curAreaPosition).getName());
                    break;

                case 1://菜单和职能
                    // 普通菜单的请求
                    addItems(ParseMenu(((SecMenus) msg.obj).getData(), new ArrayList<AreaInfo>()));
                    // If parsing throws, this line is skipped and the refresh indicator keeps
                    // spinning.
                    stopRefreshing();
                    break;
                default:break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Depth-first flattening: each item is appended, then its submenus right after it. A blank id
     * becomes "0", and "0" items get no padding.
     */
    protected List<AreaInfo> ParseMenu(List<AreaInfo> list, List<AreaInfo> arrary) {
        if (ArrayUtil.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                AreaInfo info = list.get(i);
                if (TextUtils.isEmpty(info.getId())) {
                    info.setId("0");
                }

                arrary.add(info);
                ParseMenu(list.get(i).getMenus(), arrary);
                if (i == list.size() - 1 && !"0".equals(list.get(i).getId())) {
                    // Pads the list's last row with empty items. With mColumn 4, a list of 6 gives
                    // 6%4=2, then (4-2)%4=2 blanks; a list of 8 gives (4-0)%4=0. Only this list's
                    // own size counts, not the descendants appended between its items.
                    int supplement = list.size() % mColumn;
                    supplement = (mColumn - supplement) % mColumn;
                    for (int j = 0; j < supplement; j++) {
                        arrary.add(new AreaInfo());
                    }
                }
            }
        }

        return arrary;
    }

    protected void openActivity(Class clazz) {
        // Explicit intent with no extras or flags.
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // A null token removes every pending callback and message, so handleMessage cannot run
            // after the activity is gone.
            mHandler.removeCallbacksAndMessages(null);
        }

        mHandler = null;
        super.onDestroy();
    }

    /*
    S101	销售跟踪	S101SITEVALUE   	S101DEPTVALUE   	S101DEPYNAME
    S107	报损率分析	S107MANTID（地区Code）
    S108	毛利分析	S108SiteA       	S108SiteB       	S108SiteC
    TOP10week	TOP10SITEVALUE	TOP10DEPTVALUE	TOP10DEPYNAME

     */
    //段分局门店code
    private final String S101SITEVALUE = "S101SITEVALUE";
    //部分code
    private final String S101DEPTVALUE = "S101DEPTVALUE";
    //部分名称
    private final String S101DEPYNAME = "S101DEPYNAME";
    //报损率地区
    private final String S107MANTID = "S107MANTID";
    //毛利分析门店code
    private final String S108SiteA = "S108SiteA";
    //毛利分析部分code
    private final String S108SiteB = "S108SiteB";
    //毛利分析部分名称
    private final String S108SiteC = "S108SiteC";
    //TOP10 top10 门店
    private final String Top10SITEVALUE = "Top10SITEVALUE";
    //TOP10 部分code
    private final String Top10DEPTVALUE = "Top10DEPTVALUE";
    //TOP10 部分名称
    private final String Top10DEPYNAME = "Top10DEPYNAME";



}
