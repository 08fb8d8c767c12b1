/*
 * Shows a paged list of past task ranking records, each with a rounded-corner avatar, its topic,
 * its overall rank and its end date. The refresh widget calls onBGARefresh, and loadRankData then
 * posts a page request for entity type 1. The callback stores the returned page in a field, adds a
 * footer that links to expired activities, and appends the records through addItems. The stored
 * page is what later lets a load-more stop early once the last page has been reached. Tapping a
 * row opens DrpRankAct with that record, and onDestroyView drops the references the fragment
 * holds.
 */
package com.renronix.whelper.ui.drp.rank.last;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.gson.Gson;
import com.wm.wmcommon.base.BaseActivity;
import com.wm.wmcommon.base.BaseRecyclerFragment;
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
import com.renronix.whelper.entity.drp.RankRecordVO;
import com.renronix.whelper.entity.drp.TaskVO;
import com.renronix.whelper.entity.user.UserAddrBean;
import com.renronix.whelper.ui.drp.DrpInvalidAct;
import com.renronix.whelper.ui.drp.ImageUtil2;
import com.renronix.whelper.ui.drp.rank.task.DrpRankAct;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.DensityUtil;

/**
 * @desc 历史任务排名
 */
public class TaskRankFrag extends BaseRecyclerFragment<RankRecordVO> {

    private static final String TAG = "TaskRankFrag";

    /**
     * Read from the arguments that newInstance writes, under the "taskVO" key.
     */
    private TaskVO taskVO;
    private UserAddrBean userAddr;
    /**
     * Last page the server returned; loadRankData compares its current page with its page count to
     * decide whether a load-more should make a request at all.
     */
    private PageVO<RankRecordVO> page;
    /**
     * Footer inflated once in initData and added to the adapter after each response that is not
     * empty on both sides.
     */
    private View footerView;

    /**
     * Packs both objects into a Bundle as Serializable so they survive the fragment being
     * re-created; initData reads them back under the same keys.
     */
    public static TaskRankFrag newInstance(TaskVO tVO, UserAddrBean userAddr) {
        Bundle mArgument = new Bundle();
        mArgument.putSerializable("taskVO", tVO);
        mArgument.putSerializable("userAddr", userAddr);
        TaskRankFrag mFragment = new TaskRankFrag();
        mFragment.setArguments(mArgument);
        return mFragment;
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.fragment_task_rank;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Turns on paging so that scrolling to the bottom triggers onBGARefresh with isRefresh
        // false.
        mLoadMore = true; //分页加载
        commonRefresh.setIsShowLoadingMoreView(true);
    }

