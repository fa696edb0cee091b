/*
 * A shared no-argument Kotlin function that does nothing and returns Unit, for places that require
 * a callback but need no action.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.bio.presenter;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class NoOpCallback extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    NoOpCallback() {
        super(0);
    }

    @Override public final Object invoke() {
        return Unit.INSTANCE;
    }
}
