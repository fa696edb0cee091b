/*
 * A no-argument function that, when invoked, leaves the edit screen and opens the coach detail
 * screen for the profile it was built with.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.profile.edit;

import velrato.android.common.structure.domain.model.coachprofile.CoachProfile;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavigateAction extends Lambda implements Function0 {
    final CoachProfileEditPresenter presenter;
    final CoachProfile coachProfile;

    @Override
    public final Object invoke() {
        // Closing first hides the progress indicator and finishes this screen. The detail screen
        // is opened afterwards, and the navigator must already be set or the call throws.
        CoachProfileEditPresenter.closeScreen(this.presenter);
        Navigator navigator = this.presenter.navigator;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }

        Navigator.openCoachDetail(navigator, this.coachProfile);
        return Unit.INSTANCE;
    }

    public NavigateAction(CoachProfileEditPresenter presenter, CoachProfile coachProfile) {
        super(0);
        this.presenter = presenter;
        this.coachProfile = coachProfile;
    }
}
