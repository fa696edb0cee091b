/*
 * Holds the state that the contact card and its click listeners share: the current view and item,
 * plus an injected navigator, profile helper and intent launcher. It has no methods of its own,
 * and callers read these public fields directly, so view and item must be assigned before the
 * options dialog is requested.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.virtuagym.structure.presentation.navigation.ExternalIntentLauncher;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import java.util.List;

import javax.inject.Inject;

public final class ClubContactPresenter {

    public ClubContactView view;

    public ClubContactItem item;

    @Inject
    public Navigator navigator;

    @Inject
    public ProfileHelper interactor;

    @Inject
    public ExternalIntentLauncher externalActionHandler;

    /**
     * Operations the card implements; each show/hide pair switches one container between visible
     * and gone.
     */
    public interface ClubContactView {
        void showContactContainer();

        void loadIcon(String url);

        void showContactOptions(List<? extends ContactOption> contactOptions);

        void hideContactContainer();

        void showScheduleContainer();

        void hideScheduleContainer();

        void showMyClubAccountContainer();

        void hideMyClubAccountContainer();

        void showActionBar();

        void hideActionBar();

        void setIconBackgroundColor(int color);

        void setName(String name);
    }
}