    @Override
    protected void initData() {
        super.initData();

        if (getArguments() != null) {
            taskVO = (TaskVO) getArguments().getSerializable("taskVO");
        }

        // A missing user address is replaced by an empty UserAddrBean, so later code never sees
        // null here.
        userAddr = (UserAddrBean) getArguments().getSerializable("userAddr");
        if (userAddr == null) {
            userAddr = new UserAddrBean();
        }

        // Inflated without a parent, so explicit layout params are set to make the footer match
        // the list width.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_drp_invalid_shop_footer, null, false);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((TextView) footerView.findViewById(R.id.tv_invalid_shop)).setText("查看失效活动～");
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the expired-items screen with type 3.
                DrpInvalidAct.startActivity(getContext(), 3);
            }
        });

        //空界面加载
        if (mBaseAdapter != null) {
            // The empty view is only attached when the adapter already exists, which means it
            // depends on super.initData having created it.
            mEmptyView = new EmptyView(getActivity());
            mEmptyView.setImageResId(R.drawable.drp_empty);
            mEmptyView.setMessageStr("暂无数据");
            mBaseAdapter.setEmptyView(mEmptyView);
        }
    }

    @Override
    protected LBaseAdapter<RankRecordVO> getLBaseAdapter() {
        // Each row is bound from item_task_rank, and tapping a row opens that record's ranking
        // detail.
        return new LBaseAdapter<RankRecordVO>(R.layout.item_task_rank) {
            @Override
            public void onBindItem(BaseHolder holder, int position, RankRecordVO rankRecordVO) {
                // A record without a head URL loads the default icon through the same
                // rounded-corner transform, so every row keeps the same avatar shape.
                if (rankRecordVO == null || rankRecordVO.getHeadUrl() == null) {
                    //如果服务端没有给回
                    Glide.with(TaskRankFrag.this).load(R.drawable.icon_def)
                            .transform(new BitmapTransformation() {

                                // Draws the source bitmap onto a same-sized ARGB_8888 bitmap as a
                                // rounded rectangle, ignoring outWidth and outHeight. For example,
                                // a 100×100 source on a density-2 screen gets 10px corners,
                                // because dip2px(5) = 10.
                                @Override
                                protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                                                   int outWidth, int outHeight) {
                                    if (toTransform == null) {
                                        return null;
                                    }

                                    // Tries to reuse a pooled bitmap first and creates a new one
                                    // only if the pool returns null.
                                    Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(),
                                            Bitmap.Config.ARGB_8888);
                                    if (result == null) {
                                        result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(),
                                                Bitmap.Config.ARGB_8888);
                                    }

                                    Canvas canvas = new Canvas(result);
                                    Paint paint = new Paint();
                                    // CLAMP tiling fills the rectangle with the source pixels, so
                                    // the rounded rectangle shows the image itself rather than a
                                    // plain colour.
                                    paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP,
                                            BitmapShader.TileMode.CLAMP));
                                    paint.setAntiAlias(true);
                                    RectF rectF = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
                                    canvas.drawRoundRect(rectF, DensityUtil.dip2px(5), DensityUtil.dip2px(5), paint);
                                    return result;
                                }

                                @Override
                                public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                                }
                            }).into(holder.getView(R.id.icon, ImageView.class));

                } else {
                    // Remote avatar path, using the same rounded transform, with the default icon
                    // as both placeholder and error image and all variants cached on disk.
                    Glide.with(TaskRankFrag.this).load(rankRecordVO.getHeadUrl())
                            .transform(new BitmapTransformation() {
                                @Override
                                protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                                                   int outWidth, int outHeight) {
                                    if (toTransform == null) {
                                        return null;
                                    }

                                    Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(),
                                            Bitmap.Config.ARGB_8888);
                                    if (result == null) {
                                        result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(),
                                                Bitmap.Config.ARGB_8888);
                                    }

                                    Canvas canvas = new Canvas(result);
                                    Paint paint = new Paint();
                                    paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP,
                                            BitmapShader.TileMode.CLAMP));
                                    paint.setAntiAlias(true);
                                    RectF rectF = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
                                    canvas.drawRoundRect(rectF, DensityUtil.dip2px(5), DensityUtil.dip2px(5), paint);
                                    return result;
                                }

                                @Override
                                public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                                }
                            })
                            .placeholder(R.drawable.icon_def)
                            .error(R.drawable.icon_def)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.getView(R.id.icon, ImageView.class));
                }

                holder.setText(R.id.title, rankRecordVO.getTopic());

                // INVISIBLE rather than GONE keeps the status view's space, so rows with and
                // without a rank keep the same layout.
                if (rankRecordVO.getRank() != null) {
                    holder.setText(R.id.status, "总排名 " + rankRecordVO.getRank());
                    holder.setVisible(R.id.status, View.VISIBLE);
                } else {
                    holder.setVisible(R.id.status, View.INVISIBLE);
                }

                //结束时间
                holder.setText(R.id.end_date, "截止时间 " + ImageUtil2.formatDateDot(rankRecordVO.getEndDate()));
            }

            @Override
            protected void onItemClick(RankRecordVO obj, int position) {
                // Routes the adapter's click through openRankDetail, which still runs the base
                // click handling before starting the activity.
                this.openRankDetail(obj, position);
            }

            protected void openRankDetail(RankRecordVO rankRecordVO, int position) {
                super.onItemClick(rankRecordVO, position);

                // The whole record is passed as the "rankRecordVO" extra, which DrpRankAct reads
                // in initData.
                Intent intent = new Intent(getActivity(), DrpRankAct.class);
                intent.putExtra("rankRecordVO", rankRecordVO);
                startActivity(intent);
            }
        };
    }

    @Override
    public void onBGARefresh(boolean isRefresh) {
        // Called both for pull-to-refresh (true) and for load-more (false).
        loadRankData(isRefresh);
    }

    private void loadRankData(boolean isRefresh) {
        // The page size of 10 is set on the delegate before getPageMap builds the paging
        // parameters.
        mDelegate.setPageSize(10);
        // Only load-more is cut short: if the last response reported current page 3 of 3 pages, no
        // request is sent and the loading indicators are simply ended.
        if (!isRefresh && page != null) {
            if (page.getCurrent() == page.getPages()) {
                stopRefreshOrMore(true);
                commonRefresh.endLoadingMore();
                return;
            }
        }

        Map<String, Object> tmpMap = getPageMap();
        // Copies the page number under a second key so the request carries both pageNo and
        // pageNum; if pageNo were absent, pageNum would map to null.
        tmpMap.put("pageNum", tmpMap.get("pageNo"));
        Map<String, Object> tmpEntity = new HashMap<>();
        tmpEntity.put("type", 1);
        tmpMap.put("entity", tmpEntity);

        // The logged-in user's number is passed as the last argument of the request.
        HttpUtil.httpPost("http://drp-gateway.example/statStaff/statHistoryTask", tmpMap,//排名
                new HttpCallBack<PageVO<RankRecordVO>>((BaseActivity) getActivity(), false, true) {
                    @Override
                    protected void onSuccess(PageVO<RankRecordVO> tPageVO) {
                        handleRankPage(tPageVO);
                    }

                    protected void handleRankPage(PageVO<RankRecordVO> tPageVO) {
                        com.orhanobut.logger.Logger.d((Object) new Gson().toJson(tPageVO));

                        // Stored before the items are added, so the next load-more checks against
                        // this response.
                        page = tPageVO;
                        List<RankRecordVO> tmpList = tPageVO.getRecords();

                        for (RankRecordVO s : tmpList) {
                            com.orhanobut.logger.Logger.d((Object) new Gson().toJson(s));
                        }

                        // The footer is skipped only when the list is empty and this page brought
                        // no records, so an empty screen shows just the empty view.
                        if (!ArrayUtil.isNotEmpty(mBaseAdapter.getDatas()) && !ArrayUtil.isNotEmpty(tmpList)) {
                            //列表没记录, 接口没有返回记录, 不绘制底部
                        } else {
                            mBaseAdapter.addFooterView(footerView);
                        }

                        // isRefresh comes from the enclosing loadRankData call; addItems gets it
                        // to tell a refresh from an appended page.
                        addItems(tmpList, isRefresh);

                        stopRefreshOrMore(true);
                        commonRefresh.endLoadingMore();
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // After the base error handling, the refresh and load-more indicators are
                        // stopped; any exception while doing so is logged and not rethrown.
                        super.onError(errorMsg);
                        try {
                            stopRefreshOrMore(true);
                            commonRefresh.endLoadingMore();
                        } catch (Exception e) {
                            LogManager.e(TAG, e.toString());
                        }
                    }
                }, WmHelperAplication.getInstance().getUserInfoBean().getUserNo());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        footerView = null;
        page = null;
        taskVO = null;
        userAddr = null;
    }

}
