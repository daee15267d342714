/*
 * Runtime permission helper that keeps one pending request in static fields. requestPermissions
 * finds which permissions are missing and either answers at once or asks Android. The activity
 * must pass its onRequestPermissionsResult call on to this class. It then matches the request
 * code, reports granted or denied to the stored listener and forgets that listener.
 */
package com.talletor.gsmalarm.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and reports the answer to the listener kept for the request.
 */
public class PermissionUtils {

    /**
     * Only one request can be pending: a new request replaces the listener and code of an earlier
     * one that has not been answered.
     */
    private static OnPermissionListener mListener;

    private static int mRequestCode = -1;

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied(String[] deniedPermissions);
    }

    /**
     * Calls onPermissionGranted at once when all are held, else asks Android and keeps the
     * listener for onRequestPermissionsResult.
     */
    public static void requestPermissions(Activity activity, int requestCode, String[] permissions,
                                          OnPermissionListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        mListener = listener;
        mRequestCode = requestCode;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        // Results for another code, or after the listener has already been called, are ignored.
        if (requestCode != mRequestCode || mListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching result counts as denied.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        OnPermissionListener listener = mListener;
        // Cleared before the callback, so a request started from inside the callback keeps its own
        // listener.
        mListener = null;
        // A cancelled request comes back with no results and grants nothing.
        if (denied.isEmpty() && grantResults.length > 0) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied.toArray(new String[0]));
        }
    }
}
