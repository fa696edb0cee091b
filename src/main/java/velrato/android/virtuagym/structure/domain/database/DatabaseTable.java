/*
 * A BaseTable subclass that adds no members of its own.
 */
package velrato.android.virtuagym.structure.domain.database;

import velrato.android.common.structure.data.db.BaseTable;

public final class DatabaseTable extends BaseTable {
}
