/*
 * A no-argument function that returns the edited coach profile to the calling screen and then
 * closes this one.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.profile.edit;

import android.content.Intent;

import java.io.Serializable;

import velrato.android.common.structure.domain.model.coachprofile.CoachProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResultAction extends Lambda implements Function0 {
    final CoachProfileEditPresenter presenter;
    final CoachProfile coachProfile;

    @Override
    public final Object invoke() {
        Intent resultIntent = new Intent();
        // The profile travels as a Serializable under the key "extra_coach_profile", so the
        // receiver must read it with that same key.
        resultIntent.putExtra("extra_coach_profile", (Serializable) this.coachProfile);
        // The result intent is set before closeScreen calls finish, so it is already in place when
        // the screen ends.
        CoachProfileEditPresenter.getView(this.presenter).setResultIntent(resultIntent);
        CoachProfileEditPresenter.closeScreen(this.presenter);
        return Unit.INSTANCE;
    }

    public ResultAction(CoachProfileEditPresenter presenter, CoachProfile coachProfile) {
        super(0);
        this.presenter = presenter;
        this.coachProfile = coachProfile;
    }
}
