/*
 * Holds the repository that loads activity details and the latest details it produced; the inner
 * mapper stores each emitted item in that shared field.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.loader;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.model.activitydetails.ActivityLoader;

import rx.functions.Func1;

public final class ActivityInfoLoader {

    public ActivityDetails activityInfo;
    public ActivityLoader activityInfoRepository;

    // Keeps the loaded details and passes them on unchanged.
    public final class ActivityInfoMapper implements Func1 {
        @Override
        public final Object call(Object o) {
            ActivityDetails activityDetails = (ActivityDetails) o;
            // Reached through the enclosing instance, so create the mapper as loader.new
            // ActivityInfoMapper() on the loader whose field should change.
            ActivityInfoLoader loader = ActivityInfoLoader.this;
            loader.activityInfo = activityDetails;
            return loader.activityInfo;
        }
    }
}
