/*
 * Builds a task-sharing poster dialog where the user either saves the poster as an image or sends
 * it to WeChat. onCreate finds the views, wires the two buttons, builds a bottom sheet of share
 * targets, and then fills the poster from the TaskVO given through setTaskVO and the user info
 * read from Hawk. The left button opens the bottom sheet. A tap on one of its items comes back to
 * onItemClick, which renders posterLayout to a bitmap and sends it through the WeChat API created
 * during setup. The right button passes the same layout to ImageUtil2.saveLayoutAsImage on a
 * background thread. setTaskVO must be called before the dialog is first shown, because bindData
 * reads taskVO during onCreate.
 */
package com.renronix.whelper.ui.drp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.zxing.WriterException;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.renronix.lib.common.ToastUtil;
import com.renronix.lib.log.LogManager;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.drp.TaskVO;
import com.renronix.whelper.entity.user.UserAddrBean;
import com.renronix.whelper.ui.drp.share.ItemInfo;
import com.renronix.whelper.ui.drp.share.ShareAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * 任务分享
 */
public class TaskShareDialog extends Dialog implements ShareAdapter.ItemClickListener {

    private static final String TAG = "e";

    /**
     * Created at the end of initBottomSheet, so it is non-null once onCreate has run; both share
     * paths in onItemClick and shareToWeChat read it.
     */
    private IWXAPI wxApi;

    /**
     * Kept from the constructor so the background save thread can pass it to ImageUtil2.
     */
    private Context context;
    private TaskVO taskVO;
    /**
     * The view that both saving and sharing turn into an image, so whatever it shows is what ends
     * up in the poster.
     */
    private LinearLayout posterLayout;
    private TextView storeTv;
    private TextView topicTv;
    private TextView detailTv;
    private TextView priceTv;
    private TextView couponPriceTv;
    private ImageView topPicView;
    private ImageView detailPicView;
    private ImageView qrImageView;
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;

    BottomSheetDialog bottomSheetDialog;
    RecyclerView shareRecycler;
    ShareAdapter shareAdapter;
    List<ItemInfo> shareItems = new ArrayList<>();
    /**
     * Parallel to shareTitles: index i of both arrays forms share item i, and that index is the
     * position onItemClick switches on, so reordering one array means reordering the other and the
     * switch cases too.
     */
    int[] shareIcons = new int[]{R.drawable.drp_share_wx, R.drawable.drp_share_friend};
    String[] shareTitles = new String[]{"微信", "朋友圈"};

    /**
     * Time of the last accepted save click in milliseconds; it starts at 0, so the first click
     * always passes the one-second check.
     */
    private long lastClickTime;

    public TaskShareDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Falls back to an empty UserAddrBean when Hawk has nothing stored, so reading the site name
     * never dereferences null.
     */
    private UserAddrBean userAddr;

    /**
     * Order matters: the title feature must be requested before setContentView, and the views must
     * be found before bindData writes into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_task);
        initViews();
        bindData();
    }

    /**
     * Fills every poster field from taskVO, so taskVO must already be set; the text and QR code
     * are set right away, while the two product pictures arrive asynchronously through Glide.
     */
    private void bindData() {
        userAddr = Hawk.get("WM_USER_INFO");
        if(userAddr == null) {
            userAddr = new UserAddrBean();
        }
        String tempStoreStr = "推荐来自 " + userAddr.getSiteName();
        storeTv.setText(tempStoreStr);

        String tempTopicStr = taskVO.getTopic();
        topicTv.setText(tempTopicStr);

        String tempDetailStr = taskVO.getSharingCopy();
        detailTv.setText(tempDetailStr);

        String tempPriceStr = "原价：¥" + NumberFormatUtil.formatTwoDecimals(taskVO.getOriginPrice());
        priceTv.setText(tempPriceStr);

        String tempCouponPriceStr = "券后价：¥" + NumberFormatUtil.formatTwoDecimals(taskVO.getPostCouponPrice());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tempCouponPriceStr);
        // The span starts at index 4, so the four-character label keeps the default color and red
        // runs from the currency sign to the end. For a price formatted as 12.50, the red part is
        // the sign followed by 12.50. EXCLUSIVE_INCLUSIVE means text later appended at the end
        // would also be red.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 4, tempCouponPriceStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        couponPriceTv.setText(spannableStringBuilder);

