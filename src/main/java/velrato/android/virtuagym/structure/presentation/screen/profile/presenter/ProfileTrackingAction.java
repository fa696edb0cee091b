/*
 * A ProfileLoadedAction subclass that records a screen analytics event, either the own-profile or
 * the other-profile event, and then runs the normal profile handling. Because its parent is an
 * inner class of ProfilePresenter, it is built with a qualified superclass constructor call.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.presenter;

import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ScreenEvent;
import velrato.android.virtuagym.structure.presentation.screen.profile.data.ProfileMessagesLoader;

/**
 * Tracks the profile screen before showing the loaded profile.
 */
public final class ProfileTrackingAction extends ProfilePresenter.ProfileLoadedAction {

    /**
     * The same presenter given to super as the enclosing instance, kept here for access to its
     * tracker.
     */
    final ProfilePresenter presenter;

    @Override
    public final void call(Object obj) {
        onProfileLoaded((ProfileMessagesLoader.UpdatesResult) obj);
    }

    @Override
    public final void onProfileLoaded(ProfileMessagesLoader.UpdatesResult result) {
        final ProfilePresenter presenter = this.presenter;

        // With a null profile nothing is tracked, but the base handling still hides the
        // indicators.
        if (result.profile != null) {
            if (ProfilePresenter.isCurrentUserId(result.profile.userId)) {
                presenter.tracker.track(new ScreenAnalyticsEvent(ScreenEvent.USER_PROFILE_MINE));
            } else {
                presenter.tracker.track(new ScreenAnalyticsEvent(ScreenEvent.USER_PROFILE));
            }
        }

        // Tracking runs before super, so the event is already sent even if the base handling later
        // throws.
        super.onProfileLoaded(result);
    }

    public ProfileTrackingAction(ProfilePresenter presenter) {
        // presenter.super() binds the inherited ProfileLoadedAction to this presenter, so its
        // section updates land there.
        presenter.super();

        this.presenter = presenter;
    }

}
