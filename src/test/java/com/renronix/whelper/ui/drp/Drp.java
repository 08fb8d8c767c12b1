/*
 * Shared helpers for the distribution tests. login writes the signed-in records to Hawk, where the
 * screens read them. await polls a condition while running the main looper. texts gathers visible
 * strings in view-tree order, so tests can compare lists of what the user sees. pullUp synthesises
 * a drag to trigger load-more. dashboard opens DrpMainAct the way the module 69 cell does, and tab
 * fetches one of its fragments by type.
 */
package com.renronix.whelper.ui.drp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.entity.MenuInfoBean;
import com.renronix.whelper.entity.user.AuthInfoBean;
import com.renronix.whelper.entity.user.UserAddrBean;
import com.renronix.whelper.entity.user.UserInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the distribution tests share: the signed-in staff member, waiting for replies, the texts shown. */
public final class Drp {

    public static void login() {
        Gson gson = new Gson();
        // Three Hawk keys are written: two phone-login records, and WM_USER_INFO. That last record
        // holds user number 8001 plus the site number and name that the dashboard shows as its
        // area label.
        Hawk.put("user_info_byphone", gson.fromJson("{\"userNo\":\"8001\",\"userName\":\"王芳\"}", UserInfoBean.class));
        Hawk.put("user_auth_info_byphone", gson.fromJson("{\"userId\":7,\"mobile\":\"13800000000\"}", AuthInfoBean.class));
        Hawk.put("WM_USER_INFO", gson.fromJson("{\"userNo\":\"8001\",\"userName\":\"王芳\",\"siteNo\":\"1001\",\"siteName\":\"朝阳店\"}", UserAddrBean.class));
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times, 20 ms apart, which is roughly ten seconds. The main looper is
        // drained after each sleep so that replies can reach the UI. The final assertion fails
        // with "timed out" if the condition still does not hold.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /**
     * Walks the tree depth-first in pre-order. A view that is not VISIBLE is skipped along with
     * all its children, and empty TextViews are left out. The result therefore lists only visible
     * text, in tree order.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The finger drags the list up from its bottom edge and lets go (load more). */
    public static void pullUp(View layout) {
        // Advances the main looper clock by two seconds so that delayed tasks posted earlier run
        // before the gesture starts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // The drag starts 10 px above the bottom edge and moves up 60 px in each of ten steps, 10
        // ms apart. It is released at 200 ms, 600 px above where it started.
        float x = layout.getWidth() / 2f, y = layout.getHeight() - 10;
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, y - step * 60, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 600, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The workbench cell of module 69 opens DrpMainAct with its menu item (IndexFrag.openMenuTarget). */
    public static DrpMainAct dashboard() {
        MenuInfoBean cell = new Gson().fromJson("{\"id\":\"69\",\"menuName\":\"分销\"}", MenuInfoBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrpMainAct.class).putExtra("MenuItem", cell);
        return Robolectric.buildActivity(DrpMainAct.class, intent).setup().get();
    }

    /**
     * Returns the first attached fragment of the given type. An AssertionError naming the type
     * means no such fragment is attached to the activity.
     */
    public static <F extends Fragment> F tab(DrpMainAct act, Class<F> type) {
        for (Fragment fragment : act.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError(type.getSimpleName());
    }
}
