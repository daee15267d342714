package com.talletor.gsmalarm;

import android.app.Application;

import com.talletor.gsmalarm.utils.PhoneUtils;

import org.litepal.LitePal;

/**
 * The application: sets up the database, the screen width that XTableView sizes its cells from,
 * and the context PhoneUtils calls with.
 */
public class MyApp extends Application {

    /**
     * The display's width in pixels.
     */
    public static int mScreenWidth;

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        PhoneUtils.init(this);
    }
}
