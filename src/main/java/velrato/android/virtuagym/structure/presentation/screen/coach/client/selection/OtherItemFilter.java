/*
 * Predicate for SelectedClients.removeClient. It keeps each item whose clientId differs from the
 * captured item's, so every entry with that id is dropped, not just the same object.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.selection;

import velrato.android.virtuagym.structure.presentation.coachclient.item.CoachClientItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OtherItemFilter extends Lambda implements Function1 {
    final CoachClientItem item;

    OtherItemFilter(CoachClientItem coachClientItem) {
        super(1);
        this.item = coachClientItem;
    }

    @Override
    public final Object invoke(Object obj) {
        CoachClientItem coachClientItem = (CoachClientItem) obj;
        Intrinsics.checkParameterIsNotNull(coachClientItem, "it");
        // areEqual is a null-safe equals, so two null ids count as the same client and are removed
        // together.
        if (!Intrinsics.areEqual(coachClientItem.clientId, this.item.clientId)) {
            return true;
        }
        return false;
    }
}
