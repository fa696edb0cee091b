/*
 * An Rx action for a loaded coach profile: it stores the profile on the presenter and then
 * refreshes the bio view.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.bio.presenter;

import velrato.android.common.structure.domain.model.coachprofile.CoachProfile;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class CoachProfileAction<T> implements Action1<CoachProfile> {
    final CoachBioPresenter presenter;

    public CoachProfileAction(CoachBioPresenter coachBioPresenter) {
        this.presenter = coachBioPresenter;
    }

    @Override public final void call(CoachProfile coachProfile) {
        CoachProfile it = coachProfile;
        CoachBioPresenter coachBioPresenter = this.presenter;
        // A null profile fails here with Kotlin's null check before the presenter is touched.
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        CoachBioPresenter.setCoachProfile(coachBioPresenter, it);
        // The view update comes after the store, so it runs against the newly set profile.
        CoachBioPresenter.updateBioView(this.presenter);
    }
}
