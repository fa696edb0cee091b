/*
 * Adapts DiarySelectionHelper.loadSavedActivityInfo to a one-argument Kotlin function for use as
 * the mapper of applyToSelection. Each call unchecks the item at once and returns a Single that
 * emits the same item.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.items;

import velrato.android.ui.activity.presentation.screen.activity.diary.item.ActivityItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import rx.Single;

public final class LoadSavedActivityInfoFunction extends Lambda<Single<ActivityItem>> implements Function1<ActivityItem, Single<ActivityItem>> {
    public Single<ActivityItem> invoke(ActivityItem it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return helper.loadSavedActivityInfo(it);
    }
    public LoadSavedActivityInfoFunction(DiarySelectionHelper helper) {
        super(1);
        this.helper = helper;
    }
    final DiarySelectionHelper helper;
}
