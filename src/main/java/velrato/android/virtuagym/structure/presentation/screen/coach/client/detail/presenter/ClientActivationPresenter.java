/*
 * Drives the coach's client activation flow for one screen. It keeps the selected coach client and
 * reacts to the activate client card. It then either starts a coach clients sync that ends in an
 * invite request, or fetches an invite code and opens the activation screen. Work is split between
 * viewSubscriptions for screen-bound work and syncSubscriptions for one activation attempt, and
 * cleanup clears both. setupView must run before refresh or any flow, since each path calls the
 * view. Listener classes in the same package read and replace coachClient and add to both
 * subscription groups.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ActionEvent;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.clubmember.ClubMemberInviteCodeRequest;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.activation.ActivationActivity;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ActivateClientDependencies;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ActivateCoachClientEvents;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.InviteCodeMapper;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.Subscription;

public final class ClientActivationPresenter {
    /**
     * Null until the load in refresh or ClientUpdateHandler sets it. While it is null,
     * activateClient skips the email check and goes ahead, but UpdateSuccessAction throws.
     */
    Member coachClient;
    public ActivateClientDependencies coachClientActivationInteractor;
    public CoachClientQuery coachClientRepository;
    public NetworkDetector networkDetector;
    public ProfileHelper userDetails;
    public Navigator navigator;
    /**
     * Holds the work of one activation attempt; activateClient clears it first, so only the newest
     * attempt stays live.
     */
    public rx.subscriptions.CompositeSubscription syncSubscriptions = new rx.subscriptions.CompositeSubscription();
    public View view;
    /**
     * Holds screen-bound work (client loading, button listeners, sync responses and the invite
     * code request), which activateClient never clears.
     */
    public rx.subscriptions.CompositeSubscription viewSubscriptions = new rx.subscriptions.CompositeSubscription();
    public AnalyticsTracker analyticsBus;
    public ActivateCoachClientEvents activateClientBus;
    public SyncServiceStarter syncCommander;
    public SyncBus syncBus;

    /**
     * Screen contract driven by the presenter and its listener classes; no method returns a value,
     * so results flow only from presenter to screen.
     */
    public interface View {
        void hideActivationDialog();

        void hideLoading();

        void showActivationCode(String email);

        void showActivationEmailSent();

        void showError(Throwable th);

        void showLoading();

        void showNotActivatable();

        void showGenericLoading();

        void dismissLoading();

        void showActivationEmailSent(String email);

        void showNoNetworkError();

        void showMessageActivationConfirmationDialog();
    }

    /**
     * Links the screen; the presenter drives it from now on.
     */
    public final void setupView(View view) {
        this.view = view;
    }

    /**
     * Loads the selected coach client, whose email activateClient checks, and answers the activate
     * client card's buttons: Send invitation sends it, Activate manually asks for confirmation first.
     */
    public final void refresh() {
        // Load errors are only logged by ErrorLogger and leave coachClient unchanged. Calling
        // refresh again without cleanup adds a second load and a second pair of button listeners.
        viewSubscriptions.add(RxUtils.applySchedulers(coachClientRepository.getSelectedCoachClient()).subscribe(new rx.functions.Action1<Member>() {
            @Override
            public final void call(Member member) {
                coachClient = member;
            }
        }, new ErrorLogger()));
        viewSubscriptions.add(ActivateCoachClientEvents.subscribeSendInvitationClicked(clicked -> activateClient()));
        viewSubscriptions.add(ActivateCoachClientEvents.subscribeActivateManuallyClicked(clicked -> view.showMessageActivationConfirmationDialog()));
    }

    /**
     * The coach confirmed activating the client himself: fetches the invite code and opens the
     * activation screen with it.
     */
    public final void onActivationConfirmed() {
        requestActivation();
    }

    /**
     * Stops the work started for the screen and for a running activation attempt.
     */
    public final void cleanup() {
        viewSubscriptions.clear();
        syncSubscriptions.clear();
    }

    /**
     * Starts one activation attempt. It cancels any previous attempt, checks the network and the
     * client's email, then tracks the send and starts a coach clients sync whose end triggers
     * ActivationRequestSync.
     */
    public final void activateClient() {
        // Clearing first cancels a pending sync listener or invite request from an earlier
        // attempt, so a repeat tap does not leave two attempts running.
        this.syncSubscriptions.clear();
        if (this.networkDetector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("networkDetector");
        }
        // When offline, the no-network error is shown without tracking, syncing or sending
        // anything.
        if (!networkDetector.isConnected()) {
            this.view.showNoNetworkError();
            return;
        } else if (this.coachClient != null) {
            // A loaded client without an email ends the flow with the not-activatable message,
            // before anything is tracked or synced.
            Member member = this.coachClient;
            if (member == null) {
                Intrinsics.throwNpe();
            }
            if (!member.hasEmail()) {
                this.view.showNotActivatable();
                return;
            }
        }
        AnalyticsTracker analyticsTracker = this.analyticsBus;
        if (analyticsTracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analyticsBus");
        }
        analyticsTracker.track(new ActionAnalyticsEvent(ActionEvent.SEND_ACTIVATION_EMAIL));
        // The finish listener is registered before the sync is started, so a quickly finishing
        // sync is not missed.
        this.syncSubscriptions.add(SyncBus.onSyncFinished(new ActivationRequestSync(this)));
        // The response listener goes into viewSubscriptions, so it survives the clear in the next
        // activateClient, and each attempt adds one more.
        subscribeToSync();
        startSync();
    }

    /**
     * Each SyncBus response hides loading and shows the email-sent message. The syncBus field is
     * only checked, because the subscription call is static.
     */
    public final void subscribeToSync() {
        rx.subscriptions.CompositeSubscription compositeSubscription = this.viewSubscriptions;
        if (this.syncBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        compositeSubscription.add(SyncBus.onResponse(new rx.functions.Action1() {
            @Override
            public final void call(Object obj) {
                ClientActivationPresenter.this.view.hideLoading();
                ClientActivationPresenter.this.view.showActivationEmailSent();
            }
        }));
    }

    /**
     * Shows loading before asking for the coach clients sync; the matching hide comes from the
     * sync response or from the invite request callbacks.
     */
    public final void startSync() {
        this.view.showLoading();
        if (this.syncCommander == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncCommander");
        }
        this.syncCommander.startCoachClientsSync();
    }

    /**
     * Fetches an invite code and opens ActivationActivity with it, for the selected coach client
     * (ProfileHelper) in the current club.
     */
    public final void requestActivation() {
        long memberId;
        ProfileHelper profileHelper = this.userDetails;
        if (profileHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        memberId = ProfileHelper.getCoachClientMemberId();
        this.view.showLoading();
        ActivateClientDependencies activateClientDependencies = this.coachClientActivationInteractor;
        if (activateClientDependencies == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachClientActivationInteractor");
        }
        long clubId;
        if (activateClientDependencies.apiService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubMemberRequester");
        }
        if (activateClientDependencies.profileHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        // Uses the same club id source as ActivationRequestSync, so both flows act on the primary
        // club.
        clubId = velrato.android.common.VelratoAppBase.prefs.getPrimaryClub();
        // InviteCodeMapper maps the response to a String, which the success callback casts and
        // uses as the activation key.
        Single inviteCode = activateClientDependencies.apiService.executeApiRequest(new ClubMemberInviteCodeRequest(clubId, memberId)).map(InviteCodeMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(inviteCode, "clubMemberRequester.getI\u2026    key\n                }");
        Subscription subscription = RxUtils.applySchedulers(inviteCode).subscribe(new rx.functions.Action1() {
            @Override
            public final void call(Object obj) {
                String str = (String) obj;
                ClientActivationPresenter clientActivationPresenter = ClientActivationPresenter.this;
                Intrinsics.checkExpressionValueIsNotNull((Object) str, "it");
                clientActivationPresenter.view.hideLoading();
                Navigator navigator = clientActivationPresenter.navigator;
                // The Navigator's activity serves as the Intent's context.
                Activity activity = navigator.activity;
                Context context = activity;
                Intent intent = new Intent(context, ActivationActivity.class);
                // The key travels as the extra_activation_key extra, and request code 13 marks the
                // result when the activation screen returns.
                intent.putExtra("extra_activation_key", str);
                navigator.startActivityForResultWithTransition(intent, 13, null);
            }
        }, new rx.functions.Action1() {
            @Override
            public final void call(Object obj) {
                Throwable th = (Throwable) obj;
                ClientActivationPresenter clientActivationPresenter = ClientActivationPresenter.this;
                Intrinsics.checkExpressionValueIsNotNull((Object) th, "it");
                // On failure, loading is hidden and the Throwable is passed to the view unchanged.
                clientActivationPresenter.view.hideLoading();
                clientActivationPresenter.view.showError(th);
            }
        });
        // Kept in viewSubscriptions, so cleanup cancels a pending invite code request but a new
        // activateClient does not.
        this.viewSubscriptions.add(subscription);
    }
}
