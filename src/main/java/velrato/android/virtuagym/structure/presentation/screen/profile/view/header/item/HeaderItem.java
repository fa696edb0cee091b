package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.item;

import velrato.android.common.structure.domain.model.user.UserProfile;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.ProfileViewTypes;

import kotlin.jvm.internal.Intrinsics;

/**
 * List row for the profile header; it shares and mutates the given UserProfile rather than a copy.
 */
public final class HeaderItem implements ListItem {
    public final UserProfile userProfile;

    public HeaderItem(UserProfile userProfile) {
        Intrinsics.checkParameterIsNotNull(userProfile, "userProfile");
        this.userProfile = userProfile;
    }

    @Override
    public final int getViewType() {
        return ProfileViewTypes.getHeaderType();
    }

    // Item id derived from the view type
    @Override
    public final long getItemId() {
        // Same offset scheme as the stats item, so the header and stats ids differ only by their
        // view types.
        return Long.MIN_VALUE + ProfileViewTypes.getHeaderType();
    }

    /**
     * Each enable or disable pairs the flag with a nrLikes change, so a matching disable
     * returns the count to where it started.
     */
    public final void enablePro() {
        UserProfile userProfile = this.userProfile;
        userProfile.isPro = true;
        userProfile.nrLikes++;
    }

    public final void disablePro() {
        UserProfile userProfile = this.userProfile;
        userProfile.isPro = false;
        userProfile.nrLikes--;
    }

    public final void enableCoach() {
        this.userProfile.isCoach = true;
    }

    public final void disableCoach() {
        this.userProfile.isCoach = false;
    }
}
