/*
 * Shows the signed-in user's profile page. It fetches profile and address details, face-entry
 * eligibility, a QR code string and the app version status over HTTP, and writes each result into
 * the views bound in initViews. initData reads the cached user info, builds the Glide target for
 * the avatar and starts these requests. bindListener dereferences shakeManager and reloadButton,
 * so initData must have created them first. Shared fields carry results between callbacks:
 * qrBitmap is built off the main thread and later compressed into the QR screen's intent, and
 * updateInfo feeds the update dialog and its buttons. A new avatar goes through PictureSelector,
 * an UpyunUploader upload and a server call; logout clears Hawk keys before handing off to
 * MainAct.
 */
package com.renronix.whelper.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.fingdo.statelayout.StateLayout;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseFragment;
import com.renronix.lib.common.ShakeManager;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net2.OkGoCallback;
import com.renronix.lib.net2.OkGoParams;
import com.renronix.lib.net2.OkGoUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.BarcodeUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.DeviceIdUtil;
import com.renronix.lib.util.NetworkUtil;
import com.renronix.lib.util.PermissionUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.lib.widget.WuSheetDialog;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.util.ImageLoader2;
import com.renronix.whelper.util.AddressUtil;
import com.renronix.whelper.util.UpyunUploader;
import com.renronix.whelper.entity.dc.UpLoadImageBean;
import com.renronix.whelper.entity.eventbus.TabbarBadgeEvent;
import com.renronix.whelper.entity.eventbus.UpdateEvent;
import com.renronix.whelper.entity.user.UpdateBean;
import com.renronix.whelper.entity.user.UserAccount;
import com.renronix.whelper.entity.user.UserAddrBean;
import com.renronix.whelper.entity.user.UserInfoBean;
import com.renronix.whelper.ui.common.CommonWebViewAct;
import com.renronix.whelper.ui.common.MyQRCodeAct;
import com.renronix.whelper.ui.common.ShareAppAct;
import com.renronix.whelper.ui.common.UpdateAppAct;
import com.renronix.whelper.widget.UpdateDialog;
import com.renronix.widgets.RoundImageView;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能:我的个人信息<br>
 */
public class MineFrag extends BaseFragment implements ShakeManager.OnShakeListener {

    /**
     * Log tag used by every catch block below, each of which logs the throwable's text and then
     * continues.
     */
    private static final String TAG = "MineFrag";

    /**
     * Name, department and post labels, all filled by onAddrLoaded from the address response.
     */
    private TextView userName;
    private TextView userDepartment;
    private TextView userStation;

    /**
     * onAddrLoaded fills these: userNo as "NO.<userNo>", the site label from site name and number,
     * and phone and email as arranged there.
     */
    private TextView userNo;
    private TextView userSite;
    private TextView userPhone;
    private TextView userEmail;

    /**
     * Action buttons routed through onClick by view id. userNewVersionBadge is shown or hidden by
     * both version checks.
     */
    private TextView userQuitButton;
    private TextView userFaceButton;
    private TextView userShareButton;
    private TextView userVersionButton;
    private TextView userNewVersionBadge;
    private RoundImageView headPortrait;
    private RelativeLayout userInfoLayout;

    /**
     * stateLayout switches between the normal content and errorView. fakeStatusBar turns
     * WINDOW_BACKGROUND on success and white on error.
     */
    private StateLayout stateLayout;
    private View errorView;
    private TextView reloadButton;
    private View fakeStatusBar;

    /**
     * Both dialogs are created on first use and then reused for the fragment's lifetime.
     */
    private UpdateDialog updateDialog;
    private WuSheetDialog logoutDialog;

    /**
     * Stays null until the background QR task finishes; showQrCode omits the bitmap extra while it
     * is null.
     */
    private Bitmap qrBitmap;
    private ShakeManager shakeManager;
    /**
     * Created lazily by getPermissionUtil and bound to baseActivity.
     */
    private RxPermissions permissionUtil;
    /**
     * initData falls back to an empty bean, so the request builders can call its getters even when
     * no user is cached.
     */
    private UserInfoBean userInfo;
    /**
     * Last response from either version check; showUpdateDialog and its click handlers read it
     * when they run.
     */
    private UpdateBean updateInfo;
    /**
     * One Glide target reused for every avatar load, from the profile response and after an
     * upload; released in onDetach.
     */
    private CustomViewTarget headImageTarget;

