/*
 * Keeps the activity query store, a loader for details and the last details seen, plus an inner
 * mapper that writes each streamed ActivityDetails into activityInfo before passing it on.
 * ActivityPreviewPresenter puts the mapper in its load stream and also sets activityInfo directly
 * from a parsed intent.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.detail.mapper;

import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.model.activitydetails.ActivityLoader;

import rx.functions.Func1;

public final class ActivityDetailLoader {
    public ActInstRxQueries activityStore;
    public ActivityLoader activityKey;
    public ActivityDetails activityInfo;

    // Keeps the loaded activity on the loader and passes it on unchanged.
    public final class ActivityInfoMapper implements Func1<ActivityDetails, ActivityDetails> {
        private ActivityInfoMapper() {
        }

        /**
         * The byte argument is ignored.
         */
        public ActivityInfoMapper(byte b) {
            this();
        }

        @Override
        public final ActivityDetails call(ActivityDetails activityDetails) {
            ActivityDetails details = activityDetails;
            ActivityDetailLoader activityDetailLoader = ActivityDetailLoader.this;
            activityDetailLoader.activityInfo = details;
            return activityDetailLoader.activityInfo;
        }
    }
}
