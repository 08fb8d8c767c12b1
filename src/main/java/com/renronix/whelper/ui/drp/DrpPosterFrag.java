/*
 * Lists active posters page by page, grouped into rows by creation month. loadAdapterData posts
 * the page request, and on success groupByDate turns that page's records into month groups that
 * are appended to the adapter. Each group row holds a nested, non-scrolling RecyclerView that
 * lists its posters, and clicking a poster opens PosterDetailAct with its id. A footer linking to
 * expired posters is attached to the list once there is data. When the first page is empty, the
 * footer is placed inside the empty view instead.
 */
package com.renronix.whelper.ui.drp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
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
import com.renronix.whelper.entity.drp.PosterVO;
import com.renronix.whelper.entity.drp.TaskTimeVO;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.DensityUtil;

public class DrpPosterFrag extends BaseSmartRecyclerFragment {

    /**
     * This format turns a poster's end time into the "yyyy.MM.dd" label. formatMonth uses its own
     * local instance instead.
     */
    private SimpleDateFormat dateFormat;
    /**
     * The footer is inflated once in initData and reused for every page, which is why its current
     * parent is checked before it is placed in the empty view.
     */
    private View footerView;
    private static final String TAG = "DrpPosterFrag";

    public DrpPosterFrag() {
        dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    }

