/*
 * Drives the profile header: bind copies a HeaderItem's user profile into a ProfileHeaderView,
 * choosing texts, counts and which buttons and icons are visible. toggleFollow and toggleLike flip
 * the item's local state, rebind at once, then send a request whose success callback rebinds
 * again. The item field is shared state: bind stores it, and the callback classes in this package
 * read it back through getItem, so they redraw whatever item is current when the response arrives.
 * Collaborators are public fields that must be set before use, and most are null-checked through
 * Intrinsics on each read. Every request subscription is collected in one CompositeSubscription.
 */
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
import velrato.android.virtuagym.structure.presentation.screen.profile.data.ProfileRefreshAction;
import velrato.android.virtuagym.structure.presentation.screen.profile.data.ProfileEditAction;
import velrato.android.virtuagym.structure.presentation.screen.profile.data.HeaderRefreshAction;
import velrato.android.virtuagym.structure.presentation.screen.profile.data.HeaderEditAction;
import velrato.android.virtuagym.structure.presentation.screen.profile.data.ApiResponseRetrier;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.item.HeaderItem;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.Subscription;
import rx.functions.Action1;

public final class ProfileHeaderPresenter {
    /**
     * Header currently shown; it is null until the first bind, and getItem or the toggle methods
     * throw if it is read before then.
     */
    public HeaderItem item;
    /**
     * Holds the follow and like request subscriptions added by the toggle methods, so they can all
     * be unsubscribed in one place.
     */
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Read by bind to hide follow stats for non-fitness clubs; it is not null-checked, so it must
     * be set before bind.
     */
    public ClubFeatures clubFeatures;
    /**
     * Only checked for presence by LikeCallback, which then emits through a static ProfileBus
     * method rather than through this instance.
     */
    public ProfileBus userProfileBus;
    /**
     * Supplies the repository that toggleFollow reads through its userProfileInteractor field.
     */
    public ApiResponseHandler followInteractor;
    public ProfileHeaderView view;
    public Navigator dependencies;
    /**
     * Supplies the repository that toggleLike reads through its userProfileInteractor field.
     */
    public ApiResponseRetrier likeInteractor;
    /**
     * Source of the stored user id that marks the viewer's own profile, plus the viewer's gender
     * and like count; it is not null-checked, so it must be set before bind.
     */
    public ProfileHelper userDetails;
    /**
     * Resolves the like-button strings in bind.
     */
    public ResourceProvider resourceRetriever;

