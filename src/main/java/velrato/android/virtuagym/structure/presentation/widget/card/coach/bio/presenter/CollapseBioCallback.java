/*
 * A no-argument Kotlin function that, when invoked, calls showBioExpanded on the presenter's view
 * and returns Unit.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.bio.presenter;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class CollapseBioCallback extends Lambda implements kotlin.jvm.functions.Function0 {
    final CoachBioPresenter presenter;

    CollapseBioCallback(CoachBioPresenter coachBioPresenter) {
        super(0);
        this.presenter = coachBioPresenter;
    }

    @Override public final Object invoke() {
        CoachBioPresenter.getView(this.presenter).showBioExpanded();
        return Unit.INSTANCE;
    }
}
