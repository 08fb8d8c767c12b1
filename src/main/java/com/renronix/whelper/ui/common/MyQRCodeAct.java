/*
 * Shows the signed-in user's profile card with a QR code, and lets the user replace their avatar.
 * processLogic starts two requests: one for the profile fields and one for a code string. The code
 * is rendered into a QR bitmap on a background thread and handed back through the Handler to
 * handleMessage, which puts it in the image view. Tapping the avatar opens a picker for the camera
 * or the gallery. The picked image comes back through onActivityResult, is uploaded, and its URL
 * is saved to the server, after which the avatar is reloaded into the shared Glide target.
 * onDestroy cancels tagged requests and tears down the handler and the target.
 */
package com.renronix.whelper.ui.common;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net2.OkGoCallback;
import com.renronix.lib.net2.OkGoParams;
import com.renronix.lib.net2.OkGoUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.BarcodeUtil;
import com.renronix.lib.util.PermissionUtil;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.lib.widget.WuSheetDialog;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.util.ImageLoader2;
import com.renronix.whelper.util.UpyunUploader;
import com.renronix.whelper.entity.dc.UpLoadImageBean;
import com.renronix.whelper.entity.user.UserAddrBean;
import com.renronix.whelper.entity.user.UserInfoBean;
import com.renronix.widgets.RoundImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的二维码
 */
public class MyQRCodeAct extends BaseActivity implements Handler.Callback {

    private static final String TAG = "MyQRCodeAct";
    /**
     * Result code set once the new avatar URL is saved on the server, so the launching screen can
     * tell that the avatar changed.
     */
    public static final int TAKE_PHOTO_RESULT = 3213;
    /**
     * Taken from the application in initData and replaced by an empty bean when absent, so later
     * getUserNo calls have an object to read; it supplies userNo to both user requests.
     */
    private UserInfoBean userInfoBean;
    private TextView userNameTv;
    private TextView userDepartmentTv;
    private TextView userStationTv;
    private TextView userPhoneTv;
    private TextView userEmailTv;
    private TextView userSiteTv;
    private RoundImageView headIv;
    private TextView userNoTv;
    private ImageView dqcIv;
    /**
     * Built in initData with this activity as callback, so posted QR bitmaps end up in
     * handleMessage; onDestroy clears it and sets it to null.
     */
    private Handler handler;
    /**
     * Single Glide target reused by both avatar loads (profile response and newly saved avatar),
     * released in onDestroy.
     */
    private CustomViewTarget viewTarget;
    /**
     * Created lazily by getRxPermission and then reused.
     */
    private RxPermissions permissions;