    /**
     * Implemented by the header's display layer. bind only pushes values into it and never reads
     * anything back, and ImageCallback writes bitmaps into it directly.
     */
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
     * Static accessor used by the callbacks; a null item goes through
     * Intrinsics.throwUninitializedPropertyAccessException before being returned, so callers never
     * read the field directly.
     */
    public static final HeaderItem getItem(ProfileHeaderPresenter presenter) {
        HeaderItem headerItem = presenter.item;
        if (headerItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        return headerItem;
    }

    /**
     * Stores headerItem as the current item and then redraws every header element from it, so
     * calling it again with the same item is how the callbacks refresh the screen. The view is
     * re-read and null-checked before each use; userDetails, clubFeatures and resourceRetriever
     * must also be set. The viewer's own profile is detected by comparing userId with
     * userDetails.getStoredUserId().
     */
    public final void bind(HeaderItem headerItem) {
        item = headerItem;
        // The avatar placeholder depends on Preferences.isMale(), not on the profile being shown.
        int resId = Preferences.isMale() ? R.drawable.img_profile_default_male : R.drawable.img_profile_default_female;
        ProfileHeaderView profileHeaderView = view;
        if (profileHeaderView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        profileHeaderView.loadAvatar(headerItem.userProfile.userAvatar, resId);
        profileHeaderView = view;
        if (profileHeaderView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        profileHeaderView.setName(headerItem.userProfile.userDisplayName);
        ProfileHeaderView headerView = view;
        if (headerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        // Builds "city, country", adding the separator only when both parts are present. For
        // example, city Berlin with code DE gives "Berlin, Germany" under an English default
        // locale, code DE alone gives "Germany", and neither gives an empty string.
        StringBuilder locationBuilder = new StringBuilder();
        UserProfile userProfile = headerItem.userProfile;
        if (!TextUtils.isEmpty((CharSequence)userProfile.city)) {
            locationBuilder.append(userProfile.city);
        }
        if (!TextUtils.isEmpty((CharSequence)userProfile.countryCode)) {
            // An empty language plus the country code yields the country name in the default
            // locale; an empty name drops the country part entirely.
            String country = new Locale("", userProfile.countryCode).getDisplayCountry();
            if (!TextUtils.isEmpty((CharSequence)country)) {
                if (!TextUtils.isEmpty((CharSequence)userProfile.city)) {
                    locationBuilder.append(", ");
                }
                locationBuilder.append(country);
            }
        }
        String location = locationBuilder.toString();
        Intrinsics.checkExpressionValueIsNotNull((Object) location, "builder.toString()");
        headerView.setLocation(location);
        // The gender icon appears only on the viewer's own profile, and it is taken from the
        // stored user's gender rather than from the item.
        if (headerItem.userProfile.userId == userDetails.getStoredUserId()) {
            headerView = view;
            if (headerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            int resId5 = userDetails.getGender().getDrawableResId();
            headerView.setGenderImage(resId5);
        } else {
            headerView = view;
            if (headerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            headerView.hideGenderImage();
        }
        // Follow stats need both the viewer's own profile and a club that is not non-fitness; any
        // other profile, or such a club, hides them.
        if (headerItem.userProfile.userId == userDetails.getStoredUserId()
                &&
                !clubFeatures.isNonFitness()) {
            headerView = view;
            if (headerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            // Follower and following counts come from stored preferences and the like count from
            // userDetails, not from the item, which is consistent because this branch only runs
            // for the viewer's own profile.
            long number_of_followers = VelratoAppBase.prefs.getLong("profile.nr_followers");
            headerView.setNumberOfFollowers(number_of_followers);
            headerView = view;
            if (headerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            long number_of_followings = VelratoAppBase.prefs.getLong("profile.nr_following");
            headerView.setNumberOfFollowings(number_of_followings);
            headerView = view;
            if (headerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            long number_of_likes = userDetails.getNrLikes();
            headerView.setNumberOfLikes(number_of_likes);
            headerView = view;
            if (headerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            headerView.showFollowStats();
        } else {
            headerView = view;
            if (headerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            headerView.hideFollowStats();
        }
        // isCoach serves as the followed flag: when set, the button text reads unfollow and the
        // unfollow button is shown; otherwise both switch to follow.
        int buttonTextRes = headerItem.userProfile.isCoach ? R.string.social_user_profile_unfollow : R.string.social_user_profile_follow;
        headerView = view;
        if (headerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        headerView.setFollowButtonText(buttonTextRes);
        if (headerItem.userProfile.isCoach) {
            headerView = view;
            if (headerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            headerView.showUnfollowButton();
        } else {
            headerView = view;
            if (headerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            headerView.showFollowButton();
        }
        String likeAmount;
        // isPro serves as the liked flag for the lock icon here and for the like text, the like or
        // unlike button and the liked icon below.
        if (headerItem.userProfile.isPro) {
            headerView = view;
            if (headerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            headerView.showLockIcon();
        } else {
            headerView = view;
            if (headerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            headerView.hideLockIcon();
        }
        // When liked, the count is formatted into a string resource. When not liked, the text is
        // the count, a space and a plain string resource, so 12 likes gives "12 " followed by that
        // text.
        if (headerItem.userProfile.isPro) {
            ResourceProvider resourceProvider = resourceRetriever;
            if (resourceProvider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            }
            int likeAmountRes = R.string.social_user_profile_thumbs_up_amount;
            int numberOfLikes = headerItem.userProfile.nrLikes;
            likeAmount = resourceProvider.getFormattedInt(likeAmountRes, numberOfLikes);
            Intrinsics.checkExpressionValueIsNotNull((Object) likeAmount, "resourceRetriever.getStr\u2026 item.getNumberOfLikes())");
        } else {
            StringBuilder builder = new StringBuilder();
            String amountInt = String.valueOf(headerItem.userProfile.nrLikes);
            builder.append(amountInt);
            builder.append(" ");
            ResourceProvider resourceProvider = resourceRetriever;
            if (resourceProvider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            }
            String likeString = resourceProvider.getString(R.string.social_user_profile_thumbs_up);
            builder.append(likeString);
            likeAmount = builder.toString();
        }
        headerView = view;
        if (headerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        // The same count text is set whichever of the like or unlike buttons is chosen next.
        headerView.setLikeButtonText(likeAmount);
        if (headerItem.userProfile.isPro) {
            headerView = view;
            if (headerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            headerView.showUnlikeButton();
        } else {
            headerView = view;
            if (headerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            headerView.showLikeButton();
        }
        if (headerItem.userProfile.isPro) {
            headerView = view;
            if (headerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            headerView.showLikedIcon();
        } else {
            headerView = view;
            if (headerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            headerView.hideLikedIcon();
        }
        // Contact buttons show only on someone else's profile whose isPro flag is set.
        boolean visible = headerItem.userProfile.userId != userDetails.getStoredUserId() && (headerItem.userProfile.isPro
                || headerItem.userProfile.isPro);
        if (visible) {
            headerView = view;
            if (headerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            headerView.showContactButtons();
        } else {
            headerView = view;
            if (headerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            headerView.hideContactButtons();
        }
    }

    /**
     * Flips the follow state optimistically: isCoach changes on the item and bind redraws before
     * any request is made. The request is wrapped by ApiResponseHandler.handleApiResponse with an
     * action built from the same item. It is then subscribed with a callback that rebinds the
     * current item on success and ErrorLogger on failure.
     */
    public final void toggleFollow() {
        if (item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        // Currently followed, so this branch takes the unfollow path.
        if (item.userProfile.isCoach) {
            if (item == null) {
                Intrinsics.throwUninitializedPropertyAccessException("item");
            }
            // Clearing the flag first makes the redraw just below already show the follow button.
            item.disableCoach();
            if (item == null) {
                Intrinsics.throwUninitializedPropertyAccessException("item");
            }
            // bind receives the field's own object, so item is reassigned to itself and then
            // redrawn.
            bind(item);
            ApiResponseHandler interactor = followInteractor;
            if (interactor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("followInteractor");
            }
            if (item == null) {
                Intrinsics.throwUninitializedPropertyAccessException("item");
            }
            HeaderItem headerItem = item;
            Intrinsics.checkParameterIsNotNull(headerItem, "headerItem");
            UserProfileRepository userProfileRequester = interactor.userProfileInteractor;
            if (userProfileRequester == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userProfileRequester");
            }
            // The unfollow path requests this profile id through the remote repository call, and
            // HeaderEditAction carries the same item into the response handling.
            Single<ServerTimeApiResponse> request = userProfileRequester.getUserProfileRemote(headerItem.userProfile.userId);
            Intrinsics.checkExpressionValueIsNotNull(request, "userProfileRequester.unf\u2026w(headerItem.getUserId())");
            Subscription subscription = ApiResponseHandler.handleApiResponse(request, (kotlin.jvm.functions.Function0)(new HeaderEditAction(headerItem)))
                    .subscribe((Action1)(new UnfollowCallback(this)), (Action1)(new ErrorLogger()));
            // Adding the subscription ties the pending request to this presenter's shared
            // subscription set.
            subscriptions.add(subscription);
        } else {
            if (item == null) {
                Intrinsics.throwUninitializedPropertyAccessException("item");
            }
            // Not followed yet: the flag is set and the header redrawn before requesting.
            item.enableCoach();
            if (item == null) {
                Intrinsics.throwUninitializedPropertyAccessException("item");
            }
            bind(item);
            ApiResponseHandler interactor = followInteractor;
            if (interactor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("followInteractor");
            }
            if (item == null) {
                Intrinsics.throwUninitializedPropertyAccessException("item");
            }
            HeaderItem headerItem = item;
            Intrinsics.checkParameterIsNotNull(headerItem, "headerItem");
            UserProfileRepository userProfileRequester = interactor.userProfileInteractor;
            if (userProfileRequester == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userProfileRequester");
            }
            // The follow path queries the cached repository call, pairs it with
            // HeaderRefreshAction, and sends success to FollowCallback.
            Single<ServerTimeApiResponse> request = userProfileRequester.getUserProfileCached(headerItem.userProfile.userId);
            Intrinsics.checkExpressionValueIsNotNull(request, "userProfileRequester.fol\u2026w(headerItem.getUserId())");
            Subscription subscription = ApiResponseHandler.handleApiResponse(request, (kotlin.jvm.functions.Function0)(new HeaderRefreshAction(headerItem)))
                    .subscribe((Action1)(new FollowCallback(this)), (Action1)(new ErrorLogger()));
            subscriptions.add(subscription);
        }
    }

    /**
     * Uses the same optimistic pattern as toggleFollow, but on isPro and through likeInteractor
     * and ApiResponseRetrier. Unliking uses the compact remote call with ProfileEditAction and
     * UnlikeCallback. Liking uses the compact cached call with ProfileRefreshAction and
     * LikeCallback, which after rebinding also emits a header refresh on ProfileBus.
     */
    public final void toggleLike() {
        if (item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        if (item.userProfile.isPro) {
            if (item == null) {
                Intrinsics.throwUninitializedPropertyAccessException("item");
            }
            // Clearing isPro first makes the redraw show the like button and hide the liked icon,
            // lock icon and contact buttons.
            item.disablePro();
            if (item == null) {
                Intrinsics.throwUninitializedPropertyAccessException("item");
            }
            bind(item);
            ApiResponseRetrier interactor = likeInteractor;
            if (interactor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("likeInteractor");
            }
            if(item == null) {
                Intrinsics.throwUninitializedPropertyAccessException("item");
            }
            HeaderItem headerItem = item;
            Intrinsics.checkParameterIsNotNull(headerItem, "headerItem");
            UserProfileRepository userProfileRequester = interactor.userProfileInteractor;
            if (userProfileRequester == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userProfileRequester");
            }
            Single<ServerTimeApiResponse> request = userProfileRequester.getUserProfileCompactRemote(headerItem.userProfile.userId);
            Intrinsics.checkExpressionValueIsNotNull(request, "userProfileRequester.unl\u2026e(headerItem.getUserId())");
            Subscription subscription = ApiResponseRetrier.handleApiResponse(request, (kotlin.jvm.functions.Function0)(new ProfileEditAction(headerItem)))
                    .subscribe((Action1)(new UnlikeCallback(this)), (Action1)(new ErrorLogger()));
            subscriptions.add(subscription);
        } else {
            if (item == null) {
                Intrinsics.throwUninitializedPropertyAccessException("item");
            }
            // Setting isPro first makes the redraw show the unlike button, liked icon and lock
            // icon.
            item.enablePro();
            if (item == null) {
                Intrinsics.throwUninitializedPropertyAccessException("item");
            }
            bind(item);
            // Created before the interactor checks; it only holds this presenter and does nothing
            // until a response arrives.
            Action1 callback = new LikeCallback(this);
            ApiResponseRetrier interactor = likeInteractor;
            if (interactor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("likeInteractor");
            }
            if (item == null) {
                Intrinsics.throwUninitializedPropertyAccessException("item");
            }
            HeaderItem headerItem = item;
            Intrinsics.checkParameterIsNotNull(headerItem, "headerItem");
            UserProfileRepository userProfileRequester = interactor.userProfileInteractor;
            if (userProfileRequester == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userProfileRequester");
            }
            Single<ServerTimeApiResponse> request = userProfileRequester.getUserProfileCompactCached(headerItem.userProfile.userId);
            Intrinsics.checkExpressionValueIsNotNull(request, "userProfileRequester.getUserProfileCompactCached(headerItem.getUserId())");
            Subscription subscription = ApiResponseRetrier.handleApiResponse(request, (kotlin.jvm.functions.Function0)(new ProfileRefreshAction(headerItem)))
                    .subscribe(callback, (Action1)(new ErrorLogger()));
            subscriptions.add(subscription);
        }
    }
}
