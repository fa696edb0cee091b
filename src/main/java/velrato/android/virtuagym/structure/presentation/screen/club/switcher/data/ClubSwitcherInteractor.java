/*
 * Groups the repository and profile helper; the activity throws if either one is unset.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.switcher.data;

import velrato.android.common.structure.domain.ProfileHelper;

public final class ClubSwitcherInteractor {
    public ClubItemRepository repository;
    public ProfileHelper userDetails;
}
