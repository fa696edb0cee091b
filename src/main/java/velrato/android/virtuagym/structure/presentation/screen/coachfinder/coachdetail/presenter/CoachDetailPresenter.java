/*
 * Drives the coach detail screen. It fetches a coach profile when needed and keeps the last loaded
 * profile and the connected coach ids. After a short delay it pushes both onto CoachDetailBus and
 * switches the view from loading to content. Network and timer subscriptions go into one
 * CompositeSubscription so they can be cancelled together. The collaborator fields, notably view,
 * networkDetector, coachDetailInteractor and userDetails, are public and must be assigned before
 * any method runs.
 */
package velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.presenter;

import android.content.Intent;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.coachprofile.CoachProfile;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.interactor.CoachDetailInteractor;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class CoachDetailPresenter {

    public static final Companion Companion = new Companion();

    public CoachProfile coachProfile;
    /**
     * Written by setConnectedCoachIds or ConnectedCoachesHandler; it stays null until one of them
     * runs, and it is published as is.
     */
    public ArrayList<Long> myConnectedCoachIds;
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public CoachDetailInteractor coachDetailInteractor;
    public CoachDetailBus coachDetailsBus;
    public Navigator navigator;
    public NetworkDetector networkDetector;
    public ProfileHelper userDetails;
    public AnalyticsTracker tracker;

    public ResourceProvider preferences;

    public CoachDetailView view;

    // Static helpers through which callbacks and handlers reach the presenter's state.
    public static final void onCoachProfileLoaded(CoachDetailPresenter presenter, CoachProfile coachProfile) {
        presenter.updateCoachProfile(coachProfile);
    }

    public static final void setConnectedCoachIds(CoachDetailPresenter presenter, ArrayList connectedCoachIds) {
        presenter.myConnectedCoachIds = connectedCoachIds;
    }

    public static final CoachProfile getLoadedCoachProfile(CoachDetailPresenter presenter) {
        return presenter.coachProfile;
    }

    public static final ArrayList getConnectedCoachIds(CoachDetailPresenter presenter) {
        return presenter.myConnectedCoachIds;
    }

    public static final CoachDetailView getView(CoachDetailPresenter presenter) {
        return presenter.view;
    }

    public final CoachDetailBus getCoachDetailsBus() {
        return coachDetailsBus;
    }

    /**
     * A profile handed in from outside is shown directly unless the view reports offline. In that
     * case it is dropped and a fresh fetch is tried, which itself falls back to the error state
     * when no network is detected.
     */
    public final void onCoachProfileReceived(CoachProfile coach) {
        if (view.isOffline()) {
            loadCoachDetails();
        } else {
            updateCoachProfile(coach);
        }
    }

    public final void loadCoachDetails() {
        // The loading state is shown first on every path; each outcome below hides it again,
        // through showError, showOfflineState or the delayed display.
        view.showLoading();

        if (networkDetector.isConnected()) {
            // Always requests with isPreview set to true. A null profile is treated like a failed
            // request, so both end in the same error view.
            Subscription subscription = coachDetailInteractor.fetchCoachProfileDetail(view.getCoachId(), true)
                    .subscribe(new Action1<CoachProfile>() {
                        @Override
                        public final void call(CoachProfile coachProfile) {
                            if (coachProfile != null) {
                                onCoachProfileLoaded(CoachDetailPresenter.this, coachProfile);
                            } else {
                                showError(CoachDetailPresenter.this);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public final void call(Throwable throwable) {
                            showError(CoachDetailPresenter.this);
                        }
                    });
            subscriptions.add(subscription);
        } else {
            showOfflineState();
        }
    }

    private void updateCoachProfile(CoachProfile coachProfile) {
        this.coachProfile = coachProfile;
        showCoachDetailsDelayed();
    }

    private void showCoachDetailsDelayed() {
        // The 200 ms timer emits only once, so take(1) leaves it unchanged; the display work runs
        // in its callback.
        Observable<Long> showCoachDetails = Observable.timer(200L,
                TimeUnit.MILLISECONDS).take(1);

        Subscription subscription = RxUtils.subscribe(
                RxUtils.applyObservableSchedulers(showCoachDetails),
                new Function0<Unit>() {
                    @Override
                    public final Unit invoke() {
                        // The profile and ids are read when the timer fires, not when it was
                        // scheduled. So if two profiles arrive within 200 ms, both timers publish
                        // the later one.
                        getCoachDetailsBus().publishCoachProfile(getLoadedCoachProfile(CoachDetailPresenter.this));
                        getCoachDetailsBus().publishConnectedCoaches(getConnectedCoachIds(CoachDetailPresenter.this));
                        getView(CoachDetailPresenter.this).showHeader();
                        getView(CoachDetailPresenter.this).hideLoading();
                        getView(CoachDetailPresenter.this).showContent();

                        // The upgrade button is only shown here and never hidden, and only when
                        // userDetails reports coaching features.
                        updateUpgradeButton(CoachDetailPresenter.this);
                        return Unit.INSTANCE;
                    }
                });

        subscriptions.add(subscription);
    }

    /**
     * Produces the same view state as showError; only the path that reaches it differs.
     */
    private void showOfflineState() {
        view.hideLoading();
        view.showError();
    }

    public static final void showError(CoachDetailPresenter presenter) {
        presenter.view.hideLoading();
        presenter.view.showError();
    }

    public static final void updateUpgradeButton(CoachDetailPresenter presenter) {
        if (presenter.userDetails.hasCoachingFeatures()) {
            presenter.view.showUpgradeButton();
        }
    }

    /**
     * Implemented by the screen. Of its methods, the presenter calls getCoachId, isOffline and the
     * loading, content, header, error and upgrade button methods.
     */
    public interface CoachDetailView {
        ArrayList<Long> getConnectedCoachIds();

        CoachProfile getCoach();

        long getCoachId();

        void hideLoading();

        void showContent();

        void showCoachProfile(CoachProfile coach);

        void showCoachProfileWithConnections(CoachProfile coach, ArrayList<Long> coachesIds);

        void showError();

        void showErrorMessage(String message);

        void showLoading();

        void showHeader();

        void showUpgradeButton();

        boolean isOffline();

        void returnResult(Intent intent);
    }

    public static final class Companion {
        private Companion() {}
    }
}