    @Override
    protected int loadLayoutId() {
        return R.layout.fragment_mine;
    }

    /*初始化ViewId*/
    @Override
    protected void initViews() {
        // Each cast throws ClassCastException if the view with that id in fragment_mine has a
        // different type.
        fakeStatusBar = $(R.id.fake_statusbar_view);
        stateLayout = (StateLayout) $(R.id.state_layout);
        userName = (TextView) $(R.id.tv_user_name);
        userDepartment = (TextView) $(R.id.tv_user_department);
        userStation = (TextView) $(R.id.tv_user_station);
        userPhone = (TextView) $(R.id.tv_user_phone);
        userEmail = (TextView) $(R.id.tv_user_email);
        userSite = (TextView) $(R.id.tv_user_site);
        headPortrait = (RoundImageView) $(R.id.iv_headPortrait);
        userNo = (TextView) $(R.id.tv_user_no);
        userInfoLayout = (RelativeLayout) $(R.id.rl_user_info);
        userFaceButton = (TextView) $(R.id.tv_user_face);
        userShareButton = (TextView) $(R.id.tv_user_share);
        userVersionButton = (TextView) $(R.id.tv_user_version);
        userNewVersionBadge = (TextView) $(R.id.tv_user_new_version);
        userQuitButton = (TextView) $(R.id.tv_user_quit);
    }


