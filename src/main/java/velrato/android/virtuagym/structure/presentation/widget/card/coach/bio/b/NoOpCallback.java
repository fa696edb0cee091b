package velrato.android.virtuagym.structure.presentation.widget.card.coach.bio.b;

import kotlin.c_2;
import kotlin.d.b.h;

/**
 * Shared stateless callback for animations that need no action when they end.
 */
final class NoOpCallback extends h implements kotlin.d.a.a_2 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    NoOpCallback() {
        super(0);
    }

    @Override public final Object invoke() {
        return c_2.a;
    }
}
