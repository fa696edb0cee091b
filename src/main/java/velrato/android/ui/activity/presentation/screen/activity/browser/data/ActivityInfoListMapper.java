/*
 * Rx function that maps a list of ActivityDetails to the list of their workouts, keeping the input
 * order and one output entry per element. It logs each definition name on the way. Unlike the
 * definition mapper, it also rejects a null element in the list.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

public final class ActivityInfoListMapper<T, R> implements Func1<T, R> {
    public static final ActivityInfoListMapper instance = new ActivityInfoListMapper();

    @Override
    public final Object call(Object obj) {
        List list = (List) obj;
        Intrinsics.checkExpressionValueIsNotNull(list, "it");
        Iterable<ActivityDetails> iterable = list;
        // The capacity is presized from the input when it is a collection, else 10.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ActivityDetails activityInfo : iterable) {
            // A null element throws here, so the call fails instead of yielding a partial list.
            Intrinsics.checkExpressionValueIsNotNull(activityInfo, "activityInfo");
            ActivityDefinition activityDefinition = activityInfo.getDefinition();
            Intrinsics.checkExpressionValueIsNotNull(activityDefinition, "activityInfo.activityDefinition");
            Logger.log(activityDefinition.getName());
            arrayList.add(activityInfo.getWorkout());
        }
        return (List) arrayList;
    }

    ActivityInfoListMapper() {
    }
}
