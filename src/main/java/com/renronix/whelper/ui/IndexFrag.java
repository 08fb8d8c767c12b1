/*
 * Builds the home screen: a header with the user's sales figures and a rotating image banner,
 * above a four-column grid of menu cells grouped under title rows, plus scan and message buttons
 * with a badge dot. A pull-down refresh runs loadPerformance and loadBanners side by side. When
 * the performance request finishes, loadMainData fetches the account, caches it, and bindAccount
 * turns its menu tree into grid items through filterMenus before calling refreshBadges.
 * refreshBadges starts several count requests whose callbacks write shared counter fields, and
 * bindNormal reads those fields whenever a cell is rebound. Taps on cells pass a one-second
 * debounce and optional access logging, then dispatchMenu and handleSpecialMenu send them to a web
 * page, a mapped activity or a dedicated loader. bindListener dereferences reloadText, msgView and
 * scanLoginView, so it depends on initData and initViews having run first.
 */
package com.renronix.whelper.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.fingdo.statelayout.StateLayout;
import com.orhanobut.hawk.Hawk;
import com.tencent.bugly.crashreport.CrashReport;
import com.wm.wmcommon.base.BaseRecyclerFragment;
import com.wm.wmcommon.entity.common.CookieInfo;
import com.wm.wmcommon.util.ContractUtils;
import com.wm.wmcommon.util.CookieUtil;
import com.wm.wmcommon.util.URL;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.adapter.LBaseMultiItemAdapter;
import com.renronix.lib.helper.LMultiItem;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.net2.OkGoCallback;
import com.renronix.lib.net2.OkGoParams;
import com.renronix.lib.net2.OkGoUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.DeviceIdUtil;
import com.renronix.lib.util.NetworkUtil;
import com.renronix.lib.util.PermissionUtil;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.lib.widget.EmptyView;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.ModuleRouteTable;
import com.renronix.whelper.util.ImageLoader2;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.entity.MenuInfoBean;
import com.renronix.whelper.entity.chainreports.ChainRepBean;
import com.renronix.whelper.entity.eventbus.UpdateEvent;
import com.renronix.whelper.entity.free.FeeMergeCount;
import com.renronix.whelper.entity.index.BannerImageBean;
import com.renronix.whelper.entity.index.MenuLogBean;
import com.renronix.whelper.entity.index.PerformanceBean;
import com.renronix.whelper.entity.message.ConMessage;
import com.renronix.whelper.entity.message.ScheduleMessage;
import com.renronix.whelper.entity.order.OrderOpkeBean;
import com.renronix.whelper.entity.order.spare.SpareInfoBean;
import com.renronix.whelper.entity.payment.PurchaseMsg;
import com.renronix.whelper.entity.user.AuthInfoBean;
import com.renronix.whelper.entity.user.UserAccount;
import com.renronix.whelper.entity.user.UserInfoBean;
import com.renronix.whelper.ui.chainreports.ChainReportsAct;
import com.renronix.whelper.ui.common.CommonWebViewAct;
import com.renronix.whelper.ui.common.MenuCommonAct;
import com.renronix.whelper.ui.common.OACommonAct;
import com.renronix.whelper.ui.message.MessageIndexAct;
import com.renronix.whelper.ui.order2.spare.AddGoodsAct;
import com.renronix.whelper.ui.order2.spare.CommitOrderAct;
import com.renronix.whelper.ui.scan.ScanLoginOrSearchAct;
import com.renronix.whelper.widget.BGAIndexRefreshDelegate;
import com.renronix.whelper.widget.BannerGlideImageLoader;
import com.renronix.widgets.ThreeParagraphView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
public class IndexFrag extends BaseRecyclerFragment<MenuInfoBean> 
{

	/**
	 * Tag passed to every LogManager.e call in the many catch blocks below.
	 */
	private static final String TAG=IndexFrag.class.getSimpleName(); 
	private View fakeStatusBar;
	private StateLayout stateLayout;
	private TextView weatherText;
	private View errorView;
	private TextView reloadText;
	private View headerView;
	private ImageView scanLoginView;

	/**
	 * Child menus of the top-level menu "202", captured by filterMenus; the message button passes
	 * them as the children of a synthetic menu when it opens the menu list page.
	 */
	private List<MenuInfoBean> messageMenus;
	private TextView saleAmtText;
	private TextView saleRateText;
	private ThreeParagraphView countView;
	private ThreeParagraphView profitView;
	private ThreeParagraphView profitRatioView;
	private TextView compSaleRateText;
	private RelativeLayout infoLayout;
	private Banner bannerView;
	private FrameLayout bannerLayout;
	private View msgView;
	/**
	 * Badge dot over the message button; addBadgeCount makes it visible only once more than three
	 * counted responses have arrived.
	 */
	private ImageView msgNumView;
	/**
	 * Set by filterMenus when a top-level menu "202" exists; refreshBadges hides the message
	 * button and skips every count request while it is false.
	 */
	private boolean hasMessageMenu=false;
	/**
	 * Becomes true when the performance request succeeds and false only on error code "-1".
	 * Because loadMainData runs from that request's finish callback, the flag is settled before
	 * bindAccount reads it.
	 */
	private boolean hasPerformance=false;
	/**
	 * Stays false until the first main-data request finishes, so the first pull-down refresh does
	 * not post an UpdateEvent.
	 */
	private boolean loaded=false;
	/**
	 * Running sum of badge counts; refreshBadges resets it to 0 when a message menu exists, and it
	 * stays -1 until then.
	 */
	private int badgeTotal=-1;
	/**
	 * Reset to 0 at the start of every refreshBadges. It accumulates the contract-authorisation
	 * count and the purchase approval count, and menu "44" shows scheduleCount plus this value.
	 */
	private int contractCount; 
	/**
	 * Number of counting callbacks that have succeeded since the last reset. The OA, approval and
	 * claim callbacks do not increment it.
	 */
	private int responseCount;
	/**
	 * "x" means no alert-count request is made. updateAlertType may replace it with "arrive",
	 * "attach" or "both", and refreshBadges puts that value into the alert-count URL.
	 */
	private String alertType;     
	/**
	 * bannerUrls and bannerBeans are filled together in the same order, so a banner click position
	 * indexes bannerBeans directly.
	 */
	private List<String> bannerUrls=new ArrayList<>();
	private List<BannerImageBean> bannerBeans=new ArrayList<>();
	/**
	 * Menu ids gathered as grid cells bind. loadMainData creates a new list each time, and
	 * handleSpecialMenu stores it for menu "44".
	 */
	private List<String> purchaseCodes;
	private int purchaseCount;  //采购预付款待审批量
	private int scheduleCount;  //排班待办数
	private int feeMergeCount;  //费用报销
	private int compensationCount;  //理赔
	/**
	 * Approval workflow count, shown on menu "63"; oaMsgCount below is shown on menu "36".
	 */
	private int jbpmMsgCount; 
	private int oaMsgCount;     
	/**
	 * True while the error view replaces the content after a failed main-data load; read through
	 * isLoadFailed.
	 */
	private boolean loadFailed;
	@Override
	protected int loadLayoutId() {
		return R.layout.fragment_index;
	}


	@Override
	protected void initViews() {
		super.initViews();
		fakeStatusBar = $(R.id.fake_statusbar_view); 
		stateLayout=(StateLayout) $(R.id.state_layout);
		weatherText=(TextView) $(R.id.tv_worktop_weather);
		scanLoginView=(ImageView) $(R.id.iv_scanlogin);
		msgNumView=(ImageView) $(R.id.iv_msg_num);
		msgView=$(R.id.iv_msg);
	}

