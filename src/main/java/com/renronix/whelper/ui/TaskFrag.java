/*
 * Shows a web page in a fragment and lets that page call native features through the JsBridge
 * object. initData builds the start address from the logged-in user and device details, hands it
 * to the base class, and registers the bridge. Bridge calls post tab bar events on EventBus, read
 * and write Hawk storage, or launch the scanner, picture selector and other activities. Their
 * results come back through onActivityResult. Chosen media is then uploaded one file at a time by
 * handleMessage, which re-sends itself through messageHandler using the shared selectedMedia,
 * mediaIndex and uploadedUrls fields, and finally returns the collected URLs to the page.
 */
package com.renronix.whelper.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseAgentWebViewFragment;
import com.renronix.h5.AgentWebView;
import com.renronix.h5.jsbridge.CompletionHandler;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.DeviceIdUtil;
import com.renronix.lib.util.NetworkUtil;
import com.renronix.lib.util.PermissionUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.util.UpyunUploader;
import com.renronix.whelper.entity.dc.UpLoadImageBean;
import com.renronix.whelper.entity.eventbus.TabbarBadgeEvent;
import com.renronix.whelper.entity.eventbus.TabbarStateEvent;
import com.renronix.whelper.entity.h5.ImagePickerBean;
import com.renronix.whelper.entity.h5.ScanOpenBean;
import com.renronix.whelper.entity.user.UserInfoBean;
import com.renronix.whelper.ui.common.CommonWebViewAct;
import com.renronix.whelper.ui.drp.PosterDetailAct;
import com.renronix.whelper.ui.scan.CommonScanCodeAct;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Implements Handler.Callback so that messageHandler, created with this as its callback, routes
 * every message to handleMessage on the thread that created it.
 */
public class TaskFrag extends BaseAgentWebViewFragment implements Handler.Callback {

    /**
     * Message code for the image upload loop; when that loop ends, it selects the returnImageUrls
     * handler on the page.
     */
    private static final int MSG_UPLOAD_IMAGES = 3066;

    /**
     * Message code for the video upload loop; any finishing message other than the image code
     * reports through returnVideoUrls.
     */
    private static final int MSG_UPLOAD_VIDEOS = 3077;

    /**
     * Created on first use by getPermissionRequester and reused afterwards.
     */
    private RxPermissions permissionRequester;

    /**
     * 上传视频的最大时长（秒）
     * 未指定时默认是10s
     */
    private int videoMaxSeconds;

    /**
     * Assigned in initData and null before then; the upload step at the end of onActivityResult
     * and all of handleMessage use it.
     */
    private Handler messageHandler;

