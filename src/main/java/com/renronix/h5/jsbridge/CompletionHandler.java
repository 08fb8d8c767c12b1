package com.renronix.h5.jsbridge;

/**
 * Handed to a bridge call so it can report a result, no result, or progress of type T.
 */
public interface CompletionHandler<T> {

    /**
     * When done, must finally call it
     * @param returnValue
     */
    void complete(T returnValue);

    /**
     * When done without return, must finally call it
     */
    void complete();

    /**
     * When setting progress
     * @param progressValue
     */
    void setProgressData(T progressValue);
}
