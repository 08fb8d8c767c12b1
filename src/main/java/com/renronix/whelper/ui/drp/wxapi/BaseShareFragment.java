/*
 * Builds a bottom-sheet menu with five fixed share options and sends the chosen content to WeChat.
 * Subclasses supply the sheet title and poster generation. They must also fill shareBitmap,
 * shareType and posterVO or taskVO before an option is tapped, because sending reads these fields
 * directly. The sheet is built in initViews, and a tap's position selects both the message type
 * (image or webpage) and the scene (chat or timeline). When shareType is 2, each send is followed
 * by a request that records the share and closes the sheet on success or error.
 */
package com.renronix.whelper.ui.drp.wxapi;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wm.wmcommon.base.BaseFragment;
import com.renronix.lib.common.ToastUtil;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.drp.PosterVO;
import com.renronix.whelper.entity.drp.ResultVO;
import com.renronix.whelper.entity.drp.TaskVO;
import com.renronix.whelper.ui.drp.ImageUtil2;
import com.renronix.whelper.ui.drp.share.ItemInfo;
import com.renronix.whelper.ui.drp.share.ShareAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseShareFragment extends BaseFragment {

    private static final String LOG_TAG = "BaseShareFragment";

    /**
     * When shareType is 2, supplies the webpage link, title and recorded share id; taskVO supplies
     * the link and title for any other value.
     */
    protected PosterVO posterVO;
    protected TaskVO taskVO;
    //分享图片
    protected Bitmap shareBitmap;
    //POSTER = 2;//海报
    protected int shareType;
    protected BottomSheetDialog dialog;
    private RecyclerView contentRecycler;
    private IWXAPI wxApi;
    protected ShareAdapter shareAdapter;
    /**
     * Filled by buildShareItems and cleared in onDestroyView, so a rebuilt view does not append a
     * second set of five.
     */
    protected List<ItemInfo> shareItems = new ArrayList<>();
    //分享icon
    protected int iconResIds[] = {
            R.drawable.drp_share_haibao,
            R.drawable.drp_share_wx,
            R.drawable.drp_share_friend,
            R.drawable.drp_share_wx2,
            R.drawable.drp_share_friend2
    };
    //分享title
    protected String shareTitles[] = {
            "生成海报",
            "分享图片\n到微信",
            "分享图片\n到朋友圈",
            "分享活动\n到微信",
            "分享活动\n到朋友圈"
    };


    @Override
    protected void initViews() {
        setupViews();
    }

    /**
     * initialize all views
     */
    private void setupViews() {
        dialog = new BottomSheetDialog(getContext());
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.layout_task_bottom);
        TextView tvShareTitle = dialog.findViewById(R.id.share_title);
        tvShareTitle.setText(getShareTitle());
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        contentRecycler = dialog.findViewById(R.id.content_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        contentRecycler.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        buildShareItems();
        shareAdapter = new ShareAdapter(shareItems);
        shareAdapter.setItemClickListener(new ShareAdapter.ItemClickListener() {
            // Timestamp kept per listener: a tap within 1000 ms of the last accepted one is
            // ignored. For example, taps at 0, 700 and 1200 ms send at 0 and 1200 only.
            private long lastClickTime;

            @Override
            public void onItemClick(View view, int position) {
                long time = System.currentTimeMillis();

                if (time - lastClickTime < 1000) return;

                lastClickTime = time;

                switch (position) {
                    case 0://生成海报
                        generatePoster();
                        break;
                    case 1://分享图片到微信
                        // Channel 1 is chat and 2 is the timeline. The record request runs after
                        // sendToWeChat returns, even if it returned early because WeChat is not
                        // installed.
                        sendToWeChat(1, SendMessageToWX.Req.WXSceneSession);
                        if (shareType == 2)
                            sharePoster(1);
                        break;
                    case 2://分享图片到朋友圈
                        sendToWeChat(1, SendMessageToWX.Req.WXSceneTimeline);
                        if (shareType == 2)
                            sharePoster(2);
                        break;
                    case 3://分享活动到微信
                        sendToWeChat(2, SendMessageToWX.Req.WXSceneSession);
                        if (shareType == 2)
                            sharePoster(1);
                        break;
                    case 4://分享活动到朋友圈
                        sendToWeChat(2, SendMessageToWX.Req.WXSceneTimeline);
                        if (shareType == 2)
                            sharePoster(2);
                        break;
                    default:
                        break;
                }

            }
        });
        contentRecycler.setAdapter(shareAdapter);
        wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", false);

    }


    protected abstract void generatePoster();

    protected abstract String getShareTitle();


    /**
     * build all share item info to container
     */
    private void buildShareItems() {
        // Pairs icons and titles by index, so shareTitles needs at least as many entries as
        // iconResIds. Their order decides which switch case each row triggers.
        for (int i = 0; i < iconResIds.length; i++) {
            ItemInfo shareItem = new ItemInfo();
            shareItem.setIconRes(iconResIds[i]);
            shareItem.setTitle(shareTitles[i]);
            shareItems.add(shareItem);
        }
    }

    //msgType: 1 image, 2 webpage
    private void sendToWeChat(int msgType, int scene) {
        // Without WeChat installed, a toast is shown and nothing is sent.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.textToastError(getContext(), "微信未安装！");
            return;
        }

        try {
            SendMessageToWX.Req req = new SendMessageToWX.Req();

            WXMediaMessage wxwmsg = new WXMediaMessage();

            if (1 == msgType) {
                // msgType 1 sends shareBitmap itself as the image.
                wxwmsg.mediaObject = new WXImageObject(shareBitmap);
                req.transaction = ImageUtil2.uniqueName("img");
            } else if (2 == msgType) {
                String shareUrl = "";
                String title = "";
                // Poster shares (shareType 2) take the link and topic from posterVO; every other
                // type uses taskVO.
                if (shareType == 2) {
                    shareUrl = posterVO.getShareLink();
                    title = posterVO.getTopic();
                } else {
                    shareUrl = taskVO.getShareLink();
                    title = taskVO.getTopic();
                }
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareUrl;
                wxwmsg.title = title;
                wxwmsg.mediaObject = webpage;
                req.transaction = ImageUtil2.uniqueName("text");
            }

            //缩略图
            Bitmap newBmp = Bitmap.createScaledBitmap(shareBitmap, 150, 150, true);
            wxwmsg.thumbData = ImageUtil2.bitmapToPngBytes(newBmp, true);
            req.message = wxwmsg;
            req.scene = scene;
            wxApi.sendReq(req);
        } catch (Exception e) {
            // Any exception while building or sending is only logged; the sheet stays open.
            LogManager.e(LOG_TAG, e.toString());
        }
    }


    /**
     * 记录海报分享行为
     *
     * @param channel 分享出处。1微信,2微信朋友圈
     */
    private void sharePoster(int channel) {
        // Reads the id from posterVO; the click handler calls this only when shareType is 2.
        String id = posterVO.getId();
        Map<String, String> params = new ArrayMap<>();
        params.put("id", id);
        params.put("channel", channel + "");
        HttpUtil.httpPost("http://drp-gw.example/poster/share",
                params,
                new HttpCallBack<ResultVO>(null, false, true) {

                    @Override
                    protected void onSuccess(ResultVO o) {
                        handleShareResult(o);
                    }

                    protected void handleShareResult(ResultVO o) {
                        super.onSuccess(o);
                        com.orhanobut.logger.Logger.d((Object) new Gson().toJson(o));
                        dismissDialog();
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        super.onError(errorMsg);
                        com.orhanobut.logger.Logger.d((Object) errorMsg);
                        dismissDialog();
                    }
                },
                WmHelperAplication.getInstance().getUserInfoBean().getUserNo(),
                WmHelperAplication.getInstance().obtainAuthJson()
        );

    }

    /**
     * hide share {@link BottomSheetDialog}
     */
    public void dismissDialog() {
        // Does nothing before the dialog exists or while it is not showing.
        if (dialog == null)
            return;
        if (dialog.isShowing())
            dialog.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the sheet before the view goes away and releases the WeChat API handle.
        shareItems.clear();
        dismissDialog();
        if (wxApi != null)
            wxApi.unregisterApp();
    }

}
