/*
 * Loads a web page for the cached user's account into a DosWebView and lets its load events drive
 * the screen. A finished page ending in "/menu/list" shows the back button and any other page
 * hides it, while each loaded resource URL becomes the title. The back button's listener finishes
 * the activity, and file chooser results are handed back to the web view.
 */
package com.renronix.whelper.ui.dos;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.user.UserAccount;
import com.renronix.whelper.widget.DosWebView;

/**
 * @descript :D0S
 */
public class DosAct extends BaseActivity {
    private ImageView backImage;
    private DosWebView dosWebView;
    private String baseUrl = "http://qa.devplat.example/";

    @Override
    protected int loadLayoutId() {
        return R.layout.act_dos;
    }

    @Override
    protected void initViews() {
        dosWebView = $(R.id.dosWebView);
        backImage = $(R.id.id_back_button);
    }

    @Override
    protected void initData() {
        // Falls back to a new UserAccount when nothing is stored under "MENU_CACHE".
        UserAccount mMenuCache_dos = Hawk.get("MENU_CACHE",new UserAccount());
        // For user number 1001 this requests baseUrl followed by "index?account=1001".
        dosWebView.loadUrl(baseUrl +"index?account="+mMenuCache_dos.getUserInfo().getUserNo());
        dosWebView.setLoadFinish(new DosWebView.WebViewLoadInterface() {
            @Override
            public void onLoadFinish(String url) {
                if (url.endsWith("/menu/list")) {
                    backImage.setVisibility(View.VISIBLE);
                } else {
                    backImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadResource(String url) {
                setTitleStr(url);
            }

            @Override
            public void onLoadDestory(String url) {
                // Clicking the back button runs the listener set in bindListener, which finishes
                // the activity, so this closes the screen only once that listener is bound.
                if(url.endsWith("/menu/list"))
                backImage.performClick();
            }

            @Override
            public void onLoadError(String url) {
                if(url.endsWith("/menu/list")) {
                    showFailToast("加载错误");
                    backImage.performClick();
                }
            }
        });
    }

    @Override
    protected void bindListener() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Each request code goes to its own upload handler, and any other code is ignored.
        if (requestCode == DosWebView.FILECHOOSER_RESULTCODE) {
            dosWebView.mUploadMessageForAndroid(requestCode, resultCode, intent);
        } else if (requestCode == DosWebView.FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            dosWebView.mUploadMessageForAndroid5(intent, resultCode);
        }
    }

    @Override
    protected void onDestroy() {
        // Child views are removed before the web view is destroyed, and both happen before the
        // superclass teardown.
        dosWebView.removeAllViews();
        dosWebView.destroy();
        super.onDestroy();
    }
}
