/*
 * Runs the shared landscape, full-screen report screen, which pairs a left slide-out grid menu of
 * report entries with a WebView that shows report HTML inside a watermarked template. initData
 * reads the parent menu id and plant from the intent and prebuilds the template. It then starts
 * loadLeftMenu, which fetches the menu on an executor thread and posts it to mHandler as message
 * 0. handleMessage pads and binds that list, and renders a ReportBean that arrives as message 1
 * through makeReportsHtml(bean). Menu clicks and the prev/next buttons change the shared menuId
 * and position, then call onBGARefresh, which subclasses provide. SlideMenuTask shows or hides the
 * menu by shifting layout margins.
 */
package com.renronix.whelper.base;

import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.lib.widget.EmptyView;
import com.renronix.lib.widget.GridItemDecoration;
import com.renronix.h5.WuWebView;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.service.WebServiceClient;
import com.renronix.whelper.entity.reports.AreaInfo;
import com.renronix.whelper.entity.reports.ReportBean;
import com.renronix.whelper.entity.reports.SecMenus;
import com.renronix.whelper.entity.user.UserAccount;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * 报表 (基类)
 *
 */
public abstract class BaseReportActivity extends BaseActivity implements Handler.Callback, WuWebView.WebViewLoadInterface {

    protected ExecutorService executorService;// 子线程线程池
    protected WuWebView webview;// 主区 WebView
    protected RelativeLayout centerMainLayout;// 主区布局
    protected RelativeLayout leftMenuLayout;// 左侧菜单布局
    protected Gson gson;// GSON 对象
    protected String htmlJson;
    protected String mandtJson;
    protected String menuJson;// 菜单 JSON 数据
    /**
     * Parent menu id from the "secMenuId" extra; loadLeftMenu sends it as PMenuID.
     */
    protected String secMenuId;// 二级菜单索引
    /**
     * Id of the selected report entry. It starts as the first menu entry after loading and is
     * changed by menu clicks and prev/next before onBGARefresh runs.
     */
    protected String menuId;// 菜单选中的主索引
    protected String mandt;// 工厂
    protected ReportBean reportBean;// 报表对象
    protected Handler mHandler;
    protected LBaseAdapter mBaseAdapter;
    protected RecyclerView commonRecycler;
    protected EmptyView emptyView;
    /**
     * Parsed menu list. handleMessage appends empty AreaInfo padding to this same list, so it can
     * end with entries whose id and name are empty.
     */
    protected ArrayList<AreaInfo> menuArray;
    protected ArrayList<AreaInfo> mandtArray;
    /**
     * Index of menuId in menuArray, recomputed by the prev/next handlers before they step.
     */
    protected int position = 0;//列表中item的索引
    /**
     * Pixels the menu moves per animation step; setSlideMenu passes it positive to open and
     * negative to close.
     */
    private static final int SPEED = 30;
    protected boolean isShowLoadingView = false;// 是否已经生成提示框
    /**
     * Report page template holding the placeholder tokens 0xxxx1 (title) and 0xxxx2 (body), built
     * once and reused for each report.
     */
    protected StringBuilder htmlBuf;
    protected LinearLayout backBtn;
    protected ImageView leftSlideMenuBtn;
    protected ImageView searchDialogBtn;
    protected ImageView prevPageBtn;
    protected ImageView refreshPageBtn;
    protected ImageView nextPageBtn;