        Bitmap qrBitmap = null;
        try {
            // The share link is encoded at 100dp converted to pixels and then rescaled. If
            // createQrCode throws, qrBitmap stays null and the QR view shows no image.
            qrBitmap = ImageUtil2.createQrCode(taskVO.getShareLink(), DensityUtil.dip2px(100));
            qrBitmap = ImageUtil2.scaleBitmap(qrBitmap, 210, 210);
        } catch (WriterException e) {
            LogManager.e(TAG, e.toString());
        }
        qrImageView.setImageBitmap(qrBitmap);

        List<String> commodityheadPics = taskVO.getCommodityheadPics();
        // Only the first head picture is used. A null or empty list skips both picture loads,
        // because the detail picture is loaded inside this branch.
        if(commodityheadPics != null && commodityheadPics.size() > 0) {
            String topPicUrl = "";
            try {
                // Each picture URL is percent-decoded as UTF-8 before Glide loads it.
                topPicUrl = URLDecoder.decode(commodityheadPics.get(0), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                LogManager.e(TAG, e.toString());
            }
            // A CustomTarget receives the drawable instead of loading straight into the ImageView,
            // so it can be converted to a Bitmap first; a conversion failure is logged and leaves
            // the view unchanged.
            Glide.with(getContext()).load(topPicUrl).into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable drawable, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                    try {
                        Bitmap bitmap = ImageUtil2.drawableToBitmap(drawable);
                        topPicView.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        LogManager.e(TAG, e.toString());
                    }

                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });

            // Loaded the same way as the head picture, again using only the first entry.
            List<String> commoditydetailPics = taskVO.getCommoditydetailPics();
            if(commoditydetailPics != null && commoditydetailPics.size() > 0) {
                String detailPicUrl = "";
                try {
                    detailPicUrl = URLDecoder.decode(commoditydetailPics.get(0), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    LogManager.e(TAG, e.toString());
                }
                Glide.with(getContext()).load(detailPicUrl).into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        try {
                            Bitmap bitmap = ImageUtil2.drawableToBitmap(drawable);
                            detailPicView.setImageBitmap(bitmap);
                        } catch (Exception e) {
                            LogManager.e(TAG, e.toString());
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }
        }
    }

