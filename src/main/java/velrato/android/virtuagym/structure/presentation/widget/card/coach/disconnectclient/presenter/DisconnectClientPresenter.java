/*
 * Holds the injected services a disconnect-client card needs and the view it drives, and supplies
 * three Kotlin function callbacks that the card subscribes to Rx streams. The card sets view
 * first. It then subscribes ClientPictureHandler to the selected client and, after a confirmed
 * disconnect, DisconnectConfirmedHandler and ErrorHandler to the request's success and failure.
 * Each callback reaches the view through getView, so view must be assigned before any stream
 * emits. subscriptions gathers the subscriptions the card creates, from both refreshContent and
 * the disconnect action.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.disconnectclient.presenter;

import javax.inject.Inject;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ActionEvent;
import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.coachclient.CoachClientDependencies;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.interactor.CoachClientDetailInteractor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import rx.subscriptions.CompositeSubscription;

/**
 * Presenter glue for disconnecting from a client
 */
public final class DisconnectClientPresenter {

    /**
     * Null until the card assigns itself in onCardShown; the callbacks and the card's click
     * handling read it without a null check.
     */
    public DisconnectClientView view;

    @Inject public NetworkDetector networkDetector;
    @Inject public ResourceProvider resourceRetriever;
    @Inject public AnalyticsTracker analytics;
    @Inject public ProfileHelper userDetails;

    @Inject public CoachClientDependencies coachClientDisconnectInteractor;
    @Inject public CoachClientDetailInteractor model;

    /**
     * Shared by the card's picture subscription and its disconnect request; being a
     * CompositeSubscription, all of them can be unsubscribed in one call.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Static accessor the inner handler classes use to reach the view bound to the given
     * presenter.
     */
    public static DisconnectClientView getView(DisconnectClientPresenter presenter) {
        return presenter.view;
    }

    /**
     * View operations driven by the presenter
     */
    public interface DisconnectClientView {
        void setCoachProfilePicture(String avatarUrl);
        void setClientProfilePicture(String avatarUrl);
        void setCardTitle(String title);
        void setCardExplanation(String explanation);
        void setBottomActionTitleAndListener(String actionTitle);

        void showConfirmDialog();
        void showNetworkError();
        void showProgress();
        void hideProgress();
        void hideBottomAction();
        void notifyDisconnected();
    }

    /**
     * Turns each emitted selected client into a picture update: a null member leaves the view
     * untouched, and a member whose picture URL is null gets an empty string, so null becomes ""
     * before setClientProfilePicture.
     */
    public final class ClientPictureHandler extends Lambda<Unit> implements Function1<Member, Unit> {
        public ClientPictureHandler() {
            super(1);
        }

        @Override public Unit invoke(Member member) {
            if (member != null) {
                String pictureUrl = member.getPictureUrl();
                String url = pictureUrl == null ? "" : pictureUrl;
                getView(DisconnectClientPresenter.this).setClientProfilePicture(url);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Hides the progress dialog for every failure; only an ApiException also triggers
     * hideBottomAction, which the card renders as a server timeout alert.
     */
    public final class ErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
        public ErrorHandler() {
            super(1);
        }

        @Override public Unit invoke(Throwable throwable) {
            getView(DisconnectClientPresenter.this).hideProgress();

            if (throwable instanceof ApiException) {
                getView(DisconnectClientPresenter.this).hideBottomAction();
            }

            return Unit.INSTANCE;
        }
    }

    /**
     * Runs when the disconnect chain succeeds; the card maps that chain to true, so the Boolean
     * carries no information and is ignored here.
     */
    public final class DisconnectConfirmedHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
        public DisconnectConfirmedHandler() {
            super(1);
        }

        @Override public Unit invoke(Boolean aBoolean) {
            // The analytics id is read as a long from the stored preference, not taken from the
            // chain's result, and is sent as its decimal string.
            long memberId = VelratoAppBase.prefs.getLong("member.member_id");
            analytics.track(new ActionAnalyticsEvent(ActionEvent.DISCONNECT_CLIENT, String.valueOf(memberId)));

            // Progress is hidden before the view notifies its listener, so the loading dialog is
            // already gone when onDisconnected runs.
            getView(DisconnectClientPresenter.this).hideProgress();
            getView(DisconnectClientPresenter.this).notifyDisconnected();
            return Unit.INSTANCE;
        }
    }
}
