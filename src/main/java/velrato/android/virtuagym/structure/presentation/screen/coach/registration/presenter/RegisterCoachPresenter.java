/*
 * Drives the final steps of coach sign-up. It writes the entered name and gender onto the current
 * user and stores that user, then registers the club details and survey answers on the portal. The
 * collaborator fields are public and set from outside, and freemiumCoach must already hold the
 * SignUpData that LoadSurveyDataAction builds. Request and logout subscriptions are all added to
 * one CompositeSubscription.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.registration.presenter;

import android.text.TextUtils;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.intercom.IntercomInteractor;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.data.session.SessionHandler;
import velrato.android.common.structure.domain.api.user.store.UserApiStore;
import velrato.android.common.structure.domain.model.user2.User;
import velrato.android.common.structure.domain.model.user2.UserMapper;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.domain.api.freemium.body.FreemiumCoachingBody;
import velrato.android.virtuagym.structure.domain.api.freemium.request.FreemiumCoachingRequest;
import velrato.android.virtuagym.structure.domain.api.freemium.response.FreemiumCoachingResponse;
import velrato.android.virtuagym.structure.presentation.screen.coach.register.presenter.RegisterCoachBasicInfoPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.signup.SignUpData;
import velrato.android.virtuagym.structure.presentation.screen.coach.signup.SignUpDependencies;
import velrato.android.virtuagym.structure.presentation.screen.coach.signup.SignUpEvents;
import velrato.android.virtuagym.structure.presentation.screen.coach.survey.presenter.SurveyPresenter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.functions.Action1;
import rx.Single;
import rx.subscriptions.CompositeSubscription;

public final class RegisterCoachPresenter {
    public RegisterCoachView view;
    public SessionHandler sessionHandler;
    public SignUpDependencies registerNewCoachInteractor;
    public IntercomInteractor intercomInteractor;
    public SyncBus syncHandler;
    public SyncServiceStarter syncCommander;
    public SignUpEvents registerNewCoachBus;
    public AnalyticsTracker analyticsBus;
    /**
     * Filled by LoadSurveyDataAction; registerCoach reads it without a null check, so calling
     * registerCoach first would throw a NullPointerException.
     */
    public SignUpData freemiumCoach;
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Runs two chained requests: the current user is updated with the sign-up name and gender and
     * sent with putCurrent, then on success the portal request is sent. Both pass through
     * RxUtils.applySchedulers before subscribing.
     */
    public final void registerCoach() {
        SignUpDependencies registerNewCoachInteractor = this.registerNewCoachInteractor;
        SignUpData signUpData = this.freemiumCoach;
        String firstName = signUpData.firstName;
        signUpData = this.freemiumCoach;
        String lastName = signUpData.lastName;
        signUpData = this.freemiumCoach;
        Gender gender = signUpData.gender;
        User user = UserMapper.getCurrentUser();
        user.setFirstName(firstName);
        user.setLastName(lastName);
        user.setGender(gender);
        Timestamp now = Timestamp.now();
        // The modified time is set 30 seconds ahead of now; for example, a current time of 1000
        // seconds gives 1030 seconds.
        long seconds = now.getSeconds() + 30L;
        TimeUnit unit = TimeUnit.SECONDS;
        user.setModified(new Timestamp(seconds, unit));
        UserApiStore userRequester = registerNewCoachInteractor.userRepository;
        Single<ServerTimeApiResponse> putUserRequest = userRequester.putCurrent(user);
        Subscription subscription = RxUtils.applySchedulers(putUserRequest).subscribe(new Action1<ServerTimeApiResponse>() {
            @Override
            public final void call(ServerTimeApiResponse response) {
                RegisterCoachPresenter presenter = RegisterCoachPresenter.this;
                // Only a non-null successful response moves on; a null or unsuccessful one logs
                // out and shows an error with no message.
                if (response != null && response.isSuccess()) {
                    // The user is stored; now register the club details and survey answers on the portal.
                    SignUpDependencies interactor = presenter.registerNewCoachInteractor;
                    String clubName = presenter.freemiumCoach.businessName;
                    String phoneNumber = presenter.freemiumCoach.businessPhone;
                    String surveyClientAmount = presenter.freemiumCoach.surveyClientAmount;
                    List<String> surveyGoals = presenter.freemiumCoach.surveyGoals;
                    FreemiumCoachingResponse portalRequester = interactor.clubRepository;
                    FreemiumCoachingBody body = new FreemiumCoachingBody(clubName, phoneNumber, surveyClientAmount, surveyGoals);
                    // The body carries the club name, business phone, client amount value and goal
                    // values from freemiumCoach. Results go to PutUserResponseAction and failures
                    // to PutUserErrorAction.
                    Single<ServerTimeApiResponse> portalRequest = portalRequester.executeApiRequest((ApiRequest) new FreemiumCoachingRequest(body));
                    Subscription portalSubscription = RxUtils.applySchedulers(portalRequest)
                            .subscribe(new PutUserResponseAction(presenter), new PutUserErrorAction(presenter));
                    presenter.subscriptions.add(portalSubscription);
                    // Returning here keeps the success path from falling through to logout.
                    return;
                }
                // Here logout runs before the error is shown, the reverse of the order in
                // PutUserErrorAction.
                presenter.logout();
                presenter.showError(null);
            }
        }, new Action1<Throwable>() {
            @Override
            public final void call(Throwable throwable) {
                RegisterCoachPresenter.this.logout();
                RegisterCoachPresenter.this.showError(throwable.getMessage());
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * Starts the session handler's logout and adds its subscription, made with
     * RxUtils.toSubscription, to the shared set.
     */
    final void logout() {
        CompositeSubscription compositeSubscription = this.subscriptions;
        SessionHandler sessionHandler = this.sessionHandler;
        Single logout = sessionHandler.logout();
        compositeSubscription.add(RxUtils.toSubscription(logout));
    }

    /**
     * Hides loading, then shows the message; null and empty text both reach the view as null.
     */
    final void showError(String errorMessage) {
        this.view.hideLoading();
        String message = TextUtils.isEmpty(errorMessage) ? null : errorMessage;
        this.view.showError(message);
    }

    /**
     * Static accessor that HttpErrorAction and RegisterSyncListener use to reach the view field.
     */
    public static final RegisterCoachView getView(RegisterCoachPresenter registerCoachPresenter) {
        return registerCoachPresenter.view;
    }

    /**
     * Screen contract the presenter drives: loading state, errors, the account-exists and
     * survey-success results, and getters for the sign-up input.
     */
    public interface RegisterCoachView {
        void showError(String errorMessage);

        void showLoading();

        void hideLoading();

        void showAccountExists();

        SurveyPresenter.View getSurveyAnswers();

        RegisterCoachBasicInfoPresenter.View getClubDetails();

        String getEmail();

        String getPassword();

        void showSurveySuccess();

        RegisterCoachBasicInfoPresenter.View getBasicInfoView();

        SurveyPresenter.View getSurveyView();
    }
}
