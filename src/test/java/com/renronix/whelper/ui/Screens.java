/*
 * Helpers for Robolectric screen tests. init grants runtime permissions, and await polls a
 * condition while draining the main looper. start builds an activity from an intent, and follow
 * builds the one another activity last recorded as started. texts and row first lay the view tree
 * out at phone width, so their list rows are bound before they are read.
 */
package com.renronix.whelper.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Screen tests: permissions the screens ask for, waiting, reading. */
public final class Screens {

    public static void init() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants all four permissions on the application's shadow, so the screens' permission
        // checks pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds of a 20 ms sleep and a looper drain, about 5 s. The condition is
        // checked before each round, so one that already holds costs no wait.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a condition that became true during the last drain
        // still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    public static <A extends Activity> A start(Class<A> cls) {
        return start(cls, new Intent());
    }

    public static <A extends Activity> A start(Class<A> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the activity that {@code from} started last. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A follow(Activity from, Class<A> expected) {
        // getNextStartedActivity takes the recorded intent off the queue, so a second call sees
        // the next one or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        // The message is the intent's text, or "null" when nothing was started.
        assertTrue(String.valueOf(next), next != null && expected.getName().equals(next.getComponent().getClassName()));
        return start(expected, next);
    }

    public static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Gives null when nothing was started; like follow, it takes the intent off the queue.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The texts a view shows, laid out as on a phone screen. */
    public static String texts(View view) {
        layout(view.getRootView());
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    public static void layout(View root) {
        // Width is exactly 1080 px and height is at most 6000 px, so long lists lay out many rows.
        // The layout below then uses the measured height.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is invisible or gone is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Each text is followed by '|', so two labels "A" and "B" read "A|B|".
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Row {@code position} of a list, laid out. */
    public static View row(RecyclerView list, int position) {
        layout(list.getRootView());
        // A position that was not laid out has no view holder; the null then fails here with a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
