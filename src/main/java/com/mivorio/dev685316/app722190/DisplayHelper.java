package com.mivorio.dev685316.app722190;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayHelper {
    /**
     * The width that the minimum number of columns is meant to fill: the display's shorter side,
     * so a wider screen gets more columns.
     */
    public static int getIdealWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The same answer in both orientations: 320 by 480 or 480 by 320 both give 320.
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Read from resources, so the answer can differ by configuration qualifiers.
     */
    public static boolean hasAdaptiveColumns(Context context) {
        return context.getResources().getBoolean(R.bool.adaptive_columns);
    }
}
