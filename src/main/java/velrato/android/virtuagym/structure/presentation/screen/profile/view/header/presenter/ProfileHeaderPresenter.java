package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.Preferences;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.domain.api.userprofile.repository.UserProfileRepository;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.model.user.UserProfile;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.profile.ProfileBus;
import velrato.android.virtuagym.structure.presentation.screen.profile.data.ApiResponseHandler;
import velrato.android.virtuagym.structure.presentation.screen.profile.data.ApiResponseRetrier;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.item.HeaderItem;

import java.util.Locale;

import kotlin.d.b.g;

import rx.j;
import rx.m;
import rx.b.b_2;

/**
 * Presenter for the profile header: bind renders a HeaderItem into the view, and the toggles
 * update the item optimistically, re-render, then send the request and re-render again when it
 * succeeds.
 */
public final class ProfileHeaderPresenter {
    public HeaderItem item;
    public final rx.g.b_2 subscriptions = new rx.g.b_2();
    public ClubFeatures clubFeatures;
    public ProfileBus userProfileBus;
    public ApiResponseHandler followInteractor;
    public ProfileHeaderView view;
    public Navigator dependencies;
    public ApiResponseRetrier likeInteractor;
    public ProfileHelper userDetails;
    public ResourceProvider resourceRetriever;

    public interface ProfileHeaderView {
        void hideFollowStats();

        void showLockIcon();

        void showFollowButton();

        void showUnfollowButton();

        void hideLockIcon();

        void showLikeButton();

        void showUnlikeButton();

        void showLikedIcon();

        void hideLikedIcon();

        void showContactButtons();

        void hideContactButtons();

        void resetState();

        void showDefaults();

        void setImage(Bitmap image);

        void setName(String name);

        void setLocation(String location);

        void hideGenderImage();

        void setGenderImage(int drawableResId);

        void showFollowStats();

        void setNumberOfFollowers(long nr_followers);

        void setNumberOfFollowings(long nr_following);

        void setNumberOfLikes(long nr_likes);

        void loadAvatar(String url, int placeHolderId);

        void setFollowButtonText(int resId);

        void setLikeButtonText(String s);
    }

    /**
     * Static accessor used by the callbacks; a null item goes through g.a before being returned,
     * so callers never read the field directly.
     */
    public static final HeaderItem getItem(ProfileHeaderPresenter presenter) {
        HeaderItem headerItem = presenter.item;
        if (headerItem == null) {
            g.a("item");
        }
        return headerItem;
    }

