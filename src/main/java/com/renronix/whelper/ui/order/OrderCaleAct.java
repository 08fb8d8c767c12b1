/*
 * Shows a week-strip calendar that expands to a month view, spanning three months before and after
 * today, with two tab fragments beneath it for order and return lists. The selected day lives both
 * in checkedDate and in static CellConfig fields that the calendar widget shares. Tapping a day,
 * paging weeks, picking a date or receiving a filter event updates CellConfig and the title, posts
 * a MsgDate to the fragments through EventBus, and calls httpFindCalendar. httpFindCalendar
 * fetches per-day counts, binds them to the calendar and writes them into the tab titles.
 * loadLayoutId runs initCellConfig so the shared range is set before any view is found.
 */
package com.renronix.whelper.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.TimePickerView;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseTabLayoutActivity;
import com.renronix.lib.adapter.LBaseFragmentAdapter;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.om.MsgDate;
import com.renronix.whelper.widget.WmTimePickerView;
import com.renronix.widget.cale.listeners.OnExpDateClickListener;
import com.renronix.widget.cale.utils.CalendarUtil;
import com.renronix.widget.cale.utils.CellConfig;
import com.renronix.widget.cale.views.ExpCalePagerView;
import com.renronix.widget.cale.vo.CaleInfoExtra;
import com.renronix.widget.cale.vo.DateData;
import com.renronix.widget.cale.vo.DayData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderCaleAct extends BaseTabLayoutActivity implements WmTimePickerView.OnTimeSelectListener {

    private static final String TAG = OrderCaleAct.class.getSimpleName();

    /**
     * Tab labels; they serve as the adapter titles and are later rebuilt with a count appended in
     * parentheses.
     */
    private final String ORDER_GOODS = "订货单",RETURN_GOODS = "退货单";

    /**
     * True while the month view is open; toggled by the arrow click and reset to false when a day
     * is picked in month mode.
     */
    private boolean ifExpand = false;

    private ImageView ivArrow, ivToday;
    /**
     * Both are shown only while the month view is open: close(true) hides them on collapse.
     */
    private View wat,over;

    /**
     * Filter values taken from the Map event; httpFindCalendar sends "" when they are null.
     */
    private String checkedCardNo;
    private String siteNo;

    /**
     * Purchase-unit filter; the Map event clears it and adds at most one entry.
     */
    private List<String> uks;

    /**
     * Last server response; in week mode it is indexed by the same offset as the shown week's
     * days.
     */
    private List<CaleInfoExtra> caleInfoList;

    /**
     * Every assignment sets this and CellConfig.checkedDate to the same object, so the in-place
     * setDate in onTimeSelect updates both.
     */
    private DateData checkedDate;

    private WmTimePickerView pickerView;

    private ExpCalePagerView expCalePagerView;

    @Override
    protected int loadLayoutId() {
        initCellConfig();
        return R.layout.act_order_cale;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ivArrow = $(R.id.ivArrow);
        expCalePagerView = $(R.id.caleView);
        ivToday = $(R.id.ivToday);
        wat = $(R.id.ord_w);
        over = $(R.id.ord_o);
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        ivToday.setOnClickListener(this);
        mMore.setOnClickListener(this);
        mTitle.setOnClickListener(this);
        // pickerView is created only by initPickerView inside initData, so it must already exist
        // when this runs.
        pickerView.setOnTimeSelectListener(this);
        ivArrow.setOnClickListener(this);
        // The first tab uses green for its indicator and selected text, the second uses blue;
        // unselected text is gray in both.
        mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                if (tab.getPosition() == 0) {
                    mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.oca_tv_title_green));
                    mTabLayout.setTabTextColors(getResources().getColor(R.color.gray), getResources().getColor(R.color.oca_tv_title_green));
                } else if (tab.getPosition() == 1) {
                    mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.blue));
                    mTabLayout.setTabTextColors(getResources().getColor(R.color.gray), getResources().getColor(R.color.blue));
                }
            }
        });
        // In week mode the tapped column is stored and the grid adapter is refreshed so the
        // highlight moves. In month mode a tap collapses back to the week that holds the picked
        // day.
        expCalePagerView.setOnDateClickListener(new OnExpDateClickListener() {
            @Override
            public void onDateClick(View view, DateData date, int postion) {
                super.onDateClick(view, date, postion);
                checkedDate = date;
                CellConfig.checkedDate = date;
                changeTodayShortCut();
                nofifyFragRefresh();
                setTitleText();
                if (!CellConfig.ifMonth) {
                    CellConfig.checkPostion = postion;
                    ((BaseAdapter) ((GridView) view.getParent()).getAdapter()).notifyDataSetChanged();
                    setTabTxtInWeek();
                } else {
                    fold();
                    close(true);
                    ifExpand = false;
                }
            }
        });
        // Only week mode reacts here: position is the zero-based week row and currentLine is
        // one-based. The same weekday column stays selected on the new row.
        expCalePagerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (!CellConfig.ifMonth) {
                    CellConfig.currentLine = position + 1;
                    ArrayList<DayData> dayDatas = CalendarUtil.getWeekDatedata(position, new ArrayList<DayData>());
                    // The first row is indexed from the first in-range day. With preEmptyCount 3,
                    // column 5 maps to index 2, and columns 0–2 leave the selection unchanged.
                    if (CellConfig.currentLine == 1) {
                        if (CellConfig.checkPostion >= CellConfig.preEmptyCount) {
                            checkedDate = dayDatas.get(CellConfig.checkPostion - CellConfig.preEmptyCount).getDate();
                            CellConfig.checkedDate = checkedDate;
                            nofifyFragRefresh();
                            setTitleText();
                        }
                    } else if (CellConfig.currentLine == CellConfig.rangeLines) {
                        if (CellConfig.checkPostion < dayDatas.size()) {
                            checkedDate = dayDatas.get(CellConfig.checkPostion).getDate();
                            CellConfig.checkedDate = checkedDate;
                            nofifyFragRefresh();
                            setTitleText();
                        }
                    } else {
                        checkedDate = dayDatas.get(CellConfig.checkPostion).getDate();
                        CellConfig.checkedDate = checkedDate;
                        nofifyFragRefresh();
                        setTitleText();
                    }
                    // Counts are fetched for the new week even when the selection did not move.
                    httpFindCalendar(dayDatas);
                    changeTodayShortCut();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        uks = new ArrayList<>();
        checkedDate = CalendarUtil.getCurrentDateData();
        CellConfig.checkedDate = checkedDate;
        // The weekday column runs 0 for Sunday through 6 for Saturday; on a Wednesday it is 3.
        CellConfig.checkPostion = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        setTitleText();
        // Label order matches the fragment order from initFra: orders first, returns second.
        mFragmentAdapter = new LBaseFragmentAdapter(getSupportFragmentManager(), initFra(), new String[]{ORDER_GOODS, RETURN_GOODS});
        initPickerView();
        expCalePagerView.setRowNum(5);
        super.initData();
    }

    private void setTitleText() {
        // Only the part of the title before its first space is drawn at 14sp.
        mTitle.setText(setTxtMultiSize(checkedDate.getDateTitleStr(), 14));
    }

    private List<Fragment> initFra() {
        List<Fragment> fragments = new ArrayList<>();
        OrderGoodsFra fra = new OrderGoodsFra();
        ReturnGoodsFra returnFra = new ReturnGoodsFra();
        Bundle bundle = new Bundle();
        // Both fragments share one Bundle carrying the starting date string; later date changes
        // reach them only through MsgDate events.
        bundle.putSerializable("checkedDate", checkedDate.getDateStr());
        fra.setArguments(bundle);
        returnFra.setArguments(bundle);
        fragments.add(fra);
        fragments.add(returnFra);
        return fragments;
    }

    private void initPickerView() {
        pickerView = new WmTimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pickerView.setTime(new Date());
        pickerView.setCyclic(false);
        pickerView.setCancelable(true);
        pickerView.setTitle("回到今日");
    }

    /**
     * Sets the static calendar range: three months back at 00:00:00 to three months ahead at
     * 23:59:59, in week mode.
     */
    public void initCellConfig() {
        CellConfig.ifMonth = false;
        CellConfig.startCale = Calendar.getInstance();
        CellConfig.startCale.add(Calendar.MONTH, -3);
        CellConfig.startCale.set(CellConfig.startCale.get(Calendar.YEAR), CellConfig.startCale.get(Calendar.MONTH), CellConfig.startCale.get(Calendar.DATE), 0, 0, 0);

        CellConfig.endCale = Calendar.getInstance();
        CellConfig.endCale.add(Calendar.MONTH, 3);

        CellConfig.endCale.set(CellConfig.endCale.get(Calendar.YEAR), CellConfig.endCale.get(Calendar.MONTH), CellConfig.endCale.get(Calendar.DATE), 23, 59, 59);
        // preEmptyCount is the number of blank cells before the start date in the first row; a
        // Tuesday start gives 2.
        CellConfig.preEmptyCount = CellConfig.startCale.get(Calendar.DAY_OF_WEEK) - 1;
        CellConfig.rangeDays = CalendarUtil.daysBetween(CellConfig.startCale, CellConfig.endCale) + 1;
        // Ceiling of cells over seven: 183 days with 2 blanks gives 185 cells, and 185 % 7 = 3, so
        // there are 27 rows.
        CellConfig.rangeLines = (CellConfig.rangeDays + CellConfig.preEmptyCount) % 7 == 0 ? (CellConfig.rangeDays + CellConfig.preEmptyCount) / 7 : (CellConfig.rangeDays + CellConfig.preEmptyCount) / 7 + 1;
        CellConfig.currentLine = CalendarUtil.inRangeLine(Calendar.getInstance());
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The first fetch covers the row that contains today.
        httpFindCalendar(CalendarUtil.getWeekDatedata(CellConfig.currentLine - 1, new ArrayList<DayData>()));
    }

    @Override
    protected void onClick(View v, int id) {
        if (id == R.id.toolbar_more) {
            startActivity(new Intent(this, OrderScreenAct.class));
        } else if (id == R.id.toolbar_title) {
            try {
                // The picker opens on the checked date, parsed in "yyyy-M-d" form; if parsing
                // fails the error is logged and the picker keeps its previous time.
                pickerView.setTime(new SimpleDateFormat("yyyy-M-d").parse(checkedDate.getDateStr()));
            } catch (ParseException e) {
                LogManager.e(TAG, e.toString());
            }
            pickerView.show();
        } else if (id == R.id.ivArrow) {
            // The arrow stays disabled until the request from either branch ends, because onFinish
            // re-enables it.
            ivArrow.setEnabled(false);
            close(ifExpand);
            if (ifExpand) {
                fold();
            } else {
                CellConfig.ifMonth = true;
                // In month mode checkPostion becomes the checked date's position counted from the
                // range start, not its weekday column.
                CellConfig.checkPostion = CalendarUtil.getPosInRangeStart(CalendarUtil.dateDataToCale(checkedDate), CellConfig.startCale);
                expCalePagerView.expand();
                ivArrow.setImageResource(R.drawable.up_order);
                // Passing null works only because ifMonth is already true, so httpFindCalendar
                // uses the whole range and ignores the list.
                httpFindCalendar(null);
            }
            // The flip comes after both branches, so each branch reads the state from before the
            // click.
            ifExpand = !ifExpand;
        } else if (id == R.id.ivToday) {
            // The today shortcut reuses the picker path with the current time.
            onTimeSelect(Calendar.getInstance());
        }
    }

    /**
     * Passing true hides both views and false shows them.
     */
    private void close(boolean state) {
        wat.setVisibility(state ? View.INVISIBLE : View.VISIBLE);
        over.setVisibility(state ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Returns to week mode on the checked date's row and weekday column, scrolls the pager there
     * and fetches that week.
     */
    private void fold() {
        CellConfig.ifMonth = false;
        CellConfig.currentLine = CalendarUtil.inRangeLine(getCheckDateCale(checkedDate));
        CellConfig.checkPostion = CalendarUtil.dateDataToCale(checkedDate).get(Calendar.DAY_OF_WEEK) - 1;
        expCalePagerView.shrink();
        expCalePagerView.setCurrentItem(CellConfig.currentLine - 1);
        ivArrow.setImageResource(R.drawable.down_order);
        httpFindCalendar(CalendarUtil.getWeekDatedata(CellConfig.currentLine - 1, new ArrayList<DayData>()));
    }

    /**
     * DateData months are 1-based, so the value is shifted to Calendar's 0-based months. The time
     * of day stays at now.
     */
    private Calendar getCheckDateCale(DateData date) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, date.getYear());
        calendar.set(Calendar.MONTH, date.getMonth() - 1);
        calendar.set(Calendar.DATE, date.getDay());
        return calendar;
    }

    @Override
    protected void onDestroy() {
        // Clears the stored screen result and undoes the EventBus registration made in initData.
        Hawk.delete("CONTRACT_SCREEN_RESULT");
        EventBus.getDefault().unregister(this);
        expCalePagerView.removeAllViews();
        super.onDestroy();
    }

    /**
     * In month mode the request covers the whole configured range and dayDatas may be null. In
     * week mode it covers the first through last entries of the list, which must not be empty.
     */
    private void httpFindCalendar(ArrayList<DayData> dayDatas) {
        String start = "", end = "";
        HashMap<String, Object> params = new HashMap<>();
        if (CellConfig.ifMonth) {
            start = CellConfig.startCale.get(Calendar.YEAR) + "-" + (CellConfig.startCale.get(Calendar.MONTH) + 1) + "-" + CellConfig.startCale.get(Calendar.DATE);
            end = CellConfig.endCale.get(Calendar.YEAR) + "-" + (CellConfig.endCale.get(Calendar.MONTH) + 1) + "-" + CellConfig.endCale.get(Calendar.DATE);
        } else {
            start = dayDatas.get(0).getDate().getDateStr();
            end = dayDatas.get(dayDatas.size() - 1).getDate().getDateStr();
        }
        params.put("startDate", start);
        params.put("endDate", end);
        params.put("purchaseUnits",uks);
        params.put("supplierCardNo", checkedCardNo == null ? "" : checkedCardNo);
        params.put("siteNo",siteNo == null?"":siteNo);
        HttpUtil.http("https://orders.example/app-server/cxOrder/findCalendar", params, new HttpCallBack<List<CaleInfoExtra>>(this) {
            @Override
            protected void onSuccess(List<CaleInfoExtra> result) {
                handleCaleInfo(result);
            }

            // Keeps the result for the tab-title methods, binds it to the calendar, then fills the
            // tabs for the current mode.
            protected void handleCaleInfo(List<CaleInfoExtra> caleInfoList) {
                OrderCaleAct.this.caleInfoList = caleInfoList;
                expCalePagerView.bindExtraDatas(caleInfoList);
                if (!CellConfig.ifMonth) {
                    setTabTxtInWeek();
                } else {
                    setTabTxtInMonth();
                }
            }
            @Override
            public void onFinish() {
                super.onFinish();
                ivArrow.setEnabled(true);
            }
        });
    }

    /**
     * Matches the checked date's string against each entry's date; if none matches, the tabs keep
     * their previous text.
     */
    private void setTabTxtInMonth() {
        for (int i = 0; i < caleInfoList.size(); i++) {
            if (checkedDate.getDateStr().equals(caleInfoList.get(i).getDate())) {
                mTabLayout.getTabAt(0).setText(ORDER_GOODS + "(" + (ArrayUtil.isEmpty(caleInfoList) ? 0 : caleInfoList.get(i).getTreatedOrderCount()) + ")");
                mTabLayout.getTabAt(1).setText(RETURN_GOODS + "(" + (ArrayUtil.isEmpty(caleInfoList) ? 0 : caleInfoList.get(i).getReturnOrderCount()) + ")");
            }
        }
    }

    /**
     * Turns the selected column into a list index. On the first row preEmptyCount is subtracted,
     * so a negative result skips the update. On the last row a column past the list's end also
     * skips it. Other rows use the column directly.
     */
    private void setTabTxtInWeek() {
        int pos = CellConfig.checkPostion;
        if (!CellConfig.ifMonth) {
            if (CellConfig.currentLine == 1) {
                pos = CellConfig.checkPostion - CellConfig.preEmptyCount;
            } else if (CellConfig.currentLine == CellConfig.rangeLines) {
                if (CellConfig.checkPostion >= caleInfoList.size()) {
                    pos = -1;
                }
            }
        }
        if (pos >= 0) {
            mTabLayout.getTabAt(0).setText(ORDER_GOODS + "(" + (ArrayUtil.isEmpty(caleInfoList) ? 0 : caleInfoList.get(pos).getTreatedOrderCount()) + ")");
            mTabLayout.getTabAt(1).setText(RETURN_GOODS + "(" + (ArrayUtil.isEmpty(caleInfoList) ? 0 : caleInfoList.get(pos).getReturnOrderCount()) + ")");
        }

    }

    @Override
    public void onTimeSelect(Calendar date) {
        // The date object is changed in place, and the column is set to its weekday.
        checkedDate.setDate(date);
        changeTodayShortCut();
        CellConfig.checkPostion = date.get(Calendar.DAY_OF_WEEK) - 1;
        setTitleText();
        // Old counts are cleared so the calendar shows none until the new week's fetch returns.
        expCalePagerView.bindExtraDatas(null);
        CellConfig.currentLine = CalendarUtil.inRangeLine(getCheckDateCale(checkedDate));
        expCalePagerView.setCurrentItem(CellConfig.currentLine - 1);
        nofifyFragRefresh();
        httpFindCalendar(CalendarUtil.getWeekDatedata(CellConfig.currentLine - 1, new ArrayList<DayData>()));
    }

    private SpannableString setTxtMultiSize(String content, int size) {
        SpannableString ss = new SpannableString(content);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size, true);
        // Flag 33 is SPAN_EXCLUSIVE_INCLUSIVE. The content must contain a space, since indexOf
        // returns -1 otherwise and setSpan would reject it.
        ss.setSpan(ass, 0, content.indexOf(" "), 33);
        return ss;
    }

    /**
     * A true event refetches the current row's week; in month mode httpFindCalendar ignores the
     * list and uses the full range.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Boolean refreshState) {
        if (refreshState) httpFindCalendar(CalendarUtil.getWeekDatedata(CellConfig.currentLine - 1, new ArrayList<DayData>()));
    }

    /**
     * Filter result. The keys supplierCardNo, store, purchaseUnit and purchaseDepart must all be
     * present, since each value is read with toString. purchaseDepart only affects the icon:
     * shanxuan_01 when all four are empty, shanxuan_02 otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Map<String,CharSequence> message) {
        checkedCardNo = message.get("supplierCardNo").toString();
        siteNo = message.get("store").toString();
        if(uks.size() > 0) uks.clear();
        if (StrUtil.isNotEmpty(message.get("purchaseUnit").toString()))  uks.add(message.get("purchaseUnit").toString()) ;
        if(!StrUtil.isNotEmpty(checkedCardNo) && !StrUtil.isNotEmpty(siteNo) && !StrUtil.isNotEmpty(message.get("purchaseUnit").toString()) && !StrUtil.isNotEmpty(message.get("purchaseDepart").toString())){
            mMore.setBackgroundResource(R.drawable.shanxuan_01);
        }else{
            mMore.setBackgroundResource(R.drawable.shanxuan_02);
        }
        httpFindCalendar(CalendarUtil.getWeekDatedata(CellConfig.currentLine - 1, new ArrayList<DayData>()));
        nofifyFragRefresh();
    }


    /**
     * 日历通知子fra更新数据
     */
    private void nofifyFragRefresh() {
        // Tells the order and return fragments about the new date and the current filters.
        EventBus.getDefault().post(new MsgDate(checkedDate, checkedCardNo, uks,siteNo));
    }

    /**
     * 选中的是否是今天
     */
    private void changeTodayShortCut() {
        // The today button is hidden only when the checked date equals the current day.
        if (CalendarUtil.caleEqules(checkedDate.getDateCale(), Calendar.getInstance())) {
            ivToday.setVisibility(View.GONE);
        } else {
            ivToday.setVisibility(View.VISIBLE);
        }
    }
}
