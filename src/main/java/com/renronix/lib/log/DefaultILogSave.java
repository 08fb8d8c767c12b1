/*
 * Implements ILogSave by appending one entry per write to a daily file. writeLog prefixes a
 * millisecond timestamp and the type, and writeCrash adds the thread name and the full stack
 * trace. Both go through the synchronized write, which creates the subdirectory, opens today's
 * file for appending and applies the encryption from setEncodeType when one is set. Write failures
 * are logged through LogManager instead of being thrown.
 */
package com.renronix.lib.log;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志写入本地文件：fileBasePath/log/yyyy-MM-dd.log 与 fileBasePath/crash/yyyy-MM-dd.log，每条一行追加；
 * 设置了加密方式时每条先加密再写。
 */
public class DefaultILogSave implements ILogSave {

    private static final String TAG = "DefaultILogSave";

    private final File mBaseDir;
    private IEncryption mEncryption;

    /**
     * @param fileBasePath 日志根目录；为空时用应用私有目录
     */
    public DefaultILogSave(Context context, String fileBasePath) {
        // An empty or null path falls back to the app's internal files directory.
        mBaseDir = TextUtils.isEmpty(fileBasePath) ? context.getFilesDir() : new File(fileBasePath);
    }

    @Override
    public void writeLog(String type, String msg) {
        write("log", now("yyyy-MM-dd HH:mm:ss.SSS") + " " + type + ": " + msg);
    }

    @Override
    public void writeCrash(Thread t, Throwable e, String timestamp, String exceptionType) {
        StringWriter trace = new StringWriter();
        e.printStackTrace(new PrintWriter(trace));
        // printStackTrace output spans several lines, so an unencrypted crash entry takes several
        // lines in the file.
        write("crash", timestamp + " " + exceptionType + " [" + (t == null ? "" : t.getName()) + "] " + trace);
    }

    @Override
    public void setEncodeType(IEncryption encryption) {
        mEncryption = encryption;
    }

    /**
     * Synchronized, so threads sharing one instance do not interleave their writes.
     */
    private synchronized void write(String dirName, String content) {
        File dir = new File(mBaseDir, dirName);
        if (!dir.exists() && !dir.mkdirs()) {
            LogManager.e(TAG, "cannot create " + dir);
            return;
        }
        // The file name is taken at write time, so entries after midnight go into the next day's
        // file. The true flag appends, and try-with-resources closes the writer even on failure.
        try (Writer writer = new FileWriter(new File(dir, now("yyyy-MM-dd") + ".log"), true)) {
            writer.write(mEncryption == null ? content : mEncryption.encrypt(content));
            writer.write("\n");
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    private static String now(String pattern) {
        // A new SimpleDateFormat is made on each call because instances are not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
