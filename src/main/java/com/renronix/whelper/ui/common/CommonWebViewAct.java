/*
 * Hosts an H5 page in an AgentWebView and exposes JsBridge methods for the page to call: report
 * download, closing, scanning, phone calls, navigation, Hawk key-value storage, and picking and
 * uploading images or videos. Scan and picture-selector results come back through
 * onActivityResult. That method either passes scan data to JavaScript handlers or starts a
 * Handler-driven loop that uploads the picked files one at a time and returns the collected URLs.
 * imagePicker, onActivityResult and handleMessage share the batch fields and videoDuration.
 * EventBus is registered in initData and unregistered in onDestroy.
 */
package com.renronix.whelper.ui.common;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.wm.wmcommon.base.BaseAgentWebViewActivity;
import com.wm.wmcommon.entity.common.UrlParam;
import com.renronix.h5.AgentWebView;
import com.renronix.h5.jsbridge.CompletionHandler;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.DownloadUtil;
import com.renronix.lib.util.NetworkUtil;
import com.renronix.lib.util.PermissionUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.dc.UpLoadImageBean;
import com.renronix.whelper.entity.eventbus.ExcelReportEvent;
import com.renronix.whelper.entity.eventbus.TabbarStateEvent;
import com.renronix.whelper.entity.h5.ImagePickerBean;
import com.renronix.whelper.entity.h5.ScanOpenBean;
import com.renronix.whelper.ui.housesystem.StoreHouseMainAct;
import com.renronix.whelper.ui.order2.fresh.OrderGoodsMenuAct;
import com.renronix.whelper.ui.scan.CommonScanCodeAct;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.util.UpyunUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 公共h5详情页面
 */
public class CommonWebViewAct extends BaseAgentWebViewActivity implements Handler.Callback {

    /**
     * Request code every starter uses, so the calling activity can recognise this page's result.
     */
    public static final int COMMONWEB_REQUEST_CODE = 2099;
    /**
     * Result code set when the page calls closeBPMScan.
     */
    public static final int CLOSE_BPM_SCAN = 3033;
    /**
     * Message "what" values for the upload loop. They tell handleMessage which JavaScript handler
     * gets the finished URL list.
     */
    private static final int UPLOAD_IMAGE_FLAG = 3066;
    private static final int UPLOAD_VIDEO_FLAG = 3067 + 10;
    /**
     * Request code passed to the scan screen; onActivityResult reads it back with result code 1033
     * for a result list or 1044 for a query string.
     */
    private static final int SCAN_REQUEST_CODE = 1022;

    /**
     * URLs uploaded in the current batch; cleared when the next picker result starts a new batch.
     */
    private ArrayList<String> mUploadUrls = new ArrayList<>();
    /**
     * Files of the current batch, in the order handleMessage uploads them.
     */
    private List<LocalMedia> mTImages;
    /**
     * Position in mTImages of the next file to upload.
     */
    private int mTImageIndex;
    /**
     * Maximum video length in seconds, set by imagePicker and checked against picked videos in
     * onActivityResult.
     */
    private int videoDuration;

    private Handler handler;
    private RxPermissions permissions;

    /**
     * Opens the page with no title, no query parameters, no cookie value and the toolbar shown.
     */
    public static void startCommonWebViewAct(BaseActivity act, String url) {
        startCommonWebViewAct(act, url, "", null, "", "1");
    }

    public static void startCommonWebViewAct(BaseActivity act, String url, List<UrlParam> urlParamList) {
        startCommonWebViewAct(act, url, "", urlParamList, "", "1");
    }

