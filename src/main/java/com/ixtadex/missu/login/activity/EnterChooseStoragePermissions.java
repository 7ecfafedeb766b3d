/*
 * Runs the storage-permission flow for EnterChooseActivity. The static requestStoragePermission
 * either calls the activity's method of the same name at once, shows its rationale with a request
 * object, or asks the system with request code 1. The activity must forward the system's answer to
 * onRequestPermissionsResult, which routes it to the grant, never-ask-again or denied callback.
 * The rationale object holds the activity weakly, so proceed and cancel do nothing once it is
 * gone.
 */
package com.ixtadex.missu.login.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class EnterChooseStoragePermissions {
    /**
     * Both storage permissions are checked and requested together, so the grant path needs every
     * entry granted.
     */
    private static final String[] storagePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * Must match in the system request, in proceed and in the switch, or the result is dropped.
     */
    private static final int REQUEST_STORAGE = 1;

    /**
     * If already granted, requestStoragePermission runs at once. Otherwise the rationale is shown when the
     * system advises it, and the system is asked directly if not.
     */
    static void requestStoragePermission(EnterChooseActivity target) {
        String[] PERMISSION_STORAGE = storagePermissions;
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STORAGE)) {
            target.requestStoragePermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STORAGE)) {
            target.showStorageRationale(new EnterChooseStoragePermissions.EnterChooseStoragePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STORAGE, REQUEST_STORAGE);
        }

    }

    /**
     * Codes other than REQUEST_STORAGE are ignored. A refusal for which the system no longer
     * advises a rationale counts as never-ask-again. Any other refusal is a plain denial.
     */
    static void onRequestPermissionsResult(EnterChooseActivity target, int requestCode, int[] grantResults) {
        String[] PERMISSION_STORAGE = storagePermissions;
        switch (requestCode) {
            case REQUEST_STORAGE:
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
     * Handed to the activity's rationale UI. proceed re-asks the system and cancel reports a
     * denial.
     */
    private static final class EnterChooseStoragePermissionRequest implements PermissionRequest {
        private final WeakReference<EnterChooseActivity> activityRef;

        @Override
        public void proceed() {
            EnterChooseActivity activity = this.activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, EnterChooseStoragePermissions.storagePermissions, REQUEST_STORAGE);
            }

        }

        @Override
        public void cancel() {
            EnterChooseActivity activity = this.activityRef.get();
            if (activity != null) {
                activity.onStoragePermissionDenied();
            }

        }

        private EnterChooseStoragePermissionRequest(EnterChooseActivity target) {
            this.activityRef = new WeakReference<>(target);
        }

    }
}
