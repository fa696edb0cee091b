/*
 * A no-argument Kotlin function that shows the bio as expanded on the presenter's view and then
 * calls collapseBio, fetching the view again for each call.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.bio.presenter;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class ExpandBioCallback extends Lambda implements kotlin.jvm.functions.Function0 {
    final CoachBioPresenter presenter;

    ExpandBioCallback(CoachBioPresenter coachBioPresenter) {
        super(0);
        this.presenter = coachBioPresenter;
    }

    @Override public final Object invoke() {
        CoachBioPresenter.getView(this.presenter).showBioExpanded();
        CoachBioPresenter.getView(this.presenter).collapseBio();
        return Unit.INSTANCE;
    }
}
