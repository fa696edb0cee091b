/*
 * Combines the results of the per-range detail loads zipped in ActivityPlayerPresenter.attach. It
 * logs the elapsed query time measured from queryStartTime, then returns a mutable list of the
 * results that are ActivityDetails. Their order follows the zipped singles, and any other values
 * are dropped, so the list can be shorter than the number of ranges.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.FuncN;

public final class ActivityInfoZipper<R> implements FuncN {
    final ActivityRetrieveInteractor interactor;

    @Override
    public final Object call(Object... args) {
        // The elapsed time is only correct if attach set queryStartTime just before building the
        // singles.
        Logger.debug("Query time : " + (System.currentTimeMillis() - interactor.queryStartTime) + "ms");
        Intrinsics.checkExpressionValueIsNotNull(args, "args");
        Intrinsics.checkParameterIsNotNull(args, "receiver$0");
        Iterable iterable = (Iterable) (List) ArraysKt.toCollection(args, (Collection) new ArrayList());
        // Keep only the ActivityDetails results of the zipped singles
        Collection collection = (Collection) new ArrayList<>();
        for (Object result : iterable) {
            if (result instanceof ActivityDetails) {
                collection.add(result);
            }
        }
        // The returned list becomes presenter.activityInfos and is later edited in place, so it
        // must be mutable.
        return CollectionsKt.toMutableList((Collection) (List) collection);
    }

    public ActivityInfoZipper(ActivityRetrieveInteractor activityRetrieveInteractor) {
        this.interactor = activityRetrieveInteractor;
    }
}
