/*
 * Share screen for a single TaskVO: shows the share copy, prices, an optional coupon link and a
 * poster image, and lets the user copy the text, save the image or open a share dialog. initData
 * reads the task from the fragment arguments, fills the text views and loads the first poster
 * picture with Glide. When the task's QR config equals 1, the loaded image is combined with a QR
 * code of the share link. The result is stored in the inherited shareBitmap, which savePicture
 * later writes to the gallery on a background thread.
 */
package com.renronix.whelper.ui.drp;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.zxing.WriterException;
import com.renronix.lib.common.ToastUtil;
import com.renronix.lib.log.LogManager;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.drp.TaskVO;
import com.renronix.whelper.ui.drp.wxapi.BaseShareFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.xutils.common.util.DensityUtil;

public class SharePicFrag extends BaseShareFragment {
    private static final String TAG = "SharePicFrag";
    private ImageView shareImageIv;
    private TextView shareLinkTv;
    private TextView shareContentTv;
    private TextView originPriceTv;
    private TextView postCouponPriceTv;
    private LinearLayout shareHotLl;
    private Button clickShareBtn;
    private Button savePngBtn;

    private long lastSaveTime;

    /**
     * Puts the task into the arguments under "taskVO", the same key initData reads it back from.
     */
    public static Fragment newInstance(TaskVO task) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("taskVO", task);
        SharePicFrag fragment = new SharePicFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.fragment_share_pic;
    }

    @Override
    protected void initViews() {
        shareHotLl = $(R.id.ll_share_hot);
        shareContentTv = $(R.id.share_content);
        originPriceTv = $(R.id.tv_originPrice);
        postCouponPriceTv = $(R.id.tv_postCouponPrice);
        shareLinkTv = $(R.id.tv_shareLink);
        shareImageIv = $(R.id.share_image);
        savePngBtn = $(R.id.save_png);
        clickShareBtn = $(R.id.click_share);

        // Set before calling super.initViews(), so the value is already in place when that call
        // runs.
        shareType = 1;

        super.initViews();
    }

    @Override
    protected void initData() {
        // The arguments are only present when the fragment was built through newInstance.
        if (this.getArguments() != null) {
            taskVO = (TaskVO) this.getArguments().getSerializable("taskVO");
        }

        //set share body
        String shareContent = "点此区域复制活动文案\n\n" + taskVO.getSharingCopy();
        Spannable spannableString = new SpannableString(shareContent);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // The heading before the blank line is exactly ten characters, so the span over 0 to 10
        // bolds only the heading and leaves the copy text in normal weight.
        spannableString.setSpan(styleSpan, 0, 10, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        shareContentTv.setText(spannableString);
        originPriceTv.setText("原价：¥" + NumberFormatUtil.formatMoney(taskVO.getOriginPrice()));
        postCouponPriceTv.setText("券后价：¥" + NumberFormatUtil.formatTwoDecimals(taskVO.getPostCouponPrice()));
        // getQrcodeConfig is a boxed value, so the null check has to come first; otherwise
        // comparing it with 1 would throw while unboxing.
        if (taskVO.getQrcodeConfig() != null && taskVO.getQrcodeConfig() == 1) {
            shareLinkTv.setText("领券链接：" + taskVO.getShareLink());
            shareLinkTv.setVisibility(View.VISIBLE);
        } else {
            shareLinkTv.setVisibility(View.GONE);
        }

        // Only the first poster picture is used, and nothing is loaded when the list is null or
        // empty.
        if (taskVO.getPosterbasePics() != null && taskVO.getPosterbasePics().size() > 0) {
            String filePath = "";
            try {
                // The stored path is URL-encoded, so it is decoded as UTF-8 before Glide gets it;
                // a decode failure is only logged.
                filePath = URLDecoder.decode(taskVO.getPosterbasePics().get(0), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                LogManager.e(TAG, e.toString());
            }
            Glide.with(this).load(filePath).into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                    // This runs once Glide has the drawable. It converts the drawable to a bitmap
                    // and, when the QR config is 1, combines it with a QR bitmap of the share link
                    // that is built at 100dp and scaled to 210x210.
                    try {
                        Bitmap bitmap = ImageUtil2.drawableToBitmap(resource);

                        if (taskVO.getQrcodeConfig() != null && taskVO.getQrcodeConfig() == 1) {
                            //生成二维码
                            Bitmap qBitmap = ImageUtil2.createQrCode(taskVO.getShareLink(), DensityUtil.dip2px(100.0F));
                            //对二维码缩放
                            Bitmap bitmap2 = ImageUtil2.scaleBitmap(qBitmap, 210, 210);
                            //加水印（二维码）
                            shareBitmap = ImageUtil2.addWatermark(bitmap, bitmap2);
                            shareImageIv.setImageBitmap(shareBitmap);
                        } else {
                            shareBitmap = bitmap;
                            shareImageIv.setImageBitmap(bitmap);
                        }
                    } catch (WriterException e) {
                        LogManager.e(TAG, e.toString());
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });

        }
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        shareHotLl.setOnClickListener(this);
        clickShareBtn.setOnClickListener(this);
        savePngBtn.setOnClickListener(this);
    }

    @Override
    protected void onClick(View view, int viewId) {
        super.onClick(view, viewId);
        switch (viewId) {
            case R.id.ll_share_hot:
                //复制活动文案
                buildShareItems();
                break;
            case R.id.click_share:
                //点击分享
                if (dialog.isShowing())
                    return;
                dialog.show();
                break;
            case R.id.save_png:
                //保存活动图片
                savePicture();
                break;
            default:
                break;
        }
    }


    private void buildShareItems() {
        try {
            // Builds the same text the screen shows: copy, original price and post-coupon price,
            // with the coupon link appended only when the QR config is 1.
            String sharePrice = taskVO.getSharingCopy() + "\n原价：¥" + NumberFormatUtil.formatMoney(taskVO.getOriginPrice()) + "券后价：¥" + NumberFormatUtil.formatTwoDecimals(taskVO.getPostCouponPrice());
            if (taskVO.getQrcodeConfig() != null && taskVO.getQrcodeConfig() == 1) {
                String buyLink = "领券链接：" + taskVO.getShareLink();
                sharePrice += buyLink;
            }
            ClipboardManager cmb = (ClipboardManager) baseActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null) {
                cmb.setPrimaryClip(ClipData.newPlainText(null, sharePrice));
            }
            // If any step above throws, the exception is logged and this toast is skipped.
            ToastUtil.textToast(getActivity(), "复制成功");
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    private void savePicture() {
        long timeMillis = System.currentTimeMillis();
        // Taps within one second of the last accepted one are ignored. For example, an accepted
        // tap at 5000 ms sets lastSaveTime to 5000, a tap at 5600 returns here, and a tap at 6000
        // goes through.
        if (timeMillis - lastSaveTime < 1000) {
            return;
        }
        // The timestamp is stored before the bitmap check, so a tap made before the image is ready
        // still starts the one-second window.
        lastSaveTime = timeMillis;
        if (shareBitmap == null) {
            return;
        }

        // Writing to the gallery runs off the UI thread. The toast below appears right after the
        // thread starts, without waiting for the write to finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageUtil2.saveToGallery(contentView.getContext(), "share_" + taskVO.getId(), shareBitmap);
            }
        }).start();
        ToastUtil.textToast(baseActivity, "保存图片成功");
    }

    @Override
    protected void generatePoster() {
        showShareDialog();
    }

    private void showShareDialog() {
        // Opens a TaskShareDialog for the current task and cancels the inherited dialog if it is
        // open, so only one dialog is left on screen.
        TaskShareDialog shareDialog = new TaskShareDialog(contentView.getContext());
        shareDialog.setTaskVO(taskVO);
        shareDialog.show();
        if (dialog.isShowing())
            dialog.cancel();
    }

    @Override
    protected String getShareTitle() {
        return "分享活动详情至";
    }
}
