package com.wm.wmcommon;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wm.wmcommon.widget.datepicker.WheelPicker;

import java.util.function.BooleanSupplier;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import standin.Backend;

/** What the wmcommon tests share: the backend stand-in, waiting for replies, rows and wheels. */
public final class WmTests {

    private WmTests() {
    }

    /** The backend stand-in answering from the test's data dir (the application has set Hawk and URL_KEY). */
    public static Backend start(String dataDir) {
        return Backend.start("src/test/resources/wmcommon/" + dataDir);
    }

    /** Runs the main looper until the condition holds (HTTP replies come back on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Whether no list under the view still refreshes: a list ignores a new query (MenuCommonAct also row taps) until
     * its answer is in.
     */
    public static boolean settled(View view) {
        if (view instanceof BGARefreshLayout
                && ((BGARefreshLayout) view).getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            return false;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (!settled(((ViewGroup) view).getChildAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** The bound row at the position, after a layout pass. */
    public static View row(RecyclerView recycler, int position) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row at the position (as a finger would: the row's own click). */
    public static void clickRow(RecyclerView recycler, int position) {
        row(recycler, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the wheel up by the given number of rows (five rows share its height). */
    public static void dragWheel(WheelPicker wheel, int rows) {
        float row = wheel.getHeight() / 5f;
        float y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, y - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, y - rows * row, 0));
    }
}
