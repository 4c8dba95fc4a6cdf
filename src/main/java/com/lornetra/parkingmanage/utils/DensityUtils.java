/*
 * Converts dp to pixels for the current screen.
 */
package com.lornetra.parkingmanage.utils;

import android.content.Context;

/**
 * Unit conversion for drawing code.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpVal) {
        // Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
