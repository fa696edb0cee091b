/*
 * Handles a tapped HeaderItem, such as one delivered through ProfileBus. If the item belongs to
 * the stored user's own id, it asks the view to show profile editing; otherwise it opens the image
 * zoom on that profile's avatar URL.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.presenter;

import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.item.HeaderItem;

import rx.functions.Action1;

/**
 * Opens the profile editor for the own profile, otherwise zooms into the profile picture.
 */
public final class HeaderClickAction implements Action1 {

    final ProfilePresenter presenter;

    public final void call(Object header) {
        HeaderItem item = (HeaderItem) header;

        // The user id is read from the item, not from presenter.profile, so the check follows
        // whichever header was emitted.
        if (ProfilePresenter.isCurrentUserId(item.userProfile.userId)) {
            presenter.view.showEditProfile();
        } else {
            presenter.navigator.openImageZoom(item.userProfile.userAvatar);
        }
    }

    public HeaderClickAction(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

}