    @Override
    protected int loadLayoutId() {
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.WINDOW_BACKGROUND), false);
        StatusBarUtil.setDarkMode(this);
        return R.layout.act_my_qr_code;
    }

    @Override
    protected void initViews() {
        userNameTv = $(R.id.tv_user_name);
        userDepartmentTv = $(R.id.tv_user_department);
        userStationTv = $(R.id.tv_user_station);
        userPhoneTv = $(R.id.tv_user_phone);
        userEmailTv = $(R.id.tv_user_email);
        userSiteTv = $(R.id.tv_user_site);
        headIv = $(R.id.iv_headPortrait);
        userNoTv = $(R.id.tv_user_no);
        dqcIv = $(R.id.dqc_image);
    }

    @Override
    protected void initData() {
        // Any exception here is only logged; fields assigned after the failing step, such as
        // handler, stay null.
        try {
            setTitleStr("我的二维码");
            userInfoBean = WmHelperAplication.getInstance().getUserInfoBean();
            // Fallback keeps userInfoBean non-null for the request bodies built later.
            if (null == userInfoBean) {
                userInfoBean = new UserInfoBean();
            }
            // A failed load shows Glide's error drawable, and clearing the resource leaves the
            // current image in place.
            viewTarget = new CustomViewTarget<RoundImageView, Drawable>(headIv) {

                @Override
                protected void onResourceCleared(@Nullable Drawable errorDrawable) {

                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    headIv.setImageDrawable(errorDrawable);
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                    headIv.setImageDrawable(resource);
                }
            };
            // The caller may pass a pre-rendered QR image as encoded bytes; it is shown until
            // httpRoles delivers a fresh one, and a missing or empty array is skipped.
            byte[] bytes = getIntent().getByteArrayExtra("QRBitmap");
            if (null != bytes && bytes.length > 0) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                dqcIv.setImageBitmap(bitmap);
            }
            handler = new Handler(this);
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    @Override
    protected void processLogic() {
        // Both requests are sent without waiting on each other, so their responses may arrive in
        // either order; they update separate views.
        httpUserInfo();
        httpRoles();
    }

    //获取个人信息
    private void httpUserInfo() {
        // Request body pairs a fixed retailer number with the current user's number.
        Map<String, String> map = new HashMap<>();
        map.put("retailerNo", "retailer");
        map.put("userNo", userInfoBean.getUserNo());
        OkGoUtil.httpJson("https://mapp.retail.example/api/hrs/v1/getAddrDetail", map, new OkGoCallback<UserAddrBean>(null, false, false) {

            @Override
            public void onSuccessCallback(UserAddrBean result) {
                showUserInfo(result);
            }

            // Fills the profile views from the response; any exception, including a null response,
            // is only logged.
            private void showUserInfo(UserAddrBean userAddrBean) {
                try {
                    userNameTv.setText(userAddrBean.getUserName());
                    userDepartmentTv.setText(userAddrBean.getOrgName());
                    userStationTv.setText(userAddrBean.getPostName());
                    userPhoneTv.setText(userAddrBean.getMobile());
                    userNoTv.setText(String.format("NO.%s", userAddrBean.getUserNo()));
                    userEmailTv.setText(userAddrBean.getEmail());
                    //门店信息
                    if (StrUtil.isNotEmpty(userAddrBean.getSiteName()) && StrUtil.isNotEmpty(userAddrBean.getSiteNo())) {
                        if (TextUtils.equals("1000", userAddrBean.getSiteNo())) {
                            userSiteTv.setText(userAddrBean.getSiteName());
                        } else {
                            String siteText = String.format("%s-%s", userAddrBean.getSiteName(), userAddrBean.getSiteNo());
                            userSiteTv.setText(siteText);
                        }
                    } else if (StrUtil.isNotEmpty(userAddrBean.getSiteName())) {
                        userSiteTv.setText(userAddrBean.getSiteName());
                    } else if (StrUtil.isNotEmpty(userAddrBean.getSiteNo())) {
                        if (!TextUtils.equals("1000", userAddrBean.getSiteNo())) {
                            userSiteTv.setText(userAddrBean.getSiteNo());
                        }
                    }
                    //加载头像
                    ImageLoader2.loadIntoTarget(MyQRCodeAct.this, userAddrBean.getHeadImgUrl(), viewTarget);
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }

        });
    }

    @Override
    protected void bindListener() {
        // Avatar tap opens the camera/gallery sheet; QR tap requests a new code and redraws the
        // image.
        headIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showHeadPictureWindow();
            }
        });
        dqcIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                httpRoles();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 188 is the request code both openCameraImage and openGalleryImage pass to forResult; a
        // cancelled pick or any other request is ignored.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            try {
                List<LocalMedia> resultMedias = PictureSelector.obtainMultipleResult(data);
                if (ArrayUtil.isEmpty(resultMedias)) {
                    return;
                }
                // Only the first item is used; both pickers are limited to one image.
                LocalMedia localMedia = resultMedias.get(0);
                String path;
                // A cropped image is preferred, but if its cut path is empty the original path is
                // used.
                if (localMedia.isCut()) {
                    path = localMedia.getCutPath();
                } else {
                    path = localMedia.getPath();
                }
                if (StrUtil.isEmpty(path)) {
                    path = localMedia.getPath();
                }
                // Uploads the local file; the callback reports completion and the raw JSON reply.
                UpyunUploader.getInstance().upload(path, null, new UpyunUploader.UploadCallback() {

                    @Override
                    public void onResult(boolean isComplete, String result) {
                        if (isComplete && StrUtil.isNotEmpty(result)) {
                            // The reply is parsed as JSON, and only code 200 leads to saving; the
                            // returned relative URL is appended to the image host to form the full
                            // avatar URL.
                            UpLoadImageBean imageBean = new Gson().fromJson(result, UpLoadImageBean.class);
                            if (imageBean.getCode() == 200) {
                                String headImgUrl = "http://siteplat-img-upload.retail.example" + imageBean.getUrl(); //上传头像
                                setUserHeadImg(headImgUrl);
                            }
                        }
                        // The picker's cache is cleared after every upload, whether it succeeded
                        // or not.
                        deleteCacheDirFile();
                    }
                });
            } catch (Throwable e) {
                LogManager.e(TAG, e.toString());
            }
        }
    }

    //更新个人头像
    private void setUserHeadImg(final String headImgUrl) {
        // Saves the new avatar URL for the current user; only after the server accepts it is the
        // avatar reloaded and the result code set.
        Map<String, String> map = new HashMap<>();
        map.put("retailerNo", "retailer");
        map.put("userNo", userInfoBean.getUserNo());
        map.put("headImgUrl", headImgUrl);
        OkGoUtil.httpJson("https://mapp.retail.example/api/hrs/v1/setUserHeadImg", map, new OkGoCallback<Void>(this) {

            @Override
            public void onSuccessCallback(Void result) {
                onHeadImgSaved(result);
            }

            private void onHeadImgSaved(Void result) {
                try {
                    setResult(TAKE_PHOTO_RESULT);
                    ImageLoader2.loadIntoTarget(MyQRCodeAct.this, headImgUrl, viewTarget);
                } catch (Throwable e) {
                    LogManager.e(TAG, e.toString());
                }
            }
        });
    }

    private RxPermissions getRxPermission() {
        if (null == permissions) {
            permissions = new RxPermissions(this);
        }
        return permissions;
    }

    private void deleteCacheDirFile() {
        // Cache files are deleted only once storage write permission is granted; a denial or an
        // error does nothing.
        getRxPermission().request(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .subscribe(new io.reactivex.Observer<Boolean>() {

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (!aBoolean) {
                            return;
                        }
                        PictureFileUtils.deleteAllCacheDirFile(MyQRCodeAct.this);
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
     * 设置头像的对话框
     */
    private void showHeadPictureWindow() {
        // The sheet cannot be dismissed with the back key but closes on an outside touch; the
        // camera item asks for CAMERA permission first and shows a notice when it is denied.
        new WuSheetDialog(this).setTitle("设置头像").setCancelable(false).setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", WuSheetDialog.SheetItemColor.Red,
                        new WuSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which) {
                                PermissionUtil.getInstance().requestPermission(MyQRCodeAct.this, new PermissionUtil.PermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> grantedList) {
                                        openCameraImage();
                                    }

                                    @Override
                                    public void onDenied(List<String> deniedList) {
                                        notifyDialog("没有相机使用权限，请在‘权限管理’内设置！");
                                    }
                                }, Manifest.permission.CAMERA);
                            }
                        }).addSheetItem("系统相册", WuSheetDialog.SheetItemColor.Red,
                new WuSheetDialog.OnSheetItemClickListener() {

                    @Override
                    public void onClick(int which) {
                        openGalleryImage();
                    }
                }).builder().show();
    }

    /**
     * 拍照
     */
    private void openCameraImage() {
        // Camera capture with a free-style crop at an initial 1:1 ratio, a circular dim overlay
        // and no compression; the result returns under request code 188.
        PictureSelector.create(this).openCamera(PictureMimeType.ofImage())
                .isCamera(true).enableCrop(true)
                .compress(false)
                .withAspectRatio(1, 1).hideBottomControls(false)
                .freeStyleCropEnabled(true).circleDimmedLayer(true)
                .showCropFrame(true).minimumCompressSize(500)
                .forResult(188);
    }

    /**
     * 从图库中选择照片
     */
    private void openGalleryImage() {
        // Gallery selection of exactly one image, with preview and the same crop settings as the
        // camera, returning under request code 188.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1).minSelectNum(1).imageSpanCount(4)
                .selectionMode(1).previewImage(true)
                .isCamera(false).isZoomAnim(true)
                .enableCrop(true).compress(false)
                .synOrAsy(true)
                .withAspectRatio(1, 1).hideBottomControls(false)
                .freeStyleCropEnabled(true).circleDimmedLayer(true)
                .showCropFrame(true).minimumCompressSize(500)
                .forResult(188);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Accepts only messages marked 1634 by showQrCode, and only while the image view exists.
        if (null != msg && msg.arg1 == 1634 && null != dqcIv) {
            Bitmap bitmap = (Bitmap) msg.obj;
            dqcIv.setImageBitmap(bitmap);
        }
        // Returning false lets the Handler continue its own message handling.
        return false;
    }

    /**
     * Fetches a code string, renders it as a square QR bitmap off the UI thread, and posts the
     * bitmap to the handler.
     */
    private void httpRoles() {
        String httpUrl = "https://app.retail.example/app-server/common/qrcode";
        OkGoUtil.httpGet(httpUrl, new OkGoParams(), new OkGoCallback<Map<String, String>>(this) {

            @Override
            public void onSuccessCallback(Map<String, String> result) {
                showQrCode(result);
            }

            private void showQrCode(Map<String, String> resMap) {
                try {
                    // An empty or missing code leaves the current QR image unchanged.
                    String code = resMap.get("code");
                    if (StrUtil.isNotEmpty(code)) {
                        // The size is read from resources on the calling thread and used for both
                        // width and height.
                        final int size = getResources().getDimensionPixelSize(R.dimen.aod_iv_width);
                        // Encoding runs on the application's worker thread; the bitmap crosses
                        // back to the UI through the handler. If the activity was destroyed first,
                        // handler is null and the exception is logged by the catch below.
                        WmHelperAplication.execThread(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    Bitmap bitmap = BarcodeUtil.createQRCode(code, size, size, null);
                                    // Message.obtain takes a message from the shared pool rather
                                    // than allocating a new one.
                                    Message msg = Message.obtain();
                                    msg.arg1 = 1634;
                                    msg.obj = bitmap;
                                    handler.sendMessage(msg);
                                } catch (Exception e) {
                                    LogManager.e(TAG, e.toString());
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, drops pending QR messages, and releases the
        // Glide target so no late callback touches this activity's views.
        OkGoUtil.cancelTag(this);
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        if (null != viewTarget) {
            viewTarget.onDestroy();
        }
        viewTarget = null;
    }
}
