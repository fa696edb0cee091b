package velrato.android.virtuagym.structure.presentation.widget.card.coach.bio.b;

import kotlin.c_2;
import kotlin.d.b.h;

/**
 * Runs after the collapse animation and resets the bio to its collapsed layout.
 */
final class ExpandBioCallback extends h implements kotlin.d.a.a_2 {
    final CoachBioPresenter presenter;

    ExpandBioCallback(CoachBioPresenter coachBioPresenter) {
        super(0);
        this.presenter = coachBioPresenter;
    }

    @Override public final Object invoke() {
        // Shown expanded before collapsing, in the same order the presenter uses on load.
        CoachBioPresenter.getView(this.presenter).showBioExpanded();
        CoachBioPresenter.getView(this.presenter).collapseBio();
        return c_2.a;
    }
}
