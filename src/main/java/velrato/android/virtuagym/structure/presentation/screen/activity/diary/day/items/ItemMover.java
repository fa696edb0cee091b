/*
 * Holds the reorderable row list plus two static rules that decide whether a dragged node may be
 * dropped onto a plan header or footer. Each rule compares the two plan instance id pairs and the
 * drag direction.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.items;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.presentation.adapter.ListItem;

/**
 * Holds the reorderable list of instances and linked activity groups and decides
 * whether a move onto a plan header or footer is allowed.
 *
 */
public final class ItemMover {
    public List<ListItem> items = new ArrayList<>();

    /**
     * Equal ids, including two nulls, allow only a downward move, and different ids allow only an
     * upward one. Example: a foreign item moved from 5 onto a header at 2 is allowed.
     */
    static boolean canMoveDown(Pair<Long, Long> headerIds, Pair<Long, Long> nodeIds,
            int destination, int origin) {
        boolean inSamePlanInstance = kotlin.jvm.internal.Intrinsics.areEqual(headerIds, nodeIds);
        boolean isBeforeHeader = !inSamePlanInstance && destination < origin;
        boolean inHeadersPlanInstance = inSamePlanInstance && destination > origin;

        return isBeforeHeader || inHeadersPlanInstance;
    }

    static boolean canMoveUp(Pair<Long, Long> footerIds, Pair<Long, Long> nodeIds,
            int destination, int origin) {
        boolean inSamePlanInstance = kotlin.jvm.internal.Intrinsics.areEqual(footerIds, nodeIds);
        boolean inHeadersPlanInstance = inSamePlanInstance && destination < origin;
        boolean isBehindFooter = !inSamePlanInstance && destination > origin;

        return inHeadersPlanInstance || isBehindFooter;
    }
}
