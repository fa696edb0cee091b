/*
 * Holds what the club detail screen needs to load and show the current club: a ClubQuery, the
 * SessionCounter whose count() supplies the contact color, an analytics tracker, a set of Rx
 * subscriptions and the View the screen implements. The activity assigns view in onCreate, adds
 * the load subscription in onResume and clears the set in onPause, while OnClubLoaded reads these
 * fields to fill the view.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.presenter;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.domain.color.SessionCounter;
import velrato.android.common.structure.domain.db.club.ClubQuery;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact.ClubContactItem;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.location.ClubLocationItem;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.openinghours.ClubOpeninghoursItem;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.services.ClubServicesModel;

import kotlin.jvm.internal.Intrinsics;

import rx.subscriptions.CompositeSubscription;

public final class ClubDetailPresenter {
    public ClubQuery clubRepository;

    public SessionCounter primaryColor;

    public AnalyticsTracker analyticsBus;
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public interface View {
        void setContact(ClubContactItem item);

        void showOpeningHours();

        void hideOpeningHours();

        void setOpeningHours(ClubOpeninghoursItem item);

        void showLocation();

        void hideLocation();

        void setLocation(ClubLocationItem item);

        void showServices();

        void hideServices();

        void setServices(ClubServicesModel item);
    }

    public View view;

    /**
     * Reading view before onCreate assigns it throws UninitializedPropertyAccessException instead
     * of returning null, so callers never get a null View.
     */
    public static final View getView(ClubDetailPresenter receiver) {
        View view = receiver.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return view;
    }
}