	/**
	 * Prepares the error view and push and crash-report identity, then builds the grid adapter and
	 * adds the header. A Throwable at any step is logged and the remaining steps are skipped, so
	 * for example a failure before the adapter is built also leaves the header unattached.
	 */
	@Override
	protected void initData()  
	{   
		try
		{    
			//初始化加载失败时显示的ErrorView
			errorView=LayoutInflater.from(baseActivity).inflate(R.layout.view_load_error, null);
			reloadText=(TextView) errorView.findViewById(R.id.tv_reload);
			//初始化极光推送
			if(JPushInterface.isPushStopped(WmHelperAplication.getInstance().getApplication())){
				JPushInterface.resumePush(WmHelperAplication.getInstance().getApplication());
			} 
			//设置别名,用于唯一标识推送目标,以电话号码为别名
			AuthInfoBean authInfoBean=WmHelperAplication.getInstance().getAuthInfoBean();
			// An empty bean lets the alias and crash-report calls below run with unset fields
			// instead of failing on a null auth bean.
			if(authInfoBean==null) authInfoBean=new AuthInfoBean();
			setPushAlias(authInfoBean.getMobile());   
			//设置用户的唯一标识,方便用户跟踪
			CrashReport.setUserId(authInfoBean.getMobile());
			// getUserId() is turned into text by concatenating an empty string, so a missing id is
			// stored as whatever that concatenation yields rather than failing.
			CrashReport.putUserData(baseActivity, "userID", authInfoBean.getUserId()+"");
			CrashReport.putUserData(baseActivity, "UUID", authInfoBean.getUuid()); 
			//初始化菜单        
			mColumn=4;
			mDelegate = new BGAIndexRefreshDelegate(commonRefresh, this,commonRecycler,mLoadMore,mColumn);    
			if (commonRecycler != null) {
				mBaseAdapter=getLBaseAdapter();
				if(mBaseAdapter!=null) commonRecycler.setAdapter(mBaseAdapter); 
			} 
			// The empty view is attached only when an adapter exists. initHeader, called next,
			// also needs this adapter to register the header.
			if (mBaseAdapter != null) {
				mEmptyView= new EmptyView(baseActivity);  
				mBaseAdapter.setEmptyView(mEmptyView); 
			}     
			//初始化头布局
			initHeader();
		}catch(Throwable e)
		{    
			LogManager.e(TAG, e.toString());
		}
	} 


	/**
	 * 设置别名,用于唯一标识推送目标,以电话号码为别名
	 * @param phoneNumber
	 */
	private void setPushAlias(String phoneNumber) 
	{
		// Failures from the push library are logged and ignored, so initData continues with the
		// adapter and header setup.
		try
		{
			JPushInterface.setAlias(WmHelperAplication.getInstance().getApplication(), 1, phoneNumber);
		}catch(Throwable e){
			LogManager.e(TAG, e.toString());
		}  
	} 


	/**
	 * Inflates the header, caches its performance views, configures the banner and registers the
	 * header with the adapter. A failure part way through leaves the later fields null, which the
	 * callbacks that use them catch and log.
	 */
	private void initHeader()
	{ 
		try
		{
			headerView=LayoutInflater.from(baseActivity).inflate(R.layout.view_index_header, null, false);
			if(headerView!=null)
			{
				infoLayout=(RelativeLayout) headerView.findViewById(R.id.ll_info);
				// The click opens the URL that bindAccount stored in this layout's tag, after
				// logging an access under menu id "30".
				infoLayout.setOnClickListener(new View.OnClickListener() {//点击查看个人业绩
					@Override
					public void onClick(View v) {    
						//记录菜单日志
						UserInfoBean userInfoBean=WmHelperAplication.getInstance().getUserInfoBean();  
						String ipAddress = NetworkUtil.getIPAddress(baseActivity);//获取当前位置IP
						AppUtil.logMenuAccess(new MenuLogBean(baseActivity, userInfoBean.getUserNo(), userInfoBean.getUserName(),
								userInfoBean.getUserMobile(), ipAddress, "", "", "30", "我的业绩"));//菜单id: 30
						//查看个人业绩
						String urlStr=(String) infoLayout.getTag();   
						CommonWebViewAct.startCommonWebViewAct(baseActivity,urlStr,"",null,"","0"); 
					} 
				});   
				bannerLayout = (FrameLayout) headerView.findViewById(R.id.ll_banner);   
				saleAmtText=(TextView) headerView.findViewById(R.id.tv_worktop_saleamt);    
				saleRateText=(TextView) headerView.findViewById(R.id.tv_worktop_saleamt_rate);
				compSaleRateText=(TextView) headerView.findViewById(R.id.tv_worktop_compasaleamtrate);
				countView=(ThreeParagraphView) headerView.findViewById(R.id.tv_worktop_cnt);
				// Each ThreeParagraphView gets 12dp side texts; the right text later holds the
				// values set by loadPerformance.
				countView.mTextLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				countView.mTextRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				profitView=(ThreeParagraphView) headerView.findViewById(R.id.tv_worktop_rofit);
				profitView.mTextLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				profitView.mTextRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				profitRatioView=(ThreeParagraphView) headerView.findViewById(R.id.tv_worktop_profitratio);
				profitRatioView.mTextLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				profitRatioView.mTextRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				bannerView = (Banner) headerView.findViewById(R.id.banner_guide_content); 
				// Banner style and timing are set once here; playback is started and stopped in
				// onStart and onStop.
				setupBanner();    
				// Without an adapter the header is never shown, although its views are still
				// cached in the fields.
				if(mBaseAdapter!=null) mBaseAdapter.addHeaderView(headerView);
			} 
		}catch(Throwable e)
		{   
			LogManager.e(TAG, e.toString());
		}  
	} 


	/**
	 * Configures auto-play with a 2000 ms delay between images; the images themselves arrive later
	 * through applyBanners.
	 */
	private void setupBanner()     
	{ 
		if(bannerView!=null)
		{
			//设置Banner样式
			bannerView.setBannerStyle(1);
			//设置Banner图片加载器
			bannerView.setImageLoader(new BannerGlideImageLoader()); 
			//设置是否自动轮播
			bannerView.isAutoPlay(true);
			//设置轮播时间
			bannerView.setDelayTime(2000);
			//设置指示器位置
			bannerView.setIndicatorGravity(6);
		}
	}


