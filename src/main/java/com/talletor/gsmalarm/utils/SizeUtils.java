package com.talletor.gsmalarm.utils;

import android.content.res.Resources;

public class SizeUtils {

    /**
     * dp to whole pixels at the display's density, rounded.
     */
    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
