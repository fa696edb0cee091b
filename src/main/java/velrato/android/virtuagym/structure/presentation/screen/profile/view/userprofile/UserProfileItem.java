/*
 * List row that carries a UserProfile for the statistics section and reports the stats view type
 * from ProfileViewTypes.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.view.userprofile;

import velrato.android.common.structure.domain.model.user.UserProfile;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.ProfileViewTypes;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileItem implements ListItem {
    public final UserProfile userProfile;

    public UserProfileItem(UserProfile userProfile) {
        Intrinsics.checkParameterIsNotNull(userProfile, "userProfile");
        this.userProfile = userProfile;
    }

    // Item id derived from the view type
    @Override
    public final long getItemId() {
        // Adding a non-negative type to Long.MIN_VALUE cannot overflow. For example, a stats type
        // of 2 gives Long.MIN_VALUE + 2, so every item of this class has the same id.
        return Long.MIN_VALUE + ProfileViewTypes.getStatsType();
    }

    @Override
    public final int getViewType() {
        return ProfileViewTypes.getStatsType();
    }
}
