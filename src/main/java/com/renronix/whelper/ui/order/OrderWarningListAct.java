/*
 * Lists unconfirmed-order warnings grouped by supplier, with one header per supplier and one row
 * per order, loaded five per page through the base recycler activity. After a load,
 * CountDownHandler runs a one-second loop that calls handerCountDown, which changes every order's
 * remaining time in place and redraws the list, so timeStr shows the new value on each rebind. The
 * handler holds the activity only weakly, and onDestroy clears its queue and nulls it, which lets
 * the loop stop at its next reschedule check.
 */
package com.renronix.whelper.ui.order;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.adapter.LBaseSectionedAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.order2.Order;
import com.renronix.whelper.entity.order2.Supplier;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class OrderWarningListAct extends BaseRecyclerActivity<Supplier> {

	private int mLastCount;
	/**
	 * Set true on any tick where an order's time moves, and this class never sets it back to
	 * false, so later ticks keep rescheduling.
	 */
	private boolean isNeedCountTime = false;
	private int mColor;
	private CountDownHandler mHandler;
	private SimpleDateFormat mDateFormat;


	@Override
	protected void initData() {
		mTitle.setText("未确认警告");
		mLoadMore = true;
		super.initData();
		mDelegate.setPageSize(5);
		mEmptyView.setImageResId(R.drawable.tixing_no_order).setMessageStr("暂无到期提醒").setDrawablePadding(40);
		mColor = ContextCompat.getColor(this, R.color.blue);
		mHandler = new CountDownHandler(this);
	}

	@Override
	protected LBaseAdapter<Supplier> getLBaseAdapter() {
		return new LBaseSectionedAdapter<Supplier>(R.layout.item_order_warning_title, R.layout.item_order_warning) {
			@Override
			public void onBindHeaderItem(BaseHolder holder, int section, Supplier header) {
				bindHeaderItem(holder, section, header);
			}

			@Override
			public int getItemCount(int section) {
				// A supplier whose item list is null or empty yields a section with a header and
				// zero rows.
				return ArrayUtil.isEmpty(getItem(section).getItemList()) ? 0 : getItem(section).getItemList().size();
			}

			public void bindHeaderItem(BaseHolder holder, int section, Supplier header) {
				// The spacer is hidden only for the first section, so it separates each later
				// supplier block from the one above.
				holder.setVisible(R.id.ori_space, section != 0)
						.setText(R.id.ori_title, StrUtil.strFormat("(%s)%s",
								"", header.getSupplierCode(), header.getSupplierName()))
						.setText(R.id.ori_money_count, header.getOrderPrice());
			}

			@Override
			public void onBindNormalItem(BaseHolder holder, int section, int position, int cPosition) {
				// position indexes into this section's own item list, not the flattened adapter
				// positions.
				Order item = getItem(section).getItemList().get(position);
				holder.setText(R.id.ori_num, item.getItemNo())
						.setText(R.id.ori_item_money, item.getItemPrice())
						.setSpanned(R.id.ori_time, timeStr(item));
			}
		};
	}

	@Override
	public void onBGARefresh(final boolean isRefresh) {
		HttpUtil.http("https://app.example/app-server/cxOrder/findUnConfirmedOrderList", getPageMap(), new HttpCallBack<List<Supplier>>(this, false) {
			@Override
			protected void onSuccess(List<Supplier> data) {
				onSuppliersLoaded(data);
			}

			protected void onSuppliersLoaded(List<Supplier> data) {
				addItems(data, isRefresh);
				// start the countdown loop only when no tick is pending, so refreshes do not stack loops
				if (!mHandler.hasMessages(1)) {
					mLastCount = mBaseAdapter.getItemCount();
					mHandler.sendEmptyMessageDelayed(1, 1000);
				}
			}

			@Override
			public void onFinish() {
				stopRefreshOrMore(success);
			}
		});
	}

	/**
	 * Example: flag "1" with 3725 seconds gives "剩余时间：01:02:05" in blue; flag "0" with 90000
	 * seconds gives "超出时间：1天" in red, from integer division by 86400.
	 */
	private SpannableString timeStr(Order itemOrder) {
		boolean beyond = TextUtils.equals("0", itemOrder.getRemainFlag());
		if (mDateFormat == null) {
			mDateFormat = new SimpleDateFormat("HH:mm:ss");
			// With GMT and no offset, the seconds are formatted as a plain duration, and HH:mm:ss
			// wraps every 24 hours.
			mDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		}
		String time = (beyond && itemOrder.getRemainTime() > 24 * 60 * 60) ? itemOrder.getRemainTime() / (24 * 60 * 60) + "天"
				: mDateFormat.format(new Date(itemOrder.getRemainTime() * 1000));
		SpannableString itemTimeSpan = new SpannableString((beyond ? "超出时间：" : "剩余时间：") + time);
		// Both prefixes are five characters long, so starting at index 5 colours only the time
		// value.
		itemTimeSpan.setSpan(new ForegroundColorSpan(beyond ? Color.RED : mColor), 5, itemTimeSpan.length(), Spannable
				.SPAN_EXCLUSIVE_EXCLUSIVE);
		return itemTimeSpan;
	}

	public void handerCountDown() {
		// Returning here schedules no further tick, so the loop ends until the next load posts
		// one.
		if (mBaseAdapter == null || mBaseAdapter.isEmpty())
			return;
		for (int index = 0; index < mBaseAdapter.getDataSize(); index++) {
			List<Order> itemOrderList = mBaseAdapter.getItem(index).getItemList();
			if (ArrayUtil.isEmpty(itemOrderList))
				continue;
			for (Order itemOrder : itemOrderList) {
				long remainTime = itemOrder.getRemainTime();
				boolean beyond = TextUtils.equals("0", itemOrder.getRemainFlag());
				// Overdue orders count up and others count down. For an order not overdue, a value
				// of 1 or less is pinned to 0, so it stays at 0 from then on.
				if (beyond || remainTime > 1) {
					isNeedCountTime = true;
					itemOrder.setRemainTime(remainTime + (beyond ? 1 : -1));
				} else {
					itemOrder.setRemainTime(0L);
				}
			}
		}
		// The reschedule happens only while the handler exists, and onDestroy nulls it, so no new
		// tick is queued after destruction.
		if (isNeedCountTime && mHandler != null) {
			mBaseAdapter.notifyDataSetChanged();
			mHandler.sendEmptyMessageDelayed(1, 1000);
		}
	}

	@Override
	public void onDestroy() {
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		mHandler = null;
		super.onDestroy();
	}

	/**
	 * Static with a WeakReference, so queued delayed messages do not keep a destroyed activity
	 * reachable.
	 */
	private static class CountDownHandler extends Handler {

		private WeakReference<OrderWarningListAct> activityRef;

		private CountDownHandler(OrderWarningListAct activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			if (activityRef == null || activityRef.get() == null) {
				return;
			}
			activityRef.get().handerCountDown();
		}
	}

}
