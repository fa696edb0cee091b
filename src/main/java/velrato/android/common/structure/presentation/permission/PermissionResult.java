/*
 * Pairs requested permissions with their grant codes, and allGranted reports whether none of the
 * codes is a denial.
 */
package velrato.android.common.structure.presentation.permission;

public final class PermissionResult {

    public PermissionResult(String[] permissions, int[] grantResults) {
        this.permissions = permissions;
        this.grantResults = grantResults;
    }

    public final boolean allGranted() {
        boolean granted = true;
        int[] results = this.grantResults;
        for (int result : results) {
            // -1 is PackageManager.PERMISSION_DENIED. Any other code counts as granted, and an
            // empty array yields true.
            if (result == -1) {
                granted = false;
            }
        }

        return granted;
    }

    // Fields
    private final String[] permissions;
    private final int[] grantResults;

}