    /**
     * Builds the final URL by appending each parameter as key=value joined by "&". For "a/b" with
     * (k,1) and (m,2) this gives "a/b?k=1&m=2". An empty url starts nothing. Only showBar "1"
     * shows the toolbar. No "tag_bar_more" extra is put, so initData hides the more button.
     */
    public static void startCommonWebViewAct(BaseActivity act, String url, String cookieName, List<UrlParam> urlParamList, String cookieValue, String showBar) {
        if (StrUtil.isEmpty(url)) {
            return;
        }
        StringBuilder paramStr = new StringBuilder(url);
        if (ArrayUtil.isNotEmpty(urlParamList)) {
            paramStr.append("?");
            for (UrlParam urlParam : urlParamList) {
                paramStr.append(urlParam.getKey());
                paramStr.append("=");
                paramStr.append(urlParam.getValue());
                paramStr.append("&");
            }
            // Drops the trailing "&" left by the loop.
            paramStr.setLength(paramStr.length() - 1);
        }
        boolean b = "1".equals(showBar);
        Intent intent = new Intent(act, CommonWebViewAct.class);
        intent.putExtra("tag_title", cookieName);
        intent.putExtra("tag_url", paramStr.toString());
        intent.putExtra("tag_bar", b);
        intent.putExtra("cookie_domain", cookieValue);
        act.startActivityForResult(intent, COMMONWEB_REQUEST_CODE);
    }

