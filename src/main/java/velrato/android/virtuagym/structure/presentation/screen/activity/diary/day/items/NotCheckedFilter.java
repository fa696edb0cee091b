/*
 * Predicate that keeps an activity item only when it is not checked, the inverse of CheckedFilter.
 * The shared INSTANCE fits the filter parameter of applyToSelection and rejects a null item.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.items;

import velrato.android.ui.activity.presentation.screen.activity.diary.item.ActivityItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotCheckedFilter extends Lambda<Boolean> implements Function1<ActivityItem, Boolean> {
    public static final NotCheckedFilter INSTANCE = new NotCheckedFilter();
    @Override public final Boolean invoke(ActivityItem activity) {
        Intrinsics.checkParameterIsNotNull(activity, "it");
        return !activity.isChecked();
    }
    NotCheckedFilter() {
        super(1);
    }
}