    /**
     * Stores the item first, because the toggles and callbacks later read it back through the
     * field rather than taking a parameter.
     */
    public final void bind(HeaderItem headerItem) {
        item = headerItem;
        // The placeholder avatar depends on the stored gender preference, not on the profile being
        // shown.
        int resId = Preferences.isMale() ? R.drawable.img_profile_default_male : R.drawable.img_profile_default_female;
        ProfileHeaderView profileHeaderView = view;
        if (profileHeaderView == null) {
            g.a("view");
        }
        profileHeaderView.loadAvatar(headerItem.userProfile.userAvatar, resId);
        profileHeaderView = view;
        if (profileHeaderView == null) {
            g.a("view");
        }
        profileHeaderView.setName(headerItem.userProfile.userDisplayName);
        ProfileHeaderView headerView = view;
        if (headerView == null) {
            g.a("view");
        }
        // Builds "city, country" and drops the separator when either part is missing, so a lone
        // city or a lone country shows without a comma. For example city "Utrecht" and code "NL"
        // give "Utrecht, Netherlands" in an English locale.
        StringBuilder locationBuilder = new StringBuilder();
        UserProfile userProfile = headerItem.userProfile;
        if (!TextUtils.isEmpty((CharSequence)userProfile.city)) {
            locationBuilder.append(userProfile.city);
        }
        if (!TextUtils.isEmpty((CharSequence)userProfile.countryCode)) {
            // The country code is turned into a display name in the device locale; if the name
            // comes back empty, the country is left out entirely.
            String country = new Locale("", userProfile.countryCode).getDisplayCountry();
            if (!TextUtils.isEmpty((CharSequence)country)) {
                if (!TextUtils.isEmpty((CharSequence)userProfile.city)) {
                    locationBuilder.append(", ");
                }
                locationBuilder.append(country);
            }
        }
        String location = locationBuilder.toString();
        g.a((Object) location, "builder.toString()");
        headerView.setLocation(location);
        // A gender icon appears only on the signed-in user's own profile, and it comes from stored
        // user details rather than from the profile.
        if (headerItem.userProfile.userId == userDetails.getStoredUserId()) {
            headerView = view;
            if (headerView == null) {
                g.a("view");
            }
            int resId5 = userDetails.getGender().getDrawableResId();
            headerView.setGenderImage(resId5);
        } else {
            headerView = view;
            if (headerView == null) {
                g.a("view");
            }
            headerView.hideGenderImage();
        }
        // Follow statistics appear only on one's own profile, and only when the club is not
        // non-fitness. The followers and following counts come from preferences, while likes come
        // from userDetails.
        if (headerItem.userProfile.userId == userDetails.getStoredUserId()
                &&
                !clubFeatures.isNonFitness()) {
            headerView = view;
            if (headerView == null) {
                g.a("view");
            }
            long number_of_followers = VelratoAppBase.prefs.getLong("profile.nr_followers");
            headerView.setNumberOfFollowers(number_of_followers);
            headerView = view;
            if (headerView == null) {
                g.a("view");
            }
            long number_of_followings = VelratoAppBase.prefs.getLong("profile.nr_following");
            headerView.setNumberOfFollowings(number_of_followings);
            headerView = view;
            if (headerView == null) {
                g.a("view");
            }
            long number_of_likes = userDetails.getNrLikes();
            headerView.setNumberOfLikes(number_of_likes);
            headerView = view;
            if (headerView == null) {
                g.a("view");
            }
            headerView.showFollowStats();
        } else {
            headerView = view;
            if (headerView == null) {
                g.a("view");
            }
            headerView.hideFollowStats();
        }
        // The button label and the follow or unfollow variant both key on isCoach, so the two
        // always agree.
        int buttonTextRes = headerItem.userProfile.isCoach ? R.string.social_user_profile_unfollow : R.string.social_user_profile_follow;
        headerView = view;
        if (headerView == null) {
            g.a("view");
        }
        headerView.setFollowButtonText(buttonTextRes);
        if (headerItem.userProfile.isCoach) {
            headerView = view;
            if (headerView == null) {
                g.a("view");
            }
            headerView.showUnfollowButton();
        } else {
            headerView = view;
            if (headerView == null) {
                g.a("view");
            }
            headerView.showFollowButton();
        }
        String likeAmount;
        // The lock icon keys on isLiked, the same flag that drives the liked icon further down.
        if (headerItem.userProfile.isLiked) {
            headerView = view;
            if (headerView == null) {
                g.a("view");
            }
            headerView.showLockIcon();
        } else {
            headerView = view;
            if (headerView == null) {
                g.a("view");
            }
            headerView.hideLockIcon();
        }
        // The like text is formatted by one resource when isPro is set. Otherwise it is the count,
        // a space, then the thumbs-up string, for example "12 " followed by that string.
        if (headerItem.userProfile.isPro) {
            ResourceProvider resourceProvider = resourceRetriever;
            if (resourceProvider == null) {
                g.a("resourceRetriever");
            }
            int likeAmountRes = R.string.social_user_profile_thumbs_up_amount;
            int numberOfLikes = headerItem.userProfile.numberOfLikes;
            likeAmount = resourceProvider.getFormattedInt(likeAmountRes, numberOfLikes);
            g.a((Object) likeAmount, "resourceRetriever.getStr\u2026 item.getNumberOfLikes())");
        } else {
            StringBuilder builder = new StringBuilder();
            String amountInt = String.valueOf(headerItem.userProfile.numberOfLikes);
            builder.append(amountInt);
            builder.append(" ");
            ResourceProvider resourceProvider = resourceRetriever;
            if (resourceProvider == null) {
                g.a("resourceRetriever");
            }
            String likeString = resourceProvider.getString(R.string.social_user_profile_thumbs_up);
            builder.append(likeString);
            likeAmount = builder.toString();
        }
        headerView = view;
        if (headerView == null) {
            g.a("view");
        }
        headerView.setLikeButtonText(likeAmount);
        // The unlike or like variant keys on isPro, the same flag that picked the label format
        // above.
        if (headerItem.userProfile.isPro) {
            headerView = view;
            if (headerView == null) {
                g.a("view");
            }
            headerView.showUnlikeButton();
        } else {
            headerView = view;
            if (headerView == null) {
                g.a("view");
            }
            headerView.showLikeButton();
        }
        if (headerItem.userProfile.isLiked) {
            headerView = view;
            if (headerView == null) {
                g.a("view");
            }
            headerView.showLikedIcon();
        } else {
            headerView = view;
            if (headerView == null) {
                g.a("view");
            }
            headerView.hideLikedIcon();
        }
        // Contact buttons are never shown on one's own profile. For anyone else they need isLiked,
        // which appears twice in this condition, so it reduces to that one flag.
        boolean visible = headerItem.userProfile.userId != userDetails.getStoredUserId() && (headerItem.userProfile.isLiked
                || headerItem.userProfile.isLiked);
        if (visible) {
            headerView = view;
            if (headerView == null) {
                g.a("view");
            }
            headerView.showContactButtons();
        } else {
            headerView = view;
            if (headerView == null) {
                g.a("view");
            }
            headerView.hideContactButtons();
        }
    }

