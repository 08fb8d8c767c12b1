/*
 * Lists active sales tasks fetched page by page from the task endpoint, grouped into month
 * sections, each holding a nested, non-scrolling list of task rows. loadAdapterData posts the page
 * request. Its callback appends the records to taskRecords, regroups every loaded record with
 * groupRecordsByDate, hands the groups to the outer adapter and attaches a footer that opens the
 * invalid-task list. Each section's rows come from createShopAdapter, which binds a rounded
 * thumbnail, sales, deadline and commission text. Tapping a row opens DrpShareAct with that task,
 * while the QR icon opens ShareQrAct with the task, the stored user address and the month groups
 * loaded so far.
 */
package com.renronix.whelper.ui.drp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseSmartRecyclerFragment;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.widget.EmptyView;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.drp.PageVO;
import com.renronix.whelper.entity.drp.TaskListVO;
import com.renronix.whelper.entity.drp.TaskTimeVO;
import com.renronix.whelper.entity.drp.TaskVO;
import com.renronix.whelper.entity.user.UserAddrBean;
import com.renronix.whelper.ui.drp.qr.ShareQrAct;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.DensityUtil;

/**
 * DRP商品Frg
 */
public class DrpShopFrag extends BaseSmartRecyclerFragment {

    private static final String logTag = DrpShopFrag.class.getSimpleName();
    private View footerView;
    /**
     * The month groups of every loaded page, rebuilt from taskRecords on each load. The QR share
     * screen reads it.
     */
    private List<TaskTimeVO<TaskVO>> taskTimeList;
    /**
     * Holds the records of every page loaded since the last refresh; handleTaskPage appends to it
     * and regroups from it.
     */
    private List<TaskVO> taskRecords = new ArrayList<>();
    /**
     * Formats each row's deadline as year.month.day.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    private UserAddrBean userAddrBean;

    @Override
    public void initData() {
        mIsLoadMore = true;
        super.initData();
        // The stored user info is read once. An empty bean replaces null, so the QR intent is
        // never given a null address.
        userAddrBean = Hawk.get("WM_USER_INFO");
        if (userAddrBean == null) {
            userAddrBean = new UserAddrBean();
        }
        // The footer is inflated once and reused across loads; its link starts DrpInvalidAct,
        // passing 1.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_drp_invalid_shop_footer, null, false);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tv = footerView.findViewById(R.id.tv_invalid_shop);
        tv.setText("查看已失效商品～");
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrpInvalidAct.startActivity(getContext(), 1);
            }
        });
        // The empty view is configured only when the base class has already created the adapter.
        if (mSimplicityAdapter != null) {
            EmptyView emptyView = new EmptyView(getContext());
            emptyView.setImageResId(R.drawable.drp_empty);
            emptyView.setMessageStr("没有正在生效的活动");
            mSimplicityAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    protected void loadAdapterData() {
        // Starts from the base paging map. The page number is copied from pageNo to pageNum so the
        // request carries both keys, and the entity filter asks for tasks of type 1.
        Map<String, Object> params = getPageMap();
        params.put("pageNum", params.get("pageNo"));
        Map<String, Object> condition = new HashMap<>();
        condition.put("type", 1);
        params.put("entity", condition);
        HttpUtil.httpPost("http://drp-gateway.example/task", params, new HttpCallBack<PageVO<TaskVO>>(mHttpInterface, false, true) {
            @Override
            protected void onSuccess(PageVO<TaskVO> data) {
                handleTaskPage(data);
            }

            protected void handleTaskPage(PageVO<TaskVO> data) {
                try {
                    // Grouping is done over every loaded page, so a month that spans two pages
                    // stays one group. A refresh starts again from page 1.
                    if (mIsRefresh) {
                        taskRecords.clear();
                    }
                    // A page with null records adds nothing, but the list is still regrouped and
                    // the adapter still updated.
                    if (data.getRecords() != null) {
                        taskRecords.addAll(data.getRecords());
                    }
                    taskTimeList = groupRecordsByDate(taskRecords);
                    // The footer is attached when the adapter already holds sections or the new
                    // grouping is non-empty, so an empty first load does not attach it here.
                    if (ArrayUtil.isNotEmpty(mSimplicityAdapter.getDatas()) || ArrayUtil.isNotEmpty(taskTimeList)) {
                        mSimplicityAdapter.addFooterView(footerView);
                    }
                    // The full regrouped list is passed each time, not only the groups of the new
                    // page.
                    mSimplicityAdapter.addItems(taskTimeList, true);
                    // 分页按记录数判断，不按月份组数
                    mLastDataSize = data.getRecords() == null ? 0 : data.getRecords().size();
                    // 添加查看失效商品
                    if (ArrayUtil.isEmpty(taskTimeList) && footerView.getParent() == null) {
                        // With no sections and the footer still detached, it is pinned to the
                        // bottom of the empty view instead. The getParent check matters because
                        // Android throws IllegalStateException when a view that already has a
                        // parent is added again.
                        EmptyView emptyView = mSimplicityAdapter.getEmptyView();
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        footerView.setLayoutParams(layoutParams);
                        emptyView.addView(footerView);
                    }
                    // Any exception thrown in the steps above is logged by the catch, and this
                    // call is then not reached.
                    stopRefresh(true);
                } catch (Exception e) {
                    LogManager.e(logTag, e.toString());
                }
            }

            @Override
            protected void onError(String msg) {
                try {
                    // On failure the base error handling runs first, then the refresh ends with
                    // false.
                    super.onError(msg);
                    stopRefresh(false);
                } catch (Exception e) {
                    LogManager.e(logTag, e.toString());
                }
            }
        }, WmHelperAplication.getInstance().getUserInfoBean().getUserNo());
    }

    /**
     * 按月份分组
     */
    private List<TaskTimeVO<TaskVO>> groupRecordsByDate(List<TaskVO> listRecord) {
        // Groups keep the order in which each month first appears in listRecord, and records keep
        // their order inside a group. For each record, i counts the groups whose month differs;
        // when i equals list.size(), no group matched and a new one is appended. Example: records
        // with months A, B, A give two groups, A holding records 1 and 3 and B holding record 2.
        List<TaskTimeVO<TaskVO>> list = new ArrayList<>();
        if (ArrayUtil.isNotEmpty(listRecord)) {
            for (TaskVO taskVO : listRecord) {
                // A record whose createTime fails to parse gets an empty month, so all such
                // records share one group with an empty title.
                String yearMonth = formatMonth(taskVO.getCreateTime());
                if (ArrayUtil.isEmpty(list)) {
                    TaskTimeVO<TaskVO> taskTimeVO = new TaskTimeVO<>();
                    taskTimeVO.setTime(yearMonth);
                    List<TaskVO> recordList = new ArrayList<>();
                    recordList.add(taskVO);
                    taskTimeVO.setRecords(recordList);
                    list.add(taskTimeVO);
                } else {
                    int i = 0;
                    for (TaskTimeVO<TaskVO> taskTimeVO : list) {
                        if (TextUtils.equals(yearMonth, taskTimeVO.getTime())) {
                            // A matched group whose record list is null or empty gets a fresh list
                            // before the add.
                            if (ArrayUtil.isEmpty(taskTimeVO.getRecords())) {
                                taskTimeVO.setRecords(new ArrayList<TaskVO>());
                            }
                            taskTimeVO.getRecords().add(taskVO);
                        } else {
                            i++;
                        }
                    }
                    if (i == list.size()) {
                        TaskTimeVO<TaskVO> taskTimeVO = new TaskTimeVO<>();
                        taskTimeVO.setTime(yearMonth);
                        List<TaskVO> recordList = new ArrayList<>();
                        recordList.add(taskVO);
                        taskTimeVO.setRecords(recordList);
                        list.add(taskTimeVO);
                    }
                }
            }
        }
        return list;
    }

