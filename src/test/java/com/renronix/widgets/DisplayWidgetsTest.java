/*
 * Checks the display widgets of this package under Robolectric: ThreeParagraphView and TwoTextView
 * take their texts and colour from attribute sets built in the test and their values from setters,
 * and LCountTimeView counts down on a timer after a click. Because the countdown ticks arrive from
 * the timer's thread, the test polls with sleeps and main-looper idling, with a five-second limit
 * on each wait.
 */
package com.renronix.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DisplayWidgetsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void paragraphViewsShowXmlTextsAndTakeTheScreensValues() {
        // Left text, right text and the centre colour come from XML attributes; the centre text
        // comes from the setter below.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.textLeftTxt, "销售额").addAttribute(R.attr.textRightTxt, "元")
                .addAttribute(R.attr.textCenterColor, "#FFFF0000").build();
        ThreeParagraphView three = new ThreeParagraphView(activity, attrs);
        three.setCenterTxt("1,024.00");
        assertEquals("销售额", three.mTextLeft.getText().toString());
        assertEquals("1,024.00", three.getTextCenter().getText().toString());
        assertEquals("元", three.mTextRight.getText().toString());
        // The colour attribute is parsed as an ARGB hex value.
        assertEquals(0xFFFF0000, three.getTextCenter().getCurrentTextColor());

        TwoTextView two = new TwoTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.vtt_leftText, "门店：").build());
        two.setRightText("A001");
        // The left text is the first child and the right text the second.
        assertEquals("门店：", ((TextView) two.getChildAt(0)).getText().toString());
        assertEquals("A001", ((TextView) two.getChildAt(1)).getText().toString());
    }

    @Test
    public void smsButtonCountsDownAndComesBack() throws Exception {
        // Sets the totaltime attribute to 1000 and the onetime step to 500.
        LCountTimeView button = new LCountTimeView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.totaltime, "1000").addAttribute(R.attr.onetime, "500").build());
        final boolean[] finished = {false};
        button.addDownTimemListener(new LCountTimeView.DownTimemListener() {
            @Override
            public void onFinish() {
                finished[0] = true;
            }
        });
        assertEquals("获取验证码", button.getText().toString());
        button.performClick();
        // the first tick comes from the timer's thread, later on a busy machine
        long tick = System.currentTimeMillis() + 5000;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while ("获取验证码".equals(button.getText().toString()) && System.currentTimeMillis() < tick);
        // While counting, the button reports running and is disabled; the tick text is checked
        // verbatim.
        assertTrue(button.isRun());
        assertFalse(button.isEnabled());
        assertEquals("01秒后重新获取", button.getText().toString());
        long end = System.currentTimeMillis() + 5000;
        // Polls every 100 ms, at most 5 seconds, for the finish callback.
        while (!finished[0] && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the finish the button is idle, enabled again and shows the retry label.
        assertTrue(finished[0]);
        assertFalse(button.isRun());
        assertTrue(button.isEnabled());
        assertEquals("重新获取", button.getText().toString());
    }
}
