/*
 * Clears the whole club_feature table as a count query whose result is the number of rows deleted.
 */
package velrato.android.common.structure.domain.db.clubfeature.write;

import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.common.structure.domain.db.clubfeature.ClubFeatureSchema;

public final class ClubFeatureDeleteAll extends CountQuery {
    @Override
    public final int countRows() {
        // A null where clause matches every row, and delete returns how many rows it removed.
        return database.delete(ClubFeatureSchema.getTableName(), null, null);
    }
}
