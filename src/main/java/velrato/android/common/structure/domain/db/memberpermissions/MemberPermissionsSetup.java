package velrato.android.common.structure.domain.db.memberpermissions;

import velrato.android.common.structure.data.db.BaseTable;

/**
 * The BaseTable class for member_permission
 */
public final class MemberPermissionsSetup extends BaseTable {
}
