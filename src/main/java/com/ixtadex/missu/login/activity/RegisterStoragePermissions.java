/*
 * Runs the storage-permission flow for RegisterActivity, using the same three-way choice as the
 * enter-choose screen: act at once when granted, show the rationale, or ask the system. The system
 * request uses code 3. The activity must pass its permission results to
 * onRequestPermissionsResult, which picks the grant, never-ask-again or denied callback. The
 * rationale request keeps only a weak reference, so a collected activity gets no callback.
 */
package com.ixtadex.missu.login.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class RegisterStoragePermissions {
    private static final String[] storagePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * Calls the activity's own requestStoragePermission only once both permissions are held.
     */
    static void requestStoragePermission(RegisterActivity target) {
        String[] PERMISSION_STORAGE = storagePermissions;
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STORAGE)) {
            target.requestStoragePermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STORAGE)) {
            target.showStorageRationale(new RegisterStoragePermissions.RegisterStoragePermissionRequest(target));
        } else {
            // Code 3 must match the case below and the code used in proceed.
            ActivityCompat.requestPermissions(target, PERMISSION_STORAGE, 3);
        }

    }

    /**
     * Only code 3 is handled. The grant needs every result granted. A refusal with no rationale
     * advised is treated as never-ask-again.
     */
    static void onRequestPermissionsResult(RegisterActivity target, int requestCode, int[] grantResults) {
        String[] PERMISSION_STORAGE = storagePermissions;
        switch (requestCode) {
            case 3:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestStoragePermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STORAGE)) {
                    target.onStorageNeverAskAgain();
                } else {
                    target.onStoragePermissionDenied();
                }
            default:
        }
    }

    /**
     * proceed repeats the system request and cancel reports a denial.
     */
    private static final class RegisterStoragePermissionRequest implements PermissionRequest {
        private final WeakReference<RegisterActivity> activityRef;

        @Override
        public void proceed() {
            RegisterActivity activity = this.activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, RegisterStoragePermissions.storagePermissions, 3);
            }
        }

        @Override
        public void cancel() {
            RegisterActivity activity = this.activityRef.get();
            if (activity != null) {
                activity.onStoragePermissionDenied();
            }
        }

        private RegisterStoragePermissionRequest(RegisterActivity target) {
            this.activityRef = new WeakReference<>(target);
        }

    }



}
