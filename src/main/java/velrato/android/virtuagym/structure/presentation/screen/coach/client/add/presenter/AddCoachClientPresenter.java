/*
 * Holds the collaborators, the view and the subscriptions for the add-client screen. The separate
 * Rx step classes read these public fields directly. Each step throws
 * UninitializedPropertyAccessException when a field it uses is still null, so all fields must be
 * assigned before those steps run.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.contact.ContactRetriever;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientStore;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.interactor.AddCoachClientRemoteInteractor;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.form.BankAccountPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.form.CountryPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.EditCoachClientBasicInfoView;

import rx.subscriptions.CompositeSubscription;

public final class AddCoachClientPresenter {

    public AnalyticsTracker analyticsBus;

    public CoachClientStore coachClientDataMapper;

    public AddCoachClientRemoteInteractor addCoachClientRemoteInteractor;

    public NetworkDetector sessionProvider;

    public DateFormatter progressTracker;

    /**
     * Besides its own loading, error and success states, the screen hands out the sub-views that
     * CountryPresenter and BankAccountPresenter drive.
     */
    public interface AddCoachClientView {

        void hideLoading();

        void showSuccess();

        void showLoading();

        void showErrorCode(int errorCode);

        void showEmpty();

        void showRetry();

        ContactRetriever.ContactCallback getProgressView();

        EditCoachClientBasicInfoView getClientView();

        CountryPresenter.CountryView getCountryView();

        BankAccountPresenter.BankAccountView getBankAccountView();

        int getTabIndex();

        void finish();
    }

    /**
     * Null until assigned; DismissView and TrackAddedClient throw if it is still null when they
     * run.
     */
    public AddCoachClientView view;

    /**
     * Created together with the presenter and never replaced, so every subscription added here can
     * be cancelled as one group.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

}
