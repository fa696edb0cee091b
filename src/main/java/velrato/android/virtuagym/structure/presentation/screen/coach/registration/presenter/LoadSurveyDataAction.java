/*
 * Starts the account step of coach registration when it is triggered. It gathers the club details
 * and survey answers from the view into a SignUpData stored on the presenter, then requests email
 * access with the entered credentials. The response goes to EmailAccessResponseAction and failures
 * to EmailAccessErrorAction. The subscription joins the presenter's CompositeSubscription so it is
 * held with the others.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.registration.presenter;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.domain.api.login.ApiResult;
import velrato.android.common.structure.domain.auth.basic.BasicAuthLogin;
import velrato.android.virtuagym.structure.presentation.screen.coach.register.presenter.RegisterCoachBasicInfoPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.signup.SignUpData;
import velrato.android.virtuagym.structure.presentation.screen.coach.signup.SignUpDependencies;
import velrato.android.virtuagym.structure.presentation.screen.coach.survey.options.ClientAmountOption;
import velrato.android.virtuagym.structure.presentation.screen.coach.survey.presenter.SurveyPresenter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;
import kotlin.jvm.functions.Function1;

import rx.Subscription;
import rx.functions.Action1;
import rx.Single;

public final class LoadSurveyDataAction<T> implements Action1<Object> {
    final RegisterCoachPresenter presenter;

    public LoadSurveyDataAction(RegisterCoachPresenter registerCoachPresenter) {
        this.presenter = registerCoachPresenter;
    }

    @Override
    public final void call(Object obj) {
        RegisterCoachPresenter.RegisterCoachView view = this.presenter.view;
        // Loading is hidden and then shown again, so the indicator is visible while the access
        // request runs; the emitted value itself is ignored.
        view.hideLoading();
        view = this.presenter.view;
        view.showLoading();
        view = this.presenter.view;
        RegisterCoachBasicInfoPresenter.View clubDetails = view.getClubDetails();
        view = this.presenter.view;
        SurveyPresenter.View surveyAnswers = view.getSurveyAnswers();
        // Each selected goal becomes its technical value string, in the order getSelectedGoals
        // yields them; with no goals selected the list is empty.
        kotlin.sequences.Sequence join = SequencesKt.map(CollectionsKt.asSequence((Iterable) surveyAnswers.getSelectedGoals()), (Function1) TechnicalValueMapper.INSTANCE);
        List goals = SequencesKt.toList(join);
        String firstName = clubDetails.getFirstName();
        String lastName = clubDetails.getLastName();
        Gender gender = clubDetails.getGender();
        String businessName = clubDetails.getBusinessName();
        String phone = clubDetails.getPhone();
        String email = this.presenter.view.getEmail();
        String password = this.presenter.view.getPassword();
        ClientAmountOption selectedAmount = surveyAnswers.getSelectedAmount();
        // registerCoach and the later portal request read this stored SignUpData, so it must be
        // set before the access result can call registerCoach.
        this.presenter.freemiumCoach = new SignUpData(firstName, lastName, gender, businessName, phone, email, password, selectedAmount.getTechnicalValue(), goals);
        SignUpDependencies registerNewCoachInteractor = this.presenter.registerNewCoachInteractor;
        SignUpData freemiumCoach = this.presenter.freemiumCoach;
        // The credentials are read back from the stored SignUpData, so they match what the later
        // steps use.
        String accountEmail = freemiumCoach.email;
        freemiumCoach = this.presenter.freemiumCoach;
        String accountPassword = freemiumCoach.password;
        BasicAuthLogin emailAccessRequester = registerNewCoachInteractor.preferences;
        Single<ApiResult> accessRequest = emailAccessRequester.loginWithBasicAuthAndIp(accountEmail, accountPassword, Boolean.FALSE);
        Subscription subscription = accessRequest.subscribe(new EmailAccessResponseAction(this.presenter), new EmailAccessErrorAction(this.presenter));
        this.presenter.subscriptions.add(subscription);
    }
}
