package com.renronix.whelper.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renronix.whelper.R;
import com.renronix.whelper.widget.KeyboardNumberDialog;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.Backend;

/** Waits for the stand-in's answers on the main looper and reads what a screen shows. */
public final class Screens {

    private static Backend backend;

    private Screens() {
    }

    /** the stand-in serving dataDir (the app's application has set up Hawk and the HTTP clients) */
    public static Backend start(String dataDir) {
        return backend = Backend.start(dataDir);
    }

    /** runs the main looper until the condition holds (HTTP answers come from OkHttp's threads) */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; requests " + backend.requests());
            // lets a frame pass too (layout after a list changed)
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** builds the activity the given one started last, from the Intent it started it with */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = started(from);
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent + ", not " + type.getSimpleName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** the next screen the activity started (runtime permission requests left out), or null */
    public static Intent started(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) intent = Shadows.shadowOf(from).getNextStartedActivity();
        return intent;
    }

    /** the visible view showing exactly this text, or the nearest clickable parent of it */
    public static View view(View root, String text) {
        View found = find(root, text);
        if (found == null) throw new AssertionError("no view shows " + text + " in " + texts(root));
        View clickable = found;
        while (!clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
        return clickable.isClickable() ? clickable : found;
    }

    public static void click(Activity activity, String text) {
        view(activity.getWindow().getDecorView(), text).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** the keypad (widget.KeyboardNumberDialog) a quantity tap opened on the screen */
    public static View keypad(FragmentActivity activity) throws Exception {
        until(() -> keypadFragment(activity) != null);
        return keypadFragment(activity).getView().findViewById(R.id.keyboard_view);
    }

    private static Fragment keypadFragment(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof KeyboardNumberDialog && fragment.getView() != null) return fragment;
        }
        return null;
    }

    /** the texts of the visible TextViews under a view, in layout order */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
