/*
 * Shows another user's profile header and passes its taps on to ProfileHeaderPresenter. The
 * constructor inflates widget_user_profile_header, runs view-component injection and wires the
 * click listeners, but never hands this view to the presenter itself. Taps do one of three things:
 * call presenter actions (toggleFollow, toggleLike), open the follower, following or liker list
 * for the shown user through the presenter's Navigator, or emit the header item on ProfileBus. The
 * presenter's item must be set before those taps, because they read its user id. Display state
 * comes back through the ProfileHeaderView callbacks, mostly show/hide pairs on one child view,
 * and every lookup uses getCachedView.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.common.structure.presentation.transition.TransitionAnimation;
import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.common.structure.presentation.widget.text.BrandAwareTextView;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.followers.view.UserFollowersActivity;
import velrato.android.virtuagym.structure.presentation.screen.following.view.UserFollowingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.likers.user.view.UserLikersActivity;
import velrato.android.virtuagym.structure.presentation.screen.profile.ProfileBus;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.item.HeaderItem;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.ProfileHeaderPresenter;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileHeaderView extends RelativeLayout implements ProfileHeaderPresenter.ProfileHeaderView {

    /**
     * Injected. The listeners read its item, dependencies, userProfileBus and userDetails fields
     * when a tap happens, not at construction.
     */
    public ProfileHeaderPresenter presenter;
    public ImageLoader imageLoader;

    /**
     * Maps view ids to the children found under this layout. It is created lazily by
     * getCachedView.
     */
    private HashMap _$_findViewCache;

    /**
     * Throws UninitializedPropertyAccessException instead of returning null when injection has not
     * set the presenter.
     */
    public final ProfileHeaderPresenter getPresenter() {
        ProfileHeaderPresenter profileHeaderPresenter = this.presenter;
        if (profileHeaderPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return profileHeaderPresenter;
    }

    /**
     * The Kotlin parameter check rejects null, so only a non-null presenter is ever stored.
     */
    public final void setPresenter(ProfileHeaderPresenter profileHeaderPresenter) {
        Intrinsics.checkParameterIsNotNull(profileHeaderPresenter, "<set-?>");
        this.presenter = profileHeaderPresenter;
    }

    public final ImageLoader getImageLoader() {
        ImageLoader imageLoader = this.imageLoader;
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }
        return imageLoader;
    }

    public final void setImageLoader(ImageLoader imageLoader) {
        Intrinsics.checkParameterIsNotNull(imageLoader, "<set-?>");
        this.imageLoader = imageLoader;
    }

    /**
     * Inflation must come before the first getCachedView call. Injection must have run before any
     * tap, since every listener goes through getPresenter().
     */
    public UserProfileHeaderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        LayoutInflater.from(getContext()).inflate(R.layout.widget_user_profile_header, this, true);
        ComponentFactory.createViewComponent(this).inject(this);
        // An avatar tap checks that userProfileBus was injected and that item is set, then emits
        // the current HeaderItem through the static ProfileBus.emitHeader. The bus instance itself
        // is not used.
        getCachedView(R.id.user_profile_image).setOnClickListener((OnClickListener) new OnClickListener() {
            @Override
            public final void onClick(View view) {
                ProfileHeaderPresenter presenter = UserProfileHeaderView.this.getPresenter();
                if (presenter.userProfileBus == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userProfileBus");
                }
                HeaderItem headerItem = presenter.item;
                if (headerItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                }
                ProfileBus.emitHeader(headerItem);
            }
        });
        // The follow and unfollow buttons both call the same toggleFollow, so which button was
        // tapped is not passed on.
        getCachedView(R.id.follow_button).setOnClickListener((OnClickListener) new OnClickListener() {
            @Override
            public final void onClick(View view) {
                UserProfileHeaderView.this.getPresenter().toggleFollow();
            }
        });
        getCachedView(R.id.unfollow_button).setOnClickListener((OnClickListener) new OnClickListener() {
            @Override
            public final void onClick(View view) {
                UserProfileHeaderView.this.getPresenter().toggleFollow();
            }
        });
        // Tapping the followers count takes the shown user's id from the presenter's item and
        // opens UserFollowersActivity for it with a push-in-from-right transition. The Navigator,
        // its activity and the item must all be set, or the tap throws
        // UninitializedPropertyAccessException.
        getCachedView(R.id.followers_holder).setOnClickListener((OnClickListener) new OnClickListener() {
            @Override
            public final void onClick(View view) {
                ProfileHeaderPresenter presenter = UserProfileHeaderView.this.getPresenter();
                Navigator navigator = presenter.dependencies;
                if (navigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                }
                HeaderItem headerItem = presenter.item;
                if (headerItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                }
                int i = headerItem.userProfile.userId;
                Activity activity = navigator.activity;
                if (activity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                }
                Intent createIntent = UserFollowersActivity.createIntent(activity, i);
                Intrinsics.checkExpressionValueIsNotNull((Object) createIntent, "intent");
                navigator.startActivityWithTransition(createIntent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
            }
        });
        // The two like buttons share one action, toggleLike, in the same way the follow pair
        // shares toggleFollow.
        getCachedView(R.id.like_icon).setOnClickListener((OnClickListener) new OnClickListener() {
            @Override
            public final void onClick(View view) {
                UserProfileHeaderView.this.getPresenter().toggleLike();
            }
        });
        getCachedView(R.id.like_button_liked).setOnClickListener((OnClickListener) new OnClickListener() {
            @Override
            public final void onClick(View view) {
                UserProfileHeaderView.this.getPresenter().toggleLike();
            }
        });
        // Same steps as the followers tap, but the intent comes from UserLikersActivity.newIntent
        // for the shown user's id.
        getCachedView(R.id.likes_holder).setOnClickListener((OnClickListener) new OnClickListener() {
            @Override
            public final void onClick(View view) {
                ProfileHeaderPresenter presenter = UserProfileHeaderView.this.getPresenter();
                Navigator navigator = presenter.dependencies;
                if (navigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                }
                HeaderItem headerItem = presenter.item;
                if (headerItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                }
                int i = headerItem.userProfile.userId;
                Activity activity = navigator.activity;
                if (activity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                }
                Intent newIntent = UserLikersActivity.newIntent(activity, i);
                Intrinsics.checkExpressionValueIsNotNull((Object) newIntent, "intent");
                navigator.startActivityWithTransition(newIntent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
            }
        });
        // Same steps as the followers tap, but it opens UserFollowingsActivity for the shown
        // user's id.
        getCachedView(R.id.following_holder).setOnClickListener((OnClickListener) new OnClickListener() {
            @Override
            public final void onClick(View view) {
                ProfileHeaderPresenter presenter = UserProfileHeaderView.this.getPresenter();
                Navigator navigator = presenter.dependencies;
                if (navigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                }
                HeaderItem headerItem = presenter.item;
                if (headerItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                }
                int i = headerItem.userProfile.userId;
                Activity activity = navigator.activity;
                if (activity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                }
                Intent createIntent = UserFollowingsActivity.createIntent(activity, i);
                Intrinsics.checkExpressionValueIsNotNull((Object) createIntent, "intent");
                navigator.startActivityWithTransition(createIntent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
            }
        });
        // A name tap does something only when the shown user id equals
        // ProfileHelper.getStoredUserId(); then it opens profile settings through the Navigator.
        // For example, with a stored id of 42, an item id of 42 opens settings and an item id of 7
        // does nothing. userDetails is null-checked but never read.
        getCachedView(R.id.name_container).setOnClickListener((OnClickListener) new OnClickListener() {
            @Override
            public final void onClick(View view) {
                ProfileHeaderPresenter presenter = UserProfileHeaderView.this.getPresenter();
                HeaderItem headerItem = presenter.item;
                if (headerItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                }
                int i = headerItem.userProfile.userId;
                if (presenter.userDetails == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                }
                if (i == ProfileHelper.getStoredUserId()) {
                    Navigator navigator = presenter.dependencies;
                    if (navigator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigator");
                    }
                    navigator.openProfileSettings();
                }
            }
        });
    }

    /**
     * Works the same way as the home header's lookup. A null result is cached, but it is looked up
     * again on the next call because get() returns null.
     */
    private View getCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public final void loadAvatar(String imageId, int placeHolderId) {
        Intrinsics.checkParameterIsNotNull(imageId, "imageId");
        ImageLoader imageLoader = this.imageLoader;
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }
        imageLoader.loadThumbnail(imageId, ThumbnailSize.PROFILE_PICTURE_THUMB_220_220).fit().placeholder(placeHolderId).into((RoundedImageView) getCachedView(R.id.user_profile_image));
    }

    @Override
    public final void setImage(Bitmap bitmap) {
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        ((RoundedImageView) getCachedView(R.id.user_profile_image)).setImageBitmap(bitmap);
    }

    @Override
    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        TextView textView = (TextView) getCachedView(R.id.username);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "username");
        textView.setText(name);
    }

    @Override
    public final void setLocation(String locationText) {
        Intrinsics.checkParameterIsNotNull(locationText, "locationText");
        TextView textView = (TextView) getCachedView(R.id.location);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "location");
        textView.setText(locationText);
    }

    @Override
    public final void setGenderImage(int drawableResId) {
        ((ImageView) getCachedView(R.id.gender_icon)).setImageDrawable(ContextCompat.getDrawable(getContext(), drawableResId));
        ((ImageView) getCachedView(R.id.gender_icon)).setColorFilter(ContextCompat.getColor(getContext(), R.color.fg_text_secondary));
    }

    @Override
    public final void hideGenderImage() {
        ImageView imageView = (ImageView) getCachedView(R.id.gender_icon);
        Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "gender_icon");
        imageView.setVisibility(View.GONE);
    }

    @Override
    public final void showDefaults() {
        LinearLayout linearLayout = (LinearLayout) getCachedView(R.id.buttons_holder);
        Intrinsics.checkExpressionValueIsNotNull((Object) linearLayout, "buttons_holder");
        linearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void resetState() {
        LinearLayout linearLayout = (LinearLayout) getCachedView(R.id.buttons_holder);
        Intrinsics.checkExpressionValueIsNotNull((Object) linearLayout, "buttons_holder");
        linearLayout.setVisibility(View.GONE);
    }

    @Override
    public final void showFollowStats() {
        LinearLayout linearLayout = (LinearLayout) getCachedView(R.id.social_stats);
        Intrinsics.checkExpressionValueIsNotNull((Object) linearLayout, "social_stats");
        linearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideFollowStats() {
        LinearLayout linearLayout = (LinearLayout) getCachedView(R.id.social_stats);
        Intrinsics.checkExpressionValueIsNotNull((Object) linearLayout, "social_stats");
        linearLayout.setVisibility(View.GONE);
    }

    @Override
    public final void setNumberOfFollowers(long j) {
        BrandAwareTextView brandAwareTextView = (BrandAwareTextView) getCachedView(R.id.number_of_folowers);
        Intrinsics.checkExpressionValueIsNotNull((Object) brandAwareTextView, "number_of_folowers");
        brandAwareTextView.setText(String.valueOf(j));
    }

    @Override
    public final void setNumberOfFollowings(long j) {
        BrandAwareTextView brandAwareTextView = (BrandAwareTextView) getCachedView(R.id.number_of_followings);
        Intrinsics.checkExpressionValueIsNotNull((Object) brandAwareTextView, "number_of_followings");
        brandAwareTextView.setText(String.valueOf(j));
    }

    @Override
    public final void setNumberOfLikes(long j) {
        BrandAwareTextView brandAwareTextView = (BrandAwareTextView) getCachedView(R.id.number_of_likes);
        Intrinsics.checkExpressionValueIsNotNull((Object) brandAwareTextView, "number_of_likes");
        brandAwareTextView.setText(String.valueOf(j));
    }

    @Override
    public final void showLockIcon() {
        RelativeLayout relativeLayout = (RelativeLayout) getCachedView(R.id.follow_button_container);
        Intrinsics.checkExpressionValueIsNotNull((Object) relativeLayout, "follow_button_container");
        relativeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLockIcon() {
        RelativeLayout relativeLayout = (RelativeLayout) getCachedView(R.id.follow_button_container);
        Intrinsics.checkExpressionValueIsNotNull((Object) relativeLayout, "follow_button_container");
        relativeLayout.setVisibility(View.GONE);
    }

    @Override
    public final void showFollowButton() {
        Button button = (Button) getCachedView(R.id.follow_button);
        Intrinsics.checkExpressionValueIsNotNull((Object) button, "follow_button");
        button.setVisibility(View.VISIBLE);
        Button button2 = (Button) getCachedView(R.id.unfollow_button);
        Intrinsics.checkExpressionValueIsNotNull((Object) button2, "unfollow_button");
        button2.setVisibility(View.GONE);
    }

    @Override
    public final void showUnfollowButton() {
        Button button = (Button) getCachedView(R.id.follow_button);
        Intrinsics.checkExpressionValueIsNotNull((Object) button, "follow_button");
        button.setVisibility(View.GONE);
        Button button2 = (Button) getCachedView(R.id.unfollow_button);
        Intrinsics.checkExpressionValueIsNotNull((Object) button2, "unfollow_button");
        button2.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setFollowButtonText(int resId) {
        ((Button) getCachedView(R.id.follow_button)).setText(resId);
        ((Button) getCachedView(R.id.unfollow_button)).setText(resId);
    }

    @Override
    public final void showContactButtons() {
        RelativeLayout relativeLayout = (RelativeLayout) getCachedView(R.id.like_button_container);
        Intrinsics.checkExpressionValueIsNotNull((Object) relativeLayout, "like_button_container");
        relativeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideContactButtons() {
        RelativeLayout relativeLayout = (RelativeLayout) getCachedView(R.id.like_button_container);
        Intrinsics.checkExpressionValueIsNotNull((Object) relativeLayout, "like_button_container");
        relativeLayout.setVisibility(View.GONE);
    }

    @Override
    public final void setLikeButtonText(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        Button button = (Button) getCachedView(R.id.like_icon);
        Intrinsics.checkExpressionValueIsNotNull((Object) button, "like_icon");
        button.setText(text);
        Button button2 = (Button) getCachedView(R.id.like_button_liked);
        Intrinsics.checkExpressionValueIsNotNull((Object) button2, "like_button_liked");
        button2.setText(text);
    }

    @Override
    public final void showLikeButton() {
        Button button = (Button) getCachedView(R.id.like_icon);
        Intrinsics.checkExpressionValueIsNotNull((Object) button, "like_icon");
        button.setVisibility(View.VISIBLE);
        Button button2 = (Button) getCachedView(R.id.like_button_liked);
        Intrinsics.checkExpressionValueIsNotNull((Object) button2, "like_button_liked");
        button2.setVisibility(View.GONE);
    }

    @Override
    public final void showUnlikeButton() {
        Button button = (Button) getCachedView(R.id.like_button_liked);
        Intrinsics.checkExpressionValueIsNotNull((Object) button, "like_button_liked");
        button.setVisibility(View.VISIBLE);
        Button button2 = (Button) getCachedView(R.id.like_icon);
        Intrinsics.checkExpressionValueIsNotNull((Object) button2, "like_icon");
        button2.setVisibility(View.GONE);
    }

    @Override
    public final void hideLikedIcon() {
        LinearLayout linearLayout = (LinearLayout) getCachedView(R.id.name_container);
        Intrinsics.checkExpressionValueIsNotNull((Object) linearLayout, "name_container");
        linearLayout.setClickable(true);
    }

    @Override
    public final void showLikedIcon() {
        LinearLayout linearLayout = (LinearLayout) getCachedView(R.id.name_container);
        Intrinsics.checkExpressionValueIsNotNull((Object) linearLayout, "name_container");
        linearLayout.setClickable(false);
    }
}
