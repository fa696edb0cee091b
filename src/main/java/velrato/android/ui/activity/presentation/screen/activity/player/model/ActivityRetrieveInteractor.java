/*
 * Holds the loader that attach uses to query details for each range, and the shared start time
 * that ActivityInfoZipper reads. It saves an edited activity by updating its workout through
 * ActInstRxQueries and returns the integer result as a Single with applySchedulers applied.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.model;

import velrato.android.common.structure.extensions.RxExtensions;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.model.activitydetails.ActivityLoader;
import velrato.android.common.structure.data.RxUtils;
import kotlin.jvm.internal.Intrinsics;

import rx.Single;

public final class ActivityRetrieveInteractor {

    public ActivityLoader activityInfoRepository;

    public ActInstRxQueries activityDataMapper;

    /**
     * Written by attach just before the queries are built and read once by ActivityInfoZipper when
     * the results arrive.
     */
    public long queryStartTime;

    public final Single<Integer> updateActivity(ActivityDetails activityInfo) {
        Intrinsics.checkParameterIsNotNull(activityInfo, "activityInfo");
        if (this.activityDataMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityDataMapper");
        }
        // update is called statically, but activityDataMapper must still be set or the check above
        // throws.
        Single<Integer> single = ActInstRxQueries.update(activityInfo.getWorkout());
        Intrinsics.checkExpressionValueIsNotNull(single, "activityDataMapper.updat…Id(activityInfo.activity)");
        return RxExtensions.applySchedulers(single);
    }
}
