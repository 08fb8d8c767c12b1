/*
 * Checks two display widgets under Robolectric. EmptyView keeps its message and icon in one
 * TextView and switches between a configured empty state, which has a top drawable, and a fixed
 * network-error text, which has none. WaterMark paints its background colour once and repeats
 * every label across its bounds. Each test builds a plain Activity for the context. The watermark
 * test records draw calls with a Canvas subclass instead of reading pixels.
 */
package com.renronix.lib.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import com.renronix.lib.common.WaterMark;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** EmptyView's two states and the WaterMark background. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DisplayWidgetsTest {

    @Test
    public void theEmptyViewShowsItsMessageOrTheNetworkError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EmptyView emptyView = new EmptyView(activity);
        // Child 0 is cast to TextView, and every assertion below reads both the message and the
        // icon from this one view.
        TextView text = (TextView) emptyView.getChildAt(0);
        assertEquals("暂无数据", text.getText().toString());
        // The setters chain on the view. The custom message and image only appear once
        // showEmptyView runs, as checked further down.
        emptyView.setImageResId(android.R.drawable.ic_menu_search).setMessageStr("暂无到期提醒");
        emptyView.showNetWorkError();
        assertEquals("网络异常，请稍后重试！", text.getText().toString());
        // Index 1 of getCompoundDrawables is the top drawable, and the error state shows none.
        assertEquals(null, text.getCompoundDrawables()[1]);
        emptyView.showEmptyView();
        assertEquals("暂无到期提醒", text.getText().toString());
        assertEquals(true, text.getCompoundDrawables()[1] != null);
    }

    @Test
    public void theWaterMarkTilesEveryLabelOverItsBackground() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The two labels, -30 and 12 are passed as given. The test checks only which labels are
        // drawn and how often, not where or at what size.
        WaterMark mark = new WaterMark(activity, Arrays.asList("张三 13800000000", "门店 001"), -30, 12);
        mark.setBackgroundColor("#FFFFFF");
        mark.setBounds(0, 0, 600, 400);
        final List<Integer> colors = new ArrayList<>();
        final List<String> texts = new ArrayList<>();
        // This anonymous Canvas records drawColor and drawText calls instead of rasterising, so
        // the test sees what WaterMark asks to paint.
        mark.draw(new Canvas() {
            @Override
            public void drawColor(int color) {
                colors.add(color);
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        // The "#FFFFFF" background must reach drawColor exactly once, as Color.WHITE.
        assertEquals(Arrays.asList(Color.WHITE), colors);
        // Comparing as sets ignores order and repetition. The size check below then requires the
        // labels to be tiled, with at least six draws over the 600 by 400 bounds.
        assertEquals(new HashSet<>(Arrays.asList("张三 13800000000", "门店 001")), new HashSet<>(texts));
        assertEquals(true, texts.size() >= 6);
    }
}
