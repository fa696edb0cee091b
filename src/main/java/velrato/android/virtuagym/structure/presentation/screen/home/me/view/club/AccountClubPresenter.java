/*
 * Decides whether the account club card is shown and fills it with the current club's icon,
 * colour, name and today's opening hours. attachView stores the view and runs updateView, which
 * checks login state and ClubFeatures before either showing the card and loading the club or
 * hiding it. The load reads the current club from ClubQuery, applies RxUtils schedulers and hands
 * the result to ClubLoadedHandler, keeping the subscription in subscriptions. A null club hides
 * the card.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.me.view.club;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.club.ClubOpeningHours;
import velrato.android.common.structure.domain.color.SessionCounter;
import velrato.android.common.structure.domain.db.club.ClubQuery;
import velrato.android.common.structure.domain.model.club.Club;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.subscriptions.CompositeSubscription;
import rx.Single;
import rx.Subscription;

public final class AccountClubPresenter {

    /**
     * Cleared by AccountClubView.onDetach; clear() cancels a pending load yet leaves the composite
     * usable for the next attach.
     */
    final CompositeSubscription subscriptions = new CompositeSubscription();

    public ProfileHelper userDetails;

    public ClubQuery clubRepository;

    public Navigator navigator;

    public SessionCounter primaryColor;

    /**
     * Package-private and set only by attachView; every view call in this class throws if it is
     * still unset.
     */
    View2 view;

    public ClubFeatures clubFeatures;

    public interface View2 {
        void showClub();

        void hideClub();

        void setIcon(String url);

        void setIconBackgroundColor(int color);

        void setName(String name);

        void setOpeningHours(String openingHours);
    }

    /**
     * The card is shown and loaded only when prefs report a logged-in auth and
     * ClubFeatures.isConfigReady() returns false; every other case falls through to hideClub.
     * showClub runs before the load, so the card is already visible while the club loads.
     */
    private final void updateView() {
        ProfileHelper profileHelper = this.userDetails;
        if (profileHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        if (VelratoAppBase.prefs.isLoggedInAuth()) {
            ClubFeatures clubFeatures = this.clubFeatures;
            if (clubFeatures == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
            }
            if (!ClubFeatures.isConfigReady()) {
                showClub();
                loadClubDetails();
                return;
            }
        }
        hideClub();
    }

    /**
     * When loadCurrent or applySchedulers returns null the handler is never subscribed, so the
     * card keeps the state showClub left.
     */
    private void loadClubDetails() {
        ClubQuery clubQuery = this.clubRepository;
        if (clubQuery == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubRepository");
        }
        Single<Club> loadCurrent = clubQuery.loadCurrent();
        Single scheduled;
        Subscription subscription;
        if (loadCurrent != null && (scheduled = RxUtils.applySchedulers(loadCurrent)) != null) {
            // Kotlin Function1 callback for the loaded club; super(1) declares its single
            // argument, and Unit is returned because Function1 must return a value.
            final class ClubLoadedHandler extends Lambda implements kotlin.jvm.functions.Function1 {
                @Override
                public final Object invoke(Object obj) {
                    Club club = (Club) obj;
                    String str;
                    if (club != null) {
                        AccountClubPresenter presenter = AccountClubPresenter.this;
                        str = club.facebook;
                        // Icon source falls back to an empty string when facebook is null, and a
                        // club with hasCity() replaces it with city; e.g. facebook null and no
                        // city gives "".
                        String iconSource = str != null ? str : "";
                        if (club.hasCity()) {
                            iconSource = club.city;
                            if (iconSource == null) {
                                Intrinsics.throwNpe();
                            }
                        }
                        View2 view = presenter.view;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        view.setIcon(iconSource);
                        view = presenter.view;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        SessionCounter sessionCounter = presenter.primaryColor;
                        if (sessionCounter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("primaryColor");
                        }
                        // The background colour is the int from primaryColor.count(), reapplied on
                        // every load.
                        view.setIconBackgroundColor(sessionCounter.count());
                        view = presenter.view;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        view.setName(club.name);
                        view = presenter.view;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        // Today's hours come from wrapping club.openingPeriods in
                        // ClubOpeningHours; the next check throws if that result is null.
                        str = new ClubOpeningHours(club.openingPeriods).getOpeningHoursToday();
                        Intrinsics.checkExpressionValueIsNotNull((Object) str, "ClubOpeningPeriodHandler…urs).openingHoursForToday");
                        view.setOpeningHours(str);
                    } else {
                        // A null club hides the card that updateView had shown.
                        View2 view = AccountClubPresenter.this.view;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        view.hideClub();
                    }
                    return kotlin.Unit.INSTANCE;
                }

                ClubLoadedHandler() {
                    super(1);
                }
            }
            subscription = RxUtils.subscribe(scheduled, (kotlin.jvm.functions.Function1) new ClubLoadedHandler());
        } else {
            subscription = null;
        }

        subscriptions.add(subscription);
    }

    private final void showClub() {
        View2 view = this.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        view.showClub();
    }

    private final void hideClub() {
        View2 view = this.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        view.hideClub();
    }

    /**
     * Entry point from the view: a null view is rejected, and show or hide is decided again on
     * every attach.
     */
    public final void attachView(View2 view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
        updateView();
    }

}