    /*初始化ViewData*/
    @Override
    protected void initData() {
        // Setup runs inside one try: an exception at any step logs and skips the rest, leaving the
        // later fields null.
        try {
            // Needed for onMessageEvent to receive UpdateEvent; onDestroyView unregisters.
            EventBus.getDefault().register(this);
            // Inflated with no parent; it reaches the screen only when onErrorCallback passes it
            // to showCustomView.
            errorView = LayoutInflater.from(baseActivity).inflate(R.layout.view_load_error, null);
            reloadButton = errorView.findViewById(R.id.tv_reload);
            userInfo = WmHelperAplication.getInstance().getUserInfoBean();
            if (userInfo == null) {
                userInfo = new UserInfoBean();
            }
            userVersionButton.setText("当前版本号：V" + CommonUtil.versionName(baseActivity));
            // Sets drawables straight on headPortrait, so a failed load shows Glide's error
            // drawable. Clearing does nothing, so the view keeps the last image it showed.
            headImageTarget = new CustomViewTarget<RoundImageView, Drawable>(headPortrait) {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    headPortrait.setImageDrawable(errorDrawable);
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                    headPortrait.setImageDrawable(resource);
                }

                @Override
                protected void onResourceCleared(@Nullable Drawable placeholder) {
                }
            };
            // The four requests run asynchronously and each callback updates only its own views,
            // so they may finish in any order.
            checkAppVersion();
            loadUserAddr();
            loadFaceStatus();
            // Created here but started only by onResume or setUserVisibleHint.
            shakeManager = new ShakeManager(baseActivity);
            loadQrCode();
        } catch (Throwable e) {
            LogManager.e(TAG, e.toString());
        }
    }

    @Override
    protected void bindListener() {
        // Clicks on these views and on reloadButton arrive in onClick(View, int) below, keyed by
        // view id.
        headPortrait.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);
        userFaceButton.setOnClickListener(this);
        userShareButton.setOnClickListener(this);
        userQuitButton.setOnClickListener(this);
        userVersionButton.setOnClickListener(this);
        // Dereferences shakeManager, which initData must already have created.
        shakeManager.setOnShakeListener(this);
        bindClickListener(reloadButton);
    }

    @Override
    public void onResume() {
        super.onResume();
        // shakeManager is null until initData has run, and stays null if initData failed before
        // creating it. Only the shown tab is resumed, and onPause stops it again.
        if (shakeManager != null) {
            shakeManager.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (shakeManager != null) {
            shakeManager.stop();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Starts the shake listener while this tab is visible and stops it when hidden, so a shake
        // on another tab does not open the QR screen. This hint can arrive before initData has
        // run, hence the null checks.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (shakeManager != null) {
                shakeManager.start();
            }
        } else {
            if (shakeManager != null) {
                shakeManager.stop();
            }
        }
    }

    /*获取用户地址*/
    private void loadUserAddr() {
        // Requests the profile and address record for userInfo's user number. Success goes to
        // onAddrLoaded; failures go to onErrorCallback.
        Map<String, String> params = new HashMap<>();
        params.put("retailerNo", "demoretail");
        params.put("userNo", userInfo.getUserNo());
        OkGoUtil.httpJson("https://mapp.retail.example/api/hrs/v1/getAddrDetail", params, new OkGoCallback<UserAddrBean>(null, false, false) {
            @Override
            public void onSuccessCallback(UserAddrBean response) {
                onAddrLoaded(response);
            }

            public void onAddrLoaded(UserAddrBean response) {
                try {
                    // Cached first, so the record is stored even if a later view update throws.
                    Hawk.put("WM_USER_INFO", response);
                    fakeStatusBar.setBackgroundResource(R.color.WINDOW_BACKGROUND);
                    // Replaces the error view, so a successful reload after a failure brings the
                    // content back.
                    stateLayout.showContentView();
                    userName.setText(response.getUserName());
                    userDepartment.setText(response.getOrgName());
                    userStation.setText(response.getPostName());
                    userNo.setText(String.format("NO.%s", response.getUserNo()));
                    // With no email, the phone label is cleared and the mobile number goes into
                    // the email label instead; with an email, each goes to its own label.
                    if (StrUtil.isEmpty(response.getEmail())) {
                        userPhone.setText("");
                        userEmail.setText(response.getMobile());
                    } else {
                        userPhone.setText(response.getMobile());
                        userEmail.setText(response.getEmail());
                    }
                    // Example: name "Store" and number "205" give "Store-205"; number "1000" with
                    // a name gives just "Store". Only a name shows the name; only a number shows
                    // it unless it is "1000". Otherwise the label keeps its earlier text.
                    if (StrUtil.isNotEmpty(response.getSiteName()) && StrUtil.isNotEmpty(response.getSiteNo())) {
                        if (TextUtils.equals("1000", response.getSiteNo())) {
                            userSite.setText(response.getSiteName());
                        } else {
                            String site = String.format("%s-%s", response.getSiteName(), response.getSiteNo());
                            userSite.setText(site);
                        }
                    } else if (StrUtil.isNotEmpty(response.getSiteName())) {
                        userSite.setText(response.getSiteName());
                    } else if (StrUtil.isNotEmpty(response.getSiteNo()) && !TextUtils.equals("1000", response.getSiteNo())) {
                        userSite.setText(response.getSiteNo());
                    }
                    ImageLoader2.loadIntoTarget(MineFrag.this, response.getHeadImgUrl(), headImageTarget);
                    AddressUtil.verifyAddress(response);
                    // Written after verifyAddress, so a throw there leaves this key holding the
                    // previous record. The logout sheet deletes this key.
                    Hawk.put("CurUserAddrBean", response);
                } catch (Throwable e) {
                    LogManager.e(TAG, e.toString());
                }
            }

            @Override
            public void onErrorCallback(String code, String msg, String serviceTime) {
                try {
                    // These two codes end the session through MainAct with the server's message
                    // instead of showing the error view.
                    if (TextUtils.equals("E-MOBILE-000001", code) || TextUtils.equals("E-MOBILE-000002", code)) {
                        ((MainAct) getActivity()).loginOut(true, msg);
                    } else {
                        // Codes "200", "-1" and "202" leave the screen as it is; any other code,
                        // such as "500", turns the bar white and shows errorView with its reload
                        // button.
                        if (!TextUtils.equals("200", code) && !TextUtils.equals("-1", code) && !TextUtils.equals("202", code)) {
                            fakeStatusBar.setBackgroundResource(R.color.white);
                            stateLayout.showCustomView(errorView);
                        }
                    }
                } catch (Throwable e) {
                    LogManager.e(TAG, e.toString());
                }
            }
        });
    }

    /**
     * 加载二维码
     */
    private void loadQrCode() {
        // GET with empty params; the response map's "code" entry holds the text to encode.
        com.renronix.lib.net2.OkGoUtil.httpGet("https://app.retail.example/app-server/common/qrcode", new OkGoParams(), new OkGoCallback<Map<String, String>>(null) {
            @Override
            public void onSuccessCallback(Map<String, String> response) {
                onQrCodeLoaded(response);
            }

            public void onQrCodeLoaded(Map<String, String> response) {
                try {
                    final String code = response.get("code");
                    // A missing or empty code leaves qrBitmap as it was, null on first load.
                    if (StrUtil.isNotEmpty(code)) {
                        // Read on the main thread and used as both width and height, so the bitmap
                        // is square.
                        final int size = getResources().getDimensionPixelSize(R.dimen.aod_iv_width);
                        // Encoding runs on a background thread and assigns the field when done; a
                        // shake or tap before then opens the QR screen without a bitmap.
                        WmHelperAplication.execThread(new Runnable() {
                            @Override
                            public void run() {
                                qrBitmap = BarcodeUtil.createQRCode(code, size, size, null);
                            }
                        });
                    }
                } catch (Throwable e) {
                    LogManager.e(TAG, e.toString());
                }
            }
        });
    }

    /**
     * Any UpdateEvent posted on the default bus reruns the automatic check on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateEvent event) {
        checkAppVersion();
    }

    /**
     * 检查更新
     */
    private void checkAppVersion() {
        // Sends user and device details with the installed version. appVerTime joins elements 1
        // and 2 of splitVersionName with a space, so that array needs at least three elements.
        Map<String, String> params = new HashMap<>();
        params.put("retailerNo", "demoretail");
        params.put("userNo", userInfo.getUserNo());
        params.put("userName", userInfo.getUserName());
        params.put("mobile", userInfo.getUserMobile());
        params.put("deviceNo", DeviceIdUtil.getDeviceId(baseActivity));
        params.put("deviceType", "1");
        params.put("deviceBrand", AppUtil.getDeviceModel());
        params.put("ip", NetworkUtil.getIPAddress(baseActivity));
        params.put("appVerNo", String.valueOf(CommonUtil.versionCode(baseActivity)));
        params.put("appVerCode", AppUtil.splitVersionName(baseActivity)[0]);
        params.put("appVerTime", AppUtil.splitVersionName(baseActivity)[1] + " " + AppUtil.splitVersionName(baseActivity)[2]);
        OkGoUtil.httpJson("https://mapp.retail.example/api/frame/v1/checkVersion", params, 5L, 0, new OkGoCallback<UpdateBean>(mHttpInterface, false, false) {
            @Override
            public void onSuccessCallback(UpdateBean response) {
                onVersionChecked(response);
            }

            public void onVersionChecked(UpdateBean response) {
                try {
                    updateInfo = response;
                    // IGNORE_VERSION is written by the dialog's close and cancel buttons; 0 means
                    // nothing has been ignored.
                    int ignoreVersion = Hawk.get("IGNORE_VERSION", 0);
                    // A missing or non-numeric new_version parses to 0 and so never counts as
                    // newer.
                    int newVersion = AppUtil.parseIntOr(response.getNew_version(), 0);
                    // Example: installed code 57, new_version "58", is_force_update "0" and
                    // IGNORE_VERSION 58 show the badge but no dialog. With "1" the dialog shows
                    // anyway.
                    if (CommonUtil.versionCode(baseActivity) < newVersion) {
                        // Posts TabbarBadgeEvent(3, -2) when a newer version exists and (3, -3)
                        // otherwise, so other subscribers stay in step with this badge.
                        TabbarBadgeEvent event = new TabbarBadgeEvent(3, -2);
                        EventBus.getDefault().post(event);
                        userNewVersionBadge.setVisibility(View.VISIBLE);
                        // "0" is an optional update shown unless ignored; "1" is forced and always
                        // shown; any other value only shows the badge.
                        if (TextUtils.equals("0", response.getIs_force_update())) {
                            if (ignoreVersion != newVersion) {
                                showUpdateDialog();
                            }
                        } else if (TextUtils.equals("1", response.getIs_force_update())) {
                            showUpdateDialog();
                        }
                    } else {
                        TabbarBadgeEvent event = new TabbarBadgeEvent(3, -3);
                        EventBus.getDefault().post(event);
                        userNewVersionBadge.setVisibility(View.GONE);
                    }
                } catch (Throwable e) {
                    LogManager.e(TAG, e.toString());
                }
            }
        });
    }

    /**
     * 显示更新提示框
     */
    protected void showUpdateDialog() {
        // Needs a version response first; without one the call does nothing.
        if (updateInfo == null) {
            return;
        }
        // The dialog is built once and cached. Its version text, content and button visibility
        // are refreshed from updateInfo on every call, while the click handlers read the
        // updateInfo field at click time.
        if (updateDialog == null) {
            updateDialog = new UpdateDialog(baseActivity)
                    .setVersion("v" + updateInfo.getVersion_name())
                    .setContent(updateInfo.getContent()).setCancelable(false)
                    .setForkClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Records this version number as ignored, so later automatic
                                // checks skip the dialog until the server reports a different
                                // number.
                                Hawk.put("IGNORE_VERSION", Integer.parseInt(updateInfo.getNew_version()));
                                updateDialog.dismiss();
                            } catch (Throwable e) {
                                LogManager.e(TAG, e.toString());
                            }
                        }
                    }).setCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Hawk.put("IGNORE_VERSION", Integer.parseInt(updateInfo.getNew_version()));
                                updateDialog.dismiss();
                            } catch (Throwable e) {
                                LogManager.e(TAG, e.toString());
                            }
                        }
                    }).setUpdateClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // With no network or an empty URL the click does nothing. A forced
                                // update leaves the dialog open after opening the URL.
                                if (CommonUtil.isNetworkAvailable(baseActivity) && StrUtil.isNotEmpty(updateInfo.getUrl())) {
                                    showSuccessToast("正在下载应用,请稍候....");
                                    AppUtil.openUrl(getActivity(), updateInfo.getUrl());
                                    if (!TextUtils.equals("1", updateInfo.getIs_force_update())) {
                                        updateDialog.dismiss();
                                    }
                                }
                            } catch (Throwable e) {
                                LogManager.e(TAG, e.toString());
                            }
                        }
                    });
        }
        updateDialog.setVersion("v" + updateInfo.getVersion_name())
                .setContent(updateInfo.getContent());
        // Forced updates hide both cancel and close; together with setCancelable(false), only the
        // update button stays.
        boolean optionalUpdate = !TextUtils.equals("1", updateInfo.getIs_force_update());
        updateDialog.setShowCancelBtn(optionalUpdate);
        updateDialog.setShowFork(optionalUpdate);
        updateDialog.show();
    }

    @Override
    protected void onClick(View v, int viewId) {
        // viewId selects the action; unmatched ids do nothing.
        switch (viewId) {
            case R.id.iv_headPortrait:
                showAvatarSheet();
                break;
            case R.id.rl_user_info:
                showQrCode();
                break;
            case R.id.tv_reload:
                // Reruns the profile, face and QR requests, but not the version check.
                loadUserAddr();
                loadFaceStatus();
                loadQrCode();
                break;
            case R.id.tv_user_face: {
                // The face-entry page needs the cached UserAccount; without one the click does
                // nothing.
                UserAccount account = Hawk.get("MENU_CACHE", null);
                if (account == null) {
                    return;
                }
                CommonWebViewAct.startCommonWebViewAct(baseActivity, account.getFaceUrl(), "人脸录入", null, account.getFaceDomain(), "1");
                return;
            }
            case R.id.tv_user_quit:
                showLogoutDialog();
                break;
            case R.id.tv_user_share:
                shareApp();
                break;
            case R.id.tv_user_version:
                checkUpdateManually();
                break;
            default:
                break;
        }
    }

    @Override
    public void onShake() {
        // A shake opens the same QR screen as tapping the user info row.
        showQrCode();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // 188 is the request code used by openCamera and openAlbum; only the first selected
            // item is used.
            if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (ArrayUtil.isEmpty(selectList)) {
                    return;
                }
                LocalMedia media = selectList.get(0);
                String path;
                // Takes media.getCutPath() when media.isCut() is true, otherwise media.getPath(); an empty result
                // also falls back to media.getPath().
                if (media.isCut()) {
                    path = media.getCutPath();
                } else {
                    path = media.getPath();
                }
                if (StrUtil.isEmpty(path)) {
                    path = media.getPath();
                }
                // The callback parses the upload result and, on code 200, prefixes a fixed image
                // host to the returned relative url before saving it as the avatar.
                UpyunUploader.getInstance().upload(path, null, new UpyunUploader.UploadCallback() {
                    @Override
                    public void onResult(boolean isSuccess, String result) {
                        if (isSuccess && StrUtil.isNotEmpty(result)) {
                            UpLoadImageBean bean = new Gson().fromJson(result, UpLoadImageBean.class);
                            if (bean.getCode() == 200) {
                                String imgUrl = "http://img-upload.retail.example" + bean.getUrl();
                                uploadHeadImg(imgUrl);
                            }
                        }
                        // Runs after every upload result, success or failure: it requests storage
                        // permission and, once granted, empties PictureSelector's cache directory.
                        openGallery();
                    }
                });
            } else if (requestCode == 3213 && resultCode == 3213) {
                loadUserAddr();
            }
        } catch (Throwable e) {
            LogManager.e(TAG, e.toString());
        }
    }

    /*分享app*/
    private void shareApp() {
        Intent intent = new Intent(baseActivity, ShareAppAct.class);
        startActivity(intent);
    }

    /**
     * 查询当前人员是否可以录入人脸
     */
    private void loadFaceStatus() {
        // Sends the same user and device details as checkAppVersion and asks whether this user may
        // enter a face.
        Map<String, String> params = new HashMap<>();
        params.put("retailerNo", "demoretail");
        params.put("userNo", userInfo.getUserNo());
        params.put("userName", userInfo.getUserName());
        params.put("mobile", userInfo.getUserMobile());
        params.put("deviceNo", DeviceIdUtil.getDeviceId(baseActivity));
        params.put("deviceType", "1");
        params.put("deviceBrand", AppUtil.getDeviceModel());
        params.put("ip", NetworkUtil.getIPAddress(baseActivity));
        params.put("appVerNo", String.valueOf(CommonUtil.versionCode(baseActivity)));
        params.put("appVerCode", AppUtil.splitVersionName(baseActivity)[0]);
        params.put("appVerTime", AppUtil.splitVersionName(baseActivity)[1] + " " + AppUtil.splitVersionName(baseActivity)[2]);
        OkGoUtil.httpJson("https://mapp.retail.example/api/frame/v1/isShowFace", params, new OkGoCallback<String>(mHttpInterface, false, false) {
            @Override
            public void onSuccessCallback(String response) {
                onFaceStatusLoaded(response);
            }

            public void onFaceStatusLoaded(String response) {
                try {
                    // Only the exact string "1" shows the button; any other response, null
                    // included, hides it.
                    if (TextUtils.equals("1", response)) {
                        userFaceButton.setVisibility(View.VISIBLE);
                    } else {
                        userFaceButton.setVisibility(View.GONE);
                    }
                } catch (Throwable e) {
                    LogManager.e(TAG, e.toString());
                }
            }
        });
    }

    /**
     * 显示二维码
     */
    private void showQrCode() {
        try {
            Intent it = new Intent(baseActivity, MyQRCodeAct.class);
            // Sent as PNG bytes under the "QRBitmap" extra; PNG is lossless, so the quality
            // argument has no effect on it.
            if (qrBitmap != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                it.putExtra("QRBitmap", baos.toByteArray());
            }
            // The QR screen's result comes back to onActivityResult with request code 3213.
            startActivityForResult(it, 3213);
        } catch (Throwable e) {
            LogManager.e(TAG, e.toString());
        }
    }

    private RxPermissions getPermissionUtil() {
        // One instance is kept so repeated calls share the same RxPermissions object.
        if (permissionUtil == null) {
            permissionUtil = new RxPermissions(baseActivity);
        }
        return permissionUtil;
    }

    private void openGallery() {
        // Subscribes without keeping the Disposable; errors and completion are ignored.
        getPermissionUtil().request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                onPermissionResult(aBoolean);
            }

            public void onPermissionResult(Boolean aBoolean) {
                // A denied permission leaves the cache files in place.
                if (!aBoolean) {
                    return;
                }
                com.luck.picture.lib.tools.PictureFileUtils.deleteAllCacheDirFile(baseActivity);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void showAvatarSheet() {
        // Two entries: the camera entry first asks for the CAMERA permission, while the album
        // entry opens the picker directly.
        new WuSheetDialog(baseActivity).setTitle("设置头像")
                .setCancelable(false).setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", WuSheetDialog.SheetItemColor.Red, new WuSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        PermissionUtil.getInstance().requestPermission(getContext(), new PermissionUtil.PermissionCallback() {
                            @Override
                            public void onGranted(List<String> permission) {
                                openCamera();
                            }

                            @Override
                            public void onDenied(List<String> permission) {
                                // Denial shows a dialog only when mHttpInterface is set; otherwise
                                // it is silent.
                                if (mHttpInterface != null) {
                                    mHttpInterface.notifyDialog("没有相机使用权限，请在‘权限管理’内设置！");
                                }
                            }
                        }, Manifest.permission.CAMERA);
                    }
                }).addSheetItem("系统相册", WuSheetDialog.SheetItemColor.Red, new WuSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                openAlbum();
            }
        }).builder().show();
    }

    /**
     * 启动相机
     */
    private void openCamera() {
        // Single photo cropped freely from a square 1:1 start and left uncompressed; the result
        // arrives in onActivityResult under 188.
        PictureSelector.create(this)
                .openCamera(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .isCamera(true)
                .enableCrop(true)
                .compress(false)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(true)
                .minimumCompressSize(500)
                .forResult(188);
    }

    private void openAlbum() {
        // Picker limited to exactly one image (min and max 1) with the same crop settings as
        // openCamera and the same request code 188.
        PictureSelector.create(this)
                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(false)
                .synOrAsy(true)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(true)
                .minimumCompressSize(500)
                .forResult(188);
    }

    /**
     * 上传用户头像
     */
    private void uploadHeadImg(final String imgUrl) {
        // Saves the uploaded image URL as the user's avatar on the server. The view shows the new
        // image only after the server reports success.
        Map<String, String> params = new HashMap<>();
        params.put("retailerNo", "demoretail");
        params.put("userNo", userInfo.getUserNo());
        params.put("headImgUrl", imgUrl);
        OkGoUtil.httpJson("https://mapp.retail.example/api/hrs/v1/setUserHeadImg", params, new OkGoCallback<Void>(mHttpInterface) {
            @Override
            public void onSuccessCallback(Void response) {
                onHeadImgSaved(response);
            }

            public void onHeadImgSaved(Void response) {
                try {
                    ImageLoader2.loadIntoTarget(MineFrag.this, imgUrl, headImageTarget);
                } catch (Throwable e) {
                    LogManager.e(TAG, e.toString());
                }
            }
        });
    }

    /**
     * Same request as checkAppVersion, but with different timeout and callback flags. It ignores
     * IGNORE_VERSION and is_force_update, opens UpdateAppAct rather than the dialog, and says the
     * app is current when no newer version exists.
     */
    private void checkUpdateManually() {
        Map<String, String> params = new HashMap<>();
        params.put("retailerNo", "demoretail");
        params.put("userNo", userInfo.getUserNo());
        params.put("userName", userInfo.getUserName());
        params.put("mobile", userInfo.getUserMobile());
        params.put("deviceNo", DeviceIdUtil.getDeviceId(baseActivity));
        params.put("deviceType", "1");
        params.put("deviceBrand", AppUtil.getDeviceModel());
        params.put("ip", NetworkUtil.getIPAddress(baseActivity));
        params.put("appVerNo", String.valueOf(CommonUtil.versionCode(baseActivity)));
        params.put("appVerCode", AppUtil.splitVersionName(baseActivity)[0]);
        params.put("appVerTime", AppUtil.splitVersionName(baseActivity)[1] + " " + AppUtil.splitVersionName(baseActivity)[2]);
        OkGoUtil.httpJson("https://mapp.retail.example/api/frame/v1/checkVersion", params, 8L, 0, new OkGoCallback<UpdateBean>(mHttpInterface, true, true) {
            @Override
            public void onSuccessCallback(UpdateBean response) {
                onManualVersionChecked(response);
            }

            public void onManualVersionChecked(UpdateBean response) {
                try {
                    updateInfo = response;
                    int newVersion = AppUtil.parseIntOr(response.getNew_version(), 0);
                    if (CommonUtil.versionCode(baseActivity) < newVersion) {
                        TabbarBadgeEvent event = new TabbarBadgeEvent(3, -2);
                        EventBus.getDefault().post(event);
                        userNewVersionBadge.setVisibility(View.VISIBLE);
                        UpdateAppAct.startUpdateAppAct(baseActivity, response);
                    } else {
                        TabbarBadgeEvent event = new TabbarBadgeEvent(3, -3);
                        EventBus.getDefault().post(event);
                        userNewVersionBadge.setVisibility(View.GONE);
                        mHttpInterface.notifyDialog("已是最新版本");
                    }
                } catch (Throwable e) {
                    LogManager.e(TAG, e.toString());
                }
            }
        });
    }

    /**
     * 显示退出提示Dialog
     */
    private void showLogoutDialog() {
        // Built once; later taps show the same sheet.
        if (logoutDialog == null) {
            logoutDialog = new WuSheetDialog(baseActivity).setTitle("您确定要退出登录吗？")
                    .setCancelable(false).setCanceledOnTouchOutside(true)
                    .addSheetItem("确定", WuSheetDialog.SheetItemColor.Red, new WuSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            try {
                                // Clears the listed Hawk keys and the image cache, then hands off
                                // to MainAct. Keys not listed, such as WM_USER_INFO and
                                // IGNORE_VERSION, survive logout.
                                Hawk.delete("MENU_CACHE");
                                ImageLoader2.clearCache(baseActivity);
                                Hawk.delete("isFirst");
                                Hawk.delete("isFirst2");
                                Hawk.delete("switchView");
                                Hawk.delete("CurMangCheckTime");
                                Hawk.delete("CurMangSiteNo");
                                Hawk.delete("CurMangSiteName");
                                Hawk.delete("CurMangSiteIP");
                                Hawk.delete("CurUserAddrBean");
                                Hawk.delete("isFirstLogin");
                                showSuccessToast("退出当前账户成功！");
                                ((MainAct) getActivity()).loginOut();
                            } catch (Throwable e) {
                                LogManager.e(TAG, e.toString());
                            }
                        }
                    }).builder();
        }
        logoutDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initData. The cancelTag call stops requests filed under
        // this fragment as their tag.
        EventBus.getDefault().unregister(this);
        OkGoUtil.cancelTag(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the Glide target and drops the reference; the null check covers an initData
        // that failed before creating it.
        if (headImageTarget != null)
            headImageTarget.onDestroy();
        headImageTarget = null;
    }
}
