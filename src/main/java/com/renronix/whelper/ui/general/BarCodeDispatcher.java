/*
 * Resolves a scanned bar code to a screen. dispatchBarCode posts the code plus the store code from
 * createParams, reads the returned type and opens the matching activity from httpInterface, which
 * must be a BaseActivity or the cast throws. GeneralErrorCallBack is the callback shared by these
 * general screens: it turns an error status into a GeneralEmptyDialog. onLoadResult lets a
 * subclass react after each request ends.
 */
package com.renronix.whelper.ui.general;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpInterface;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.DLog;
import com.renronix.whelper.entity.general.BarCodeType;

import java.util.Map;

class BarCodeDispatcher {
    /**
     * Read once when each request's callback is built, so setShowDialog must come before
     * dispatchBarCode to take effect.
     */
    private boolean showDialog = true;
    private HttpInterface httpInterface;
    /**
     * Type from the latest successful response; a failed request leaves the previous value.
     */
    int barCodeType;

    BarCodeDispatcher(HttpInterface httpInterface) {
        this.httpInterface = httpInterface;
    }

    public BarCodeDispatcher setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    void dispatchBarCode(final String barCode) {
        Map<String, Object> params = createParams();
        params.put("barCode", barCode);
        HttpUtil.http("https://app.example/app-server/warehouseSoa/getBarCodeType", params, new GeneralErrorCallBack<BarCodeType>(httpInterface, showDialog) {
            @Override
            protected void onSuccess(BarCodeType result) {
                handleBarCodeType(result);
            }

            protected void handleBarCodeType(BarCodeType barCodeType) {
                BaseActivity activity = (BaseActivity) BarCodeDispatcher.this.httpInterface;
                // The scanned code is saved under GENERAL_MESSAGE before the switch, so it is
                // stored even when the type turns out to be unknown.
                Hawk.put("GENERAL_MESSAGE", barCode);
                BarCodeDispatcher.this.barCodeType = barCodeType.getBarCodeType();
                // Type 1 passes the code as an extra, types 2 and 3 start without one, and type 4
                // picks the platform screen by can2Info. Any other value, such as 0 or 5, calls
                // onError with 202, which shows the empty dialog.
                switch (BarCodeDispatcher.this.barCodeType) {
                    case 1:
                        ProductPropertyAct.startProductPropertyAct(activity, barCode);
                        break;

                    case 2:
                        PalletDetailAct.startPalletDetailAct(activity);
                        break;

                    case 3:
                        PositionDetailsAct.startPositionDetailsAct(activity);
                        break;

                    case 4:
                        if (barCodeType.can2Info())
                            PlatformManagementAct.startPlatformManagementAct(activity);
                        else
                            PlatformTodayAct.startPlatformTodayAct(activity);
                        break;
                    default:
                        this.onError("202");
                }
            }

            @Override
            public void onFinish() {
                // Runs on both success and failure, and reports the outcome to onLoadResult.
                BarCodeDispatcher.this.onLoadResult(success);
            }
        });
    }

    // Called when the bar code request finishes; subclasses may override.
    protected void onLoadResult(boolean success) {

    }

    /**
     * Each call builds a new map holding storeCode from Hawk, or an empty string when none is
     * stored; callers add their own key to it.
     */
    public static Map<String, Object> createParams() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("storeCode", Hawk.get("STORE_CODE", ""));
        return params;
    }

    static class GeneralErrorCallBack<T> extends HttpCallBack<T> {

        GeneralErrorCallBack(HttpInterface httpInterface) {
            super(httpInterface);
        }

        GeneralErrorCallBack(HttpInterface httpInterface, boolean showDialog) {
            super(httpInterface, showDialog);
        }

        @Override
        protected void onError(String status) {
            // The activity is held weakly, so no dialog is shown once it is gone, and an exception
            // while showing is only logged.
            if (mWeakReference != null && mWeakReference.get() != null) {
                try {
                    BaseActivity activity = (BaseActivity) mWeakReference.get();
                    GeneralEmptyDialog dialog = new GeneralEmptyDialog();
                    dialog.show(activity.getSupportFragmentManager(), "GeneralEmptyDialog");
                } catch (Exception e) {
                    DLog.e(e.getMessage());
                }
            }
        }

        @Override
        protected void showError(String errorInfo, String eCode) {
            // Status 202 skips the base error display but still reaches onError, so an unknown bar
            // code shows only the empty dialog.
            if (!TextUtils.equals("202", eCode))
                super.showError(errorInfo, eCode);
            onError(eCode);
        }
    }

}
