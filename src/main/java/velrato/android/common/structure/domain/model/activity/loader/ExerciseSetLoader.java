/*
 * A plain holder with public mutable fields and no behaviour. Nothing here checks that the fields
 * are set, so readers depend on the injector having run before use.
 */
package velrato.android.common.structure.domain.model.activity.loader;

import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.model.activitydetails.ActivityLoader;
import velrato.android.common.structure.domain.model.activitydetails.CalorieCalculator;

/**
 * Holds what loading an activity's exercise sets needs: the activity queries, the activity loader
 * and the calorie calculator; the model injector fills them.
 */
public final class ExerciseSetLoader {
    public ActInstQueries activityQueries;
    public ActivityLoader activityLoader;
    public CalorieCalculator calorieCalculator;
}