	/**
	 * Wires banner clicks, reload, the message button and the scan button. reloadText, msgView and
	 * scanLoginView must already be set by initData and initViews.
	 */
	@Override
	protected void bindListener() 
	{ 
		super.bindListener();
		if(bannerView!=null)
		{
			// The clicked position is looked up in bannerBeans. An index outside the list throws,
			// and the exception is caught and logged, so nothing opens.
			bannerView.setOnBannerListener(new OnBannerListener(){
				@Override
				public void OnBannerClick(int position) 
				{   
					try
					{
						BannerImageBean bean=bannerBeans.get(position);  
						CommonWebViewAct.startCommonWebViewAct(baseActivity, bean.getNewsUrl(),bean.getNewsTitle(), null,null,bean.getIsAppTitle()); 
					}catch(Throwable e){
						LogManager.e(TAG, e.toString());
					}    
				}     
			});     
		}  
		// Reload re-runs only performance and banners; the main data and menu follow from the
		// performance request's finish callback.
		reloadText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {  
				loadPerformance();                 
				loadBanners();                    
			}  
		}); 
		msgView.setOnClickListener(new View.OnClickListener()
		{  
			@Override  
			public void onClick(View v) {
				// filterMenus stores menu "202"'s isLeaf value as this view's content description.
				// "1" opens the message index directly; any other value opens the menu list for a
				// synthetic "202" menu whose children are messageMenus.
				if(TextUtils.equals("1", v.getContentDescription()))
				{
					MessageIndexAct.startMessageIndexAct(baseActivity);            
				}else{
					MenuInfoBean infoBean=new MenuInfoBean();
					infoBean.setId("202");
					infoBean.setMenuName("消息");
					infoBean.setCid(messageMenus);
					MenuCommonAct.startMenuCommonAct(baseActivity, infoBean);   
				}
			}    
		});
		scanLoginView.setOnClickListener(new View.OnClickListener() {  
			@Override
			public void onClick(View v) {
				// The camera permission is requested first, then the camera is checked for
				// availability, and scanning starts only when both pass.
				PermissionUtil.getInstance().requestPermission(IndexFrag.this, new PermissionUtil.PermissionCallback() {
					@Override
					public void onGranted(List<String> permissions) {
						//judge if camera is available
						 if (!CommonUtil.isCameraCanUse()) {
							if (mHttpInterface != null) {
								mHttpInterface.notifyDialog("设备摄像头不可用！");
							}
							return;
						}
						//open the camera to scan
						scanLogin();
					}
					@Override
					public void onDenied(List<String> permissions) {
						if (mHttpInterface != null) {
							mHttpInterface.notifyDialog("没有相机使用权限，请在‘权限管理’内设置！");
						}
					}
				}, Manifest.permission.CAMERA);
			}
		});
	}


	@Override
	public void onStart() 
	{
		super.onStart();
		// Auto-play is tied to visibility: it starts here and stops in onStop.
		if(bannerView!=null) bannerView.startAutoPlay();
	}


	@Override
	public void onResume() 
	{     
		super.onResume();
		// Badge counts are fetched again every time the fragment resumes, not only after a
		// refresh.
		refreshBadges();
	}


	@Override
	public void onStop() {
		super.onStop();
		if(bannerView!=null) bannerView.stopAutoPlay();
	}


	/**
	 * Looks up the current site by IP. On failure it asks for coarse and fine location permission
	 * and, if granted, still opens the scan screen with the failed result. On success it opens the
	 * scan screen directly. Either way the scan screen receives the same four lookup values.
	 */
	private void scanLogin() //扫描登录
	{
		AppUtil.requestSiteByIp(getContext(), false,new AppUtil.SiteCallback() {
			@Override
			public void onSiteResult(boolean isSuccess, String siteNo, String siteName, String siteCode) {
				if(!isSuccess){ //定位失败，申请位置权限后跳转扫描
					PermissionUtil.getInstance().requestPermission(IndexFrag.this, new PermissionUtil.PermissionCallback() {
						@Override
						public void onGranted(List<String> permissions) {
						ScanLoginOrSearchAct.startActivity(baseActivity, isSuccess, siteNo, siteName, siteCode);//跳转到扫描页面
					}
					@Override
					public void onDenied(List<String> permissions) {
						if(mHttpInterface!=null){
							mHttpInterface.notifyDialog("没有位置使用权限，请在‘权限管理’内设置！");
						}
					}
					}, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION); 
			}else{//定位成功，直接跳转扫描 
				ScanLoginOrSearchAct.startActivity(baseActivity, isSuccess, siteNo, siteName, siteCode);//跳转到扫描页面
			}
			}
		});
	}


	@Override 
	protected LBaseAdapter getLBaseAdapter()
	{    
		// Adapter with two item types: 1092 for group titles and 12 for menu cells. The click
		// debounce state below belongs to this adapter instance.
		return new LBaseMultiItemAdapter()
		{   
			private long lastClickTime;
			// Minimum gap in milliseconds between two accepted menu taps, measured on the
			// elapsed-realtime clock.
			private long clickInterval=1000l;  //点击间隔毫秒数
			@Override
			protected void onBindHeaderItem(BaseHolder holder, int position, LMultiItem item){
				bindHeader(holder,position,(MenuInfoBean) item);
			}
			@Override
			protected void onBindNormalItem(BaseHolder holder, int position, LMultiItem item){
				bindNormal(holder,position,(MenuInfoBean) item);
			}
			@Override
			protected void onItemClick(Object obj, int position){ //点击事件
				onMenuClick((MenuInfoBean) obj,position);
			}  
			@Override
			protected void addMultiItem() {
				addItmeType(1092, R.layout.title_group);//标题布局
				addItmeType(12, R.layout.item_main);  
			}   
			protected void bindHeader(BaseHolder holder, int position, MenuInfoBean menuInfoBean) {
				holder.setText(R.id.tv_group_title, menuInfoBean.getMenuName());  
			}
			// Records the cell's id in purchaseCodes, then fills text and icon. Blank padding
			// cells with neither name nor icon get both cleared, so a recycled view does not keep
			// an earlier cell's content.
			protected void bindNormal(BaseHolder holder, int position,MenuInfoBean infoBean){
				try
				{
					purchaseCodes.add(infoBean.getId());  //记录菜单id
					if (!TextUtils.isEmpty(infoBean.getMenuName())) 
					{   
						holder.setText(R.id.tv_item, infoBean.getMenuName());
						ImageLoader2.loadImage(IndexFrag.this, holder.getView(R.id.iv_item, ImageView.class),infoBean.getMenuIcon());
					} else if (TextUtils.isEmpty(infoBean.getMenuName()) && TextUtils.isEmpty(infoBean.getMenuIcon())) {
						holder.setText(R.id.tv_item, "").setImageBitmap(R.id.iv_item, null);
					}
					//添加旁边显示的角标:新版菜单
					ImageView menuImageView=holder.getView(R.id.iv_item_top, ImageView.class);  
					if(StrUtil.isNotEmpty(infoBean.getTlmenuIcon())){
						ImageLoader2.loadImageDirect(IndexFrag.this, menuImageView, infoBean.getTlmenuIcon());
					}else{
						menuImageView.setImageBitmap(null);
					}
					//添加左上角显示的角标
					TextView textView=(TextView)holder.getView(R.id.iv_num);  
					// Badge source by menu id: "29" uses purchaseCount, "32" scheduleCount, "36"
					// oaMsgCount, "63" jbpmMsgCount, "44" scheduleCount plus contractCount, "52"
					// feeMergeCount and "27" compensationCount. Every other cell hides the badge
					// view.
					boolean isMenuId=TextUtils.equals("29", infoBean.getId());
					if(isMenuId || TextUtils.equals("32", infoBean.getId())){
						int count=isMenuId ? purchaseCount : scheduleCount;
						ContractUtils.textViewNum(textView, count);   
					}
					else if(TextUtils.equals("36", infoBean.getId())){
						ContractUtils.textViewNum(textView,oaMsgCount);
					}
					else if (TextUtils.equals("63", infoBean.getId())) {
						ContractUtils.textViewNum(textView, jbpmMsgCount);
					}
					else if (TextUtils.equals("44", infoBean.getId())) {
						ContractUtils.textViewNum(textView,scheduleCount+contractCount);
					}
					else if (TextUtils.equals("52", infoBean.getId())) {
						ContractUtils.textViewNum(textView, feeMergeCount);
					}else if (TextUtils.equals("27", infoBean.getId())) {
						ContractUtils.textViewNum(textView, compensationCount);
					}  
					else{
						textView.setVisibility(View.GONE);
					}
				}catch(Throwable e){
					LogManager.e(TAG, e.toString());
				} 
			}
			// Ignores items with an empty id or a pid of "0", then debounces. Example: a tap
			// accepted at 5000 ms, another at 5600 ms gives 600 < 1000 and is dropped with
			// lastClickTime left at 5000, and a tap at 6100 ms gives 1100 and is accepted. A zero
			// lastClickTime lets the first tap through.
			protected void onMenuClick(MenuInfoBean item, int position)
			{ //菜单点击事件
				try
				{ 
					if(StrUtil.isEmpty(item.getId()) || "0".equals(item.getPid())) return;
					long now = SystemClock.elapsedRealtime();
					long duration=now-lastClickTime;
					if (lastClickTime != 0 && duration < clickInterval) return;
					lastClickTime=now;
					openMenuItem(item);                            
				}catch(Throwable e){
					LogManager.e(TAG, e.toString());
				}
			}
			// Logs the access here unless the menu uses a site id; in that case openMenu logs it
			// after the site lookup so the log carries the site.
			private void openMenuItem(MenuInfoBean infoBean)
			{   //记录菜单日志
				if(!TextUtils.equals("1", infoBean.getIsSiteUse())) //是否使用门店id
				{
					UserInfoBean userInfoBean=WmHelperAplication.getInstance().getUserInfoBean();
					userInfoBean=userInfoBean==null ? new UserInfoBean():userInfoBean;
					String ipAddress = NetworkUtil.getIPAddress(baseActivity);//获取当前位置IP
					//日志记录
					AppUtil.logMenuAccess(new MenuLogBean(baseActivity, userInfoBean.getUserNo(), userInfoBean.getUserName(),
					userInfoBean.getUserMobile(), ipAddress, "", "", infoBean.getId(), infoBean.getMenuName()));
				}
				//叶子菜单直接分发,其余打开菜单列表页
				if(infoBean.getIsLeaf()==1 && !TextUtils.equals("45",infoBean.getId()))
				{   
					dispatchMenu(infoBean);
				}else{       
					MenuCommonAct.startMenuCommonAct(baseActivity, infoBean);
				}
			}  
		};
	}  


	/**
	 * Checks the flags in a fixed order: browser, site-based, OA, in-app web, then special
	 * handling. The first flag equal to "1" wins, so a menu with both isOpenWeb and isJumpWeb set
	 * opens in the browser.
	 */
	private void dispatchMenu(MenuInfoBean infoBean) 
	{   //菜单分发
		if("1".equals(infoBean.getIsOpenWeb())){    //是否调用浏览器打开的网页
			AppUtil.openUrl((Context) baseActivity, infoBean.getMenuUrl());
			return;
		}
		if("1".equals(infoBean.getIsSiteUse()))     //是否使用门店id
		{  
			openMenu(infoBean);
			return;
		}
		if("1".equals(infoBean.getIsOa())){         //是否是OA菜单
			OACommonAct.startCommonWebViewAct(baseActivity,infoBean.getMenuUrl(),infoBean.getMenuName(), null,infoBean.getCookieDomain(),infoBean.getIsAppTitle());  //跳转到OA菜单类
			return;
		}
		if("1".equals(infoBean.getIsJumpWeb()))     //是否内部打开网页
		{   
			CommonWebViewAct.startCommonWebViewAct(baseActivity,infoBean.getMenuUrl(),infoBean.getMenuName(), null,infoBean.getCookieDomain(),infoBean.getIsAppTitle());
			return;
		}
		handleSpecialMenu(infoBean);         //处理特殊菜单
	}


	/**
	 * For menu "44" with collected ids, stores purchaseCodes and then keeps routing, since there
	 * is no return. The scan list is checked before the restricted list, so an id in both only
	 * needs the camera.
	 */
	private void handleSpecialMenu(final MenuInfoBean infoBean) 
	{   //处理特殊菜单
		String menuId = infoBean.getId();
		if (TextUtils.equals("44", menuId) && ArrayUtil.isNotEmpty(purchaseCodes))
		{ 
			Hawk.put("Constants.PURCHASE_Ocde", purchaseCodes);
		}
		if(ModuleRouteTable.scanModuleIds.contains(menuId))  //需要扫一扫的菜单项
		{ 
			PermissionUtil.getInstance().requestPermission(IndexFrag.this, new PermissionUtil.PermissionCallback() {
				@Override
				public void onGranted(List<String> permissions) {
					//judge if camera is available
					if (!CommonUtil.isCameraCanUse()) {
						if (mHttpInterface != null) {
							mHttpInterface.notifyDialog("设备摄像头不可用！");
						}
						return;
					}
					//open the camera to scan        
					openMenuTarget(infoBean);   
				}
				@Override
				public void onDenied(List<String> permissions) {
					if (mHttpInterface != null) {
						mHttpInterface.notifyDialog("没有相机使用权限，请在‘权限管理’内设置！");
					}
				}
			}, Manifest.permission.CAMERA);
		}else if(ModuleRouteTable.restrictedModuleIds.contains(menuId) && !NetworkUtil.isWifi(baseActivity)){
			showFailToast("请连接门店Wifi"); 
		}
		else if(TextUtils.equals("17", menuId)){  //邮件单独处理 
			AppUtil.openUrl((Context) baseActivity, "http://mail.retail.example"); 
		}else if(TextUtils.equals("25", menuId)){  //中控塔单独处理 
			CommonWebViewAct.startCommonWebViewAct(baseActivity,"https://app.retail.example/app-server/TowerSys/static/index.html#/navlist/:ppid",infoBean.getMenuName(),null,"",infoBean.getIsAppTitle());  
		}else if (TextUtils.equals("24", menuId)) {//供应链单独处理
			openChainReport();
		}else if (TextUtils.equals("68", menuId)) {//备品单独处理 
			openSpareOrder();      
		}  
		else{  
			openMenuTarget(infoBean);  //打开对应菜单 
		}
	}


	/**
	 * Uses the activity mapped to the menu id and passes the bean as the "MenuItem" extra. Without
	 * a mapping it opens the menu URL in the in-app web view, or shows a toast when the URL is
	 * empty.
	 */
	private void openMenuTarget(MenuInfoBean infoBean) 
	{   //默认菜单打开界面
		String menuId = infoBean.getId(); 
		Class<?> clazz=ModuleRouteTable.moduleActivityMap.get(menuId);
		if(clazz != null)
		{   
			startActivity(new Intent(baseActivity,clazz).putExtra("MenuItem",infoBean));
		}else{
			if(StrUtil.isNotEmpty(infoBean.getMenuUrl())) //判断链接是否为空
			{  
				CommonWebViewAct.startCommonWebViewAct(baseActivity,infoBean.getMenuUrl(),infoBean.getMenuName(), null,infoBean.getCookieDomain(),infoBean.getIsAppTitle());   
			}else{
				showFailToast("无此菜单项，请与管理员联系！");      
			}
		}
	}  

	/**
	 加载备品清单数据
	 */
	public void openSpareOrder()
	{ 
		// Asks for the first page of up to 100 spare items. An empty result opens add-goods with a
		// new order bean, a non-empty result opens commit-order with the list, and an error also
		// opens commit-order with an empty list.
		OkGoParams okGoParams=new OkGoParams();
		okGoParams.put("pageNo", 1);
		okGoParams.put("pageSize", 100);
		OkGoUtil.httpGet("https://app.retail.example/app-server/spare/order/spare/list", okGoParams, new OkGoCallback<List<SpareInfoBean>>(this.baseActivity, false,true)
		{
			@Override
			public void onSuccessCallback(List<SpareInfoBean> obj) {
				handleSpareList(obj); 
			}
			//处理备品数据
			public void handleSpareList(List<SpareInfoBean> obj)
			{    
				try
				{
					if(ArrayUtil.isEmpty(obj)){   //没有备品数据，直接添加商品
						AddGoodsAct.startActivity(getActivity(), new OrderOpkeBean());
					}else{   //有备品数据，跳转提交订单页面
						CommitOrderAct.startActivity(getActivity(), (ArrayList<SpareInfoBean>)obj, 291, false);  
					}
				}catch(Exception e){
					LogManager.e(TAG, e.toString());
				}  
			}  
			@Override
			public void onErrorCallback(String error_code, String error_msg, String data) {
				CommitOrderAct.startActivity(getActivity(), new ArrayList<SpareInfoBean>(), 291, false);  
			}
		});
	} 

	/**
	 * 打开供应链报表
	 */
	public void openChainReport(){
		// The response is checked only for a non-empty URL list before the report screen opens;
		// the response itself is not passed to that screen.
		HttpUtil.http("https://mobile.retail.example/chainbusReport/queryReportTest", new HttpCallBack<ChainRepBean>(mHttpInterface) {
			@Override
			protected void onSuccess(ChainRepBean obj) { 
				handleChainRep(obj); 
			}
			protected void handleChainRep(ChainRepBean obj) 
			{ 
				try
				{
					if(ArrayUtil.isEmpty(obj.getUrlList())){
						showFailToast("未获取到数据");       
					}else{
						ChainReportsAct.startChainReportsAct(baseActivity);    
					} 
				}catch(Throwable e){
					LogManager.e(TAG, e.toString());
				} 
			} 
		});
	}


	/**
	 * Only pull-down refreshes load anything. After the first completed main load, each refresh
	 * also posts an UpdateEvent on the default bus.
	 */
	@Override
	public void onBGARefresh(boolean isPullDown) 
	{
		if(isPullDown)
		{
			try
			{
				if(loaded) EventBus.getDefault().post(new UpdateEvent());
				loadPerformance();    
				loadBanners();
			}catch(Throwable e){
				LogManager.e(TAG, e.toString());
			} 
		}
	}


	/**
	 * Builds the device and user parameter map, also used by loadBanners and loadMainData.
	 * clientNo falls back to "300" when mandt is null, and appVerTime joins parts 1 and 2 of the
	 * split version name with a space. Success fills the header figures, and the finish callback
	 * always starts loadMainData.
	 */
	private void loadPerformance()
	{ 
		UserInfoBean userInfoBean=WmHelperAplication.getInstance().getUserInfoBean();
		userInfoBean=userInfoBean==null ? new UserInfoBean() : userInfoBean;   
		Map<String,Object> params=new HashMap<>(); 
		params.put("retailerNo", "retail");
		params.put("clientNo", userInfoBean.getMandt()==null ? "300" : userInfoBean.getMandt());
		params.put("userId", userInfoBean.getUserId()+"");  
		params.put("userNo", userInfoBean.getUserNo());
		params.put("userName", userInfoBean.getUserName());
		params.put("mobile", userInfoBean.getUserMobile());
		params.put("deviceNo", DeviceIdUtil.getDeviceId(baseActivity));
		params.put("deviceType", "1");
		params.put("deviceBrand", AppUtil.getDeviceModel());
		params.put("ip", NetworkUtil.getIPAddress(baseActivity));
		params.put("appVerNo", String.valueOf(CommonUtil.versionCode(baseActivity)));
		params.put("appVerCode", AppUtil.splitVersionName(baseActivity)[0]);
		params.put("appVerTime", AppUtil.splitVersionName(baseActivity)[1]+" "+ AppUtil.splitVersionName(baseActivity)[2]);   
		OkGoUtil.httpJson("https://mobile.retail.example/api/reports/v1/getMyRtSale", params, new OkGoCallback<PerformanceBean>(mHttpInterface,false,false){
			@Override
			public void onSuccessCallback(PerformanceBean object) {
				applyPerformance(object);     
			}
			public void applyPerformance(PerformanceBean obj)
			{ 
				try
				{
					hasPerformance=true;
					saleAmtText.setText(obj.getSaleamt());  
					saleRateText.setText(obj.getSaleamt_rate()); 
					compSaleRateText.setText(obj.getCompasaleamtrate()); 
					countView.setRightTxt(obj.getCnt());  
					profitView.setRightTxt(obj.getRofit());   
					profitRatioView.setRightTxt(obj.getProfitratio());   
				}catch(Throwable e){
					LogManager.e(TAG, e.toString());
				}  
			} 
			@Override 
			public void onErrorCallback(String error_code, String error_msg, String data)
			{ 
				try
				{
					// Only error code "-1" clears hasPerformance; any other error keeps the value
					// from the last call.
					if(TextUtils.equals("-1", error_code)){
						hasPerformance=false;  
					}
				}catch(Throwable e){
					LogManager.e(TAG, e.toString());
				} 
			} 
			@Override
			public void onFinishCallback() {
				loadMainData();
			} 
		}); 
	} 

 
	/**
	 * Sends the same parameter set as loadPerformance minus clientNo and userId. A non-empty
	 * result rebuilds both banner lists in step and restarts the banner; an empty result or an
	 * error hides the banner area.
	 */
	private void loadBanners()
	{    
		UserInfoBean userInfoBean=WmHelperAplication.getInstance().getUserInfoBean();
		userInfoBean=userInfoBean==null ? new UserInfoBean() : userInfoBean;  
		Map<String,Object> params=new HashMap<>();
		params.put("retailerNo", "retail");
		params.put("userNo", userInfoBean.getUserNo());
		params.put("userName", userInfoBean.getUserName());
		params.put("mobile", userInfoBean.getUserMobile());
		params.put("deviceNo", DeviceIdUtil.getDeviceId(baseActivity));
		params.put("deviceType", "1");
		params.put("deviceBrand", AppUtil.getDeviceModel());
		params.put("ip", NetworkUtil.getIPAddress(baseActivity));
		params.put("appVerNo", String.valueOf(CommonUtil.versionCode(baseActivity)));
		params.put("appVerCode", AppUtil.splitVersionName(baseActivity)[0]);
		params.put("appVerTime", AppUtil.splitVersionName(baseActivity)[1]+" "+ AppUtil.splitVersionName(baseActivity)[2]);   
		OkGoUtil.httpJson("https://mobile.retail.example/api/frame/v1/getBannerImgList", params, new OkGoCallback<ArrayList<BannerImageBean>>(mHttpInterface,false,false){
			@Override
			public void onSuccessCallback(ArrayList<BannerImageBean> object) {
				applyBanners(object);    
			}
			public void applyBanners(ArrayList<BannerImageBean> arrayList)
			{
				try
				{    
					if(ArrayUtil.isNotEmpty(arrayList))
					{   
						bannerLayout.setVisibility(View.VISIBLE);
						// Both lists are cleared before refilling so positions keep matching
						// between images and beans across refreshes.
						bannerUrls.clear();
						bannerBeans.clear(); 
						for (BannerImageBean bean :arrayList) {
							bannerUrls.add(bean.getImgUrl()); 
							bannerBeans.add(bean);          
						}
						bannerView.setImages(bannerUrls);
						bannerView.start();	 
					}else{
						bannerLayout.setVisibility(View.GONE);
					}
				}catch(Throwable e){
					LogManager.e(TAG, e.toString());
				}    
			}
			@Override   
			public void onErrorCallback(String error_code, String error_msg, String data)
			{
				try
				{
					bannerLayout.setVisibility(View.GONE);    
				}catch(Throwable e){
					LogManager.e(TAG, e.toString());
				} 
			}
		});    
	}  


	public boolean isLoadFailed(){
		return loadFailed;
	}   


	/**
	 * Resets alertType to "x" and starts a new purchaseCodes list before the request, so
	 * bindAccount and filterMenus can set them afresh. Requests tagged with this fragment are
	 * cancelled in the OkHttpUtils client first.
	 */
	private void loadMainData() {
		alertType="x";
		purchaseCodes=new ArrayList<>();
		OkHttpUtils.getInstance().cancelTag(this);   //取消以前的旧请求
		UserInfoBean userInfoBean=WmHelperAplication.getInstance().getUserInfoBean();
		userInfoBean=userInfoBean==null ? new UserInfoBean() : userInfoBean;  
		Map<String,Object> params=new HashMap<>();
		params.put("retailerNo", "retail");
		params.put("userNo", userInfoBean.getUserNo());
		params.put("userName", userInfoBean.getUserName());
		params.put("mobile", userInfoBean.getUserMobile());
		params.put("deviceNo", DeviceIdUtil.getDeviceId(baseActivity));
		params.put("deviceType", "1");
		params.put("deviceBrand", AppUtil.getDeviceModel());
		params.put("ip", NetworkUtil.getIPAddress(baseActivity));
		params.put("appVerNo", String.valueOf(CommonUtil.versionCode(baseActivity)));
		params.put("appVerCode", AppUtil.splitVersionName(baseActivity)[0]);
		params.put("appVerTime", AppUtil.splitVersionName(baseActivity)[1]+" "+ AppUtil.splitVersionName(baseActivity)[2]);   
		OkGoUtil.httpJson("https://mobile.retail.example/api/comm/v1/main", params, new OkGoCallback<UserAccount>(mHttpInterface,false,false){
			@Override
			public void onSuccessCallback(UserAccount object) {
				applyAccount(object);     
			}

			public void applyAccount(UserAccount obj)
			{  
				try
				{
					// On success the status bar switches to light mode with the header background
					// and the content view returns. The account is then saved before binding, so
					// the MENU_CACHE entry refreshBadges reads is current.
					weatherText.setText(obj.getWeatherInfo()); 
					StatusBarUtil.setLightMode(getActivity());
					fakeStatusBar.setBackgroundResource(R.drawable.frag_worktop_bg); 
					loadFailed=false;    
					stateLayout.showContentView();//hide the error view, and show the normal view   
					saveAccount(obj);  
					bindAccount(obj);   
				}catch(Throwable e){    
					LogManager.e(TAG, e.toString());  
				}    
			}    
			@Override 
			public void onErrorCallback(String error_code, String error_msg, String data) {
				try
				{
					// These two codes log the user out through the host activity, which is cast to
					// MainAct.
					if(TextUtils.equals("E-MOBILE-000001", error_code) || TextUtils.equals("E-MOBILE-000002", error_code))
					{//已经退出登录时返回,直接退出
						((MainAct)getActivity()).loginOut(true,error_msg);   //进入重新登录界面
					}else if(TextUtils.equals("200",error_code) || TextUtils.equals("-1", error_code) || TextUtils.equals("202", error_code)){//读取缓存
						// For codes "200", "-1" and "202" the last cached account is bound
						// instead; bindAccount returns at once when nothing is cached.
						UserAccount userAccount=(UserAccount) Hawk.get("MENU_CACHE");
						bindAccount(userAccount);    
					}else{
						// Any other error shows the error view with a white, dark-mode status bar
						// and sets loadFailed.
						StatusBarUtil.setDarkMode(getActivity());
						fakeStatusBar.setBackgroundResource(R.color.white); 
						loadFailed=true;     
						stateLayout.showCustomView(errorView);//hide the normal view and show the erro view  
					}
				}catch(Throwable e){
					LogManager.e(TAG, e.toString()); 
				}  
			}
			@Override
			public void onFinishCallback() {
				// Runs after success or error alike, ending the refresh spinner and marking the
				// first load done.
				stopRefreshing();
				loaded=true; 
			} 
		}); 
	}  

 
	/**
	 * Saves the cookies, then keeps the persisted auth bean in step. mandt is copied when it
	 * differs, and when the bean has no login cookie, the first cookie whose key starts with
	 * "wumwum" becomes "key=value". The whole account is cached under MENU_CACHE at the end.
	 */
	private void saveAccount(UserAccount userAccount) 
	{ //保存Cookie
		CookieUtil.saveCookie(userAccount.getCookieInfo());
		UserInfoBean userInfoBean=userAccount.getUserInfo(); 
		if(userInfoBean!=null) 
		{
			Hawk.put("LOGIN_USER_NAME",userInfoBean.getUserName());
			AuthInfoBean authInfoBean=WmHelperAplication.getInstance().getAuthInfoBean();
			boolean updated=false;
			if(authInfoBean!=null && !TextUtils.equals(userInfoBean.getMandt(),authInfoBean.getMandt())){ //保存新Mandt   
				authInfoBean.setMandt(userInfoBean.getMandt());   
				updated=true;  
			} 
			if(authInfoBean!=null && StrUtil.isEmpty(authInfoBean.getLoginCookie()) && ArrayUtil.isNotEmpty(userAccount.getCookieInfo())){
				for (CookieInfo item: userAccount.getCookieInfo()) {
					if(item.getKey()!=null && item.getKey().startsWith("wumwum")){
						authInfoBean.setLoginCookie(String.format("%s=%s", item.getKey(),item.getValue()));  
						break;   
					} 
				}  
				// updated is set even when no cookie matched, so the auth bean is stored again in
				// that case too.
				updated=true; 
			} 
			if(updated){
				// The auth bean is set to null and then to the edited bean, so the setter runs
				// with the updated instance.
				WmHelperAplication.getInstance().setAuthInfoBean(null);
				WmHelperAplication.getInstance().setAuthInfoBean(authInfoBean); //更新持久化数据
			}
			// Stores user name and mobile together as a two-element list.
			Hawk.put("LOGIN_USER_PHONE", Arrays.asList(userInfoBean.getUserName(), userInfoBean.getUserMobile())); 
		}  
		Hawk.put("MENU_CACHE", userAccount);
	}


	/**
	 * Does nothing for a null account. The performance panel shows only when the server flag is
	 * "1" and the performance request succeeded; its report URL is kept in the tag for the click
	 * handler.
	 */
	private void bindAccount(UserAccount userAccount) 
	{  //绑定用户信息	
		if (userAccount==null) return;   
		if(TextUtils.equals("1",userAccount.getIsShowReports()) && hasPerformance)//是否显示我的业绩
		{ 
			infoLayout.setVisibility(View.VISIBLE);
			infoLayout.setTag(userAccount.getMyReportsUrl());
		}else{ 
			infoLayout.setVisibility(View.GONE);
		}  
		//存储用户名
		UserInfoBean userInfoBean=userAccount.getUserInfo();
		Hawk.put("USER_NAME", userInfoBean.getUserName());
		// The filtered menu becomes the grid items, and badges are refreshed right away because
		// filterMenus has just set hasMessageMenu and possibly alertType.
		addItems(filterMenus(userAccount.getMenuInfo().getCid()));     
		refreshBadges();  
	}


	/**
	 * Flattens the top-level menus into grid items. "201" reveals the scan button, "202" sets up
	 * the message button, "58" triggers a toast, and "303" has its children stored. Every other
	 * menu with children adds a title row plus its children padded to whole rows. An empty input
	 * returns early without resetting the message flags.
	 */
	private List<MenuInfoBean> filterMenus(List<MenuInfoBean> menuList)
	{//筛选不需要显示的menu     
		List<MenuInfoBean> items=new ArrayList<>();   
		if(ArrayUtil.isEmpty(menuList)) return items;  
		// Reset before the loop, so an account without menu "202" turns the message features off.
		hasMessageMenu=false;
		messageMenus=null;   
		for (final MenuInfoBean menuInfoBean : menuList) 
		{   
			if("201".equals(menuInfoBean.getId())){ //启动扫码按钮
				scanLoginView.setVisibility(View.VISIBLE); 
			}else if(TextUtils.equals("202", menuInfoBean.getId())){  //启动消息按钮
				hasMessageMenu=true;
				messageMenus=menuInfoBean.getCid();
				// Stores isLeaf as text for the message button's click handler to compare with
				// "1".
				msgView.setContentDescription(""+menuInfoBean.getIsLeaf());
				msgView.setVisibility(View.VISIBLE);
				//读取该权限下的子菜单
				updateAlertType(messageMenus);
			}else if(TextUtils.equals("58", menuInfoBean.getId())){
				showFailToast("");
			}else if(TextUtils.equals("303", menuInfoBean.getId())){  //保存OA菜单参数
				Hawk.put("menu_param_oa", menuInfoBean.getCid());
			}else{
				List<MenuInfoBean> cids=menuInfoBean.getCid();
				if(ArrayUtil.isNotEmpty(cids)){ 
					// Under menu "104", child items with id "43" are taken out of the list.
					if(TextUtils.equals(menuInfoBean.getId(),"104")){
						for (int i = 0; i <cids.size(); i++) { 
							if(TextUtils.equals(cids.get(i).getId(),"43")){
								cids.remove(i);
							} 
						} 
					} 
					// With switchView stored as false, no title row is added and no padding is
					// added, but the children are still listed. The default is true.
					if(Hawk.get("switchView", true))
					{   
						items.add(menuInfoBean);
						// Padding example with 4 columns: 6 children gives 6 % 4 = 2, so (4 - 2) %
						// 4 = 2 blank beans are added, making two full rows of 8. With 8 children
						// the remainder is 0 and nothing is added. The blanks go into the menu
						// bean's own child list.
						int rem=cids.size() % mColumn;
						if(rem != 0){ //不能占满一行
							rem =(mColumn-rem)%mColumn;
							for (int i = 0; i < rem; i++) {
								cids.add(new MenuInfoBean());
							}  
						}
					} 
					items.addAll(cids);  
				}
			}
		}  
		return items;
	}


	/**
	 * Looks up the current site and continues only when the lookup succeeds. It logs the access
	 * with site number and name, then either opens an in-app web page with site placeholders
	 * filled or hands over to handleSpecialMenu.
	 */
	public void openMenu(final MenuInfoBean infoBean)
	{   //打开菜单 
		AppUtil.getSiteInfo(baseActivity, new AppUtil.SiteCallback()
		{
			@Override
			public void onSiteResult(boolean isSuccess, String siteNo, String siteName, String siteCode) 
			{
				try
				{
					if(isSuccess || TextUtils.equals("release", "debug") || TextUtils.equals("release","qa")) //是否在门店或测试环境
					{ 
						if(TextUtils.equals("1", infoBean.getIsSiteUse()))//是否使用门店id
						{  
							//记录菜单日志
							UserInfoBean userInfoBean=WmHelperAplication.getInstance().getUserInfoBean();  
							userInfoBean=userInfoBean==null?new UserInfoBean():userInfoBean; 
							String ipAddress = NetworkUtil.getIPAddress(baseActivity);//获取当前位置IP
							AppUtil.logMenuAccess(new MenuLogBean(baseActivity, userInfoBean.getUserNo(), userInfoBean.getUserName(),
									userInfoBean.getUserMobile(), ipAddress, siteNo, siteName, infoBean.getId(), infoBean.getMenuName()));
						}   
						//点击菜单,进入到对应的WebView页面
						if ("1".equals(infoBean.getIsJumpWeb()))//是否内部打开网页
						{
							String jumpUrl=infoBean.getMenuUrl();
							// Example: a URL ending "site={siteNo}" with site number "A01" becomes
							// "site=A01". A null menu URL throws here, and the exception is caught
							// and logged.
							if (jumpUrl.contains("{siteNo}")) {//替换Url待变量
								jumpUrl=jumpUrl.replace("{siteNo}", siteNo);
							}
							if (jumpUrl.contains("{siteName}")) {
								jumpUrl = jumpUrl.replace("{siteName}",siteName);
							}
							CommonWebViewAct.startCommonWebViewAct(baseActivity,jumpUrl,infoBean.getMenuName(),null,infoBean.getCookieDomain(),infoBean.getIsAppTitle());
							return;
						}
						handleSpecialMenu(infoBean);
					} 
				}catch(Throwable e){
					LogManager.e(TAG, e.toString()); 
				}
			} 
		});
	}  


	/**
	 * Resets contractCount. Without a message menu it hides the message views and stops there;
	 * otherwise it zeroes the totals and fires all count requests at once. Their callbacks may
	 * finish in any order.
	 */
	private void refreshBadges() //刷新添加角标  
	{     
		contractCount=0;  
		if(!hasMessageMenu){  //没有消息分类
			msgNumView.setVisibility(View.GONE); 
			if(msgView!=null) msgView.setVisibility(View.INVISIBLE);
			return;    
		}    
		badgeTotal=0;//重置消息数字
		responseCount=0; 
		//合同授权数量    
		HttpUtil.http(URL.VC_CONTRACT_AUTHCOUNT, new HttpCallBack<ConMessage>(mHttpInterface,false,false) {
			@Override
			protected void onSuccess(ConMessage obj) {
				applyContractCount(obj);
			}
			protected void applyContractCount(ConMessage obj)
			{
				try
				{ 
					// Each counted callback increments responseCount before adding to the badge,
					// and addBadgeCount shows the dot from the fourth one on.
					responseCount+=1;
					contractCount+=obj.getAllCount();
					addBadgeCount(obj.getAllCount());
				}catch(Throwable e){
					LogManager.e(TAG, e.toString());
				} 
			}
		});
		//未确认订单数量    
		HttpUtil.http("https://app.retail.example/app-server/cxOrder/findUnConfirmedOrderCount", new HttpCallBack<ConMessage>(mHttpInterface,false,false) {
			@Override
			protected void onSuccess(ConMessage obj){
				applyOrderCount(obj);
			}
			protected void applyOrderCount(ConMessage obj)
			{
				try
				{ 
					responseCount+=1;
					addBadgeCount(obj.getOrderCount());
				}catch(Throwable e){
					LogManager.e(TAG, e.toString());
				} 
			}
		}); 
		//采购预付款待审批数量    
		HttpUtil.http("https://app.retail.example/app-server/cxAccount/getPurchaseAdvancePaymentCount", new HttpCallBack<PurchaseMsg>(mHttpInterface,false,false) {
			@Override
			protected void onSuccess(PurchaseMsg obj) {
				applyPurchaseCount(obj);
			}
			protected void applyPurchaseCount(PurchaseMsg obj)
			{
				try
				{
					responseCount+=1;
					contractCount+=obj.getUnapproveCount();
					purchaseCount=obj.getUnapproveCount();
					// Adds the running contractCount rather than only this purchase figure, so the
					// amount depends on callback order: contract 3 arriving first, then purchase
					// 2, adds 5 here.
					addBadgeCount(contractCount);    
					mBaseAdapter.notifyDataSetChanged();
				}catch(Throwable e){
					LogManager.e(TAG, e.toString());
				} 
			}
		}); 
		//查询排班消息
		HttpUtil.http("https://app.retail.example/app-server/pmschedule/pmnotice", new HttpCallBack<ScheduleMessage>(mHttpInterface,false,false) {
			@Override
			protected void onSuccess(ScheduleMessage obj) {
				applyScheduleCount(obj);
			}
			protected void applyScheduleCount(ScheduleMessage obj)
			{
				try
				{ 
					responseCount+=1;
					// scheduleCount is the to-do count used by the menu badges, while the badge
					// total receives the separate message count.
					scheduleCount=obj.getToDoCount();
					addBadgeCount(obj.getMessageCount());  
					mBaseAdapter.notifyDataSetChanged();
				}catch(Throwable e){
					LogManager.e(TAG, e.toString());
				} 
			}
		}); 
		//查询费用报销
		HttpUtil.httpGet("https://app.retail.example/app-server/fee/merge/count", new HttpCallBack<FeeMergeCount>(mHttpInterface,false,false) {
			@Override
			protected void onSuccess(FeeMergeCount obj) {
				applyFeeMergeCount(obj);
			}
			protected void applyFeeMergeCount(FeeMergeCount obj)
			{
				try
				{ 
					responseCount+=1;
					feeMergeCount=obj.getCount();   
					addBadgeCount(feeMergeCount); 
					mBaseAdapter.notifyDataSetChanged();
				}catch(Throwable e){
					LogManager.e(TAG, e.toString());
				} 
			}
		}); 
		//提醒信息 
		if(!"x".equals(alertType))
		{
			String  url =String.format("https://app.retail.example/app-server/gift/alerts/count/%s", alertType); //格式化URL
			HttpUtil.httpGet(url, new HttpCallBack<Integer>(mHttpInterface,false,false) {
				@Override
				protected void onSuccess(Integer obj) {
					applyAlertCount(obj);
				}
				protected void applyAlertCount(Integer obj)
				{
					try
					{ 
						responseCount+=1;
						Integer alertCount=obj==null?0:obj;
						addBadgeCount(alertCount);  
					}catch(Throwable e){
						LogManager.e(TAG, e.toString());
					} 
				}
			}); 
		} 
		//查询OA消息      
		UserAccount userAccount=(UserAccount) Hawk.get("MENU_CACHE");
		HttpUtil.httpGet(String.format("http://oa.retail.example/domcfg.nsf/agtGetMsgInfo?openagent&mode=1&pernr=%s",userAccount.getUserInfo().getUserNo()), new HttpCallBack<Integer>(mHttpInterface,false,false) {
			@Override
			protected void onSuccess(Integer obj) {
				applyOaCount(obj);
			}
			protected void applyOaCount(Integer obj)
			{
				try
				{
					oaMsgCount=obj; 
					mBaseAdapter.notifyDataSetChanged();   
				}catch(Throwable e){
					LogManager.e(TAG, e.toString());
				} 
			}
		});   
		//审批消息
		Map<String,Object> params1=new HashMap<String,Object>();
		params1.put("processUserId", userAccount.getUserInfo().getUserNo());
		OkGoUtil.httpJson("http://jbpm.retail.example/message/msgCount", params1, new OkGoCallback<HashMap<String, Object>>(mHttpInterface,false,false){
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccessCallback(HashMap<String, Object> object) { 
				applyJbpmCount(object);     
			}
			public void applyJbpmCount(HashMap<String, Object> map)
			{
				try
				{
					// The "count" entry is turned into text and parsed with 0 as the fallback; a
					// missing entry becomes the text "null" before parsing.
					jbpmMsgCount=AppUtil.parseIntOr(String.valueOf(map.get("count")), 0); //工作流Count
					mBaseAdapter.notifyDataSetChanged();
				}catch(Throwable e){
					LogManager.e(TAG, e.toString());
				} 
			}
		});
		//查询理赔消息
		Map<String,Object> params2=new HashMap<String,Object>();
		params2.put("userNo", userAccount.getUserInfo().getUserNo()); 
		OkGoUtil.httpJson("http://mchain.retail.example/api/site/paperless/countCompensation", params2, new OkGoCallback<Integer>(mHttpInterface,false,false){
			@Override
			public void onSuccessCallback(Integer object) {
				applyCompensationCount(object);     
			}
			public void applyCompensationCount(Integer obj)
			{
				try
				{
					compensationCount=obj; 
					mBaseAdapter.notifyDataSetChanged();    
				}catch(Throwable e){
					LogManager.e(TAG, e.toString());
				} 
			}
		});    
	} 


	/**
	 * Adds to the running total, and reveals the badge dot only after more than three counted
	 * responses.
	 */
	private void addBadgeCount(int count){ //累加消息数量
		badgeTotal+=count;    
		if(responseCount>3){
			msgNumView.setVisibility(View.VISIBLE);
		} 
	} 

 
	/**
	 * Finds child "2008" among the message menus and joins its children's ids into one string. A
	 * "1" anywhere selects "arrive", a "2" selects "attach", and both select "both". Example: ids
	 * "2" and "12" give "212", which contains both, so "both". An empty "2008" child list returns
	 * with alertType unchanged.
	 */
	private void updateAlertType(List<MenuInfoBean> messageMenus) //更新提醒消息
	{   
		if(ArrayUtil.isEmpty(messageMenus)) return;   
		String menuAlertStr="";
		for (MenuInfoBean item : messageMenus)
		{ 
			if(!TextUtils.equals(item.getId(),"2008")) continue;
			StringBuilder builder=new StringBuilder();  
			if(ArrayUtil.isEmpty(item.getCid())) return; 
			for (MenuInfoBean mi : item.getCid()) {
				builder.append(mi.getId());
			} 
			menuAlertStr=builder.toString();
		}
		if(StrUtil.isEmpty(menuAlertStr)) return; 
		boolean has1=menuAlertStr.contains("1");  
		if(has1) alertType="arrive";
		boolean has2=menuAlertStr.contains("2");
		if(has2) alertType="attach";   
		if(has1 && has2){  
			alertType="both";
		}   
	} 



	/**
	 * Cancels this fragment's OkGo requests, releases the banner and clears the shared lists,
	 * setting them to null.
	 */
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		OkGoUtil.cancelTag(this);
		if(bannerView!=null) bannerView.releaseBanner();
		bannerView=null;
		if(messageMenus!=null) messageMenus.clear(); 
		messageMenus=null;
		bannerUrls.clear();
		bannerUrls=null;
		bannerBeans.clear();
		bannerBeans=null;
		if(purchaseCodes!=null) purchaseCodes.clear();
		purchaseCodes=null;      
	}   
}
