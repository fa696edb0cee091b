/*
 * Extends BaseDatabaseTable with a single public MemberPermissionsReader field, which nothing in
 * this class assigns.
 */
package velrato.android.common.structure.domain.db.memberpermissions;

import velrato.android.common.structure.data.db.BaseDatabaseTable;
import velrato.android.common.structure.domain.db.memberpermissions.operation.MemberPermissionsReader;

public final class MemberPermissionsHolder extends BaseDatabaseTable {
    public MemberPermissionsReader reader;
}
