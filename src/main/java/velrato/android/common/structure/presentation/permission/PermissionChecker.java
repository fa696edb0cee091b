/*
 * Checks whether the app holds a runtime permission, using mContext, which must be set before any
 * check.
 */
package velrato.android.common.structure.presentation.permission;

import android.content.Context;

import androidx.core.app.ActivityCompat;

public final class PermissionChecker {

    public boolean hasContactsPermission() {
        return this.hasPermission("android.permission.READ_CONTACTS");
    }

    public boolean hasPhoneStatePermission() {
        return this.hasPermission("android.permission.READ_PHONE_STATE");
    }

    public boolean hasPermission(String paramString) {
        int mPermissionCheckReturnVal = ActivityCompat.checkSelfPermission(mContext, paramString);
        // 0 is PackageManager.PERMISSION_GRANTED, so any other return value counts as not held.
        return mPermissionCheckReturnVal == 0;
    }

    // Fields
    public Context mContext;

}