    /**
     * The click handlers read taskVO and posterLayout only when tapped, so they see whatever
     * bindData has filled in by then.
     */
    private void initViews() {
        posterLayout = findViewById(R.id.ll_task_poster);

        storeTv = findViewById(R.id.dialog_store);
        topicTv = findViewById(R.id.dialog_topic);
        detailTv = findViewById(R.id.dialog_task_detail);
        priceTv = findViewById(R.id.task_price);
        couponPriceTv = findViewById(R.id.task_coupon_price);
        qrImageView = findViewById(R.id.task_share_qr);
        topPicView = findViewById(R.id.dialog_top_pic);
        detailPicView = findViewById(R.id.dialog_detail_pic);
        leftLayout = findViewById(R.id.left_ll);
        rightLayout = findViewById(R.id.right_ll);
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheet();
            }
        });
        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task id becomes part of the image name, e.g. id 42 gives "poster_42".
                savePoster("" + taskVO.getId());
            }
        });

        initBottomSheet();
    }

    /**
     * The sheet is built once here and reused by showBottomSheet and dismissBottomSheet. This
     * method also creates wxApi, which the share path relies on.
     */
    private void initBottomSheet() {
        bottomSheetDialog = new BottomSheetDialog(getContext());
        bottomSheetDialog.setCancelable(true);
        // 设置弹出的布局样式
        bottomSheetDialog.setContentView(R.layout.layout_task_bottom);
        TextView shareTitleTv = bottomSheetDialog.findViewById(R.id.share_title);
        shareTitleTv.setText("分享海报图片至");
        Button cancelBtn = bottomSheetDialog.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissBottomSheet();
            }
        });
        shareRecycler = bottomSheetDialog.findViewById(R.id.content_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        shareRecycler.setLayoutManager(layoutManager);
        // Horizontal orientation puts the share targets in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        initShareItems();
        shareAdapter = new ShareAdapter(shareItems);
        // Item taps are reported back to this dialog's onItemClick with the adapter position.
        shareAdapter.setItemClickListener(this);
        shareRecycler.setAdapter(shareAdapter);

        // The last argument turns off the SDK's signature check.
        wxApi = WXAPIFactory.createWXAPI(getContext(), "WX_APP_ID_PLACEHOLDER", false);
    }

    private void showBottomSheet() {
        // The guard keeps a repeated tap from calling show on a sheet that is already visible.
        if (!bottomSheetDialog.isShowing()) {
            bottomSheetDialog.show();
        }
    }


    // 保存海报
    private void savePoster(final String posterId) {
        // Example: a tap at 5,000 ms is accepted. One at 5,600 ms gives 600 < 1000 and returns
        // without saving. One at 6,200 ms gives 1,200 and proceeds, because lastClickTime is
        // updated only for accepted clicks.
        long currentTime = System.currentTimeMillis();
        if (currentTime -lastClickTime < 1000) {
            return;
        }
        lastClickTime = currentTime;

        // The save work runs on a new thread so the click handler returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageUtil2.saveLayoutAsImage(context, posterLayout, "poster_" + posterId);
            }
        }).start();
        ToastUtil.textToast(getContext(),"保存图片成功");
    }

    public void setTaskVO(TaskVO taskVO) {
        this.taskVO = taskVO;
    }

    /**
     * Loops over the length of shareIcons and indexes shareTitles with the same i, so shareTitles
     * must be at least as long; calling this again would append duplicate items to shareItems.
     */
    private void initShareItems() {
        for(int i = 0; i< shareIcons.length; i++) {
                ItemInfo itemInfo = new ItemInfo();
                itemInfo.setIconRes(shareIcons[i]);
                itemInfo.setTitle(shareTitles[i]);
                shareItems.add(itemInfo);
        }
    }

    /**
     * Public and null-guarded so it can be called before onCreate has built the sheet. cancel runs
     * the sheet's cancel handling, as a user dismissal would.
     */
    public void dismissBottomSheet() {
        if (bottomSheetDialog == null) {
            return;
        }
        if (bottomSheetDialog.isShowing()) {
            bottomSheetDialog.cancel();
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        // Position 0 sends to a chat session. Position 1 sends to the timeline only when the
        // installed WeChat reports an API level at or above the timeline threshold; otherwise it
        // returns without sending. Other positions do nothing.
        switch (position) {
            case 0:
                shareToWeChat(SendMessageToWX.Req.WXSceneSession);
                break;
            case 1:
                if (wxApi.getWXAppSupportAPI() < Build.TIMELINE_SUPPORTED_SDK_INT) {
                    return;
                }
                shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
                break;
            default:
                break;
        }
    }

    /**
     * Stops with an error toast when WeChat is missing. Otherwise it renders posterLayout at call
     * time, so the shared image reflects what the dialog currently shows.
     */
    private void shareToWeChat(int scene) {
        com.orhanobut.logger.Logger.d((Object) ("微信分享 " + scene));

        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.textToastError(getContext(), "微信未安装！");
            return;
        }

        try {
            Bitmap bmp = ImageUtil2.layoutToBitmap(posterLayout);
            WXImageObject imgObj = new WXImageObject(bmp);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            // The thumbnail is a tenth of each side, e.g. a 1080 by 1920 poster gives 108 by 192.
            // A poster narrower or shorter than 10 pixels gives a zero size, createScaledBitmap
            // throws, and the catch below logs it with nothing sent.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth() / 10, bmp.getHeight() / 10, true);
            byte[] thumbData = ImageUtil2.bitmapToPngBytes(thumbBmp, true);
            msg.thumbData = thumbData;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // A unique transaction string lets the SDK's response be matched to this request.
            req.transaction = ImageUtil2.uniqueName("img");
            req.message = msg;
            req.scene = scene;
            wxApi.sendReq(req);
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
