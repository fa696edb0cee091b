/*
 * Rewrites the stored features of each club in a list. The constructor passes the list to
 * ListCountQuery and then injects this object. countItem handles one club: it deletes that club's
 * rows, inserts one row per toggle and returns how many of those inserts succeeded.
 */
package velrato.android.common.structure.domain.db.clubfeature.write;

import android.content.ContentValues;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.DatabaseInjector;
import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.domain.db.clubfeature.ClubFeatureSchema;
import velrato.android.common.structure.domain.model.club.Club;
import velrato.android.common.structure.domain.model.club.feature.ClubFeatureMapper;
import velrato.android.common.structure.domain.model.club.feature.FeatureToggle;

import java.util.List;

public final class ClubFeatureInsert extends ListCountQuery<Club> {
    public ClubFeatureMapper clubFeatureModel;

    @Override
    public final int countItem(Club club) {
        long clubId = club.clubId;

        // Replace all stored features of this club
        database.delete(ClubFeatureSchema.getTableName(), buildWhereClause(ClubFeatureSchema.getClubIdColumn(), Long.valueOf(clubId)),
                buildWhereArgs(Long.valueOf(clubId)));

        // Only inserts that return a positive row id are counted; insert returns -1 on failure, so
        // a failed row lowers the count without stopping the loop, e.g. three toggles with one
        // failed insert give 2.
        int rowsInserted = 0;
        for (FeatureToggle featureToggle : club.schedules) {
            ContentValues values = new ContentValues();
            values.put(ClubFeatureSchema.getNameColumn(), featureToggle.feature.getName());
            // Each row takes the club id carried by the toggle itself.
            values.put(ClubFeatureSchema.getClubIdColumn(), Long.valueOf(featureToggle.clubId));
            // The Boolean is stored in the INTEGER enabled column as 1 or 0.
            values.put(ClubFeatureSchema.getEnabledColumn(), Boolean.valueOf(featureToggle.enabled));
            long rowId = database.insert(ClubFeatureSchema.getTableName(), null, values);
            if (rowId > 0L) {
                rowsInserted++;
            }
        }

        return rowsInserted;
    }

    public ClubFeatureInsert(List<Club> data) {
        super(data);
        // Injection runs after super(data), and it fills the injected fields such as
        // clubFeatureModel.
        DatabaseInjector.builder().module(ComponentHolder.component).build().inject(this);
    }
}
