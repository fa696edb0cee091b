/*
 * Handles a loaded coach profile by storing it on the presenter and then refreshing the card's
 * pictures.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.connecttocoach.presenter;

import velrato.android.common.structure.domain.model.coachprofile.CoachProfile;

import rx.functions.Action1;

public final class CoachProfileLoadedAction<T> implements Action1<CoachProfile> {
    final ConnectToCoachPresenter presenter;

    public CoachProfileLoadedAction(ConnectToCoachPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(CoachProfile it) {
        ConnectToCoachPresenter.setCoachProfile(this.presenter, it);
        // Must come after the store above, because updatePictures returns early while the
        // presenter's coach profile is null.
        ConnectToCoachPresenter.updatePictures(this.presenter);
    }
}
