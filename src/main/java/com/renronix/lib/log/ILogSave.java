/*
 * Sink that saves log lines and crash reports locally, configured with an IEncryption.
 */
package com.renronix.lib.log;

/**
 * 日志保存本地接口
 */
public interface ILogSave {


    void writeCrash(Thread t, Throwable e, String timestamp, String exceptionType);


    void writeLog(String type, String msg);

    /**
     * 设置加解密方式
     */
    void setEncodeType(IEncryption encryption);
}
