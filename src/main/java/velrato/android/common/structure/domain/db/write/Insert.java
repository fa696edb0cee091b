/*
 * Writes each Exercise from the list into ActInstTable with insert-or-replace, stores the
 * resulting row id back on the exercise, and reports 1 for each stored item or 0 for each failed
 * one. The constructor injects an ActivityMapper through DatabaseInjector before any item is
 * processed.
 */
package velrato.android.common.structure.domain.db.write;

import java.util.List;

import javax.inject.Inject;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.DatabaseInjector;
import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.model.activity.ActivityMapper;
import velrato.android.common.structure.domain.model.activity.Exercise;

public final class Insert extends ListCountQuery {
    @Inject
    public ActivityMapper mapper;

    public Insert(List list) {
        super(list);
        DatabaseInjector.builder()
                .module(ComponentHolder.component)
                .build()
                .inject(this);
    }

    @Override
    public final int countItem(Object item) {
        Exercise exercise = (Exercise) item;
        // A row with the same id is replaced, so saving a loaded exercise again updates it.
        // SQLiteDatabase.insertWithOnConflict returns -1 on failure. Only a positive row id is
        // written back to the exercise.
        android.content.ContentValues values = ActivityMapper.toContentValues(exercise);
        // A null exerciseId leaves the id column as toContentValues built it instead of overriding
        // it.
        if (exercise.exerciseId != null) {
            values.put(ActInstTable.getIdColumn(), exercise.exerciseId);
        }
        long insertWithOnConflict = database.insertWithOnConflict(ActInstTable.getTableName(), null,
                values, android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE);
        if (insertWithOnConflict > 0) {
            exercise.setExerciseId(Long.valueOf(insertWithOnConflict));
        }

        // Returning a flag rather than the row id keeps the per-item result a count.
        return insertWithOnConflict > 0 ? 1 : 0;
    }
}