    @Override
    public void initData() {
        // Load-more is switched on before the base initData runs.
        mIsLoadMore = true;
        super.initData();
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_drp_invalid_shop_footer, null, false);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView textView = footerView.findViewById(R.id.tv_invalid_shop);
        textView.setText("查看已失效海报～");
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The footer opens the expired-items screen with argument 2.
                DrpInvalidAct.startActivity(getContext(), 2);
            }
        });

        // The empty view, with its drawable and "no active campaign" message, is installed only
        // when the base setup has already created the adapter.
        if (mSimplicityAdapter != null) {
            EmptyView emptyView = new EmptyView(getContext());
            emptyView.setImageResId(R.drawable.drp_empty);
            emptyView.setMessageStr("没有正在生效的活动");
            mSimplicityAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    protected void loadAdapterData() {
        Map<String, Object> pageMap = getPageMap();
        // The page number from the base page map is copied under the key "pageNum". The request
        // filters on entity type 1.
        pageMap.put("pageNum", pageMap.get("pageNo"));
        Map<String, Object> entityMap = new HashMap<>();
        entityMap.put("type", 1);
        pageMap.put("entity", entityMap);
        HttpUtil.httpPost("http://drp-gateway.example/poster/list", pageMap,
                new HttpCallBack<PageVO<PosterVO>>(mHttpInterface, false, true) {
                    @Override
                    protected void onSuccess(PageVO<PosterVO> result) {
                        PageVO<PosterVO> pageVO = result;
                        bindPosterPage(pageVO);
                    }

                    protected void bindPosterPage(PageVO<PosterVO> pageVO) {
                        try {
                            // Grouping covers only this page's records, so a month that spans two
                            // pages produces two separate group rows.
                            List<TaskTimeVO<PosterVO>> grouper = groupByDate(pageVO.getRecords());
                            // The footer is added when the adapter already holds rows or this page
                            // produced groups, so an empty first page gets no list footer here.
                            if (ArrayUtil.isNotEmpty(mSimplicityAdapter.getDatas()) || ArrayUtil.isNotEmpty(grouper)) {
                                mSimplicityAdapter.addFooterView(footerView);
                            }

                            addItems(grouper);
                            // 分页按记录数判断，不按月份组数
                            mLastDataSize = pageVO.getRecords() == null ? 0 : pageVO.getRecords().size();
                            // On an empty first page, the footer is pinned to the bottom of the
                            // empty view so expired posters stay reachable. The parent check keeps
                            // the same view from being added to a second parent, which Android
                            // rejects with an exception.
                            if (ArrayUtil.isEmpty(grouper) && footerView.getParent() == null) {
                                EmptyView emptyView = mSimplicityAdapter.getEmptyView();
                                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                footerView.setLayoutParams(params1);
                                emptyView.addView(footerView);
                            }
                            // stopRefresh(true) is reached only when binding succeeded. Any
                            // exception above skips it and is only logged.
                            stopRefresh(true);
                        } catch (Exception e) {
                            LogManager.e(TAG, e.toString());
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        try {
                            super.onError(msg);
                            // A failed request ends the refresh with false after the base error
                            // handling. Errors thrown here are logged rather than propagated.
                            stopRefresh(false);
                        } catch (Exception e) {
                            LogManager.e(TAG, e.toString());
                        }
                    }
                }, WmHelperAplication.getInstance().getUserInfoBean().getUserNo());
    }

    /**
     * Records are grouped by their "yyyy.MM" month in the order each month first appears. For
     * example, records from months A, A, B, A give group A with three records and group B with
     * one. Records whose time cannot be parsed get an empty label and therefore share one group.
     */
    private List<TaskTimeVO<PosterVO>> groupByDate(List<PosterVO> records) {
        List<TaskTimeVO<PosterVO>> grouper = new ArrayList<>();
        if (ArrayUtil.isNotEmpty(records)) {
            for (PosterVO record : records) {
                String time = formatMonth(record.getCreateTime());
                if (ArrayUtil.isEmpty(grouper)) {
                    TaskTimeVO<PosterVO> posterTaskTimeVO = new TaskTimeVO<>();
                    posterTaskTimeVO.setTime(time);
                    List<PosterVO> posterList = new ArrayList<>();
                    posterList.add(record);
                    posterTaskTimeVO.setRecords(posterList);
                    grouper.add(posterTaskTimeVO);
                } else {
                    // timeSame counts the groups whose label differs from this record's month. It
                    // equals the group count only when no group matched, and only then is a new
                    // group appended.
                    int timeSame = 0;
                    for (TaskTimeVO<PosterVO> posterTaskTimeVO : grouper) {
                        if (TextUtils.equals(time, posterTaskTimeVO.getTime())) {
                            // A matching group with a null or empty list is given a fresh list
                            // before the record is appended.
                            if (ArrayUtil.isEmpty(posterTaskTimeVO.getRecords())) {
                                posterTaskTimeVO.setRecords(new ArrayList<>());
                            }
                            posterTaskTimeVO.getRecords().add(record);
                        } else {
                            timeSame++;
                        }
                    }

                    if (timeSame == grouper.size()) {
                        TaskTimeVO<PosterVO> posterTaskTimeVO = new TaskTimeVO<>();
                        posterTaskTimeVO.setTime(time);
                        List<PosterVO> posterList = new ArrayList<>();
                        posterList.add(record);
                        posterTaskTimeVO.setRecords(posterList);
                        grouper.add(posterTaskTimeVO);
                    }
                }
            }
        }
        return grouper;
    }

    private String formatMonth(String time) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        // The local format parses the full timestamp, then applyPattern switches the same instance
        // to "yyyy.MM" to print only year and month.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        try {
            Date parse = dateFormat.parse(time);
            dateFormat.applyPattern("yyyy.MM");
            return dateFormat.format(parse);
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
            // Both a parse failure and a null time end here with an empty string, which
            // groupByDate treats as an ordinary month label.
            return "";
        }

    }

    @Override
    protected LBaseAdapter<TaskTimeVO<PosterVO>> getLBaseAdapter() {
        // The adapter is raw, so items arrive as Object and are cast to TaskTimeVO<PosterVO> in
        // onBindItem.
        return new LBaseAdapter(R.layout.item_drp_main) {
            @Override
            public void onBindItem(BaseHolder holder, int position, Object item) {
                bindGroup(holder, position, (TaskTimeVO<PosterVO>) item);
            }

            public void bindGroup(BaseHolder holder, int position, TaskTimeVO<PosterVO> item) {
                holder.setText(R.id.tv_drp_date, item.getTime());

                RecyclerView rv_record = (RecyclerView) holder.getView(R.id.rv_drp_record);
                // A new layout manager and poster adapter are created on every bind, so a recycled
                // row never shows another group's posters.
                rv_record.setLayoutManager(createLayoutManager(DrpPosterFrag.this.getContext()));
                LBaseAdapter<PosterVO> posterVOLBaseAdapter = createPosterAdapter();
                posterVOLBaseAdapter.addItems(item.getRecords(), true);
                rv_record.setAdapter(posterVOLBaseAdapter);
            }
        };
    }

    private LinearLayoutManager createLayoutManager(Context context) {
        // Vertical scrolling is turned off so the inner list does not scroll by itself inside the
        // outer list.
        return new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    private LBaseAdapter<PosterVO> createPosterAdapter() {
        return new LBaseAdapter(R.layout.item_drp_poster) {
            @Override
            public void onBindItem(BaseHolder holder, int position, Object object) {
                bindPoster(holder, position, (PosterVO) object);
            }

            @Override
            protected void onItemClick(Object itemData, int position) {
                openDetail((PosterVO) itemData, position);
            }

            public void bindPoster(BaseHolder holder, int position, PosterVO posterVO) {
                // Both badge icons are hidden on every bind, so a recycled row never keeps badges
                // from an earlier item.
                holder.setVisible(R.id.icon_discard,8);
                holder.setVisible(R.id.icon_disable,8);
                // Only the first head picture is shown, and posters with no pictures get the
                // default icon with the same rounded corners.
                if (posterVO.getCommodityheadPics() != null && posterVO.getCommodityheadPics().size() > 0) {
                    Glide.with(DrpPosterFrag.this)
                            .load(posterVO.getCommodityheadPics().get(0))
                            .transform(new RoundCornerTransform())
                            .placeholder(R.drawable.icon_def)
                            .error(R.drawable.icon_def)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.getView(R.id.icon, ImageView.class));
                } else {
                    Glide.with(DrpPosterFrag.this).load(R.drawable.icon_def)
                            .transform(new RoundCornerTransform())
                            .into(holder.getView(R.id.icon, ImageView.class));
                }

                holder.setText(R.id.title, posterVO.getTopic());
                TextView statusTv = (TextView) holder.getView(R.id.status);
                if (posterVO.isComplete()) {
                    statusTv.setText("已完成");
                    statusTv.setBackgroundResource(R.drawable.drp_poster_tv_green);
                } else {
                    statusTv.setText("未完成");
                    statusTv.setBackgroundResource(R.drawable.drp_poster_tv_red);
                }
                // One day, 1000*60*60*24 = 86,400,000 ms, is subtracted, so the deadline label
                // shows the day before the end timestamp. The product fits in an int.
                long endTimestamp = posterVO.getEndTimeTimestamp() - 1000 * 60 * 60 * 24;
                holder.setText(R.id.end_date, "截止时间 " + dateFormat.format(new Date(endTimestamp)));
            }

            protected void openDetail(PosterVO posterVO, int position) {
                Intent intent = new Intent(DrpPosterFrag.this.getContext(), PosterDetailAct.class);
                // The detail screen receives only the poster id under "id".
                intent.putExtra("id", posterVO.getId());
                DrpPosterFrag.this.getContext().startActivity(intent);
            }
        };

    }

    /**
     * Produces a rounded-corner copy the same size as the source image. It works the same way as
     * the banner loader's transform in the main activity.
     */
    private static class RoundCornerTransform extends BitmapTransformation {

        /**
         * 返回圆角图片
         */
        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            if (toTransform == null) {
                return null;
            }
            // A pooled bitmap of the source size is reused when the pool has one, and a new bitmap
            // is allocated otherwise.
            Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // The corner radius is 5 dp converted to pixels, and outWidth and outHeight do not
            // affect the result.
            canvas.drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), DensityUtil.dip2px(5), DensityUtil.dip2px(5), paint);
            return bitmap;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

        }
    }
}
