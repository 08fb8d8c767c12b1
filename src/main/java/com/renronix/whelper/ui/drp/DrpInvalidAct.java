/*
 * Shows one paged list of expired entries, in one of three modes picked by an int extra: task
 * records, posters, or ranked task records. initData reads the mode, sets the title and empty
 * view, then hands over to the base class; loadAdapterData and getLBaseAdapter both branch on the
 * same mode. So the request sent and the adapter that casts and binds each row stay matched. Each
 * request posts paging values plus a nested entity map. Success appends the page's records and
 * ends the refresh; failure ends it with a false flag. Tapping a row opens a detail screen for
 * that entry.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.wm.wmcommon.base.BaseSmartRecyclerActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.lib.widget.EmptyView;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.drp.PageVO;
import com.renronix.whelper.entity.drp.PosterVO;
import com.renronix.whelper.entity.drp.RankRecordVO;
import com.renronix.whelper.entity.drp.TaskVO;
import com.renronix.whelper.entity.user.UserAddrBean;
import com.renronix.whelper.ui.drp.rank.task.DrpRankAct;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.util.DensityUtil;

/**
 * 已失效商品、海报
 *
 */
public class DrpInvalidAct extends BaseSmartRecyclerActivity {

    private static final String TAG = DrpInvalidAct.class.getSimpleName();

    /**
     * Mode values passed through startActivity and compared in initData, loadAdapterData and
     * getLBaseAdapter; any other value, including the missing-extra default of 0, matches no
     * branch.
     */
    public static final int FLAG_TAB_SHOP = 1;
    public static final int FLAG_TAB_POSTER = 2;
    public static final int FLAG_TAB_InvalidSHOP = 3;
    /**
     * Set once in initData before super.initData(), so every later mode branch sees the value read
     * from the intent.
     */
    private int currentTab;
    /**
     * Shared by the task and poster binders; it uses the device's default locale and time zone, so
     * the same timestamp can print a different date on devices set to other zones.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * Filled from Hawk in initData and never left null afterwards, because an empty bean replaces
     * a missing entry.
     */
    private UserAddrBean mUserAddrBean;

    /**
     * Launch helper; the tab is stored under "TAB_TYPE", the key initData reads back. Example:
     * passing FLAG_TAB_POSTER (2) selects getPosterList and getPosterAdapter.
     */
    public static void startActivity(Context context, int tab) {
        Intent intent = new Intent(context, DrpInvalidAct.class);
        intent.putExtra("TAB_TYPE", tab);
        context.startActivity(intent);
    }

