/*
 * Static entry points for the fit group table: saving a list of groups and clearing the table,
 * each returned as a Single of a row count from the query objects below.
 */
package velrato.android.virtuagym.structure.domain.fitgroup;

import velrato.android.common.structure.data.db.BaseTable;
import velrato.android.common.structure.domain.model.group.Group;
import velrato.android.virtuagym.structure.domain.fitgroup.db.DeleteAllFitGroups;
import velrato.android.virtuagym.structure.domain.fitgroup.db.SaveFitGroup;

import java.util.List;

import rx.Single;

public final class FitGroupStore extends BaseTable {
    public static Single<Integer> saveFitGroups(List<Group> fitGroups) {
        return new SaveFitGroup(fitGroups).execute();
    }

    public static Single<Integer> clearFitGroups() {
        return new DeleteAllFitGroups().execute();
    }
}
