/*
 * Database table type that exposes a TileCursorMapper and a ProfileHelper as public fields and
 * adds no behavior of its own.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.banner.model;

import velrato.android.common.structure.data.db.BaseDatabaseTable;
import velrato.android.common.structure.domain.ProfileHelper;

public final class TileTable extends BaseDatabaseTable {
    public TileCursorMapper tileMapper;
    public ProfileHelper userDetails;
}
