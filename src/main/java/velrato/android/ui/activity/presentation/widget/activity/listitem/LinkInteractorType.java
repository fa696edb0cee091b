/*
 * Writes an activity's link flag to the activity instance table. link and unlink both go through
 * setLinked, which first updates the in-memory exercise and then asks ActInstRxQueries to update
 * the stored row. The returned Single maps the count of updated rows to true when at least one row
 * was written.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

import android.content.ContentValues;

import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.LinkedActivityItem;

import rx.Single;
import rx.functions.Func1;

/**
 * Links an activity to the next one in its day's order (a superset), or removes that link: the
 * activity's "linked to next in order" flag, stored with the row marked dirty for the next sync.
 */
public final class LinkInteractorType {

    public Single<Boolean> link(LinkedActivityItem item) {
        return setLinked(item, true);
    }

    public Single<Boolean> unlink(LinkedActivityItem item) {
        return setLinked(item, false);
    }

    /**
     * Emits whether a row was updated.
     */
    private Single<Boolean> setLinked(LinkedActivityItem item, boolean linked) {
        // The item must also be an ActivityListItem with a non-null exercise; otherwise this cast
        // or the next line throws.
        Exercise exercise = ((ActivityListItem) item).exercise;
        exercise.custom = linked;
        ContentValues values = new ContentValues();
        values.put(ActInstTable.getLinkedToNextInOrderColumn(), linked ? 1 : 0);
        values.put(ActInstTable.getDirtyColumn(), 1);
        // The modified time is in epoch milliseconds from the device clock.
        values.put(ActInstTable.getModifiedColumn(), System.currentTimeMillis());
        return ActInstRxQueries.update(exercise, values).map(new Func1<Integer, Boolean>() {
            @Override
            public Boolean call(Integer rows) {
                return rows > 0;
            }
        });
    }
}