    /**
     * Ignores the requested value and always locks the screen to landscape.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_comm_reports;
    }

    @Override
    protected void initViews() {
        webview = $(R.id.reportWebView);
        centerMainLayout = $(R.id.centerMainLayout);
        leftMenuLayout = $(R.id.leftMenuLayout);
        backBtn = $(R.id.goback_btn);
        leftSlideMenuBtn = $(R.id.left_menu_btn);
        searchDialogBtn = $(R.id.search_dialog_btn);
        prevPageBtn = $(R.id.prev_page_btn);
        refreshPageBtn = $(R.id.refresh_page_btn);
        nextPageBtn = $(R.id.next_page_btn);
        commonRecycler = $(R.id.common_recyclerview);
    }

    @Override
    protected void initData() {
        // getStringExtra gives null when an extra is absent, so secMenuId and mandt may be null.
        secMenuId = getIntent().getStringExtra("secMenuId");
        mandt = getIntent().getStringExtra("mandt");
        // Created before loadLeftMenu so the worker task has a handler to post results to;
        // messages run on the thread that executes initData.
        mHandler = new Handler(this);
        gson = new Gson();
        // 初始化 RecyclerView
        commonRecycler.addItemDecoration(new GridItemDecoration(this));
        // Three columns; handleMessage pads the menu to a multiple of three to match.
        commonRecycler.setLayoutManager(new GridLayoutManager(commonRecycler.getContext(), 3));
        if (commonRecycler != null) {
            mBaseAdapter = getLBaseAdapter();
            if (mBaseAdapter != null) {
                emptyView = new EmptyView(this);
                mBaseAdapter.setEmptyView(emptyView);
                commonRecycler.setAdapter(mBaseAdapter);
            }
        }
        // Prebuilds the template; makeReportsHtml(bean) builds it again only if htmlBuf is null.
        makeReportsHtml();
        loadLeftMenu();
        resizeLayout();
    }

    @Override
    protected void onClick(View v, int id) {
        switch (id) {
            case R.id.goback_btn:// 返回按钮
                finish();
                break;
            case R.id.left_menu_btn:// 菜单
                setSlideMenu();
                break;
            case R.id.search_dialog_btn:// 查询条件设定按钮
                onSearchDialogBtnClick(v);
                break;
            case R.id.prev_page_btn:// 上一页按钮
                onPrevPageBtnClick();
                break;
            case R.id.refresh_page_btn:// 刷新页面按钮
                onRefreshPageBtnClick();
                break;
            case R.id.next_page_btn:// 下一页按钮
                onNextPageBtnClick();
                break;
            default:
                break;
        }
    }

    /**
     * 加载菜单
     */
    protected void loadLeftMenu() {
        // Runs on the shared executor; the Thread object serves only as the Runnable here.
        executorService.execute(new Thread() {
            @Override
            public void run() {
                // FuncID 3, with the stored user phone and the parent menu id, requests the
                // submenu list. An empty result, which loadMenuData returns on failure, ends the
                // task without posting anything.
                menuJson = loadMenuData("3", Hawk.get("USER_PHONE", ""), secMenuId, "WMApp");
                if (StrUtil.isNotEmpty(menuJson)) {
                    menuArray = gson.fromJson(menuJson, SecMenus.class).getData();
                    if (ArrayUtil.isNotEmpty(menuArray)) {
                        // Defaults the selection to the first entry, so prev/next and refresh have
                        // an id before any menu click.
                        menuId = menuArray.get(0).getId();
                        if (mHandler != null) {
                            // Hands the list over as message 0, so the adapter is filled on the
                            // handler's thread rather than on this worker.
                            mHandler.sendMessage(mHandler.obtainMessage(0, menuArray));
                        } else {
                            interrupt();
                        }
                    }
                }
            }
        });
    }
    
    /**
     * 获取Adapter
     */
    protected LBaseAdapter getLBaseAdapter() {
        // Each cell shows an entry's name. Padding entries show empty text and ignore clicks,
        // because selectMenuItem requires a non-empty name.
        LBaseAdapter baseAdapter = new LBaseAdapter(R.layout.item_report_menu_small) {
            @Override
            public void onBindItem(BaseHolder holder, int pos, Object item) {
                bindItemText(holder, pos, (AreaInfo) item);
            }

            @Override
            protected void onItemClick(Object item, int pos) {
                selectMenuItem((AreaInfo) item, pos);
            }

            public void bindItemText(BaseHolder holder, int position, AreaInfo bean) {
                if (StrUtil.isNotEmpty(bean.getName())) {
                    holder.setText(R.id.tv_item, bean.getName());
                } else {
                    holder.setText(R.id.tv_item, "");
                }
            }

            protected void selectMenuItem(AreaInfo item, int position) {
                if (StrUtil.isNotEmpty(item.getName())) {
                    // Selecting an entry reloads the report for the new id, then toggles the menu
                    // closed.
                    menuId = item.getId();
                    onBGARefresh();
                    setSlideMenu();
                }
            }
        };
        return baseAdapter;
    }

