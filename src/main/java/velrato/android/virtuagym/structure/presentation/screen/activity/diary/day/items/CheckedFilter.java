/*
 * Predicate that keeps an activity item only when it is checked. The shared INSTANCE can serve as
 * the filter of DiarySelectionHelper.applyToSelection, and a null item fails the parameter check.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.items;

import velrato.android.ui.activity.presentation.screen.activity.diary.item.ActivityItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CheckedFilter extends Lambda<Boolean> implements Function1<ActivityItem, Boolean> {
    public static final CheckedFilter INSTANCE = new CheckedFilter();
    @Override public final Boolean invoke(ActivityItem activity) {
        Intrinsics.checkParameterIsNotNull(activity, "it");
        return activity.isChecked();
    }
    CheckedFilter() {
        super(1);
    }
}
