/*
 * Converts dp to whole pixels using the display density; 8 dp at density 2.5 gives 20.
 */
package com.tornevo.core.utils;

import android.content.Context;

public class Tools {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
