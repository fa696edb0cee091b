/*
 * Shows the current user's header on the home "me" screen and passes its taps on to
 * HeaderPresenter. The constructor inflates widget_me_profile_header into this layout, runs
 * view-component injection and wires three click listeners. It then registers itself as the
 * presenter's view, so startPresenter must come after construction for bind() to find a view set.
 * After that the presenter drives what is shown through the HeaderView callbacks: picture, name,
 * badge count, and icon and menu visibility. Every child lookup goes through getCachedView, which
 * remembers each findViewById result by id.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import velrato.android.common.structure.extensions.ViewExtensions;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.common.structure.presentation.transition.TransitionAnimation;
import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView;
import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.home.me.view.header.ProfileImageBus;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.NotificationCenterActivity;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter.HeaderPresenter;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class HomeMeHeaderView extends RelativeLayout implements HeaderPresenter.HeaderView {

    /**
     * Public and filled by injection. Every read goes through a null check that throws
     * UninitializedPropertyAccessException, so this must be set before the constructor's last step
     * reads it.
     */
    public HeaderPresenter presenter;
    public ImageLoader imageLoader;

    /**
     * Maps each view id to the child View found under this layout. It stays null until the first
     * getCachedView call creates it.
     */
    private HashMap _$_findViewCache;

    /**
     * Throws instead of returning null when injection has not yet set the presenter.
     */
    public final HeaderPresenter getPresenter() {
        HeaderPresenter headerPresenter = this.presenter;
        if (headerPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return headerPresenter;
    }

    /**
     * The Kotlin parameter check rejects null, so this setter can only store a non-null presenter.
     */
    public final void setPresenter(HeaderPresenter headerPresenter) {
        Intrinsics.checkParameterIsNotNull(headerPresenter, "<set-?>");
        this.presenter = headerPresenter;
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
     * Order matters here. The layout must be inflated before any getCachedView call, and injection
     * must run before this.presenter is read at the end, or that read throws.
     */
    public HomeMeHeaderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        LayoutInflater.from(getContext()).inflate(R.layout.widget_me_profile_header, this, true);
        ComponentFactory.createViewComponent(this).inject(this);
        // A profile picture tap only checks that the presenter's homeMeHeaderBus was injected,
        // then fires the static ProfileImageBus notification. The bus instance itself is never
        // used.
        getCachedView(R.id.user_profile_image).setOnClickListener((OnClickListener) new OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (HomeMeHeaderView.this.getPresenter().homeMeHeaderBus == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("homeMeHeaderBus");
                }
                ProfileImageBus.notifyProfileImageClicked();
            }
        });
        // A tap anywhere on the header container opens the user's own profile through the
        // presenter's tracker Navigator. showNonClubMenu and showClubMenu switch whether this
        // container is clickable.
        getCachedView(R.id.container).setOnClickListener((OnClickListener) new OnClickListener() {
            @Override
            public final void onClick(View view) {
                Navigator navigator = HomeMeHeaderView.this.getPresenter().tracker;
                if (navigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                }
                Navigator.openOwnUserProfile(navigator);
            }
        });
        // A bell tap builds an explicit Intent for NotificationCenterActivity and starts it
        // through the Navigator with a push-in-from-right transition.
        getCachedView(R.id.notification_icon).setOnClickListener((OnClickListener) new OnClickListener() {
            @Override
            public final void onClick(View view) {
                Navigator navigator = HomeMeHeaderView.this.getPresenter().tracker;
                if (navigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                }
                // The Navigator's activity must already be set, because it serves as the Intent's
                // context.
                Activity activity = navigator.activity;
                if (activity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                }
                Context context = activity;
                Intrinsics.checkParameterIsNotNull(context, "context");
                navigator.startActivityWithTransition(new Intent(context, NotificationCenterActivity.class), TransitionAnimation.PUSH_IN_FROM_RIGHT);
            }
        });
        // The view is handed to the presenter last, after every listener exists, so any presenter
        // callback can safely reach the child views.
        HeaderPresenter headerPresenter = this.presenter;
        if (headerPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        HeaderPresenter.HeaderView headerView = this;
        Intrinsics.checkParameterIsNotNull(headerView, "view");
        headerPresenter.view = headerView;
    }

    /**
     * Returns the child with this id, checking the cache first. A null from findViewById is stored
     * too, but get() then yields null again, so the lookup is repeated next time rather than
     * stuck. For example, the first getCachedView(R.id.username) walks the hierarchy and stores
     * the result, and later calls return the stored view.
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

    /**
     * Starts the presenter through bind(). Call it only after the constructor has finished, since
     * that is where the presenter receives this view.
     */
    public final void startPresenter() {
        HeaderPresenter headerPresenter = this.presenter;
        if (headerPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        headerPresenter.bind();
    }

    @Override
    public final void loadPicture(String imageId, int defaultDrawable) {
        Intrinsics.checkParameterIsNotNull(imageId, "imageId");
        ImageLoader imageLoader = this.imageLoader;
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }
        imageLoader.loadThumbnail(imageId, ThumbnailSize.PROFILE_PICTURE_THUMB_220_220).fit().placeholder(defaultDrawable).into((RoundedImageView) getCachedView(R.id.user_profile_image));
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
    public final void setAmountOfUnreadNotifications(int amount) {
        TextView textView = (TextView) getCachedView(R.id.notification_badge);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "notification_badge");
        textView.setText(String.valueOf(amount));
    }

    @Override
    public final void showNotificationBadge() {
        TextView textView = (TextView) getCachedView(R.id.notification_badge);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "notification_badge");
        ViewExtensions.show((View) textView);
    }

    @Override
    public final void hideNotificationBadge() {
        TextView textView = (TextView) getCachedView(R.id.notification_badge);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "notification_badge");
        ViewExtensions.hide((View) textView);
    }

    @Override
    public final void showAppFeatures() {
        BrandAwareImageView brandAwareImageView = (BrandAwareImageView) getCachedView(R.id.notification_icon);
        Intrinsics.checkExpressionValueIsNotNull((Object) brandAwareImageView, "notification_icon");
        ViewExtensions.hide((View) brandAwareImageView);
    }

    @Override
    public final void showNotificationIcon() {
        BrandAwareImageView brandAwareImageView = (BrandAwareImageView) getCachedView(R.id.notification_icon);
        Intrinsics.checkExpressionValueIsNotNull((Object) brandAwareImageView, "notification_icon");
        ViewExtensions.show((View) brandAwareImageView);
    }

    @Override
    public final void hideClubFeatures() {
        BrandAwareImageView brandAwareImageView = (BrandAwareImageView) getCachedView(R.id.chevron);
        Intrinsics.checkExpressionValueIsNotNull((Object) brandAwareImageView, "chevron");
        ViewExtensions.show((View) brandAwareImageView);
    }

    @Override
    public final void hideNotificationIcon() {
        BrandAwareImageView brandAwareImageView = (BrandAwareImageView) getCachedView(R.id.chevron);
        Intrinsics.checkExpressionValueIsNotNull((Object) brandAwareImageView, "chevron");
        ViewExtensions.hide((View) brandAwareImageView);
    }

    @Override
    public final void showNonClubMenu() {
        ConstraintLayout constraintLayout = (ConstraintLayout) getCachedView(R.id.container);
        Intrinsics.checkExpressionValueIsNotNull((Object) constraintLayout, "container");
        constraintLayout.setClickable(true);
        TextView textView = (TextView) getCachedView(R.id.my_profile);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "my_profile");
        ViewExtensions.show((View) textView);
    }

    @Override
    public final void showClubMenu() {
        ConstraintLayout constraintLayout = (ConstraintLayout) getCachedView(R.id.container);
        Intrinsics.checkExpressionValueIsNotNull((Object) constraintLayout, "container");
        constraintLayout.setClickable(false);
        TextView textView = (TextView) getCachedView(R.id.my_profile);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "my_profile");
        ViewExtensions.hide((View) textView);
    }
}
