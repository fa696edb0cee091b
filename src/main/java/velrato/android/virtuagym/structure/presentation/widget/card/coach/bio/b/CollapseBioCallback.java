package velrato.android.virtuagym.structure.presentation.widget.card.coach.bio.b;

import kotlin.c_2;
import kotlin.d.b.h;

/**
 * Runs after the initial zero-length collapse to show the bio in its full layout.
 */
final class CollapseBioCallback extends h implements kotlin.d.a.a_2 {
    final CoachBioPresenter presenter;

    CollapseBioCallback(CoachBioPresenter coachBioPresenter) {
        super(0);
        this.presenter = coachBioPresenter;
    }

    @Override public final Object invoke() {
        // Requires a view; throws with "view" if the presenter has none.
        CoachBioPresenter.getView(this.presenter).showBioExpanded();
        return c_2.a;
    }
}
