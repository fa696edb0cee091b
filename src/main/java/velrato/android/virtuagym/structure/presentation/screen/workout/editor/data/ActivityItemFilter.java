/*
 * Turns one list into a LinkedActivityGroup that holds only its LinkedActivity elements, in their
 * original order. Any other element is dropped, so an empty list, or one with no linked
 * activities, gives an empty group. The single shared instance is passed to
 * ActivityItemGrouper.group.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.data;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class ActivityItemFilter extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final ActivityItemFilter INSTANCE = new ActivityItemFilter();

    ActivityItemFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkParameterIsNotNull(list, "it");
        Iterable iterable = (Iterable) list;
        Collection arrayList = new ArrayList();
        for (Object listItem : iterable) {
            if (listItem instanceof LinkedActivity) {
                arrayList.add(listItem);
            }
        }
        return new LinkedActivityGroup((List) arrayList);
    }
}
