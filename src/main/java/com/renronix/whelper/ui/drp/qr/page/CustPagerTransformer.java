/*
 * Scales and shifts each ViewPager page by its distance from the centre, so neighbouring cards
 * shrink and lean inward.
 */
package com.renronix.whelper.ui.drp.qr.page;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 卡片翻页：两侧的卡片缩小并向中间靠拢
 */
public class CustPagerTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private final float offset;

    public CustPagerTransformer(Context context) {
        offset = 20 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        float distance = Math.min(Math.abs(position), 1f);
        // Distance is capped at 1, so position 0.5 gives scale 0.925, and any page at or past ±1
        // stays at 0.85.
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setTranslationX(-Math.signum(position) * offset * distance);
    }
}