    @Override
    protected int loadLayoutId() {
        // Colours the status bar before the layout id is returned, so the window takes this colour
        // as the layout is set.
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white), true);
        return R.layout.act_drp_invalid;
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void initData() {
        // Assigned before super.initData() so the base class sees the flag already set from its
        // first load.
        mIsLoadMore = true;
        // A missing extra yields 0, which matches no mode: the title falls to the poster text,
        // getLBaseAdapter returns null and loadAdapterData only stops the refresh.
        currentTab = getIntent().getIntExtra("TAB_TYPE", 0);
        // Both task modes share the goods title; every other value, 0 included, gets the poster
        // title.
        if (currentTab == FLAG_TAB_SHOP || currentTab == FLAG_TAB_InvalidSHOP) {
            setTitleStr("已失效商品");
        } else {
            setTitleStr("已失效海报");
        }
        // Runs after currentTab and the title are set, so anything the base class builds from the
        // mode sees the final values.
        super.initData();
        // Hawk returns null when nothing is stored under this key, hence the fallback to an empty
        // bean below.
        mUserAddrBean = Hawk.get("WM_USER_INFO");
        if (mUserAddrBean == null) {
            mUserAddrBean = new UserAddrBean();
        }
        //设置空布局
        if (null != mSimplicityAdapter) {
            // Built only when the base class has already created the adapter; with mode 0 the
            // adapter is null and no empty view is installed.
            EmptyView emptyView = new EmptyView(this);
            emptyView.setImageResId(R.drawable.drp_empty);
            emptyView.setMessageStr("暂无活动");
            mSimplicityAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    protected void loadAdapterData() {
        // Same branch order as getLBaseAdapter, so the records type fetched here is the type the
        // adapter casts to in onBindItem.
        if (currentTab == FLAG_TAB_SHOP) {
            getTaskList();
        } else if (currentTab == FLAG_TAB_POSTER) {
            getPosterList();
        } else if (currentTab == FLAG_TAB_InvalidSHOP) {
            getValidTask();
        } else {
            // Unknown mode: no request is made, and the refresh is closed as successful so the
            // refresh indicator does not stay up.
            stopRefresh(true);
        }
    }

    private void getValidTask() {
        // getPageMap supplies the paging entries; the value under pageNo is copied to pageNum so
        // the request carries both keys with the same page number.
        Map<String, Object> params = getPageMap();
        params.put("pageNum", params.get("pageNo"));
        Map<String, Object> postParams = new HashMap<>();
        // The filter goes inside a nested "entity" map, not beside the paging keys. The same shape
        // is built in getTaskList and getPosterList.
        postParams.put("type", 2);
        params.put("entity", postParams);

        // Posts with the current user's number as the last argument. The response is parsed into a
        // PageVO of RankRecordVO, which is the type getValidTaskAdatper casts each row to.
        HttpUtil.httpPost("http://drp-gateway.example/statStaff/statHistoryTask", params, new HttpCallBack<PageVO<RankRecordVO>>(this, false, true) {
            @Override
            protected void onSuccess(PageVO<RankRecordVO> result) {
                handleResult(result);
            }

            protected void handleResult(final PageVO<RankRecordVO> pageVO) {
                Gson json = new Gson();
                // Serialises the whole page with Gson only to log it, before the records are
                // added.
                Logger.d((Object) json.toJson(pageVO));
                // Records are appended to the list, then stopRefresh(true) closes the refresh or
                // load-more.
                DrpInvalidAct.this.addItems(pageVO.getRecords());
                stopRefresh(true);
            }

            @Override
            protected void onError(String errorStr) {
                // super.onError runs first, then the refresh is closed as failed. An exception
                // from either is logged with the class tag instead of escaping the callback.
                try {
                    super.onError(errorStr);
                    stopRefresh(false);
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }
        }, WmHelperAplication.getInstance().getUserInfoBean().getUserNo());
    }

    private void getTaskList() {
        Map<String, Object> params = getPageMap();
        // Same paging and entity layout as getValidTask; only the endpoint and the record type
        // differ.
        params.put("pageNum", params.get("pageNo"));
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("type", 2);
        params.put("entity", postParams);
        // The response is parsed as TaskVO records, matching the cast in getTaskAdapter.
        HttpUtil.httpPost("http://drp-gateway.example/task", params, new HttpCallBack<PageVO<TaskVO>>(this, false, true) {
            @Override
            protected void onSuccess(PageVO<TaskVO> result) {
                handleResult(result);
            }

            protected void handleResult(final PageVO<TaskVO> pageVO) {
                try {
                    // Unlike getValidTask, the append and refresh stop are wrapped, so an
                    // exception is logged and the refresh may be left open.
                    addItems(pageVO.getRecords());
                    stopRefresh(true);
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }

            @Override
            protected void onError(String errorStr) {
                try {
                    super.onError(errorStr);
                    stopRefresh(false);
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }
        }, WmHelperAplication.getInstance().getUserInfoBean().getUserNo());
    }

    private void getPosterList() {
        Map<String, Object> params = getPageMap();
        // Same page-number copy as the other two loaders, so all three requests send pageNo and
        // pageNum together.
        params.put("pageNum", params.get("pageNo"));

        Map<String, Object> postParams = new HashMap<>();
        postParams.put("type", 2);
        params.put("entity", postParams);

        // The response is parsed as PosterVO records, matching the cast in getPosterAdapter.
        HttpUtil.httpPost("http://drp-gateway.example/poster/list", params, new HttpCallBack<PageVO<PosterVO>>(this, false, true) {
            @Override
            protected void onSuccess(PageVO<PosterVO> result) {
                handleResult(result);
            }

            protected void handleResult(final PageVO<PosterVO> pageVO) {
                try {
                    addItems(pageVO.getRecords());
                    stopRefresh(true);
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }

            @Override
            protected void onError(String errorStr) {
                try {
                    super.onError(errorStr);
                    stopRefresh(false);
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }
        }, WmHelperAplication.getInstance().getUserInfoBean().getUserNo());

    }

    /**
     * Returns a new adapter whose layout and row type fit the current mode; null for an unknown
     * mode, in which case the empty view is not set up in initData.
     */
    @Override
    protected LBaseAdapter getLBaseAdapter() {
        if (currentTab == FLAG_TAB_SHOP) {
            return getTaskAdapter();
        } else if (currentTab == FLAG_TAB_POSTER) {
            return getPosterAdapter();
        } else if (currentTab == FLAG_TAB_InvalidSHOP) {
            return getValidTaskAdatper();
        } else {
            return null;
        }
    }

    /**
     * Adapter for ranked task records, built on item_task_rank. Its rows show a rounded head
     * image, a topic, an optional rank line and a formatted end date; a tap opens DrpRankAct.
     */
    private LBaseAdapter getValidTaskAdatper() {
        return new LBaseAdapter(R.layout.item_task_rank) {
            @Override
            public void onBindItem(BaseHolder baseHolder, int i, Object item) {
                bindValidTaskItem(baseHolder, i, (RankRecordVO) item);
            }

            @Override
            protected void onItemClick(Object item, int position) {
                openRankAct((RankRecordVO) item, position);
            }

            public void bindValidTaskItem(BaseHolder baseHolder, int i, RankRecordVO item) {
                // The expired mark is shown on every row in this mode, with no status check.
                baseHolder.setVisible(R.id.icon_yishixiao, View.VISIBLE);
                // Loads the remote head image only when the record and its URL exist; otherwise
                // the else branch below loads the bundled default icon through the same rounding
                // transform.
                if (item != null && item.getHeadUrl() != null) {
                    Glide.with(DrpInvalidAct.this)
                            .load(item.getHeadUrl())
                            .transform(new BitmapTransformation() {
                                @Override
                                protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                                    // Glide hands this transform the decoded source. The result is
                                    // a bitmap of exactly the source size with rounded corners.
                                    if (toTransform == null) {
                                        return null;
                                    }
                                    // Reuses a pooled ARGB_8888 bitmap of the source size when one
                                    // is available and allocates a new one if the pool returns
                                    // null.
                                    Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
                                    if (bitmap == null) {
                                        bitmap = Bitmap.createBitmap(toTransform.getWidth(),
                                                toTransform.getHeight(), Bitmap.Config.ARGB_8888);
                                    }

                                    Canvas canvas = new Canvas(bitmap);
                                    Paint paint = new Paint();
                                    // CLAMP tiling repeats the edge pixels beyond the source
                                    // bounds. Since the rectangle below matches the source size,
                                    // only the corners are cut away.
                                    BitmapShader shader = new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
                                    paint.setShader(shader);
                                    paint.setAntiAlias(true);
                                    RectF rectF = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
                                    // The corner radius is 5 dp converted to pixels for both axes.
                                    // On a 200×200 source, only the pixels outside the 5 dp arcs
                                    // at each corner are left transparent.
                                    canvas.drawRoundRect(rectF, DensityUtil.dip2px(5), DensityUtil.dip2px(5), paint);

                                    return bitmap;
                                }

                                @Override
                                public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

                                }
                            })
                            .placeholder(R.drawable.icon_def)
                            .error(R.drawable.icon_def)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(baseHolder.getView(R.id.icon, ImageView.class));
                } else {
                    // Fallback when the record or its head URL is null; no placeholder or error
                    // image is set, since the drawable loads locally.
                    Glide.with(DrpInvalidAct.this)
                            .load(R.drawable.icon_def)
                            .transform(new BitmapTransformation() {
                                @Override
                                protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                                    if (toTransform == null) {
                                        return null;
                                    }
                                    Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
                                    if (bitmap == null) {
                                        bitmap = Bitmap.createBitmap(toTransform.getWidth(),
                                                toTransform.getHeight(), Bitmap.Config.ARGB_8888);
                                    }

                                    Canvas canvas = new Canvas(bitmap);
                                    Paint paint = new Paint();
                                    BitmapShader shader = new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
                                    paint.setShader(shader);
                                    paint.setAntiAlias(true);
                                    RectF rectF = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
                                    canvas.drawRoundRect(rectF, DensityUtil.dip2px(5), DensityUtil.dip2px(5), paint);

                                    return bitmap;
                                }

                                @Override
                                public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

                                }
                            })
                            .into(baseHolder.getView(R.id.icon, ImageView.class));
                }

                // A null topic is shown as an empty string, so recycled rows do not keep the
                // previous topic.
                baseHolder.setText(R.id.title, item.getTopic() == null ? "" : item.getTopic());

                // With a rank, the status line reads "总排名 " plus the rank. Without one it is
                // hidden as INVISIBLE, which keeps its space, so row height stays the same across
                // records.
                if (item.getRank() != null) {
                    Logger.d((Object) ("Rank " + item.getRank()));
                    baseHolder.setText(R.id.status, "总排名 " + item.getRank());
                    baseHolder.setVisible(R.id.status, View.VISIBLE);
                } else {
                    baseHolder.setVisible(R.id.status, View.INVISIBLE);
                }
                // The end date is formatted by ImageUtil2.formatDateDot, not by mFormatter, and
                // without the one-day shift used in the task and poster binders.
                baseHolder.setText(R.id.end_date, "截止时间 " + ImageUtil2.formatDateDot(item.getEndDate()));
            }

            // Calls the base click handling first, then opens DrpRankAct. The record is passed as
            // an intent extra, so RankRecordVO must be Serializable or Parcelable.
            protected void openRankAct(RankRecordVO recordVO, int position) {
                super.onItemClick(recordVO, position);
                Intent intent = new Intent(DrpInvalidAct.this, DrpRankAct.class);
                intent.putExtra("rankRecordVO", recordVO);
                startActivity(intent);
            }
        };
    }

    /**
     * Adapter for TaskVO rows on item_drp_shop: margins, expired badge, first product image,
     * sales, shifted end date and commission label; a tap opens DrpShareAct with the whole task.
     */
    private LBaseAdapter getTaskAdapter() {
        return new LBaseAdapter(R.layout.item_drp_shop) {
            @Override
            public void onBindItem(BaseHolder baseHolder, int i, Object item) {
                bindTaskItem(baseHolder, i, (TaskVO) item);
            }

            @Override
            protected void onItemClick(Object item, int position) {
                openShareAct((TaskVO) item, position);
            }

            public void bindTaskItem(BaseHolder baseHolder, int i, TaskVO item) {
                // Reset on every bind: top margin 15 dp, bottom margin 0. Recycled views therefore
                // never keep margins from another layout pass.
                RelativeLayout rl_drp_root = (RelativeLayout) baseHolder.getView(R.id.rl_drp_root);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rl_drp_root.getLayoutParams();
                layoutParams.bottomMargin = 0;
                layoutParams.topMargin = (int) CommonUtil.dp2px(DrpInvalidAct.this, 15);
                rl_drp_root.setLayoutParams(layoutParams);
                // Status 4 shows the icon_discard badge and any other status shows icon_disable.
                // Both branches set both badges because views are recycled.
                if (item.getStatus() == 4) {
                    baseHolder.setVisible(R.id.icon_discard, View.VISIBLE);
                    baseHolder.setVisible(R.id.icon_disable, View.GONE);
                    baseHolder.setVisible(R.id.qrcode, View.GONE);
                } else {
                    baseHolder.setVisible(R.id.icon_discard, View.GONE);
                    // The QR code stays GONE in both branches, so no expired task row ever shows
                    // it.
                    baseHolder.setVisible(R.id.qrcode, View.GONE);// QR code is hidden
                    baseHolder.setVisible(R.id.icon_disable, View.VISIBLE);
                }
                // Only the first entry of the head picture list is shown. A null or empty list
                // falls back to the default icon.
                if (item.getCommodityheadPics() != null && item.getCommodityheadPics().size() > 0) {
                    Glide.with(DrpInvalidAct.this)
                            .load(item.getCommodityheadPics().get(0))
                            .transform(new BitmapTransformation() {
                                @Override
                                protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                                    if (toTransform == null) {
                                        return null;
                                    }
                                    Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
                                    if (bitmap == null) {
                                        bitmap = Bitmap.createBitmap(toTransform.getWidth(),
                                                toTransform.getHeight(), Bitmap.Config.ARGB_8888);
                                    }

                                    Canvas canvas = new Canvas(bitmap);
                                    Paint paint = new Paint();
                                    BitmapShader shader = new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
                                    paint.setShader(shader);
                                    paint.setAntiAlias(true);
                                    RectF rectF = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
                                    canvas.drawRoundRect(rectF, DensityUtil.dip2px(5), DensityUtil.dip2px(5), paint);

                                    return bitmap;
                                }

                                @Override
                                public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

                                }
                            })
                            .placeholder(R.drawable.icon_def)
                            .error(R.drawable.icon_def)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(baseHolder.getView(R.id.icon, ImageView.class));
                } else {
                    // Same rounding as the remote image, applied to the bundled default icon, with
                    // no placeholder or error image.
                    Glide.with(DrpInvalidAct.this)
                            .load(R.drawable.icon_def)
                            .transform(new BitmapTransformation() {
                                @Override
                                protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                                    if (toTransform == null) {
                                        return null;
                                    }
                                    Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
                                    if (bitmap == null) {
                                        bitmap = Bitmap.createBitmap(toTransform.getWidth(),
                                                toTransform.getHeight(), Bitmap.Config.ARGB_8888);
                                    }

                                    Canvas canvas = new Canvas(bitmap);
                                    Paint paint = new Paint();
                                    BitmapShader shader = new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
                                    paint.setShader(shader);
                                    paint.setAntiAlias(true);
                                    RectF rectF = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
                                    canvas.drawRoundRect(rectF, DensityUtil.dip2px(5), DensityUtil.dip2px(5), paint);

                                    return bitmap;
                                }

                                @Override
                                public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

                                }
                            })
                            .into(baseHolder.getView(R.id.icon, ImageView.class));
                }
                baseHolder.setText(R.id.title, item.getTopic());
                // The sales line joins the formatted money amount with the packing name. A null or
                // empty name adds nothing, via TextUtils.isEmpty.
                baseHolder.setText(R.id.sales, "累计销售 " + NumberFormatUtil.formatMoney(item.getSaleAmount()) + (TextUtils.isEmpty(item.getPackingName()) ? "" : item.getPackingName()));

                // One day (86,400,000 ms) is subtracted before formatting. A timestamp at 00:00 on
                // day D, local time, prints as day D−1.
                long realTime = item.getEndTimeTimestamp() - 86400000;
                baseHolder.setText(R.id.end_date, "截止时间 " + mFormatter.format(new Date(realTime)));

                TextView tv_earn = (TextView) baseHolder.itemView.findViewById(R.id.earn);
                // Only commission types 1 and 2 set the earn text. For any other type the TextView
                // keeps whatever a recycled row last showed.
                if (item.getCommissionType() == 1) {
                    SpannableString span = new SpannableString("赚" + "¥" + NumberFormatUtil.formatTwoDecimals(item.getCommissionEa()) + "/EA");
                    // Index 2 skips the two-character prefix "赚¥". For "赚¥3.50/EA" (9 chars),
                    // characters 2–8, i.e. "3.50/EA", are drawn at 1.5×.
                    span.setSpan(new RelativeSizeSpan(1.5f), 2, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv_earn.setText(span);
                } else if (item.getCommissionType() == 2) {
                    // The sale ratio is multiplied by 100 before formatting. A ratio of 0.125
                    // becomes 12.5 and is then formatted to two decimals before "%/EA".
                    SpannableString span = new SpannableString("赚" + "¥" + NumberFormatUtil.formatTwoDecimals(item.getCommissionSaleratio() * 100.0) + "%" + "/EA");
                    span.setSpan(new RelativeSizeSpan(1.5f), 2, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv_earn.setText(span);
                }
            }

            // The whole TaskVO is put as an extra, so it must be Serializable or Parcelable.
            // Unlike openRankAct, the base onItemClick is not called here.
            protected void openShareAct(TaskVO taskVO, int position) {
                Intent intent = new Intent(DrpInvalidAct.this, DrpShareAct.class);
                intent.putExtra("taskVO", taskVO);
                startActivity(intent);
            }
        };
    }

    /**
     * Adapter for PosterVO rows on item_drp_poster, with the same margin, badge and rounded-image
     * handling as the task rows, plus a completed or not-completed tag; a tap opens
     * PosterDetailAct.
     */
    private LBaseAdapter getPosterAdapter() {
        return new LBaseAdapter(R.layout.item_drp_poster) {
            @Override
            public void onBindItem(BaseHolder baseHolder, int i, Object item) {
                bindPosterItem(baseHolder, i, (PosterVO) item);
            }

            @Override
            protected void onItemClick(Object item, int position) {
                openPosterDetailAct((PosterVO) item, position);
            }

            public void bindPosterItem(BaseHolder baseHolder, int i, PosterVO item) {
                // Same per-bind margin reset as the task rows: 15 dp on top, 0 below.
                RelativeLayout rl_drp_root = (RelativeLayout) baseHolder.getView(R.id.rl_drp_root);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rl_drp_root.getLayoutParams();
                layoutParams.bottomMargin = 0;
                layoutParams.topMargin = (int) CommonUtil.dp2px(DrpInvalidAct.this, 15);
                rl_drp_root.setLayoutParams(layoutParams);
                // Status 4 again selects icon_discard over icon_disable. This layout has no QR
                // code to hide.
                if (item.getStatus() == 4) {
                    baseHolder.setVisible(R.id.icon_discard, View.VISIBLE);
                    baseHolder.setVisible(R.id.icon_disable, View.GONE);
                } else {
                    baseHolder.setVisible(R.id.icon_discard, View.GONE);
                    baseHolder.setVisible(R.id.icon_disable, View.VISIBLE);
                }
                // First head picture when the list is non-empty, otherwise the default icon, both
                // rounded to 5 dp corners.
                if (item.getCommodityheadPics() != null && item.getCommodityheadPics().size() > 0) {
                    Glide.with(DrpInvalidAct.this)
                            .load(item.getCommodityheadPics().get(0))
                            .transform(new BitmapTransformation() {
                                @Override
                                protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                                    if (toTransform == null) {
                                        return null;
                                    }
                                    Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
                                    if (bitmap == null) {
                                        bitmap = Bitmap.createBitmap(toTransform.getWidth(),
                                                toTransform.getHeight(), Bitmap.Config.ARGB_8888);
                                    }

                                    Canvas canvas = new Canvas(bitmap);
                                    Paint paint = new Paint();
                                    BitmapShader shader = new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
                                    paint.setShader(shader);
                                    paint.setAntiAlias(true);
                                    RectF rectF = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
                                    canvas.drawRoundRect(rectF, DensityUtil.dip2px(5), DensityUtil.dip2px(5), paint);

                                    return bitmap;
                                }

                                @Override
                                public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

                                }
                            })
                            .placeholder(R.drawable.icon_def)
                            .error(R.drawable.icon_def)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(baseHolder.getView(R.id.icon, ImageView.class));
                } else {
                    Glide.with(DrpInvalidAct.this)
                            .load(R.drawable.icon_def)
                            .transform(new BitmapTransformation() {
                                @Override
                                protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                                    if (toTransform == null) {
                                        return null;
                                    }
                                    Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
                                    if (bitmap == null) {
                                        bitmap = Bitmap.createBitmap(toTransform.getWidth(),
                                                toTransform.getHeight(), Bitmap.Config.ARGB_8888);
                                    }

                                    Canvas canvas = new Canvas(bitmap);
                                    Paint paint = new Paint();
                                    BitmapShader shader = new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
                                    paint.setShader(shader);
                                    paint.setAntiAlias(true);
                                    RectF rectF = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
                                    canvas.drawRoundRect(rectF, DensityUtil.dip2px(5), DensityUtil.dip2px(5), paint);

                                    return bitmap;
                                }

                                @Override
                                public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

                                }
                            })
                            .into(baseHolder.getView(R.id.icon, ImageView.class));
                }

                baseHolder.setText(R.id.title, item.getTopic());
                TextView status = (TextView) baseHolder.getView(R.id.status);
                // Text and background are both set in each branch, so a recycled row never mixes a
                // green tag with the red tag's text or the reverse.
                if (item.isComplete()) {
                    status.setText("已完成");
                    status.setBackgroundResource(R.drawable.drp_poster_tv_green);
                } else {
                    status.setText("未完成");
                    status.setBackgroundResource(R.drawable.drp_poster_tv_red);
                }
                // The same one-day shift as the task rows, so a poster ending at 00:00 on day D
                // shows day D−1.
                long realTime = item.getEndTimeTimestamp() - 86400000;
                baseHolder.setText(R.id.end_date, "截止时间 " + mFormatter.format(new Date(realTime)));
            }

            // Only the poster id is passed, under the key "id". Unlike the other two tap handlers,
            // this one passes no full object.
            protected void openPosterDetailAct(PosterVO posterVO, int position) {
                Intent intent = new Intent(DrpInvalidAct.this, PosterDetailAct.class);
                intent.putExtra("id", posterVO.getId());
                startActivity(intent);
            }
        };
    }
}
