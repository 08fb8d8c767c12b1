package com.renronix.widget.cale.utils;

import android.graphics.drawable.Drawable;

/**
 * Backgrounds shared by every day cell: the chosen day and today. ExpCalePagerView sets them.
 */
public class CaleExpStyle {

    public static Drawable choose;

    public static Drawable today;
}
