package com.telvidor.tool;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the listener's permissions and reports the outcome to it. The activity forwards
 * onRequestPermissionsResult to requestPermissionsResult.
 */
public class PermissionHelper {

    private final Activity mActivity;
    private final PermissionListener mListener;

    public PermissionHelper(Activity activity, PermissionListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    /** Asks for the permissions not granted yet; reports success at once when all are granted. */
    public void requestPermissions() {
        List<String> missing = getDeniedPermissions();
        if (missing.isEmpty()) {
            mListener.requestPermissionsSuccess();
        } else {
            ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[missing.size()]),
                    mListener.getPermissionsRequestCode());
        }
    }

    /**
     * Handles the result of the request made by requestPermissions.
     *
     * @return true when the result was this helper's, false for any other request code
     */
    public boolean requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != mListener.getPermissionsRequestCode()) {
            return false;
        }
        boolean allGranted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
        }
        if (allGranted) {
            mListener.requestPermissionsSuccess();
        } else {
            mListener.requestPermissionsFail();
        }
        return true;
    }

    private List<String> getDeniedPermissions() {
        List<String> denied = new ArrayList<String>();
        String[] permissions = mListener.getPermissions();
        if (permissions == null) {
            return denied;
        }
        for (String permission : permissions) {
            // From Android 11 on this permission grants nothing and is never given, so it is not asked.
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                continue;
            }
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