    /**
     * 格式化月份
     */
    private String formatMonth(String time) {
        // A new formatter is made per call. The same instance parses the full timestamp and then,
        // after applyPattern, prints only the year and month joined by a dot.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(time);
            format.applyPattern("yyyy.MM");
            return format.format(date);
        } catch (Exception e) {
            LogManager.e(logTag, e.toString());
            return "";
        }
    }

    @Override
    protected LBaseAdapter getLBaseAdapter() {
        // Each outer row is one month section taken from taskTimeList.
        return new LBaseAdapter(R.layout.item_drp_main) {
            @Override
            public void onBindItem(BaseHolder holder, int position, Object item) {
                bindDateItem(holder, position, (TaskTimeVO<TaskVO>) item);
            }

            public void bindDateItem(BaseHolder holder, int position, TaskTimeVO<TaskVO> item) {
                holder.setText(R.id.tv_drp_date, item.getTime());
                RecyclerView rvDrpRecord = (RecyclerView) holder.getView(R.id.rv_drp_record);
                // Every bind creates a new layout manager and a new adapter, so a recycled row
                // shows only the records of the month now bound to it.
                rvDrpRecord.setLayoutManager(createLayoutManager(DrpShopFrag.this.getContext()));
                LBaseAdapter lBaseAdapter = createShopAdapter();
                lBaseAdapter.addItems(item.getRecords(), true);
                rvDrpRecord.setAdapter(lBaseAdapter);
            }
        };
    }

    /**
     * 不可纵向滚动的布局管理器
     */
    private LinearLayoutManager createLayoutManager(Context context) {
        // Vertical scrolling is switched off, so the nested list never scrolls by itself and
        // vertical drags go to the outer list.
        return new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    /**
     * 生成商品adapter
     */
    private LBaseAdapter<TaskVO> createShopAdapter() {
        return new LBaseAdapter(R.layout.item_drp_shop) {
            @Override
            public void onBindItem(BaseHolder holder, int position, Object item) {
                bindShopItem(holder, position, (TaskVO) item);
            }

            @Override
            protected void onItemClick(Object item, int position) {
                openShareAct((TaskVO) item, position);
            }

            public void bindShopItem(BaseHolder holder, int position, final TaskVO article) {
                // The discard and disable icons are hidden on every row of this list.
                holder.setVisible(R.id.icon_discard, View.GONE);
                holder.setVisible(R.id.icon_disable, View.GONE);

                // Only the first head picture is loaded. When there is none, the default icon is
                // loaded with the same rounding.
                if (article.getCommodityheadPics() != null && article.getCommodityheadPics().size() > 0) {
                    Glide.with(DrpShopFrag.this).load(article.getCommodityheadPics().get(0))
                            .transform(new BitmapTransformation() {
                                @Override
                                public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                                }

                                @Override
                                protected Bitmap transform(@NonNull BitmapPool bitmapPool,
                                                   @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                                    if (toTransform == null) {
                                        return null;
                                    }
                                    // The output has the source's size, not outWidth/outHeight. A
                                    // pooled ARGB_8888 bitmap is reused when the pool returns one;
                                    // otherwise a new one is allocated.
                                    Bitmap rs = bitmapPool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
                                    if (rs == null) {
                                        rs = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
                                    }
                                    Canvas canvas = new Canvas(rs);
                                    Paint paint = new Paint();
                                    // The source is painted through a CLAMP shader into a rounded
                                    // rectangle with 5dp corner radii, so only the rounded area is
                                    // drawn.
                                    paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
                                    paint.setAntiAlias(true);
                                    RectF rectF = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
                                    canvas.drawRoundRect(rectF, DensityUtil.dip2px(5), DensityUtil.dip2px(5), paint);
                                    return rs;
                                }
                            })
                            .placeholder(R.drawable.icon_def)
                            .error(R.drawable.icon_def)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.getView(R.id.icon, ImageView.class));
                } else {
                    // Same rounded-corner transform as above, applied to the default drawable.
                    Glide.with(DrpShopFrag.this).load(R.drawable.icon_def)
                            .transform(new BitmapTransformation() {
                                @Override
                                public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                                }

                                @Override
                                protected Bitmap transform(@NonNull BitmapPool bitmapPool,
                                                   @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                                    if (toTransform == null) {
                                        return null;
                                    }
                                    Bitmap rs = bitmapPool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
                                    if (rs == null) {
                                        rs = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
                                    }
                                    Canvas canvas = new Canvas(rs);
                                    Paint paint = new Paint();
                                    paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
                                    paint.setAntiAlias(true);
                                    RectF rectF = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
                                    canvas.drawRoundRect(rectF, DensityUtil.dip2px(5), DensityUtil.dip2px(5), paint);
                                    return rs;
                                }
                            })
                            .into(holder.getView(R.id.icon, ImageView.class));
                }

                holder.setText(R.id.title, article.getTopic());

                // The sales text is the formatted sale amount followed by the packing name, or by
                // nothing when the name is empty.
                holder.setText(R.id.sales,
                        "累计销售 " + NumberFormatUtil.formatMoney(article.getSaleAmount())
                                + (TextUtils.isEmpty(article.getPackingName()) ? "" : article.getPackingName()));
                // The deadline shown is one day (86,400,000 ms) before the end timestamp, so an
                // end timestamp at the start of a day is displayed as the date of the day before.
                long endTimeTimestamp = article.getEndTimeTimestamp() - 86400000;
                holder.setText(R.id.end_date, "截止时间 " + dateFormat.format(new Date(endTimeTimestamp)));

                TextView tvEarn = holder.itemView.findViewById(R.id.earn);
                // Type 1 shows a per-unit amount and type 2 a sale ratio; this code sets no earn
                // text for any other type.
                if (article.getCommissionType() == 1) {
                    // Index 2 skips the two prefix characters, the earn sign and the yen sign, so
                    // only the number and unit are enlarged 1.5 times.
                    SpannableString ss = new SpannableString("赚" + "\u00A5" + NumberFormatUtil.formatTwoDecimals(article.getCommissionEa()) + "/EA");
                    // 从第三个字符开始改变
                    ss.setSpan(new RelativeSizeSpan(1.5f), 2, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvEarn.setText(ss);
                } else if (article.getCommissionType() == 2) {
                    // The ratio is multiplied by 100 first; for example 0.125 becomes 12.5 before
                    // formatTwoDecimals, followed by %/EA.
                    SpannableString ss = new SpannableString("赚" + "\u00A5" + NumberFormatUtil.formatTwoDecimals(article.getCommissionSaleratio() * 100) + "%/EA");
                    // 从第三个字符开始改变
                    ss.setSpan(new RelativeSizeSpan(1.5f), 2, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvEarn.setText(ss);
                }

                holder.setVisible(R.id.qrcode, View.VISIBLE);
                // The QR icon has its own listener, separate from the row click that opens
                // DrpShareAct.
                holder.setClickListener(R.id.qrcode, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(DrpShopFrag.this.getContext(), ShareQrAct.class);
                        intent.putExtra("taskVO", article);
                        intent.putExtra("userAddr", userAddrBean);
                        // Passes the month groups of every loaded page.
                        intent.putExtra("taskList", buildTaskList(taskTimeList));
                        startActivity(intent);
                    }
                });
            }

            protected void openShareAct(TaskVO item, int position) {
                TaskVO info = item;
                // Starts DrpShareAct through contentView's context with the tapped task as the
                // extra.
                Intent intent = new Intent(getActivity(), DrpShareAct.class);
                intent.putExtra("taskVO", info);
                contentView.getContext().startActivity(intent);
            }
        };
    }

    /**
     * 构造列表
     */
    private TaskListVO<TaskTimeVO<TaskVO>> buildTaskList(List<TaskTimeVO<TaskVO>> taskTimeList) {
        // When the list is empty, the returned object gets no task list and its field stays as
        // TaskListVO initializes it.
        TaskListVO<TaskTimeVO<TaskVO>> taskListVO = new TaskListVO<>();
        if (taskTimeList.size() > 0) {
            taskListVO.setTaskList(taskTimeList);
        }
        return taskListVO;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before any page was grouped.
        if (taskTimeList != null) {
            taskTimeList.clear();
        }
    }
}
