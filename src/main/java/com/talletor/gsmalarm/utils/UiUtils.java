package com.talletor.gsmalarm.utils;

import android.view.View;

public class UiUtils {

    /**
     * Does nothing for a null view.
     */
    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
