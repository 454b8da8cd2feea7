package com.android.common;

import android.content.Context;

public class CommonUtil {
    /**
     * Converts dp to pixels on the context's display, rounded to the nearest pixel.
     */
    public static int dp2Pixel(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
