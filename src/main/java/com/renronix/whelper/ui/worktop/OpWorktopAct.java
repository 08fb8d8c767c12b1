/*
 * Shows the daily work screen: a three-page banner, a calendar picker and two shortcut buttons.
 * The banner's middle page is a TaskFragment bound to a date, with an empty page on each side.
 * Swiping onto an end page moves that date back or forward one day, and getCurrentPageIndex
 * handles this. A calendar pick sets the date directly and raises isClickDate so the next page
 * callback skips its day shift. The fresh-order button reuses a switch result cached with Hawk
 * until it expires, and asks the server again otherwise. The stock button loads the user's site
 * info and then opens StoreHouseMainAct.
 */
package com.renronix.whelper.ui.worktop;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net2.OkGoCallback;
import com.renronix.lib.net2.OkGoUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.user.UserAccount;
import com.renronix.whelper.entity.worktop.UserSiteInfoBean;
import com.renronix.whelper.entity.worktop.WorkSwitchBean;
import com.renronix.whelper.ui.housesystem.StoreHouseMainAct;
import com.renronix.whelper.ui.order2.fresh.OrderGoodsMenuAct;
import com.renronix.whelper.util.ApiCallback;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.widget.CalendarDialog;
import com.renronix.whelper.widget.worktop.banner.BannerLayout;
import com.renronix.whelper.widget.worktop.calendar.month.OnCalendarClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 今日工作列表
 */
public class OpWorktopAct extends BaseActivity implements BannerLayout.ChangeViewCallback, OnCalendarClickListener
{

	private static final String TAG = OpWorktopAct.class.getSimpleName();
	//本地存储常量
	private static final String FRESH_ORDER_TIME = "FreshOrderTime";
	/**
	 * Hawk keys for the time the fresh-order switch was fetched, in milliseconds, and for the
	 * WorkSwitchBean that was returned.
	 */
	private static final String FRESH_ORDER_DATA = "FreshOrderData";
	private RelativeLayout kutiaoBtn;
	//生鲜订货
	private RelativeLayout dinghuoBtn;
	//Banner
	private BannerLayout bannerLayout;
	//日历控件
	private RelativeLayout calendarBtn;
	//用户登录信息
	private UserAccount userAccount;
	//是否是点击了日历
	private boolean isClickDate = false;
	//选择的日期
	private Calendar selectCalendar;
	//日历弹出的Dialog
	private CalendarDialog calendarDialog;
	//TaskFragment
	private TaskFragment fragment;
	/**
	 * Holds three pages in order: empty, TaskFragment, empty. Index 0 and the last index stand for
	 * the previous day and the next day.
	 */
	private List<Fragment> fragments;
	//用户地点信息
	private UserSiteInfoBean userSiteInfo;

	@Override
	protected int loadLayoutId()
	{
		return R.layout.act_op_promotion;
	}

	@Override
	protected void initViews()
	{
		kutiaoBtn = $(R.id.btn_kutiao);
		dinghuoBtn = $(R.id.btn_raw_dinghuo);
		bannerLayout = $(R.id.banner_layout);
		calendarBtn = $(R.id.btn_calendar);
	}

	@Override
	protected void initData()
	{
		setTitleStr("今日工作列表");
		// Logged-in account read from the Hawk cache. canUseFreshOrder reads the user number from
		// it.
		userAccount = Hawk.get("MENU_CACHE");
		selectCalendar = Calendar.getInstance();
		int year = selectCalendar.get(Calendar.YEAR);
		// Calendar months are zero-based, but the TaskFragment and AppUtil take months from 1 to
		// 12.
		int month = selectCalendar.get(Calendar.MONTH) + 1;
		int day = selectCalendar.get(Calendar.DAY_OF_MONTH);
		fragments = new ArrayList<>();
		fragments.add(new TaskEmptyFragment());
		fragment = new TaskFragment();
		fragment.setDate(year, month, day);
		fragments.add(fragment);
		fragments.add(new TaskEmptyFragment());
		bannerLayout.setFragments(fragments);
		bannerLayout.start(getSupportFragmentManager());
		// Blocks swiping right when the shown date counts as after today in AppUtil's check, so
		// the view can't move forward from there.
		if (AppUtil.isAfterToday(year, month, day, true))
		{
			bannerLayout.setCanScrollRight(false);
		}
		else
		{
			bannerLayout.setCanScrollRight(true);
		}
	}

