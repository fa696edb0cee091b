/*
 * Drives the coaching access (login) screen. It validates the email and password from the view,
 * sends a basic-auth login on an IO thread and, back on the main thread, either starts the
 * authentication sync or shows an error. Google Smart Lock is woven in: when the view enables it,
 * attachView registers the presenter as the SmartLockView and requests stored credentials, and a
 * returned credential with a password is logged in directly. A successful login saves the
 * credentials, and a failed one deletes the stored credential. Every collaborator is a public
 * field that must be set before it is used, and Rx subscriptions are gathered in one
 * CompositeSubscription that AccessSyncListener also uses.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.access.presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.credentials.Credential;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics2.AnalyticsEvent;
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ActionEvent;
import velrato.android.common.structure.data.analytics.event.ScreenEvent;
import velrato.android.common.structure.data.analytics.event.TrackableScreen;
import velrato.android.common.structure.data.intercom.IntercomInteractor;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.data.session.SessionHandler;
import velrato.android.common.structure.data.validation.Validators;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.login.ApiResult;
import velrato.android.common.structure.domain.auth.basic.BasicAuthLogin;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.common.structure.presentation.auth.smartlock.presenter.GoogleSmartLockPresenter;
import velrato.android.common.structure.presentation.auth.smartlock.view.SmartLockView;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.device.registration.DeviceRegistration;
import velrato.android.virtuagym.structure.domain.preload.PreloadDefinitions;
import velrato.android.virtuagym.structure.presentation.screen.coach.access.view.CoachingAccessActivity;

import java.util.Arrays;
import java.util.Formatter;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import rx.Subscription;
import rx.functions.Action1;
import rx.Single;
import rx.subscriptions.CompositeSubscription;

public final class CoachingAccessPresenter implements SmartLockView {

    /**
     * Only the subscription set is created here. Every other field stays null until it is
     * assigned, and the view must be set, normally by attachView, before any method that reads it.
     */
    public CoachingAccessPresenter() {

        this.subscriptions = new CompositeSubscription();
    }
    /**
     * Minimum password length in characters, compared with >=. For example, a 5-character password
     * fails and a 6-character one passes. The same number is handed to showPasswordTooShort.
     */
    private final int minPasswordLength = 6;
    public BasicAuthLogin emailAccessRequester;
    public AnalyticsTracker analyticsBus;
    /**
     * Passed unchanged as the second argument of showLoading and not otherwise used here.
     */
    public ActivityCounter accentColor;
    public NetworkDetector networkDetector;
    public GoogleSmartLockPresenter googleSmartLockPresenter;
    public SyncBus syncService;
    public SyncServiceStarter syncCommander;
    public ResourceProvider resourceRetriever;
    public SessionHandler sessionHandler;
    public DeviceRegistration deviceRegistrationDataMapper;
    public PreloadDefinitions preloader;
    public IntercomInteractor intercomInteractor;
    public ProfileHelper userDetails;
    /**
     * AccessSyncListener also adds its logout subscription to this composite.
     */
    public final CompositeSubscription subscriptions;

    /**
     * Checked accessor used by the inner actions and the sync listener. It throws
     * UninitializedPropertyAccessException while view is null.
     */
    public final CoachingAccessView getView() {
        CoachingAccessView currentView = this.view;
        if(this.view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        return currentView;
    }

    public final ResourceProvider getResourceRetriever() {
        ResourceProvider resources = this.resourceRetriever;
        if(this.resourceRetriever == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
        }

        return resources;
    }

    public final SessionHandler getSessionHandler() {
        SessionHandler handler = this.sessionHandler;
        if(this.sessionHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sessionHandler");
        }

        return handler;
    }

    /**
     * Public and assigned by attachView. Every read of it in this class is preceded by a null
     * check that throws.
     */
    public CoachingAccessView view;

    /**
     * Stores the view, then runs these steps in order: preload definitions when needed, hide the
     * dev settings button, show any pending status message, track the access screen, refresh the
     * device token and, if Smart Lock is enabled, request saved credentials.
     */
    public final void attachView(CoachingAccessView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
        // The preloader must be set even when isPreloadNeeded, which is called on the class,
        // returns false.
        if(this.preloader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preloader");
        }

        if(PreloadDefinitions.isPreloadNeeded()) {
            PreloadDefinitions preloadDefinitions = this.preloader;
            if(this.preloader == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preloader");
            }

            preloadDefinitions.preloadDefinitions();
        }

        this.view.hideDevSettingsButton();
        CoachingAccessView currentView = this.view;
        if(this.view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        String statusMessage;
        CharSequence statusText = (CharSequence)(statusMessage = currentView.getStatusMessage());
        // Null or whitespace-only text counts as blank. For example, a message of "   " shows
        // nothing, while any other text goes to showError.
        boolean isBlank = false;
        if(statusText == null || StringsKt.isBlank(statusText)) {
            isBlank = true;
        }

        // A status message handed to the screen is shown as a "logged out" error
        if(!isBlank) {
            ResourceProvider resources = this.resourceRetriever;
            if(this.resourceRetriever == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            }

            String title = resources.getString(R.string.logged_out);
            currentView = this.view;
            if(this.view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            Intrinsics.checkExpressionValueIsNotNull(title, "title");
            // statusMessage is the same object as statusText, which the blank test already
            // rejected when null, so this check cannot fire. It only meets showError's non-null
            // parameter.
            if(statusMessage == null) {
                Intrinsics.throwNpe();
            }

            currentView.showError(title, statusMessage);
        }

        AnalyticsTracker tracker = this.analyticsBus;
        if(this.analyticsBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analyticsBus");
        }

        // The screen event is sent each time attachView runs.
        tracker.track((AnalyticsEvent)(new ScreenAnalyticsEvent((TrackableScreen)ScreenEvent.ACCESS)));
        // deviceRegistrationDataMapper must be set, although refreshToken is invoked on the class.
        if(this.deviceRegistrationDataMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceRegistrationDataMapper");
        }

        DeviceRegistration.refreshToken();
        // This reads the view parameter, which is the same object just stored in this.view.
        if(view.isSmartLockEnabled()) {
            GoogleSmartLockPresenter smartLockPresenter = this.googleSmartLockPresenter;
            if(this.googleSmartLockPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("googleSmartLockPresenter");
            }

            // Attaching before requesting gives the Smart Lock presenter this object as its
            // SmartLockView, with the getActivity and showCredential callbacks below.
            smartLockPresenter.attachView((SmartLockView)this);
            smartLockPresenter = this.googleSmartLockPresenter;
            if(this.googleSmartLockPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("googleSmartLockPresenter");
            }

            smartLockPresenter.requestCredentials();
        }

    }

    /**
     * Gives the Smart Lock presenter the hosting activity by delegating to the view.
     */
    @Override
    public final FragmentActivity getActivity() {
        CoachingAccessView currentView = this.view;
        if(this.view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        return currentView.getActivity();
    }

    @Override
    public final void showCredential(Credential credential) {
        Intrinsics.checkParameterIsNotNull(credential, "credential");
        String password;
        if((password = credential.getPassword()) != null) {
            String id = credential.getId();
            Intrinsics.checkExpressionValueIsNotNull(id, "credential.id");
            Intrinsics.checkExpressionValueIsNotNull(password, "password");
            this.loginWithEmail(id, password);
        }

    }

    @Override
    public final void onCredentialSaved() {
        this.showLoggingIn();
        this.syncData();
    }

    /**
     * Login button path. When offline, it shows the network error and sends nothing. When online,
     * it needs only a non-empty email (not the format check that signUp uses) and a long enough
     * password. For example, email "a" with password "secret1" goes to loginWithEmail, while an
     * empty email with "abc" shows both validation errors.
     */
    public final void login() {
        NetworkDetector detector = this.networkDetector;
        if(this.networkDetector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("networkDetector");
        }

        if(detector.isConnected()) {
            CoachingAccessView currentView = this.view;
            if(this.view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            boolean emailValid = !TextUtils.isEmpty((CharSequence)currentView.getEmail());
            boolean passwordValid = this.isPasswordLongEnough();
            if(emailValid && passwordValid) {
                currentView = this.view;
                if(this.view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                String email = currentView.getEmail();
                CoachingAccessView passwordView = this.view;
                if(this.view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                this.loginWithEmail(email, passwordView.getPassword());
            } else {
                this.showValidationErrors(emailValid, passwordValid);
            }
        } else {
            ResourceProvider resources = this.resourceRetriever;
            if(this.resourceRetriever == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            }

            // In the offline branch, both the title and the message come from string resources.
            String errorTitle = resources.getString(R.string.signuplogin_error_network);
            resources = this.resourceRetriever;
            if(this.resourceRetriever == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            }

            String errorMessage = resources.getString(R.string.signuplogin_error_network_message);
            CoachingAccessView currentView = this.view;
            if(this.view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            Intrinsics.checkExpressionValueIsNotNull(errorTitle, "title");
            Intrinsics.checkExpressionValueIsNotNull(errorMessage, "message");
            currentView.showError(errorTitle, errorMessage);
        }
    }

    /**
     * Shows the password-too-short error first, then the email error. Focus moves to the email
     * field only when the email failed, so with both failing, focus ends on email.
     */
    private final void showValidationErrors(boolean emailValid, boolean passwordValid) {
        CoachingAccessView currentView;
        if(!passwordValid) {
            currentView = this.view;
            if(this.view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            currentView.showPasswordTooShort(this.minPasswordLength);
        }

        if(!emailValid) {
            currentView = this.view;
            if(this.view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            currentView.showEmailError();
            currentView = this.view;
            if(this.view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            currentView.focusEmail();
        }

    }

    /**
     * The register tap is tracked before validation, so the event is sent even when validation
     * fails. Unlike login, the email must pass Validators.emailValidator. On success the view only
     * opens registration, and no request is sent from here.
     */
    public final void signUp() {
        this.trackEvent(ActionEvent.EMAIL_REGISTER, "-");
        Validators.EmailValidator emailValidator = Validators.emailValidator;
        CoachingAccessView currentView = this.view;
        if(this.view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        boolean emailValid = emailValidator.isValid(currentView.getEmail());
        boolean passwordValid = this.isPasswordLongEnough();
        if(emailValid && passwordValid) {
            currentView = this.view;
            if(this.view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            currentView.showRegistration();
        } else {
            this.showValidationErrors(emailValid, passwordValid);
        }

    }

    /**
     * getPassword must not return null, since length() is called on its result directly.
     */
    private final boolean isPasswordLongEnough() {
        CoachingAccessView currentView = this.view;
        if(this.view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        return currentView.getPassword().length() >= this.minPasswordLength;
    }

    /**
     * Shows the loading state first, then subscribes to the basic-auth login with work on IO and
     * results on the main thread. SmartLockAccessAction receives the ApiResult. The subscription
     * is kept in subscriptions, and the login event is tracked only after the request has been
     * started.
     */
    private final void loginWithEmail(String email, String password) {
        this.showLoggingIn();
        BasicAuthLogin requester = this.emailAccessRequester;
        if(this.emailAccessRequester == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emailAccessRequester");
        }

        // Email and password are passed on unchanged. Input from login() has already been
        // validated, but a Smart Lock credential arrives here without any check.
        Single accessResponseObservable = requester.loginWithBasicAuth(email, password);
        Intrinsics.checkExpressionValueIsNotNull(accessResponseObservable, "emailAccessRequester.req\u2026stAccess(email, password)");
        Subscription accessSubscription = RxUtils.subscribeOnIoObserveMain(accessResponseObservable, (Action1)(new SmartLockAccessAction(email, password)));
        this.subscriptions.add(accessSubscription);
        this.trackEvent(ActionEvent.EMAIL_LOGIN, "-");
    }

    /**
     * Builds the loading state from a string resource and the accentColor field, which must be
     * set.
     */
    private final void showLoggingIn() {
        ResourceProvider resources = this.resourceRetriever;
        if(this.resourceRetriever == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
        }

        String loadingMessage = resources.getString(R.string.signuplogin_logging_in);
        CoachingAccessView currentView = this.view;
        if(this.view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        Intrinsics.checkExpressionValueIsNotNull(loadingMessage, "loadingMessage");
        ActivityCounter color = this.accentColor;
        if(this.accentColor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accentColor");
        }

        currentView.showLoading(loadingMessage, color);
    }

    /**
     * Wraps an action and an item label into an ActionAnalyticsEvent. The callers in this class
     * pass "-" as the item.
     */
    public final void trackEvent(ActionEvent action, String item) {
        AnalyticsTracker tracker = this.analyticsBus;
        if(this.analyticsBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analyticsBus");
        }

        AnalyticsEvent analyticsEvent = (AnalyticsEvent)(new ActionAnalyticsEvent(action, item));
        tracker.track(analyticsEvent);
    }

    // Saves the credentials to Smart Lock once a login with them succeeded
    final class SmartLockAccessAction extends AccessResponseAction {
        /**
         * Holds the email and password that were sent, so they can be saved to Smart Lock after a
         * success.
         */
        public SmartLockAccessAction(String mEmail, String mPassword) {
            super();
            Intrinsics.checkParameterIsNotNull(mEmail, "mEmail");
            Intrinsics.checkParameterIsNotNull(mPassword, "mPassword");
            this.email = mEmail;
            this.password = mPassword;
        }

        @Override
        public final void handleAccessResponse(ApiResult accessResponse) {
            // The base handling runs first. On success, syncData has already started before the
            // credentials are saved. On failure, the error and the credential deletion happen and
            // nothing is saved.
            super.handleAccessResponse(accessResponse);
            if(accessResponse != null && accessResponse.isSuccessful()) {
                String loginEmail = this.email;
                String loginPassword = this.password;
                CoachingAccessView currentView = CoachingAccessPresenter.this.view;
                if(CoachingAccessPresenter.this.view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                if(currentView.isSmartLockEnabled()) {
                    GoogleSmartLockPresenter smartLockPresenter = CoachingAccessPresenter.this.googleSmartLockPresenter;
                    if(CoachingAccessPresenter.this.googleSmartLockPresenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("googleSmartLockPresenter");
                    }

                    smartLockPresenter.saveCredentials(loginEmail, loginPassword);
                }
            }

        }

        @Override
        public final void call(Object response) {
            this.handleAccessResponse((ApiResult)response);
        }

        private final String email;
        private final String password;
    }

    /**
     * Reached from a successful login response and from onCredentialSaved. syncCommander must be
     * set.
     */
    final void syncData() {
        SyncServiceStarter starter = this.syncCommander;
        if(this.syncCommander == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncCommander");
        }

        starter.startAuthenticationSync();
    }

    /**
     * Static helper used by the inner actions, AccessSyncListener and LogoutAndShowError. It pairs
     * any message with the generic login-error title, and it requires the given presenter's
     * resourceRetriever and view to be set.
     */
    public static final void showLoginError(CoachingAccessPresenter presenter, String message) {
        ResourceProvider resources = presenter.resourceRetriever;
        if(presenter.resourceRetriever == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
        }

        String title = resources.getString(R.string.signuplogin_login_error);
        CoachingAccessView currentView = presenter.view;
        if(presenter.view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        Intrinsics.checkExpressionValueIsNotNull(title, "title");
        currentView.showError(title, message);
    }

    /**
     * Screen contract the presenter drives. Input is read through getEmail, getPassword and
     * getStatusMessage, and results go back through the show, hide and focus calls.
     */
    public interface CoachingAccessView {
        void showLoggedInScreen();

        FragmentActivity getActivity();

        void showTermsAndConditions();

        void showPasswordReset();

        boolean isSmartLockEnabled();

        void showEmailError();

        void showPasswordTooShort(int minLength);

        String getStatusMessage();

        void showError(String title, String message);

        void showDevSettings();

        void hideDevSettingsButton();

        String getPassword();

        CoachingAccessActivity.ScreenState getState();

        void focusEmail();

        String getEmail();

        void showLoading(String message, ActivityCounter accentColor);

        void showRegistration();

        void hideProgress();

    }

    /**
     * Handles the login ApiResult. Success starts the sync. Anything else, including a null
     * result, hides progress, shows an error and, when Smart Lock is enabled, deletes the stored
     * credential. As an inner class it works through its presenter's fields.
     */
    public class AccessResponseAction implements Action1 {
        @Override
        public void call(Object response) {
            this.handleAccessResponse((ApiResult)response);
        }

        public void handleAccessResponse(ApiResult accessResponse) {
            if(accessResponse != null && accessResponse.isSuccessful()) {
                CoachingAccessPresenter.this.syncData();
            } else {
                CoachingAccessPresenter.this.getView().hideProgress();
                // The fallback text is formatted with Locale.ENGLISH as "%s: %s %s" from three
                // string resources, so parts A, B and C give "A: B C". It is built on every
                // failure but kept only when accessResponse is null.
                Locale locale = Locale.ENGLISH;
                Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.ENGLISH");
                // Fallback message for when no response was received at all
                Object[] formatArgs = new Object[]{CoachingAccessPresenter.this.getResourceRetriever().getString(R.string.error), CoachingAccessPresenter.this.getResourceRetriever().getString(R.string.error_server_timeout), CoachingAccessPresenter.this.getResourceRetriever().getString(R.string.try_again_later)};
                String format = "%s: %s %s";
                Formatter formatter = new Formatter(locale);
                String formatted = formatter.format(format, Arrays.copyOf(formatArgs, formatArgs.length)).toString();
                Intrinsics.checkExpressionValueIsNotNull(formatted, "java.lang.String.format(locale, format, *args)");
                String errorMessage = formatted;
                // Order of precedence for a non-null response: the locked-account text first, then
                // the unauthorized text, otherwise the server's own error message. The server
                // message is logged as an AccessException in all three cases, before any
                // replacement.
                if(accessResponse != null) {
                    errorMessage = accessResponse.getErrorMessage();
                    Intrinsics.checkExpressionValueIsNotNull(errorMessage, "accessResponse.statusMessage");
                    Logger.logException((Throwable)(new AccessException(errorMessage)));
                    if(accessResponse.isLocked()) {
                        errorMessage = CoachingAccessPresenter.this.getResourceRetriever().getString(R.string.sync_status_error_too_many_failed_logins);
                        Intrinsics.checkExpressionValueIsNotNull(errorMessage, "resourceRetriever.getStr\u2026r_too_many_failed_logins)");
                    } else if(accessResponse.isUnauthorized()) {
                        errorMessage = CoachingAccessPresenter.this.getResourceRetriever().getString(R.string.signuplogin_login_error_message);
                        Intrinsics.checkExpressionValueIsNotNull(errorMessage, "resourceRetriever.getStr\u2026ogin_login_error_message)");
                    }
                }

                CoachingAccessPresenter.showLoginError(CoachingAccessPresenter.this, errorMessage);
                // The credential is deleted on any failure with Smart Lock enabled, including when
                // the response was null.
                if(CoachingAccessPresenter.this.getView().isSmartLockEnabled()) {
                    GoogleSmartLockPresenter smartLockPresenter = CoachingAccessPresenter.this.googleSmartLockPresenter;
                    if(CoachingAccessPresenter.this.googleSmartLockPresenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("googleSmartLockPresenter");
                    }

                    smartLockPresenter.deleteCredential();
                }
            }

        }

        /**
         * Wraps the server message so it can be logged as a Throwable. In this class it is only
         * logged, never thrown.
         */
        public final class AccessException extends Exception {
            public AccessException(String message) {
                super(message);
                Intrinsics.checkParameterIsNotNull(message, "message");
            }
        }
    }
}
