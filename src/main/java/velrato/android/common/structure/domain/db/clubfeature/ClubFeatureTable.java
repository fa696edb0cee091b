/*
 * Empty subclass of the data-layer BaseTable that adds no members of its own.
 */
package velrato.android.common.structure.domain.db.clubfeature;

import velrato.android.common.structure.data.db.BaseTable;

public final class ClubFeatureTable extends BaseTable {
}
