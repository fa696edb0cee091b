/*
 * Binds the user profile header row in a RecyclerView list. createViewHolder inflates the header
 * layout into a holder; bindViewHolder finds the header view inside it, connects that view's
 * presenter to it, and feeds the presenter either the given HeaderItem or one built from the
 * signed-in user's stored profile data. It then subscribes the view to bitmaps posted on the
 * profile bus and switches the view to its own-profile or other-profile state.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.user.UserProfile;
import velrato.android.common.structure.extensions.ViewExtensions;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.profile.ProfileBus;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.item.HeaderItem;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.ProfileHeaderPresenter;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.ImageCallback;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.ProfileHeaderPresenter.ProfileHeaderView;

import rx.functions.Action1;

public final class UserProfileHeaderAdapter implements AdapterDelegate {
    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        // The inflated root becomes the holder's itemView, which bindViewHolder later searches for
        // the header view.
        return new UserProfileHeaderViewHolder(ViewExtensions.inflate(viewGroup, R.layout.view_holder_user_profile_header));
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem) {
        // Both casts assume this delegate is only used for header rows; any other holder or item
        // type throws ClassCastException here.
        UserProfileHeaderViewHolder userProfileHeaderViewHolder = (UserProfileHeaderViewHolder) viewHolder;
        HeaderItem headerItem = (HeaderItem) listItem;
        UserProfileHeaderView userProfileHeaderView = (UserProfileHeaderView) userProfileHeaderViewHolder.itemView.findViewById(R.id.user_profile_header);
        ProfileHeaderPresenter presenter = userProfileHeaderView.presenter;
        ProfileHeaderView profileHeaderView = (ProfileHeaderView) userProfileHeaderView;
        // The presenter's view is set before bind so the presenter has a view to talk to while
        // binding, and so presenter.view is non-null for the state calls at the end.
        presenter.view = profileHeaderView;
        if (headerItem == null) {
            // Without an item, the header shows the signed-in user's stored profile
            int storedUserId = ProfileHelper.getStoredUserId();
            String fullName = ProfileHelper.getFullName();
            String avatarUrl = ProfileHelper.getAvatarUrl();
            boolean isPro = VelratoAppBase.prefs.isPro();
            String initial = ProfileHelper.getGender().getInitial();
            // The like count is narrowed to int with a plain cast, so a value beyond the int range
            // wraps rather than clamps.
            int nrLikes = (int) ProfileHelper.getNrLikes();
            // Missing location preferences fall back to empty strings rather than null.
            String country = VelratoAppBase.prefs.getString("profile.country", "");
            String city = VelratoAppBase.prefs.getString("profile.city", "");
            // Fields the stored preferences do not provide are filled with fixed values: an empty
            // string, the false and true flags as written, and zeros for the four long counters.
            presenter.bind(new HeaderItem(new UserProfile(storedUserId, false, fullName, avatarUrl, "", isPro, initial, nrLikes, true, country, city, 0L, 0L, 0L, 0L, false, false)));
        } else {
            presenter.bind(headerItem);
        }
        // The bitmap subscription is added to the presenter's own subscription set, so it ends
        // whenever that set is cleared; each bind adds one more subscription.
        presenter.subscriptions.add(ProfileBus.subscribeBitmap((Action1) new ImageCallback(profileHeaderView)));
        // The profile is read back from the presenter after bind rather than from headerItem, so
        // it is also available on the null path, where headerItem itself stays null.
        HeaderItem item = presenter.item;
        // A profile whose id equals the stored user id is the viewer's own and gets resetState;
        // any other id gets showDefaults.
        if (item.userProfile.userId == ProfileHelper.getStoredUserId()) {
            presenter.view.resetState();
            return;
        }
        presenter.view.showDefaults();
    }
}
