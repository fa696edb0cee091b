/*
 * Deletes each given club together with the rows keyed to its id in the club feature, navigation
 * item, activity definition and plan tables. Every item goes through countItem, which runs five
 * deletes on the shared database handle, child tables first, and returns only the result of the
 * last one.
 */
package velrato.android.common.structure.domain.db.club.writer;

import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.db.navigationitem.NavigationItemTable;
import velrato.android.common.structure.domain.db.club.ClubTable;
import velrato.android.common.structure.domain.db.clubfeature.ClubFeatureSchema;
import velrato.android.common.structure.domain.db.plan.PlanTable;
import velrato.android.common.structure.domain.model.club.Club;

import java.util.List;

public final class ClubDeleter extends ListCountQuery {
    // Removes the rows that belong to the club before the club row itself.
    @Override // velrato.android.common.structure.data.db.query.ListCountQuery
    public final int countItem(Object item) {
        // The cast throws ClassCastException if the list holds anything other than Club objects.
        Club club = (Club) item;
        long featureClubId = club.clubId;
        this.database.delete(ClubFeatureSchema.getTableName(), buildWhereClause(ClubFeatureSchema.getClubIdColumn(), Long.valueOf(featureClubId)), buildWhereArgs(Long.valueOf(featureClubId)));
        long navigationClubId = club.clubId;
        this.database.delete(NavigationItemTable.getTableName(), buildWhereClause(NavigationItemTable.getClubIdColumn(), Long.valueOf(navigationClubId)), buildWhereArgs(Long.valueOf(navigationClubId)));
        long activityClubId = club.clubId;
        this.database.delete(ActivityDefinitionTable.getTableName(), buildWhereClause(ActivityDefinitionTable.getClubIdColumn(), Long.valueOf(activityClubId)), buildWhereArgs(Long.valueOf(activityClubId)));
        long planClubId = club.clubId;
        this.database.delete(PlanTable.getTableName(), buildWhereClause(PlanTable.getClubIdColumn(), Long.valueOf(planClubId)), buildWhereArgs(Long.valueOf(planClubId)));
        long clubId = club.clubId;
        // Only rows removed from the club table are counted. For example, a club with three plans
        // and its own row yields 1, not 4, and an id with no club row yields 0.
        return this.database.delete(ClubTable.getTableName(), buildWhereClause(ClubTable.getIdColumn(), Long.valueOf(clubId)), buildWhereArgs(Long.valueOf(clubId)));
    }

    public ClubDeleter(List list) {
        super(list);
    }
}
