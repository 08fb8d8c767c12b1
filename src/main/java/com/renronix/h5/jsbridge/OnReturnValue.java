package com.renronix.h5.jsbridge;

/**
 * Receives one value of type T returned from the JS side to native code.
 */
public interface OnReturnValue<T> {

    /**
     * Callback from js side
     * @param retValue
     */
    void onValue(T retValue);
}
