package com.renronix.whelper.ui.drp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.user.AuthInfoBean;
import com.renronix.whelper.entity.user.UserAddrBean;
import com.renronix.whelper.entity.user.UserInfoBean;
import com.wm.wmcommon.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** What the distribution tests share: the signed-in staff member, waiting for replies, the texts shown. */
final class Drp {

    static void login() {
        Gson gson = new Gson();
        Hawk.put("user_info_byphone", gson.fromJson("{\"userNo\":\"8001\",\"userName\":\"王芳\"}", UserInfoBean.class));
        Hawk.put("user_auth_info_byphone", gson.fromJson("{\"userId\":7,\"mobile\":\"13800000000\"}", AuthInfoBean.class));
        Hawk.put("WM_USER_INFO", gson.fromJson("{\"userNo\":\"8001\",\"userName\":\"王芳\",\"siteNo\":\"1001\",\"siteName\":\"朝阳店\"}", UserAddrBean.class));
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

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
    static void pullUp(View layout) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        float x = layout.getWidth() / 2f, y = layout.getHeight() - 10;
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, y - step * 60, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 600, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tab of DrpMainAct, shown on its own (DrpMainAct stays out of the build until CommonWebViewAct comes in). */
    static Host host(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.task_fl, fragment).commitNow();
        return host;
    }

    public static class Host extends BaseActivity {
        @Override
        protected int loadLayoutId() {
            return R.layout.act_task_detail;
        }

        @Override
        protected void initViews() {
        }

        @Override
        protected void initData() {
        }
    }
}
