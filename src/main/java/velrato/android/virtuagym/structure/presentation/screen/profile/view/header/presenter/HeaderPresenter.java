/*
 * Fills a profile header view from the user's name and avatar, a gender preference, club and app
 * feature flags, and notification data. The collaborators and the view are public fields set from
 * outside, and bind() must run only after all of them are assigned: each unset field throws
 * UninitializedPropertyAccessException when bind() first reaches it. bind() picks the menu
 * variant, sets name and avatar, then either shows the promotion state or subscribes to the unread
 * notification count, and finally subscribes to new profile images. Both subscriptions go into one
 * CompositeSubscription, and the two nested callbacks update the view when results arrive.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter;

import android.graphics.Bitmap;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.Preferences;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.notification.NotificationRepository;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.home.me.view.header.ProfileImageBus;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.model.AppFeatures;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.Subscription;
import rx.functions.Action1;
import rx.Single;
import rx.subscriptions.CompositeSubscription;

public final class HeaderPresenter {
    public ClubFeatures clubFeatures;
    public AppFeatures appFeatures;
    public ProfileHelper userDetails;
    public ProfileImageBus homeMeHeaderBus;
    public NotificationRepository notificationRepository;
    public Navigator tracker;

    /**
     * Holds the unread-count and profile-image subscriptions made by bind(), so a single
     * CompositeSubscription can unsubscribe them together; each call to bind() adds more.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public interface HeaderView {
        void setName(String name);

        void setImage(Bitmap bitmap);

        void setAmountOfUnreadNotifications(int amount);

        void loadPicture(String avatarUrl, int defaultDrawable);

        void showNotificationIcon();

        void hideNotificationIcon();

        void showNotificationBadge();

        void hideNotificationBadge();

        void showClubMenu();

        void showNonClubMenu();

        void showAppFeatures();

        void hideClubFeatures();
    }

    public HeaderView view;

    /**
     * Static accessor used by the callbacks: it reads the presenter's current view each time it is
     * called and throws if the view was never assigned.
     */
    public static final HeaderView getView(HeaderPresenter headerPresenter) {
        HeaderView headerView = headerPresenter.view;
        if (headerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return headerView;
    }

    /**
     * Handles the unread notification count; it looks up the view through the presenter when the
     * count arrives, not when the subscription is made.
     */
    static final class UnreadCountCallback extends Lambda implements Function1 {
        final HeaderPresenter presenter;

        UnreadCountCallback(HeaderPresenter headerPresenter) {
            super(1);
            this.presenter = headerPresenter;
        }

        @Override
        public final Object invoke(Object o) {
            Integer num = (Integer) o;
            // The badge is shown only for a positive count. For example, 3 shows it and sets the
            // amount to 3, while 0 hides it and still sets the amount to 0.
            if (num.intValue() > 0) {
                getView(this.presenter).showNotificationBadge();
            } else {
                getView(this.presenter).hideNotificationBadge();
            }
            HeaderView headerView = getView(this.presenter);
            Intrinsics.checkExpressionValueIsNotNull(num, "it");
            headerView.setAmountOfUnreadNotifications(num.intValue());
            return Unit.INSTANCE;
        }

    }

    /**
     * Unlike the unread-count callback, this keeps the view reference passed in at bind time and
     * pushes each new bitmap straight to it.
     */
    static final class ImageLoadedCallback<T> implements Action1 {
        final HeaderView view;

        ImageLoadedCallback(HeaderView headerView) {
            this.view = headerView;
        }

        @Override
        public final void call(Object obj) {
            Bitmap bitmap = (Bitmap) obj;
            HeaderView headerView = this.view;
            Intrinsics.checkExpressionValueIsNotNull(bitmap, "it");
            headerView.setImage(bitmap);
        }
    }

    public final void bind() {
        HeaderView headerView;
        if (clubFeatures == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }
        // The menu variant depends only on the static non-fitness flag; the field check above only
        // ensures clubFeatures was injected.
        if (ClubFeatures.isNonFitness()) {
            headerView = this.view;
            if (headerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            headerView.showClubMenu();
        } else {
            headerView = this.view;
            if (headerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            headerView.showNonClubMenu();
        }
        headerView = this.view;
        if (headerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        headerView.setName(ProfileHelper.getFullName());
        Intrinsics.checkExpressionValueIsNotNull(VelratoAppBase.prefs, "VelratoAppBase.prefs");
        // Default avatar drawable chosen from the gender preference; loadPicture receives it
        // together with the avatar URL.
        int i = Preferences.isMale() ? R.drawable.img_profile_default_male : R.drawable.img_profile_default_female;
        headerView = this.view;
        if (headerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        headerView.loadPicture(ProfileHelper.getAvatarUrl(), i);
        AppFeatures appFeatures = this.appFeatures;
        if (appFeatures == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appFeatures");
        }
        // With a promotion, the notification badge is hidden and no unread-count request is made.
        if (appFeatures.shouldShowPromotion()) {
            headerView = this.view;
            if (headerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            headerView.hideNotificationBadge();
            headerView = this.view;
            if (headerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            headerView.showAppFeatures();
            if (clubFeatures == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
            }
            // In the promotion case, club features are hidden only when the club is not
            // non-fitness.
            if (!ClubFeatures.isNonFitness()) {
                headerView = this.view;
                if (headerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                headerView.hideClubFeatures();
            }
        } else {
            NotificationRepository notificationRepository = this.notificationRepository;
            if (notificationRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("notificationRepository");
            }
            Single<Integer> unviewedCount = notificationRepository.getUnviewedCount();
            Intrinsics.checkExpressionValueIsNotNull(unviewedCount, "notificationRepository.getUnviewedCount()");
            // The unread-count Single goes through RxUtils with the callback, and the resulting
            // subscription is stored so it can be unsubscribed later.
            Subscription subscription = RxUtils.subscribe(RxUtils.applySchedulers(unviewedCount), (Function1) new UnreadCountCallback(this));
            subscriptions.add(subscription);
            headerView = this.view;
            if (headerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            headerView.showNotificationIcon();
            headerView = this.view;
            if (headerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            headerView.hideNotificationIcon();
        }
        headerView = this.view;
        if (headerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        CompositeSubscription compositeSubscription = this.subscriptions;
        if (homeMeHeaderBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homeMeHeaderBus");
        }
        // The view read just above is captured in the callback, so images published later go to
        // that view even if the field is reassigned.
        compositeSubscription.add(ProfileImageBus.subscribeToNewProfileImages((Action1) new ImageLoadedCallback(headerView)));
    }
}