    /**
     * Branches on isCoach. The item is changed locally and rebound before the request is sent, so
     * the header updates without waiting for the server.
     */
    public final void toggleFollow() {
        if (item == null) {
            g.a("item");
        }
        if (item.userProfile.isCoach) {
            if (item == null) {
                g.a("item");
            }
            item.showPlaceholder();
            if (item == null) {
                g.a("item");
            }
            bind(item);
            ApiResponseHandler interactor = followInteractor;
            if (interactor == null) {
                g.a("followInteractor");
            }
            if (item == null) {
                g.a("item");
            }
            HeaderItem headerItem = item;
            g.b(headerItem, "headerItem");
            UserProfileRepository userProfileRequester = interactor.userProfileRequester;
            if (userProfileRequester == null) {
                g.a("userProfileRequester");
            }
            // The coach branch sends an unfollow for this user id; success rebinds through
            // UnfollowCallback, and errors only go to ErrorLogger.
            j<ServerTimeApiResponse> request = userProfileRequester.unfollow(headerItem.userProfile.userId);
            g.a(request, "userProfileRequester.unf\u2026w(headerItem.getUserId())");
            m subscription = ApiResponseHandler.handleApiResponse(request, (kotlin.d.a.a_2)(new ApiResponseHandler.HeaderEditAction(headerItem)))
                    .a((b_2)(new UnfollowCallback(this)), (b_2)(new ErrorLogger()));
            // Each request's subscription is added to the shared composite, so all pending
            // requests can be released together.
            subscriptions.a(subscription);
        } else {
            if (item == null) {
                g.a("item");
            }
            item.follow();
            if (item == null) {
                g.a("item");
            }
            bind(item);
            ApiResponseHandler interactor = followInteractor;
            if (interactor == null) {
                g.a("followInteractor");
            }
            if (item == null) {
                g.a("item");
            }
            HeaderItem headerItem = item;
            g.b(headerItem, "headerItem");
            UserProfileRepository userProfileRequester = interactor.userProfileRequester;
            if (userProfileRequester == null) {
                g.a("userProfileRequester");
            }
            // The non-coach branch calls follow() on the item, then sends the follow request;
            // success rebinds through FollowCallback.
            j<ServerTimeApiResponse> request = userProfileRequester.follow(headerItem.userProfile.userId);
            g.a(request, "userProfileRequester.fol\u2026w(headerItem.getUserId())");
            m subscription = ApiResponseHandler.handleApiResponse(request, (kotlin.d.a.a_2)(new ApiResponseHandler.HeaderRefreshAction(headerItem)))
                    .a((b_2)(new FollowCallback(this)), (b_2)(new ErrorLogger()));
            subscriptions.a(subscription);
        }
    }

    /**
     * Like toggling mirrors follow toggling, but branches on isPro and uses likeInteractor.
     */
    public final void toggleLike() {
        if (item == null) {
            g.a("item");
        }
        if (item.userProfile.isPro) {
            if (item == null) {
                g.a("item");
            }
            item.stopRefresh();
            if (item == null) {
                g.a("item");
            }
            bind(item);
            ApiResponseRetrier interactor = likeInteractor;
            if (interactor == null) {
                g.a("likeInteractor");
            }
            if(item == null) {
                g.a("item");
            }
            HeaderItem headerItem = item;
            g.b(headerItem, "headerItem");
            UserProfileRepository userProfileRequester = interactor.userProfileRequester;
            if (userProfileRequester == null) {
                g.a("userProfileRequester");
            }
            // A failed request is only logged, so the optimistic local change stays on screen.
            j<ServerTimeApiResponse> request = userProfileRequester.unlike(headerItem.userProfile.userId);
            g.a(request, "userProfileRequester.unl\u2026e(headerItem.getUserId())");
            m subscription = ApiResponseRetrier.handleApiResponse(request, (kotlin.d.a.a_2)(new ApiResponseRetrier.ProfileEditAction(headerItem)))
                    .a((b_2)(new UnlikeCallback(this)), (b_2)(new ErrorLogger()));
            subscriptions.a(subscription);
        } else {
            if (item == null) {
                g.a("item");
            }
            item.startRefresh();
            if (item == null) {
                g.a("item");
            }
            bind(item);
            b_2 callback = new LikeCallback(this);
            ApiResponseRetrier interactor = likeInteractor;
            if (interactor == null) {
                g.a("likeInteractor");
            }
            if (item == null) {
                g.a("item");
            }
            HeaderItem headerItem = item;
            g.b(headerItem, "headerItem");
            UserProfileRepository userProfileRequester = interactor.userProfileRequester;
            if (userProfileRequester == null) {
                g.a("userProfileRequester");
            }
            j<ServerTimeApiResponse> request = userProfileRequester.like(headerItem.userProfile.userId);
            g.a(request, "userProfileRequester.like(headerItem.getUserId())");
            // Only a successful like goes through LikeCallback, which also emits a header refresh
            // on the profile bus.
            m subscription = ApiResponseRetrier.handleApiResponse(request, (kotlin.d.a.a_2)(new ApiResponseRetrier.ProfileRefreshAction(headerItem)))
                    .a(callback, (b_2)(new ErrorLogger()));
            subscriptions.a(subscription);
        }
    }
}
