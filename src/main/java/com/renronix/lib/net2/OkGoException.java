/*
 * IOException that carries a server code and a raw result, which OkGoCallback.onError turns into
 * its error code, message and result.
 */
package com.renronix.lib.net2;

import android.text.TextUtils;

import java.io.IOException;

public class OkGoException extends IOException {
    
    private String mCode;
    private String mResult;
    private boolean mRepetition;
    
    public OkGoException(String msg, String code, String result) {
        super(msg);
        mCode = code;
        mResult = result;
        // True only for the exact code "201"; a null code gives false.
        mRepetition = TextUtils.equals("201", code);
    }

    public String getCode() {
        return mCode;
    }
    
    public String getResult() {
        return mResult;
    }

    public boolean isRepetition() {
        return mRepetition;
    }
}
