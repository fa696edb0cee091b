/*
 * Predicate for the client filter in ClientSelectPresenter, shared as one instance. It keeps an
 * item only when its coachClient's getDirty() returns true.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.presenter;

import velrato.android.virtuagym.structure.presentation.coachclient.item.CoachClientItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ModelSelector extends Lambda implements Function1 {
    public static final ModelSelector INSTANCE = new ModelSelector();

    ModelSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        CoachClientItem coachClientItem = (CoachClientItem) obj;
        // A null item throws here instead of being filtered out.
        Intrinsics.checkParameterIsNotNull(coachClientItem, "it");
        return Boolean.valueOf(coachClientItem.coachClient.getDirty());
    }
}
