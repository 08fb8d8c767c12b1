/*
 * Displays a poster passed in the arguments: its sharing copy under a bold prompt, and an image
 * built from the first base picture, with a QR code of the share link stamped on when the QR
 * config is 1. The finished image is kept in shareBitmap, which the left button saves to the
 * gallery. When the status is not 2, the screen instead shows a copy with a logo and hides the
 * bottom buttons. Tapping the text copies the sharing copy and link to the clipboard, the right
 * button opens the share dialog, and generatePoster replaces that dialog with a PosterDialog.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.orhanobut.logger.Logger;
import com.renronix.lib.common.ToastUtil;
import com.renronix.lib.log.LogManager;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.drp.PosterVO;
import com.renronix.whelper.ui.drp.wxapi.BaseShareFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.xutils.common.util.DensityUtil;

/**
 * 海报
 */
public class PosterPicFrag extends BaseShareFragment {

    private static final String logTag = PosterPicFrag.class.getSimpleName();

    private Button leftButton;
    private Button rightButton;

    private ScrollView scrollView;
    private TextView contentText;
    private ImageView posterImage;
    private LinearLayout bottomLayout;
    private long lastClickTime;

    /**
     * The poster travels as a Serializable argument, so it survives re-creation of the fragment.
     */
    public static Fragment newInstance(PosterVO posterVO) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("posterVO", posterVO);
        PosterPicFrag fragment = new PosterPicFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.fragment_poster_pic;
    }

    @Override
    protected void initViews() {
        scrollView = (ScrollView) $(R.id.poster_scrollview);
        contentText = (TextView) $(R.id.poster_content);
        posterImage = (ImageView) $(R.id.poster_image);
        leftButton = (Button) $(R.id.poster_left_btn);
        rightButton = (Button) $(R.id.poster_right_btn);
        bottomLayout = (LinearLayout) $(R.id.poster_bottom_ll);

        shareType = 2;

        super.initViews();
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            posterVO = (PosterVO) getArguments().getSerializable("posterVO");
        }

        // Any status other than 2 hides the bottom button bar and removes the scroll view's bottom
        // margin, so the text takes over that space.
        if (posterVO.getStatus() != 2) {
            bottomLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
            layoutParams.bottomMargin = 0;
            scrollView.setLayoutParams(layoutParams);
        }

        String content = "点此区域复制活动文案\n\n" + posterVO.getSharingCopy();
        // The QR config can be null, so it is checked before the comparison with 1 unboxes it.
        if (posterVO.getQrcodeConfig() != null && posterVO.getQrcodeConfig() == 1) {
            content += "\n\n领券链接：" + posterVO.getShareLink();
        }

        Logger.d(content);

        Spannable span = new SpannableString(content);
        // Indices 0 to 10 cover exactly the ten-character prompt that opens content, so only that
        // line is bold.
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, 10, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        contentText.setText(span);

        if (posterVO.getPosterbasePics() != null && posterVO.getPosterbasePics().size() > 0) {
            String bigPicUrl = "";
            try {
                // If decoding fails, the URL stays empty.
                bigPicUrl = URLDecoder.decode(posterVO.getPosterbasePics().get(0), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                LogManager.e(logTag, e.toString());
            }

            // The image arrives asynchronously, so shareBitmap stays null until this callback
            // runs; saveImage checks for that.
            Glide.with(this).load(bigPicUrl).into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    Bitmap bitmap1 = null;
                    try {
                        bitmap1 = ImageUtil2.drawableToBitmap(resource);

                        if (posterVO.getQrcodeConfig() != null && posterVO.getQrcodeConfig() == 1) {
                            // The QR code is generated at 100dp, scaled to 210 by 210 pixels and
                            // drawn onto the poster by addWatermark.
                            Bitmap bitmap2 = ImageUtil2.scaleBitmap(ImageUtil2.createQrCode(posterVO.getShareLink(), DensityUtil.dip2px(100)), 210, 210);
                            shareBitmap = ImageUtil2.addWatermark(bitmap1, bitmap2);
                        } else {
                            shareBitmap = bitmap1;
                        }

                        // Status 2 shows shareBitmap as it is. Other statuses show a copy with a
                        // logo, while shareBitmap itself, the image that is saved, has no logo.
                        if (posterVO.getStatus() == 2) {
                            posterImage.setImageBitmap(shareBitmap);
                        } else {
                            Bitmap logoBitmap = ImageUtil2.addLogo(getContext(), shareBitmap);
                            posterImage.setImageBitmap(logoBitmap);
                        }
                    } catch (Exception e) {
                        LogManager.e(logTag, e.toString());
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

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        contentText.setOnClickListener(this);
    }

    @Override
    protected void onClick(View v, int viewId){
        super.onClick(v, viewId);

        switch (viewId){
            case R.id.poster_content:
                copySharingCopy();
                break;
            case R.id.poster_left_btn:
                saveImage();
                break;
            case R.id.poster_right_btn:
                //显示顶部分享Dialog
                buildShareItems();
                break;
            default:
                break;
        }
    }

    private void buildShareItems() {
        // Keeps the share dialog from being shown a second time while it is open.
        if (dialog.isShowing()) {
            return;
        }

        dialog.show();
    }

    private void saveImage() {
        long presentTime = System.currentTimeMillis();
        // A tap within 1000 ms of the last accepted tap is ignored; lastClickTime changes only
        // when a tap is accepted.
        if ((presentTime - lastClickTime) < 1000) {
            return;
        }
        lastClickTime = presentTime;
        final Bitmap bitmap = shareBitmap;
        if (bitmap == null) {
            ToastUtil.textToast(getContext(), "保存图片失败");
            return;
        }
        // The image is saved on a new thread under the name share_ plus the poster id. The success
        // toast appears as soon as the thread starts, not when the write finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageUtil2.saveToGallery(contentView.getContext(), "share_" + posterVO.getId(), bitmap);
            }
        }).start();

        ToastUtil.textToast(getContext(), "保存图片成功");
    }

    private void copySharingCopy() {
        // The clipboard text leaves out the bold prompt and puts one newline before the link,
        // where the screen shows two.
        String content = posterVO.getSharingCopy();
        if (posterVO.getQrcodeConfig() != null && posterVO.getQrcodeConfig() == 1) {
            content += "\n领券链接：" + posterVO.getShareLink();
        }

        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, content));
        ToastUtil.textToast(getActivity(), "复制成功");
    }

    @Override
    protected void generatePoster() {
        showShareDialog();
    }

    private void showShareDialog() {
        // A new PosterDialog is shown with the poster, then the base share dialog is cancelled if
        // it is still open, so only the poster dialog stays on screen.
        PosterDialog dialog = new PosterDialog(getContext());
        dialog.setPoster(posterVO);
        dialog.show();
        if (this.dialog.isShowing()) {
            this.dialog.cancel();
        }
    }

    @Override
    protected String getShareTitle() {
        return "分享活动详情至";
    }
}