    public static void startCommonWebViewAct(BaseActivity act, String url, String cookieName, List<UrlParam> urlParamList, String cookieValue, String showBar, String showMore) {
        if (StrUtil.isEmpty(url)) {
            return;
        }
        StringBuilder paramStr = new StringBuilder(url);
        if (ArrayUtil.isNotEmpty(urlParamList)) {
            paramStr.append("?");
            for (UrlParam urlParam : urlParamList) {
                paramStr.append(urlParam.getKey());
                paramStr.append("=");
                paramStr.append(urlParam.getValue());
                paramStr.append("&");
            }
            paramStr.setLength(paramStr.length() - 1);
        }
        boolean b = "1".equals(showBar);
        // Any showMore value other than "0", null included, shows the more button.
        boolean showMoreFlag = !"0".equals(showMore);
        Intent intent = new Intent(act, CommonWebViewAct.class);
        intent.putExtra("tag_title", cookieName);
        intent.putExtra("tag_url", paramStr.toString());
        intent.putExtra("tag_bar", b);
        intent.putExtra("tag_bar_more", showMoreFlag);
        intent.putExtra("cookie_domain", cookieValue);
        act.startActivityForResult(intent, COMMONWEB_REQUEST_CODE);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Builds the web view only when the layout has a container and the base class has not
        // already created one. The error view is added hidden on top of it.
        if (mWebViewFl != null && mWebView == null) {
            mWebView = new AgentWebView(this);
            mWebView.setHorizontalScrollBarEnabled(false);
            mWebView.setVerticalScrollBarEnabled(false);
            mWebViewFl.addView(mWebView);

            mErrorView = LayoutInflater.from(this).inflate(R.layout.view_load_error, null);
            mErrorView.setVisibility(View.GONE);
            mReloadTv = mErrorView.findViewById(R.id.tv_reload);
            mWebViewFl.addView(mErrorView);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        // Created on the main thread, so every upload message is handled there with this activity
        // as the callback.
        handler = new Handler(this);
        // The toolbar stays visible when the extra is absent; the more button stays hidden unless
        // "tag_bar_more" is true.
        boolean showToolbar = getIntent().getBooleanExtra("tag_bar", true);
        if (!showToolbar) {
            mToolbar.setVisibility(View.GONE);
        }
        boolean showToolbarMore = getIntent().getBooleanExtra("tag_bar_more", false);
        if (!showToolbarMore) {
            mMore.setVisibility(View.GONE);
        }

        // A null namespace puts the JsBridge methods directly under the page's bridge calls;
        // onDestroy removes them with the same null.
        mWebView.addJavascriptObject(new JsBridge(), null);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Result code 1033 carries a serializable list under "ScanResult". A missing or empty
            // list still calls the handler, with no arguments.
            if (requestCode == SCAN_REQUEST_CODE && resultCode == 1033 && mWebView != null) {
                final List scanResultBeanList;
                if (data != null && ArrayUtil.isNotEmpty((scanResultBeanList = (List) data.getSerializableExtra("ScanResult")))) {
                    mWebView.callHandler("scanResultList", new Object[]{scanResultBeanList}, null);
                } else {
                    mWebView.callHandler("scanResultList", null, null);
                }
            }
            if (requestCode == SCAN_REQUEST_CODE && resultCode == 1044 && mWebView != null && data != null) {
                String scanQuery = data.getStringExtra("ScanQuery");
                mWebView.callHandler("scanQuery", new Object[]{scanQuery}, null);
            }
            // Request code 188 is the one every picker call in JsBridge uses, and -1 is RESULT_OK.
            if (requestCode == 188 && resultCode == -1 && data != null) {
                final List<LocalMedia> tImages = PictureSelector.obtainMultipleResult(data);
                if (ArrayUtil.isEmpty(tImages)) return;
                for (LocalMedia media : tImages
                ) {
                    // Durations are in milliseconds against a limit in seconds. With videoDuration
                    // 10, any video longer than 10000 ms rejects the whole selection and nothing
                    // uploads.
                    if (PictureMimeType.ofVideo() == PictureMimeType.getMimeType(media.getMimeType()) && !(media.getDuration() <= videoDuration * 1000)) {
                        showFailToast("请拍摄小于" + videoDuration + "s的视频");
                        return;
                    }
                }
                // Cancels pending messages from an earlier batch before its shared state is reset.
                handler.removeMessages(UPLOAD_VIDEO_FLAG);
                handler.removeMessages(UPLOAD_IMAGE_FLAG);
                mTImages = tImages;
                mUploadUrls.clear();
                mTImageIndex = 0;
                // The first file's type decides whether the whole batch reports through the image
                // or the video handler.
                if (PictureMimeType.getMimeType(tImages.get(0).getMimeType()) == PictureMimeType.ofVideo()) {
                    handler.sendEmptyMessage(UPLOAD_VIDEO_FLAG);
                } else if (PictureMimeType.getMimeType(tImages.get(0).getMimeType()) == PictureMimeType.ofImage()) {
                    handler.sendEmptyMessage(UPLOAD_IMAGE_FLAG);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        try {
            int what = message.what;
            if (what == UPLOAD_IMAGE_FLAG || what == UPLOAD_VIDEO_FLAG) {
                // Each message uploads one file. The upload callback advances the index and sends
                // the same message again, so files go up one at a time in order until the index
                // reaches the batch size.
                if (mTImageIndex < mTImages.size()) {
                    showLoadingView();
                    LocalMedia media = mTImages.get(mTImageIndex);
                    // Uses the compressed file when one exists and its path is not empty,
                    // otherwise the original path.
                    String img = media.isCompressed() ? media.getCompressPath() : media.getPath();
                    img = StrUtil.isEmpty(img) ? media.getPath() : img;
                    UpyunUploader.getInstance().upload(img, null, new UpyunUploader.UploadCallback() {
                        @Override
                        public void onResult(boolean isSuccess, String result) {
                            if (isSuccess && StrUtil.isNotEmpty(result)) {
                                UpLoadImageBean upLoadImageBean = new Gson().fromJson(result, UpLoadImageBean.class);
                                // Only responses with code 200 add a URL. A failed upload still
                                // advances the index, so 3 files with the second failing return 2
                                // URLs.
                                if (upLoadImageBean.getCode() == 200) {
                                    result = "http://upload.example" + upLoadImageBean.getUrl();
                                    mUploadUrls.add(result);
                                }
                            }
                            mTImageIndex++;
                            handler.sendEmptyMessage(what);
                        }
                    });
                } else {
                    // Batch done: the loading view is hidden and the URL list goes to
                    // returnImageUrls or returnVideoUrls according to the message type.
                    hideLoadingView();
                    mTImageIndex = 0;
                    mTImages.clear();
                    if (what == UPLOAD_IMAGE_FLAG) {
                        mWebView.callHandler("returnImageUrls", new Object[]{mUploadUrls}, null);
                    } else {
                        mWebView.callHandler("returnVideoUrls", new Object[]{mUploadUrls}, null);
                    }
                    deleteCacheDirFile();
                }
            }
        } catch (Exception e) {
            // Any exception ends the batch: loading is hidden and all batch state is reset, and no
            // handler is called.
            hideLoadingView();
            mTImageIndex = 0;
            mTImages.clear();
            mUploadUrls.clear();
        }
        return false;
    }

    /**
     * Created lazily on first use and reused afterwards.
     */
    private RxPermissions getRxPermission() {
        if (permissions == null) {
            permissions = new RxPermissions(this);
        }
        return permissions;
    }

    private void deleteCacheDirFile() {
        // The selector's cache files are deleted only when write-storage permission is granted;
        // denial and errors are ignored.
        getRxPermission().request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                handleGranted(aBoolean);
            }

            private void handleGranted(Boolean granted) {
                if (!granted) {
                    return;
                }
                PictureFileUtils.deleteAllCacheDirFile(CommonWebViewAct.this);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 下载excel报表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ExcelReportEvent tabbarState) {
        // Receives the event posted by JsBridge.downLoadExcelReport; ThreadMode.MAIN runs the
        // download setup on the main thread.
        if (tabbarState == null) return;
        try {
            final String excelReportUrl = tabbarState.getPath();
            String fileNameT = tabbarState.getFileName();
            String suffiex = ".xlsx";
            // The extension comes from the URL's last path segment and defaults to ".xlsx". For
            // ".../a.csv" with file name "sales" the file is "sales.csv"; with no extension it is
            // "sales.xlsx". An empty name is passed on unchanged.
            String lastSegment = TextUtils.isEmpty(excelReportUrl) ? null : Uri.parse(excelReportUrl).getLastPathSegment();
            if (lastSegment != null && lastSegment.lastIndexOf(".") > -1) {
                suffiex = lastSegment.substring(lastSegment.lastIndexOf("."));
            }
            final String fileName = !TextUtils.isEmpty(fileNameT) ? fileNameT + suffiex : fileNameT;
            DownloadUtil.getInstance().download(excelReportUrl, fileName, "Download", new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String path) {
                    // The finished file is shared only while the activity is still alive.
                    if (!isFinishing()) {
                        AppUtil.shareFile(CommonWebViewAct.this, new File(path));
                    }
                }

                @Override
                public void onDownloading(int progress) {
                }

                @Override
                public void onDownloadFailed() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations made in initData, the bridge object removed under the same null
        // namespace.
        EventBus.getDefault().unregister(this);
        mWebView.removeJavascriptObject(null);
        super.onDestroy();
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_common_webview;
    }

    /**
     * Methods the page calls by name. Results reach the page through a CompletionHandler, through
     * EventBus, or through a later onActivityResult.
     */
    public class JsBridge {

        /**
         * 打开excel文件
         */
        @JavascriptInterface
        public void downLoadExcelReport(Object object) {
            try {
                if (StrUtil.isEmpty(object.toString())) {
                    return;
                }
                // Expects a JSON object with "excelReportUrl" and "fileName"; missing fields read
                // as empty strings.
                JSONObject jsonObject = new JSONObject(object.toString());
                String excelReportUrl = jsonObject.optString("excelReportUrl");
                String fileName = jsonObject.optString("fileName");
                EventBus.getDefault().post(new ExcelReportEvent(excelReportUrl, fileName));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 关闭扫描页面
         */
        @JavascriptInterface
        public void closeBPMScan(Object object) {
            setResult(CLOSE_BPM_SCAN);
            finish();
        }

        /**
         * 返回上一个页面
         */
        @JavascriptInterface
        public void goPreviousWindow(Object object) {
            finish();
        }

        /**
         * 底部tabbar状态
         *
         * @param object 底部tabbar正确的状态值
         */
        @JavascriptInterface
        public void tabbarState(Object object, CompletionHandler<String> completionHandler) {
            try {
                // Without a valid network a toast is shown and the call completes with an empty
                // string; every other path also completes exactly once, at the end.
                if (!NetworkUtil.checkNetworkValid(CommonWebViewAct.this)) {
                    showFailToast("网络服务异常，请稍后重试！");
                    completionHandler.complete("");
                    return;
                }
                if (object != null && AppUtil.isJson(object.toString())) {
                    JSONObject jsonObject = new JSONObject(object.toString());
                    // The "type" value is posted as a TabbarStateEvent. A missing or non-numeric
                    // type throws, and the catch posts type 1 instead.
                    int type = jsonObject.getInt("type");
                    TabbarStateEvent tabbarStateEvent = new TabbarStateEvent(type);
                    EventBus.getDefault().post(tabbarStateEvent);
                }
            } catch (Throwable e) {
                TabbarStateEvent tabbarStateEvent = new TabbarStateEvent(1);
                EventBus.getDefault().post(tabbarStateEvent);
                e.printStackTrace();
            }
            completionHandler.complete("");
        }

        /**
         * 启动扫描
         */
        @JavascriptInterface
        public void scanOpen(final Object object) {
            PermissionUtil.getInstance().requestPermission(CommonWebViewAct.this, new PermissionUtil.PermissionCallback() {
                @Override
                public void onGranted(List<String> permissions) {
                    // Even with the permission granted, an unusable camera stops the scan with the
                    // same dialog as a denial.
                    if (!CommonUtil.isCameraCanUse()) {
                        notifyDialog("没有相机使用权限，请在‘权限管理’内设置！");
                        return;
                    }
                    ScanOpenBean scanOpenBean = new ScanOpenBean();
                    // A null argument keeps the default ScanOpenBean; otherwise the argument's
                    // JSON fills it.
                    if (object != null) {
                        scanOpenBean = new Gson().fromJson(object.toString(), ScanOpenBean.class);
                    }
                    // The scan result returns to onActivityResult under SCAN_REQUEST_CODE.
                    CommonScanCodeAct.startCommonScanCodeActForResult(CommonWebViewAct.this, scanOpenBean, SCAN_REQUEST_CODE);
                }

                @Override
                public void onDenied(List<String> permissions) {
                    notifyDialog("没有相机使用权限，请在‘权限管理’内设置！");
                }
            }, Manifest.permission.CAMERA);
        }

        /**
         * 拨打电话
         */
        @JavascriptInterface
        public void openPhone(Object object) {
            try {
                // The argument's string form is dialled after a "tel:" prefix.
                CommonUtil.callPhone(CommonWebViewAct.this, "tel:" + object);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        /**
         * 进入StoreHouseMainAct
         */
        @JavascriptInterface
        public void pushToRegulat(Object object) {
            Intent intent = new Intent(CommonWebViewAct.this, StoreHouseMainAct.class);
            startActivity(intent);
        }

        /**
         * 进入OrderGoodsMenuAct
         */
        @JavascriptInterface
        public void pushToCxFresh(Object o) {
            OrderGoodsMenuAct.startOrderGoodsMenuAct(CommonWebViewAct.this);
        }

        /**
         * 存储
         */
        @JavascriptInterface
        public void setSharedPreferences(Object obj) {
            try {
                if (StrUtil.isEmpty(obj.toString())) {
                    return;
                }
                // Expects {"key":..., "value":...}; the value is stored with its JSON type. A
                // missing "key" throws and is caught, and an empty key stores nothing.
                JSONObject object = new JSONObject(obj.toString());
                String key = object.getString("key");
                Object value = object.get("value");
                if (!TextUtils.isEmpty(key)) {
                    Hawk.put(key, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 删除
         */
        @JavascriptInterface
        public void delSharedPreferences(Object obj, CompletionHandler<String> completionHandler) {
            try {
                if (TextUtils.isEmpty(obj.toString())) {
                    return;
                }
                // The argument's string form is the key; the page gets "1" once the delete has
                // been issued.
                Hawk.delete(obj.toString());
                completionHandler.complete("1");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 查询
         */
        @JavascriptInterface
        public void getSharedPreferences(Object obj, CompletionHandler<String> completionHandler) {
            try {
                if (TextUtils.isEmpty(obj.toString())) {
                    return;
                }
                // A missing key reads as "", and the value is returned in single quotes, so the
                // page receives "''".
                Object value = Hawk.get(obj.toString(), "");
                completionHandler.complete("'" + value + "'");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 上传图片
         */
        @JavascriptInterface
        public void imagePicker(Object obj, CompletionHandler<Object> completionHandler) {
            try {
                if (StrUtil.isEmpty(obj.toString())) {
                    return;
                }
                ImagePickerBean pickerBean = new Gson().fromJson(obj.toString(), ImagePickerBean.class);
                // A length of 0 or less refuses the request; otherwise it sets the maximum
                // selection count for gallery picks.
                if (pickerBean.getLength() <= 0) {
                    showFailToast("不能上传！");
                    return;
                }
                // "Camera" asks for camera permission before capturing, and "Gallery" opens the
                // selector straight away. Any other camera or menu type does nothing.
                if (TextUtils.equals("Camera", pickerBean.getCameraType())) {
                    PermissionUtil.getInstance().requestPermission(CommonWebViewAct.this, new PermissionUtil.PermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions) {
                            if (TextUtils.equals("Image", pickerBean.getMenuType())) {
                                openImagePicker();
                            } else if (TextUtils.equals("Video", pickerBean.getMenuType())) {
                                // A duration of 0 becomes 10 seconds. Storing it in videoDuration
                                // lets onActivityResult reject longer videos when the result
                                // arrives.
                                if (pickerBean.getDuration() == 0) pickerBean.setDuration(10);
                                videoDuration = pickerBean.getDuration();
                                // getOuter().videoDuration is the same field just assigned.
                                openCameraVideo(getOuter().videoDuration);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions) {

                        }
                    }, Manifest.permission.CAMERA);
                } else if (TextUtils.equals("Gallery", pickerBean.getCameraType())) {
                    if (TextUtils.equals("Image", pickerBean.getMenuType())) {
                        openGalleryImages(pickerBean.getLength());
                    } else if (TextUtils.equals("Video", pickerBean.getMenuType())) {
                        if (pickerBean.getDuration() == 0) pickerBean.setDuration(10);
                        videoDuration = pickerBean.getDuration();
                        openGalleryVideo(videoDuration, pickerBean.getLength());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void openImagePicker() {
            // Captures a single photo with compression; the result arrives in onActivityResult
            // under request code 188.
            PictureSelector.create(CommonWebViewAct.this)
                    .openCamera(PictureMimeType.ofImage())
                    .isCamera(true)
                    .enableCrop(false)
                    .compress(true)
                    .minimumCompressSize(500)
                    .forResult(188);//结果回调onActivityResult code
        }

        /**
         * Lets the user pick between 1 and length images with compression; the result also comes
         * back under code 188.
         */
        private void openGalleryImages(int length) {
            PictureSelector.create(CommonWebViewAct.this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(length)
                    .minSelectNum(1)
                    .imageSpanCount(4)// 列表每行显示个数
                    .selectionMode(2)
                    .previewImage(true)// 是否可预览图片 true or false
                    .isCamera(false)// 是否显示拍照按钮
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)
                    .minimumCompressSize(500)
                    .synOrAsy(true)// 同步true或异步false 压缩
                    .forResult(188);//结果回调onActivityResult code
        }

        /**
         * Limits the recording to the given number of seconds; the same limit is checked again in
         * onActivityResult.
         */
        private void openCameraVideo(int videoDuration) {
            PictureSelector.create(CommonWebViewAct.this)
                    .openCamera(PictureMimeType.ofVideo())
                    .isCamera(true)
                    .videoQuality(0)
                    .recordVideoSecond(videoDuration)
                    .forResult(188);
        }

        /**
         * Lets the user pick up to length videos, with videoMaxSecond set to the same limit in
         * seconds.
         */
        private void openGalleryVideo(int videoDuration, int length) {
            PictureSelector.create(CommonWebViewAct.this)
                    .openGallery(PictureMimeType.ofVideo())
                    .maxSelectNum(length)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(2)
                    .previewVideo(true)
                    .isCamera(false)
                    .isZoomAnim(true)
                    .isCamera(false)
                    .videoMaxSecond(videoDuration)
                    .forResult(188);
        }

        /**
         * Gives code inside the bridge a direct handle on the hosting activity.
         */
        final CommonWebViewAct getOuter() {
            return CommonWebViewAct.this;
        }
    }
}
