/*
 * Converts dp to whole pixels using the screen density and rounds half away from zero: 10 dp at
 * density 2.75 gives 28, and -10 dp gives -28.
 */
package com.dorvedor.ringshow.animalvoice.utils;

import android.content.Context;

public class DensityUtils {

    /** dp转px */
    public static int dp2px(float dpValue, Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + (dpValue < 0 ? -0.5f : 0.5f));
    }
}