    /**
     * 菜单绑定数据
     */
    protected void addItems(List<AreaInfo> datas) {
        if (mBaseAdapter != null) {
            mBaseAdapter.addItems(datas, true);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 0:
                    List<AreaInfo> heads = (List<AreaInfo>) msg.obj;
                    // Pads with empty entries until the count is a multiple of 3, so the
                    // three-column grid has full rows; for example, 7 entries get 2 blanks to make
                    // 9. msg.obj is menuArray itself, so the blanks also end up in menuArray,
                    // which onNextPageBtnClick allows for.
                    if (heads.size() % 3 != 0) {
                        do {
                            heads.add(new AreaInfo());
                        } while (heads.size() % 3 != 0);
                    }
                    addItems(heads);
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(3);
                    }
                    break;
                case 1:
                    // Message 1 carries the loaded report. A non-empty report hint is shown as a
                    // failure toast, and the report is still rendered.
                    reportBean = (ReportBean) msg.obj;
                    if (reportBean != null) {
                        if (StrUtil.isNotEmpty(reportBean.getReportHint())) {
                            showFailToast(reportBean.getReportHint());
                        }
                        if (webview == null) {
                            webview = $(R.id.reportWebView);
                        }
                        // 设置webview数据
                        webview.setLoadFinish(this);
                        webview.loadDataWithBaseURL(null, makeReportsHtml(reportBean), "text/html", "utf-8", null);
                    }
                    // The loading view is hidden whether or not a bean arrived; onLoadFinish hides
                    // it again once the page finishes loading.
                    hideLoadingView();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false lets the Handler go on to its own handleMessage as well.
        return false;
    }

    @Override
    public void onLoadFinish() {
        hideLoadingView();
    }

    @Override
    public void onBack() {
    }

