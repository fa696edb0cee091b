/*
 * Empty subclass of the data-layer BaseTable that adds no members of its own.
 */
package velrato.android.common.structure.domain.db.clubmember;

import velrato.android.common.structure.data.db.BaseTable;

public final class ClubMemberTable extends BaseTable {
}
