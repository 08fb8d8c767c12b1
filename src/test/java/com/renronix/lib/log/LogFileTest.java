/*
 * Writes log and crash lines through DefaultILogSave into a temporary folder and reads back the
 * per-day files, folder/log/yyyy-MM-dd.log and folder/crash/yyyy-MM-dd.log. The first test goes
 * through LogManager after init. The second calls DefaultILogSave directly with an encryption that
 * reverses each line.
 */
package com.renronix.lib.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** LogManager.writeLog / writeCrash as the application sets them up: lines appended to dated files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogFileTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private List<String> lines(String dir) throws Exception {
        // Today's date in the default locale names the file the writer is expected to append to.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        return Files.readAllLines(new File(folder.getRoot(), dir + "/" + day + ".log").toPath(), StandardCharsets.UTF_8);
    }

    @Test
    public void logsAndCrashesAreAppendedToTodaysFiles() throws Exception {
        // LogManager gets its save target here, before the static writeLog and writeCrash calls.
        LogManager.getInstance().init(new DefaultILogSave(RuntimeEnvironment.getApplication(), folder.getRoot() + "/"));
        LogManager.writeLog("PayScanCodeAct", "放弃支付弹窗，点击了确定按钮");
        LogManager.writeLog("PayScanCodeAct", "second");
        // The crash time is passed in as text and heads the crash entry, while the file is still
        // named by today's date.
        LogManager.writeCrash(Thread.currentThread(), new IllegalStateException("boom"), "2019-05-01 10:00:00", "crash");

        List<String> log = lines("log");
        // Two calls give two lines, so each write appends and none overwrites.
        assertEquals(2, log.size());
        assertTrue(log.get(0), log.get(0).endsWith(" PayScanCodeAct: 放弃支付弹窗，点击了确定按钮"));
        assertTrue(log.get(1).endsWith(" PayScanCodeAct: second"));
        String crash = String.join("\n", lines("crash"));
        assertTrue(crash, crash.startsWith("2019-05-01 10:00:00 crash"));
        assertTrue(crash.contains("java.lang.IllegalStateException: boom"));
    }

    @Test
    public void anEncryptionEncodesEachLine() throws Exception {
        // This path has no trailing separator, unlike the first test, yet the file is still
        // expected under folder/log.
        DefaultILogSave save = new DefaultILogSave(RuntimeEnvironment.getApplication(), folder.getRoot().getPath());
        save.setEncodeType(new DefaultEncryption() {
            @Override
            public String encrypt(String content) {
                return new StringBuilder(content).reverse().toString();
            }
        });
        save.writeLog("T", "abc");
        // Reversal moves the end of the line, "T: abc", to the front, so a line starting "cba :T "
        // shows the text went through encrypt before being written.
        assertTrue(lines("log").get(0).startsWith("cba :T "));
    }
}