    /**
     * Builds the content by hand: a new WebView and then a hidden error view, both placed in the
     * same container, with the reload label kept for bindListener. Any exception is printed and
     * swallowed.
     */
    @Override
    protected void initViews() {
        try {
            super.initViews();
            mWebView = new AgentWebView(getContext());
            mWebView.setHorizontalScrollBarEnabled(false);
            mWebView.setVerticalScrollBarEnabled(false);
            mWebViewFl.addView(mWebView);
            mErrorView = LayoutInflater.from(getContext()).inflate(R.layout.view_load_error, null);
            mErrorView.setVisibility(View.GONE);
            mReloadTv = (TextView) mErrorView.findViewById(R.id.tv_reload);
            // Added after the WebView as a later child of the same container, so when it is made
            // visible it draws over the page.
            mWebViewFl.addView(mErrorView);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Builds the start address, stores it under tag_url in the arguments before super.initData
     * runs, then creates the handler, hides the progress bar and registers the bridge.
     */
    @Override
    protected void initData() {
        try {
            UserInfoBean infoBean = WmHelperAplication.getInstance().getUserInfoBean();
            // A missing user still gets an empty bean so the getters below can be called; its
            // values then fill the placeholders.
            if (infoBean == null) {
                infoBean = new UserInfoBean();
            }
            // Each placeholder from {0} to {6} is swapped by String.replace. A null replacement
            // value throws NullPointerException, which the catch below prints, and the rest of
            // this setup is skipped. {5} joins the second and third parts of splitVersionName with
            // a space.
            String url = "http://mworkweb.retail.example/home/proxy?currentUserAccount={0}&currentUserName={1}&ip={2}&deviceNo={3}&funName=待办&verNo={4}&verTime={5}&mobileType={6}"
                    .replace("{0}", infoBean.getUserNo())
                    .replace("{1}", infoBean.getUserName())
                    .replace("{2}", NetworkUtil.getIPAddress(baseActivity))
                    .replace("{3}", DeviceIdUtil.getDeviceId(baseActivity))
                    .replace("{4}", AppUtil.splitVersionName(baseActivity)[0])
                    .replace("{5}", AppUtil.splitVersionName(baseActivity)[1] + " " + AppUtil.splitVersionName(baseActivity)[2])
                    .replace("{6}", "1");
            getMyArguments().putString("tag_url", url);
            super.initData();
            // Created after super.initData and before the bridge is registered, so
            // bridge-triggered uploads always find a handler.
            messageHandler = new Handler(this);
            mWebView.isShowProgressBar(false);
            mWebView.addJavascriptObject(new JsBridge(), null);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Wires the page callbacks. A finished load shows the normal page unless isError is set. A
     * back action shows the close button only while history remains. The fragment itself receives
     * the error, video and file-chooser callbacks.
     */
    @Override
    protected void bindListener() {
        mWebView.setLoadFinish(new AgentWebView.WebViewLoadInterface() {
            @Override
            public void onLoadFinish() {
                if (isError == false) {
                    showNormalPage();
                }
            }

            @Override
            public void onBack() {
                if (mWebView != null && mClose != null) {
                    mClose.setVisibility(mWebView.canGoBack() ? View.VISIBLE : View.GONE);
                }
                // Once the page is back at its first entry, the tab bar is asked for state 1.
                // tabbarState posts the same value when it fails.
                if (mWebView.canGoBack() == false) {
                    TabbarStateEvent tabbarStateEvent = new TabbarStateEvent(1);
                    EventBus.getDefault().post(tabbarStateEvent);
                }
            }
        });
        mWebView.setErroInterface(this);
        mWebView.setVideoInterface(this);
        mWebView.setFileChooseInterface(this);
        bindClickListener(mBack, mClose, mReloadTv);
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.fragment_task;
    }

    /**
     * Handles three separate result cases: a scan list (1022 with 1033), a scan query (1022 with
     * 1044), and picked media (188 with RESULT_OK). The early returns only skip checks that could
     * no longer match anyway.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            switch (requestCode) {
                case 1022: {
                    if (resultCode == 1033) {
                        if (mWebView != null) {
                            if (data != null) {
                                // The cast is unchecked; an extra that is not a List throws
                                // ClassCastException, which is caught at the end.
                                List<String> data1 = (List<String>) data.getSerializableExtra("ScanResult");
                                if (ArrayUtil.isNotEmpty(data1)) {
                                    // The whole list goes as one argument. A missing or empty list
                                    // falls through to the call below, which sends no arguments.
                                    mWebView.callHandler("scanResultList", new Object[]{data1}, null);
                                    return;
                                }
                            }
                            mWebView.callHandler("scanResultList", null, null);
                        }
                    }
                }
                break;

                default:
                    break;
            }
            // Sends the query text to scanQuery; when there is no result intent, the page gets no
            // call.
            if (requestCode == 1022 && resultCode == 1044) {
                if (mWebView != null) {
                    if (data != null) {
                        String result = data.getStringExtra("ScanQuery");
                        mWebView.callHandler("scanQuery", new Object[]{result}, null);
                    }
                }
            }
            // Every picture selector launch in JsBridge uses 188, so every media selection lands
            // here.
            if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                List<LocalMedia> selectedMedia = PictureSelector.obtainMultipleResult(data);
                if (ArrayUtil.isEmpty(selectedMedia)) {
                    return;
                } else {
                    // Each video must fit videoMaxSeconds. For example, with 10 the limit is 10000
                    // ms, so a 10500 ms clip shows the toast and nothing is uploaded.
                    for (LocalMedia mediaFile : selectedMedia) {
                        if (com.luck.picture.lib.config.PictureMimeType.ofVideo() == com.luck.picture.lib.config.PictureMimeType.getMimeType(mediaFile.getMimeType())) {// 视频类型
                            boolean isOk = mediaFile.getDuration() <= videoMaxSeconds * 1000;
                            if (isOk == false) {
                                showFailToast("请拍摄小于" + videoMaxSeconds + "s的视频");
                                return;
                            }
                        }
                    }
                }
                // Pending loop messages are removed, and the list, results and index are reset,
                // before the first message starts a new run.
                messageHandler.removeMessages(MSG_UPLOAD_VIDEOS);
                messageHandler.removeMessages(MSG_UPLOAD_IMAGES);
                this.selectedMedia = selectedMedia;
                uploadedUrls.clear();
                mediaIndex = 0;
                // Only the first item's type picks the loop. A first item that is neither video
                // nor image sends no message.
                if (com.luck.picture.lib.config.PictureMimeType.getMimeType(selectedMedia.get(0).getMimeType()) == com.luck.picture.lib.config.PictureMimeType.ofVideo()) {// 视频
                    messageHandler.sendEmptyMessage(MSG_UPLOAD_VIDEOS);
                } else if (com.luck.picture.lib.config.PictureMimeType.getMimeType(selectedMedia.get(0).getMimeType()) == com.luck.picture.lib.config.PictureMimeType.ofImage()) {// 图片
                    messageHandler.sendEmptyMessage(MSG_UPLOAD_IMAGES);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 拍照、视频上传
     */
    private ArrayList<String> uploadedUrls = new ArrayList<>();

    /**
     * Files being uploaded in order; cleared when the loop ends or fails.
     */
    private List<LocalMedia> selectedMedia;

    /**
     * Position of the next file to upload. The upload callback advances it whether or not the
     * upload succeeded.
     */
    private int mediaIndex = 0;

    /**
     * Each message uploads selectedMedia at mediaIndex. Its callback records the URL, advances the
     * index and re-sends the same code, so files go strictly one after another. For example, three
     * files with two successful uploads take four messages and return two URLs. Once the index
     * reaches the list size, the loading view is hidden, the state is reset, the page is given the
     * URLs, and openPictureSelector runs.
     */
    @Override
    public boolean handleMessage(Message msg) {
        try {
            int what = msg.what;
            if (what == MSG_UPLOAD_IMAGES || what == MSG_UPLOAD_VIDEOS) {
                if (mediaIndex < selectedMedia.size()) {
                    baseActivity.showLoadingView();
                    LocalMedia mediaFile = selectedMedia.get(mediaIndex);
                    // Uses the compressed copy when there is one, and falls back to the original
                    // path if that path is empty.
                    String picturePath = mediaFile.isCompressed() ? mediaFile.getCompressPath() : mediaFile.getPath();
                    if (StrUtil.isEmpty(picturePath)) {
                        picturePath = mediaFile.getPath();
                    }
                    UpyunUploader.getInstance().upload(picturePath, null, new UpyunUploader.UploadCallback() {
                        @Override
                        public void onResult(boolean success, String resultBody) {
                            // A URL is kept only when the upload succeeded, the body is non-empty
                            // and its code is 200. Failed files are skipped, and the loop still
                            // moves on.
                            if (success && StrUtil.isNotEmpty(resultBody)) {
                                UpLoadImageBean responseResult = new Gson().fromJson(resultBody, UpLoadImageBean.class);
                                if (responseResult.getCode() == 200) {
                                    String trueImgUrl = "http://siteplat-img-upload.retail.example" + responseResult.getUrl();
                                    uploadedUrls.add(trueImgUrl);
                                }
                            }
                            mediaIndex++;
                            // Re-sends the same code, so the loop keeps its image or video kind
                            // until the end.
                            messageHandler.sendEmptyMessage(what);
                        }
                    });
                } else {
                    baseActivity.hideLoadingView();
                    mediaIndex = 0;
                    selectedMedia.clear();
                    if (what == MSG_UPLOAD_IMAGES) {
                        // uploadedUrls is passed as the single argument. It is not cleared here;
                        // the next selection in onActivityResult clears it.
                        mWebView.callHandler("returnImageUrls", new Object[]{uploadedUrls}, null);
                    } else {
                        mWebView.callHandler("returnVideoUrls", new Object[]{uploadedUrls}, null);
                    }
                    // After the results are delivered, storage permission is requested and, if
                    // granted, the selector's cache files are deleted.
                    openPictureSelector();
                }
            }
        } catch (Exception e) {
            // On any exception the loading view is hidden and all upload state is reset; the page
            // is not called.
            baseActivity.hideLoadingView();
            mediaIndex = 0;
            selectedMedia.clear();
            uploadedUrls.clear();
        }
        // Returning false lets the Handler's own handleMessage run too, which a plain Handler
        // leaves empty.
        return false;
    }

    /**
     * Bound to the Activity that is current on the first call.
     */
    private RxPermissions getPermissionRequester() {
        if (permissionRequester == null) {
            permissionRequester = new RxPermissions(getActivity());
        }
        return permissionRequester;
    }

    // 申请存储写权限，授权后交给图片库处理本地文件
    private void openPictureSelector() {
        // The request emits one Boolean for the permissions asked. The raw Observer receives it as
        // Object and casts it.
        getPermissionRequester()
                .request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        handlePermission((Boolean) o);
                    }

                    public void handlePermission(Boolean o) {
                        // If permission is refused, nothing is deleted.
                        if (o == false) {
                            return;
                        }
                        PictureFileUtils.deleteAllCacheDirFile(baseActivity);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    /**
     * Inner class, so its methods read and change the fragment's fields. Each takes the page's
     * argument as an Object and works on its toString text. Methods that take a CompletionHandler
     * answer the page through complete.
     */
    public class JsBridge {

        // H5调用App方法
        @JavascriptInterface
        public void goPreviousWindow(Object json, CompletionHandler<String> handler) {
            // The bridge calls this off the UI thread, where the WebView may not be touched.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // The history is checked inside run because it may change before the posted
                    // task executes.
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    }
                }
            });
            // Answers the page right away, before the queued back step has run.
            handler.complete("");
        }

        // H5调用App方法
        @JavascriptInterface
        public void tabbarBadge(Object json, CompletionHandler<String> handler) {
            try {
                // Needs JSON text with an integer "number"; a missing key throws, which is caught,
                // so no event is posted. For example, {"number":5} posts TabbarBadgeEvent(1, 5).
                if (json != null && AppUtil.isJson(json.toString())) {
                    JSONObject jsonObject = new JSONObject(json.toString());
                    int number = jsonObject.getInt("number");
                    TabbarBadgeEvent tabbarBadgeEvent = new TabbarBadgeEvent(1, number);
                    EventBus.getDefault().post(tabbarBadgeEvent);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            handler.complete("");
        }

        // H5调用App方法
        @JavascriptInterface
        public void tabbarState(Object json, CompletionHandler<String> handler) {
            try {
                // With no network, the page gets a toast and an empty answer, and no event is
                // posted.
                if (NetworkUtil.checkNetworkValid(getContext()) == false) {
                    showFailToast("网络服务异常，请稍后重试！");
                    handler.complete("");
                    return;
                }
                if (json != null && AppUtil.isJson(json.toString())) {
                    JSONObject jsonObject = new JSONObject(json.toString());
                    int type = jsonObject.getInt("type");
                    TabbarStateEvent tabbarStateEvent = new TabbarStateEvent(type);
                    EventBus.getDefault().post(tabbarStateEvent);
                }
            } catch (Throwable throwable) {
                // Any parse failure falls back to posting state 1.
                TabbarStateEvent tabbarStateEvent = new TabbarStateEvent(1);
                EventBus.getDefault().post(tabbarStateEvent);
                throwable.printStackTrace();
            }
            handler.complete("");
        }

        // H5调用App方法
        @JavascriptInterface
        public void scanOpen(Object json) {
            // Asks for camera permission. Even after it is granted, the scanner opens only if
            // CommonUtil reports the camera usable. A null argument gives a default ScanOpenBean,
            // and the scan result returns under 1022 to onActivityResult.
            PermissionUtil.getInstance().requestPermission(TaskFrag.this, new PermissionUtil.PermissionCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    if (CommonUtil.isCameraCanUse() == false) {
                        if (mHttpInterface != null) {
                            mHttpInterface.notifyDialog("没有相机使用权限，请在‘权限管理’内设置！");
                        }
                        return;
                    }
                    ScanOpenBean scanOpenBean = new ScanOpenBean();
                    if (json != null) {
                        scanOpenBean = new Gson().fromJson(json.toString(), ScanOpenBean.class);
                    }
                    CommonScanCodeAct.startCommonScanCodeActForResult(TaskFrag.this, scanOpenBean, 1022);
                }

                @Override
                public void onDenied(List<String> permissionsDenied) {
                    if (mHttpInterface != null) {
                        mHttpInterface.notifyDialog("没有相机使用权限，请在‘权限管理’内设置！");
                    }
                }
            }, Manifest.permission.CAMERA);
        }

        // H5调用App方法
        @JavascriptInterface
        public void openPhone(Object json) {
            try {
                // The argument's text is appended to "tel:" without further checks.
                CommonUtil.callPhone(getContext(), "tel:" + json);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        // H5调用App方法
        @JavascriptInterface
        public void bossOpen(Object json, CompletionHandler<String> handler) {
            // Ignores the argument and opens a fixed report page with an empty title and menu
            // status "0".
            String reportUrl = "http://boss-reports.retail.example";
            String sMenuStatus = "0";
            String sUrl = "";
            CommonWebViewAct.startCommonWebViewAct(baseActivity, reportUrl, "", null, sUrl, sMenuStatus);
            handler.complete("");
        }

        // H5调用App方法
        @JavascriptInterface
        public void setSharedPreferences(Object json) {
            try {
                // The argument must be JSON holding "key" and "value". The value keeps its JSON
                // type in storage, and an empty key stores nothing.
                if (AppUtil.isNotJson(json.toString())) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(json.toString());
                String key = jsonObject.getString("key");
                Object valueObj = jsonObject.get("value");
                if (TextUtils.isEmpty(key)) {
                    return;
                }
                Hawk.put(key, valueObj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // H5调用App方法
        @JavascriptInterface
        public void delSharedPreferences(Object json, CompletionHandler<String> handler) {
            try {
                if (TextUtils.isEmpty(json.toString())) {
                    return;
                }
                // The argument text itself is the key; "1" is answered only after the delete.
                Hawk.delete(json.toString());
                handler.complete("1");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // H5调用App方法
        @JavascriptInterface
        public void getSharedPreferences(Object json, CompletionHandler<String> handler) {
            try {
                if (TextUtils.isEmpty(json.toString())) {
                    return;
                }
                // A missing key gives the default "". The answer is wrapped in single quotes, so a
                // stored abc returns 'abc' and a missing key returns ''.
                Object result = Hawk.get(json.toString(), "");
                handler.complete("'" + result + "'");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // H5调用App方法
        @JavascriptInterface
        public void imagePicker(Object json, final CompletionHandler<Object> handler) {
            try {
                if (AppUtil.isNotJson(json.toString())) {
                    return;
                }
                // A length of 0 or less refuses with a toast. Camera mode first asks for camera
                // permission; Gallery mode opens directly. For videos, a duration of 0 becomes 10
                // and is saved in videoMaxSeconds for the check in onActivityResult. Other type
                // values do nothing.
                final ImagePickerBean picker = new Gson().fromJson(json.toString(), ImagePickerBean.class);
                if (picker.getLength() <= 0) {
                    showFailToast("不能上传！");
                } else if (TextUtils.equals("Camera", picker.getCameraType())) {
                    PermissionUtil.getInstance().requestPermission(getContext(), new PermissionUtil.PermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            if (TextUtils.equals("Image", picker.getMenuType())) {
                                openImageCamera();
                            } else if (TextUtils.equals("Video", picker.getMenuType())) {
                                if (picker.getDuration() == 0) {
                                    picker.setDuration(10);
                                }
                                videoMaxSeconds = picker.getDuration();
                                openVideoCamera(videoMaxSeconds);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissionsDenied) {
                        }
                    }, Manifest.permission.CAMERA);
                } else if (TextUtils.equals("Gallery", picker.getCameraType())) {
                    if (TextUtils.equals("Image", picker.getMenuType())) {
                        openImageGallery(picker.getLength());
                    } else if (TextUtils.equals("Video", picker.getMenuType())) {
                        if (picker.getDuration() == 0) {
                            picker.setDuration(10);
                        }
                        videoMaxSeconds = picker.getDuration();
                        openVideoGallery(videoMaxSeconds, picker.getLength());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // H5调用App方法
        @JavascriptInterface
        public void routerToNative(Object json, final CompletionHandler<Object> handler) {
            try {
                if (AppUtil.isNotJson(json.toString())) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(json.toString());
                // "id" is required; without it the JSONException is caught and nothing opens.
                String id = jsonObject.getString("id");
                Intent intent = new Intent(getContext(), PosterDetailAct.class);
                intent.putExtra("id", id);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 开启图片摄像
         */
        private void openImageCamera() {
            // Takes one photo with compression on and a 500 minimum size, so handleMessage may
            // upload the compressed path.
            PictureSelector.create(TaskFrag.this).openCamera(com.luck.picture.lib.config.PictureMimeType.ofImage()).isCamera(true).enableCrop(false).compress(true).minimumCompressSize(500).forResult(188);
        }

        /**
         * 开启图片库选择
         */
        private void openImageGallery(int length) {
            // Mode 2 allows multiple picks, from 1 up to the page's length, shown four to a row,
            // with compression as for the camera.
            PictureSelector.create(TaskFrag.this).openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage()).maxSelectNum(length)
                    .minSelectNum(1).imageSpanCount(4).selectionMode(2).previewImage(true).isCamera(false).isZoomAnim(true)
                    .enableCrop(false).compress(true).minimumCompressSize(500).synOrAsy(true).forResult(188);
        }

        /**
         * 开启视频摄像
         */
        private void openVideoCamera(int duration) {
            // recordVideoSecond caps recording at the duration; onActivityResult still checks each
            // clip's length.
            PictureSelector.create(TaskFrag.this).openCamera(com.luck.picture.lib.config.PictureMimeType.ofVideo()).isCamera(true)
                    .videoQuality(0).recordVideoSecond(duration).forResult(188);
        }

        /**
         * 开启视频库选择
         */
        private void openVideoGallery(int duration, int length) {
            // videoMaxSecond limits the videos offered; longer items are still rejected in
            // onActivityResult.
            PictureSelector.create(TaskFrag.this).openGallery(com.luck.picture.lib.config.PictureMimeType.ofVideo()).maxSelectNum(length)
                    .minSelectNum(1).imageSpanCount(4).selectionMode(2).previewVideo(true).isCamera(false).isZoomAnim(true)
                    .isCamera(false).videoMaxSecond(duration).forResult(188);
        }

    }

}