    /**
     * 获取报表 JSON数据
     */
    protected String loadReportHtml(String funcId, String userCode, String menuId, String sign) {
        // Stays "" when the request throws, so callers treat an empty string as a failed call.
        String result = "";
        // Mandt comes from the cached UserAccount under MENU_CACHE, not from the mandt field;
        // values and names pair up by index.
        String[] values = new String[]{funcId, userCode, menuId, Hawk.get("MENU_CACHE", new UserAccount()).getUserInfo().getMandt(), sign};
        String[] names = new String[]{"FuncID", "UserCode", "MenuID", "Mandt", "Sign"};
        try {
            result = WebServiceClient.executeJson(WebServiceClient.buildJsonObject(values, names)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取菜单 JSON数据
     */
    protected String loadMenuData(String funcId, String userCode, String pmenuId, String sign) {
        // Same request shape as loadReportHtml, keyed by PMenuID instead of MenuID and sent
        // without Mandt. It returns "" on failure, which loadLeftMenu checks for.
        String result = "";
        String[] values = new String[]{funcId, userCode, pmenuId, sign};
        String[] names = new String[]{"FuncID", "UserCode", "PMenuID", "Sign"};
        try {
            result = WebServiceClient.executeJson(WebServiceClient.buildJsonObject(values, names)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取日历 JSON数据
     */
    protected String loadCalendarData(String funcId, String userCode, String mandt, String sign) {
        // Unlike loadReportHtml, this takes Mandt from the caller instead of the cached account.
        String result = "";
        String[] values = new String[]{funcId, userCode, mandt, sign};
        String[] names = new String[]{"FuncID", "UserCode", "Mandt", "Sign"};
        try {
            result = WebServiceClient.executeJson(WebServiceClient.buildJsonObject(values, names)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 制作报表前端Html源码片段
     */
    private void makeReportsHtml() {
        // Starts a fresh buffer, so each call replaces the previous template completely.
        htmlBuf = new StringBuilder();
        htmlBuf.append("<html>");
        htmlBuf.append("<head><meta name='viewport' content='device-width,initial-scale=0.6,minimum-scale=0.1'/>");
        htmlBuf.append("<link rel='stylesheet' href='file:///android_asset/css/ReportsTable.css'/></head>");
        htmlBuf.append("<body>");
        // 以用户名绘制报表背景水印
        htmlBuf.append("<script type=\"text/javascript\">function $(id) {return document.getElementById(id);}function showWatermark(txt) {");
        htmlBuf.append("var len = 30;var i = 0;var fontSize = 20;var fontWeight = 'normal';var canvas=$(\"WatermarkCanvas\");");
        // Canvas width grows with line length; for example, a 4-character name gives 20 * 4 + 100
        // = 180 px.
        htmlBuf.append("if (len > txt.length) {len = txt.length;}canvas.width = fontSize * len+100;");
        htmlBuf.append("canvas.height = fontSize * (3 / 2) * (Math.ceil(txt.length / len) + txt.split('\\n').length - 1)+70;");
        htmlBuf.append("var context = canvas.getContext('2d');context.clearRect(0, 0, canvas.width, canvas.height);context.fillStyle = \"#ebe6e6\";");
        htmlBuf.append("context.font = fontWeight + ' ' + fontSize + 'px 微软雅黑';context.textBaseline = 'top';canvas.style.display = 'none';");
        htmlBuf.append("console.log(txt.length);function fillTxt(text) {while (text.length > len) {var txtLine = text.substring(0, len);");
        htmlBuf.append("text = text.substring(len);context.fillText(txtLine, 0, fontSize * (3 / 2) * i++,canvas.width);}");
        htmlBuf.append("context.fillText(text, 0, fontSize * (3 / 2) * i+40, canvas.width+40);}context.save();var txtArray = txt.split('\\n');");
        htmlBuf.append("context.rotate(-20*Math.PI/180);for ( var j = 0; j < txtArray.length; j++) {fillTxt(txtArray[j]);");
        htmlBuf.append("context.fillText('\\n', 0, fontSize * (3 / 2) * i++, canvas.width);}context.restore();");
        htmlBuf.append("var imageData = context.getImageData(0, 0, canvas.width, canvas.height);");
        htmlBuf.append("$('ReportTable').style.background='url('+canvas.toDataURL(\"image/png\")+') repeat';}");
        // 转义用户名，避免其破坏脚本字符串
        String userName = String.valueOf((Object) Hawk.get("USER_NAME", ""));
        // Backslashes are escaped first, so the backslashes added before quotes are not doubled
        // again; "</" is split so the name cannot close the script element.
        userName = userName.replace("\\", "\\\\").replace("\"", "\\\"").replace("</", "<\\/");
        // showWatermark waits for window.onload, because the canvas element sits further down the
        // body.
        htmlBuf.append("window.onload=function(){showWatermark(\"" + userName + "\")}</script>");

        htmlBuf.append("<div class='text_center'>");
        // makeReportsHtml(bean) replaces 0xxxx1 and 0xxxx2 with the report title and the report
        // HTML.
        htmlBuf.append("<h1 class='report_title'>0xxxx1</h1>");
        htmlBuf.append("</div>0xxxx2");
        htmlBuf.append("<canvas id=\"WatermarkCanvas\" style=\"display:none\"></canvas>");
        htmlBuf.append("</body>");
        htmlBuf.append("</html>");
    }
    
    /**
     * 制作报表Html源码
     */
    protected String makeReportsHtml(ReportBean bean) {
        // Builds the template first if htmlBuf has not been set.
        if (htmlBuf == null) {
            makeReportsHtml();
        }
        // Values StrUtil reports as empty are set to "", because String.replace below throws on a
        // null replacement.
        if (StrUtil.isEmpty(bean.getReportTitle())) {
            bean.setReportTitle("");
        }
        if (StrUtil.isEmpty(bean.getReportHtml())) {
            bean.setReportHtml("");
        }

        // The decoding runs over the title and body only, not the template or user name. "&amp;" is
        // decoded last, so "&amp;lt;" ends as the text "&lt;".
        return htmlBuf.toString().replace("0xxxx1", decodeEntities(bean.getReportTitle()))
                .replace("0xxxx2", decodeEntities(bean.getReportHtml()));
    }

    /**
     * replaceAll reads each pattern as a regex and each replacement as a replacement string. None
     * of them contain metacharacters, $ or backslashes, so each one acts as a literal swap.
     */
    private static String decodeEntities(String text) {
        return text.replaceAll("&quot;", "\"").replaceAll("&lt;", "<")
                .replaceAll("&gt;", ">").replaceAll("&nbsp;", " ").replaceAll("&amp;", "&");
    }

    /**
     * 刷新页面
     */
    protected abstract void onBGARefresh();

    /**
     * 查询条件按钮点击
     */
    protected abstract void onSearchDialogBtnClick(View v);
    
    /**
     * 上一页
     */
    protected void onPrevPageBtnClick() {
        // Finds menuId in the list and steps one entry back; if menuId is absent, position keeps
        // its last value. For example, with ids [a, b, c] and menuId a, position becomes -1, so
        // the toast shows and position resets to 0 with no refresh.
        if (ArrayUtil.isNotEmpty(menuArray)) {
            for (int i = 0; i < menuArray.size(); i++) {
                if (menuId.equals(menuArray.get(i).getId())) {
                    position = i;
                }
            }
            position--;
            if (position > -1) {
                menuId = menuArray.get(position).getId();
                onBGARefresh();
            } else {
                showFailToast("前面没有了！");
                position = 0;
            }
        }
    }

    /**
     * 下一页
     */
    protected void onNextPageBtnClick() {
        // n counts entries with empty ids, which are the grid padding, so the last real entry is
        // treated as the end. For example, with 7 real entries and 2 blanks at index 6, position
        // becomes 7, 7 < 9 - 2 fails, the toast shows and position is set to 8.
        if (ArrayUtil.isNotEmpty(menuArray)) {
            int n = 0;
            for (int i = 0; i < menuArray.size(); i++) {
                if (menuId.equals(menuArray.get(i).getId())) {
                    position = i;
                }
                if (StrUtil.isEmpty(menuArray.get(i).getId())) {
                    n++;
                }
            }
            position++;
            if (position < menuArray.size() - n) {
                menuId = menuArray.get(position).getId();
                onBGARefresh();
            } else {
                showFailToast("后面没有了！");
                position = menuArray.size() - 1;
            }
        }
    }

    /**
     * 刷新页面
     */
    protected void onRefreshPageBtnClick() {
        onBGARefresh();
    }

    /**
     * 菜单弹出弹入
     */
    protected void setSlideMenu() {
        // The code treats a center left margin of 0 as the menu being hidden. A positive step
        // slides both layouts right by the menu width, and a negative step slides them back.
        RelativeLayout.LayoutParams layParams = (RelativeLayout.LayoutParams) centerMainLayout.getLayoutParams();
        if (layParams.leftMargin == 0) {// 菜单未滑出
            new BaseReportActivity.SlideMenuTask().execute(leftMenuLayout.getLayoutParams().width, SPEED);
        } else {
            new BaseReportActivity.SlideMenuTask().execute(leftMenuLayout.getLayoutParams().width, -SPEED);
        }
    }

    /**
     * 初始化布局大小
     *
     */
    protected void resizeLayout() {
        // Uses the width stored under DisplayMetrics in Hawk, and falls back to the screen's
        // heightPixels when that value is 0 or absent.
        int width = (int) Hawk.get("DisplayMetrics", 0);
        if (width == 0) {
            width = getResources().getDisplayMetrics().heightPixels;
        }
        RelativeLayout.LayoutParams layParams = (RelativeLayout.LayoutParams) centerMainLayout.getLayoutParams();
        layParams.width = width;
        centerMainLayout.setLayoutParams(layParams);
        layParams = (RelativeLayout.LayoutParams) leftMenuLayout.getLayoutParams();
        // Pushes the menu off-screen by its own width, so sliding both layouts by that width
        // brings the menu to margin 0.
        layParams.leftMargin = -layParams.width;
        leftMenuLayout.setLayoutParams(layParams);
    }
    
    @Override
    protected void bindListener() {
        backBtn.setOnClickListener(this);
        leftSlideMenuBtn.setOnClickListener(this);
        searchDialogBtn.setOnClickListener(this);
        prevPageBtn.setOnClickListener(this);
        refreshPageBtn.setOnClickListener(this);
        nextPageBtn.setOnClickListener(this);
        webview.setLoadFinish(this);
        super.bindListener();
    }

    @Override
    protected void onResume() {
        // Shows the loading view only on the first resume; message 1 in handleMessage or
        // onLoadFinish hides it.
        if (!isShowLoadingView) {// 页面未加载
            showLoadingView();
            isShowLoadingView = true;
        }
        // resumeTimers and pauseTimers act on the JavaScript timers of every WebView in the
        // process, not only this one.
        webview.resumeTimers();
        webview.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        webview.pauseTimers();
        webview.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        commonRecycler = null;
        mBaseAdapter = null;
        if (mHandler != null) {
            // Drops queued messages, so pending menu or report results are not handled after
            // teardown.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (webview != null) {
            // Detaches the load callback before destroy, so the WebView stops calling back into
            // this activity.
            webview.setLoadFinish(null);
            webview.destroy();
        }
        webview = null;
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // loadLeftMenu dereferences executorService, so it is fetched before super.onCreate and is
        // set for anything that runs from there.
        executorService = WmHelperAplication.getExecutorService();
        super.onCreate(savedInstanceState);
    }

    /**
     * 子线程菜单滑出和滑入
     */
    private class SlideMenuTask extends AsyncTask<Integer, Integer, Void> {

        @Override
        protected Void doInBackground(Integer... params) {
            // Only splits the move into steps and publishes them; the margin changes happen in
            // onProgressUpdate on the UI thread.
            computeSteps(params);
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            moveLayouts(values);
        }

        protected Void computeSteps(Integer... params) {
            // The step count is ceil(width / |speed|); for example, width 200 and speed 30 give 6
            // with remainder 20, so 7 steps. Each step publishes width, speed and its 1-based
            // index.
            int step = params[0] / Math.abs(params[1]);
            step = (params[0] % Math.abs(params[1]) == 0) ? step : (step + 1);
            for (int i = 0; i < step; i++) {
                publishProgress(params[0], params[1], (i + 1));
            }
            return null;
        }

        protected void moveLayouts(Integer... values) {
            // step is the distance still left after a full move on this step, and a zero or
            // negative value shortens the last move. For example, with width 200, speed 30 and
            // step 7, 200 - 210 = -10, so the move is 30 - 10 = 20 (-20 when closing), for 6 * 30
            // + 20 = 200 in total.
            int step = values[0] - Math.abs(values[1]) * values[2];
            int speed = 0;
            if (values[1] < 0) {
                speed = (step > 0) ? values[1] : -(Math.abs(values[1]) - Math.abs(step));
            } else {
                speed = (step > 0) ? values[1] : Math.abs(values[1]) - Math.abs(step);
            }
            RelativeLayout.LayoutParams layParamsCenter = (RelativeLayout.LayoutParams) centerMainLayout.getLayoutParams();
            // Left and right margins change by opposite amounts, so the center keeps its width
            // while both layouts move together.
            layParamsCenter.leftMargin += speed;
            layParamsCenter.rightMargin -= speed;
            centerMainLayout.setLayoutParams(layParamsCenter);
            RelativeLayout.LayoutParams layParamsLeft = (RelativeLayout.LayoutParams) leftMenuLayout.getLayoutParams();
            layParamsLeft.leftMargin += speed;
            leftMenuLayout.setLayoutParams(layParamsLeft);
        }
    }
    
    
}
