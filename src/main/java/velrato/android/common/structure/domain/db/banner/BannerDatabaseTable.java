/*
 * An empty final subclass of BaseTable that declares no members of its own.
 */
package velrato.android.common.structure.domain.db.banner;

import velrato.android.common.structure.data.db.BaseTable;

public final class BannerDatabaseTable extends BaseTable {
}