	@Override
	protected void bindListener()
	{
		bannerLayout.setChangeViewCallback(this);
		kutiaoBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				httpUserSiteInfo();
			}
		});
		dinghuoBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				long timeLong = Hawk.get(FRESH_ORDER_TIME, (long) 0);
				WorkSwitchBean data = Hawk.get(FRESH_ORDER_DATA, new WorkSwitchBean());
				// With no timestamp, an empty expiry or an empty on/off flag, there is no usable
				// cache, so the server is asked.
				if (timeLong == 0 || StrUtil.isEmpty(data.getExpire()) || StrUtil.isEmpty(data.getOnOff()))
				{
					canUseFreshOrder();
					return;
				}
				// Cache age in whole minutes. Example: fetched 45 minutes ago with expire "30"
				// gives 45 >= 30, so it refetches. An expiry that doesn't parse becomes 0, so
				// every click refetches.
				long xtime = (System.currentTimeMillis() - timeLong) / 1000 / 60;
				if (xtime >= AppUtil.parseIntOr(data.getExpire(), 0))
				{
					canUseFreshOrder();
					return;
				}
				if ("1".equals(data.getOnOff()))
				{
					OrderGoodsMenuAct.startOrderGoodsMenuAct(OpWorktopAct.this);
				}
				else if ("0".equals(data.getOnOff()))
				{
					if (StrUtil.isNotEmpty(data.getHint()))
					{
						showFailToast(data.getHint());
					}
					else
					{
						showFailToast("您负责的品项暂未开放生鲜订货功能");
					}
				}
				else
				{
					// Any on/off value other than "1" or "0" is treated as unknown and leads to a
					// fresh request.
					canUseFreshOrder();
				}
			}
		});
		calendarBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				showCalendarDialog();
			}
		});
	}

	/**
	 * 切换日历
	 */
	@Override
	public void onPageChange(int year, int month, int day, String week)
	{

	}

	/**
	 * 选择日期回调
	 * @param year    年
	 * @param month   月
	 * @param day     日
	 * @param holiday 假期
	 */
	@Override
	public void onClickDate(int year, int month, int day, String holiday)
	{
		// Tells getCurrentPageIndex that the page change which follows comes from the calendar and
		// must not shift the day again.
		isClickDate = true;
		Calendar current = Calendar.getInstance();
		// Converts back to the zero-based month. The new date is compared with the date currently
		// shown to pick the side to animate toward.
		current.set(year, month - 1, day);
		if (current.compareTo(selectCalendar) < 0)
		{
			bannerLayout.setCurrentItem(0, true);
		}
		else if (current.compareTo(selectCalendar) > 0)
		{
			bannerLayout.setCurrentItem(fragments.size() - 1, true);
		}
		selectCalendar.set(year, month - 1, day);
		// The TaskFragment gets the new date and reloads; selectCalendar keeps the same date for
		// the next comparison.
		fragment.setDate(year, month, day);
		fragment.refresh();
	}

	/**
	 * 拖动回调
	 * @param index
	 */
	@Override
	public void getCurrentPageIndex(int index)
	{
		// After a swipe, the right-scroll limit is checked again against the TaskFragment's date.
		if (!isClickDate)
		{
			int year = fragment.getYear();
			int month = fragment.getMonth();
			int day = fragment.getDay();
			if (AppUtil.isAfterToday(year, month, day, true))
			{
				bannerLayout.setCanScrollRight(false);
			}
			else
			{
				bannerLayout.setCanScrollRight(true);
			}
		}
		// Swiping to the first page moves back one day, and swiping to the last page moves forward
		// one day. The centre page leaves the date as it is.
		if (index == 0 && !isClickDate)
		{
			fragment.prevDay();
			fragment.refresh();
		}
		else if (index == bannerLayout.getCenter() && !isClickDate)
		{

		}
		else if (index == fragments.size() - 1 && !isClickDate)
		{
			fragment.nextDay();
			fragment.refresh();
		}
		// The flag covers only one page callback, so it is cleared here whatever branch ran.
		isClickDate = false;
	}

	/**
	 * 切换回调
	 * @param isLeft
	 * @param isRight
	 */
	@Override
	public void changeView(boolean isLeft, boolean isRight)
	{

	}

	/**
	 * 显示日历Dialog
	 */
	private void showCalendarDialog()
	{
		// Each click builds a new dialog, with this activity receiving the date-pick callbacks.
		calendarDialog = new CalendarDialog();
		calendarDialog.setOnCalendarClickListener(this);
		calendarDialog.show(getSupportFragmentManager(), "calendar");
	}

	/**
	 * 请求是否可使用生鲜订货
	 */
	private void canUseFreshOrder()
	{
		showLoadingView();
		// The request waits up to 30 seconds with no retries. Its body is JSON holding only the
		// login user number.
		RequestParams params = new RequestParams("http://worktop.example/api/switch/canUseFreshOrder");
		Map<String, Object> map = new HashMap<>();
		map.put("loginUser", userAccount.getUserInfo().getUserNo());
		params.setConnectTimeout(30000);
		params.setMaxRetryCount(0);
		params.setBodyContent(new Gson().toJson(map));
		x.http().post(params, new ApiCallback<String>(this, "0000",
				"-1", true)
		{
			@Override
			public void onSuccessResult(String result)
			{
				try
				{
					WorkSwitchBean data = new Gson().fromJson(result, WorkSwitchBean.class);
					if (data != null && data.getData() != null)
					{
						// Only a response that has data refreshes the cache timestamp and stored
						// switch, which then serve clicks until the expiry passes.
						Hawk.put(FRESH_ORDER_TIME, System.currentTimeMillis());
						Hawk.put(FRESH_ORDER_DATA, data.getData());
						if ("1".equals(data.getData().getOnOff()))
						{
							OrderGoodsMenuAct.startOrderGoodsMenuAct(OpWorktopAct.this);
						}
						else
						{
							if (StrUtil.isNotEmpty(data.getData().getHint()))
							{
								showFailToast(data.getData().getHint());
							}
							else
							{
								showFailToast("您负责的品项暂未开放生鲜订货功能");
							}
						}
					}
				}
				catch (Exception e)
				{
					LogManager.e(TAG, e.toString());
				}
			}

			@Override
			public void onErrorResult(String code, String msg)
			{
				// A 404 gets its own message. Every other error code shows the same "not open"
				// message as a switched-off result.
				if ("404".equals(code))
				{
					showFailToast("未能找到指定的服务器");
				}
				else
				{
					showFailToast("您负责的品项暂未开放生鲜订货功能");
				}
			}
		});
	}

	/**
	 * 获取用户地点信息后进入库房系统
	 */
	private void httpUserSiteInfo()
	{
		// Reads the account again, with an empty UserAccount as the default when nothing is
		// cached.
		UserAccount userAccount = Hawk.get("MENU_CACHE", new UserAccount());
		Map<String, Object> paramMap = new HashMap<>();
		paramMap.put("pernr", userAccount.getUserInfo().getUserNo());
		OkGoUtil.httpJson("http://mchain.example/api/comm/pernr/getPernrInfoByPernr", paramMap, 0, new OkGoCallback<UserSiteInfoBean>(this, true, false)
		{
			@Override
			public void onSuccessCallback(UserSiteInfoBean data)
			{
				saveSiteInfo(data);
			}

			public void saveSiteInfo(UserSiteInfoBean bean)
			{
				try
				{
					// Stored in the activity field so that onFinishCallback can read it.
					userSiteInfo = bean;
				}
				catch (Exception e)
				{
					LogManager.e(TAG, e.toString());
				}
			}

			@Override
			public void onFinishCallback()
			{
				// Opens StoreHouseMainAct whether or not the request succeeded. Site extras are
				// added only when site info has been loaded.
				Intent intent = new Intent(OpWorktopAct.this, StoreHouseMainAct.class);
				if (userSiteInfo != null)
				{
					intent.putExtra("SiteNo", userSiteInfo.getSiteNo());
					intent.putExtra("SiteName", userSiteInfo.getSiteName());
					intent.putExtra("Pernr", userSiteInfo.getPernr());
					intent.putExtra("Pname", userSiteInfo.getPname());
				}
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		// Reloads the task page when the user comes back to this screen, since its data may have
		// changed in the meantime.
		if (fragment != null)
		{
			fragment.refresh();
		}
	}

}
