package velrato.android.common.structure.domain.holder.database;

import velrato.android.common.structure.domain.db.memberpermissions.MemberPermissionsHolder;

/**
 * A generic component that holds a database.
 */
public final class DatabaseHolder {
    /**
     * Left non-final and public so the holder can be filled in from outside after construction.
     */
    @SuppressWarnings("WeakerAccess")
    public MemberPermissionsHolder database;
}
