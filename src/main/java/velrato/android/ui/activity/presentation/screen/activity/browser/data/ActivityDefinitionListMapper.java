/*
 * Rx function that turns a list of ActivityDetails into a list of their workouts, one for each
 * input element in the same order. It logs each activity definition's name as it goes. The
 * presenter maps each loaded set list through the shared instance before the rows are inserted.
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

public final class ActivityDefinitionListMapper<T, R> implements Func1<T, R> {
    public static final ActivityDefinitionListMapper instance = new ActivityDefinitionListMapper();

    @Override
    public final Object call(Object obj) {
        // A null list fails the Kotlin null check; an empty list yields an empty result.
        List list = (List) obj;
        Intrinsics.checkExpressionValueIsNotNull(list, "it");
        Iterable<ActivityDetails> iterable = list;
        // The capacity comes from the input size when it is a collection, else 10.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ActivityDetails activityInfo : iterable) {
            ActivityDefinition activityDefinition = activityInfo.getDefinition();
            // A detail with no definition throws here, before its workout is added, so the whole
            // mapping fails.
            Intrinsics.checkExpressionValueIsNotNull(activityDefinition, "activityInfo.activityDefinition");
            Logger.log(activityDefinition.getName());
            arrayList.add(activityInfo.getWorkout());
        }
        return (List) arrayList;
    }

    ActivityDefinitionListMapper() {
    }
}
