/*
 * Drives the access screen: view events for email login, registration, Facebook login and
 * forgot-password start a request through AuthUseCase or a Facebook Single, and each ApiResult
 * goes to a subscriber that either starts the post-authentication sync or shows an error dialog. A
 * successful login does not navigate on its own; the SyncBus listeners set up in subscribeToEvents
 * decide, once the sync finishes, whether to finish access, clear the password or reload clubs and
 * show an error. Google Smart Lock is reached through the SmartLockView interface, and only while
 * the view reports itself active. attachView must run before any handler, because every handler
 * dereferences view, and detachView releases the login and SyncBus subscriptions kept in the list.
 */
package velrato.android.virtuagym.structure.presentation.screen.access.presenter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.credentials.Credential;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics2.AppAnalyticsEvent;
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ActionEvent;
import velrato.android.common.structure.data.analytics.event.AppEvent;
import velrato.android.common.structure.data.analytics.event.ScreenEvent;
import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.domain.api.club.repository.ClubSource;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.data.preferences.PreferenceStore;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.login.ApiResult;
import velrato.android.common.structure.domain.auth.LanguageUpdater;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncTypeListener;
import velrato.android.common.structure.presentation.auth.smartlock.presenter.GoogleSmartLockPresenter;
import velrato.android.common.structure.presentation.auth.smartlock.view.SmartLockView;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.device.registration.DeviceRegistration;
import velrato.android.virtuagym.structure.domain.preload.PreloadDefinitions;
import velrato.android.virtuagym.structure.presentation.animation.ViewAnimations;
import velrato.android.virtuagym.structure.presentation.navigation.DeepLinkHandler;
import velrato.android.virtuagym.structure.presentation.screen.access.auth.AuthUseCase;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessView;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessViewAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Single;
import rx.schedulers.Schedulers;

public final class AccessPresenter implements SmartLockView {

    /**
     * None of the public fields are assigned in this class, so each must be set before any method
     * that reads it runs, or that method throws NullPointerException.
     */
    public ActivityCounter tracker;
    public GoogleSmartLockPresenter googleSmartLockPresenter;
    public ProfileHelper userSession;
    public DeviceRegistration analyticsTracker;
    public AccessViewAnimator animationController;
    public ClubSource clubRepository;
    public ResourceProvider stringProvider;
    public AnalyticsTracker eventBus;
    public SyncBus syncCallback;
    public DeepLinkHandler navigator;

    /**
     * Set only by attachView and never cleared, so detachView still reads the same view when it
     * resets the form.
     */
    AccessView view;
    public PreferenceStore preferenceStore;
    public AuthUseCase authUseCase;
    /**
     * Holds the email-login subscriptions and the two SyncBus subscriptions; the registration
     * request and the club reloads subscribe without being added here.
     */
    private List<Subscription> subscriptions;

    public AccessPresenter() {
        subscriptions = new ArrayList<>();
    }

    public void attachView(AccessView view) {
        this.view = view;

        // Start preloading definitions
        AuthUseCase useCase = authUseCase;
        // The preload is asked for through the use case's PreloadDefinitions instance, and only
        // when the static check reports it is needed.
        if (PreloadDefinitions.isPreloadNeeded()) {
            useCase.sessionChecker.preloadDefinitions();
        }

        // Two independent checks on the view's state decide which panels and links start visible;
        // each branch makes exactly two or one view call.
        if (view.isEmailValid()) {
            view.showSignUp();
            view.openForgotPassword();
        } else {
            view.openLogin();
            view.showTerms();
        }
        if (!view.isPasswordValid() && !view.isNetworkAvailable()) {
            view.showPrivacyPolicy();
        } else {
            view.hideTerms();
        }
        view.showForgotPassword();
        // A non-empty email from the view is shown as the message of a dialog titled with the
        // logged-out string; an empty or null email shows nothing.
        String email = view.getEmail();
        if (!TextUtils.isEmpty(email)) {
            String title = stringProvider.getString(R.string.logged_out);
            view.showCredentialsDialog(title, email, tracker);
        }
        eventBus.track(new ScreenAnalyticsEvent(ScreenEvent.ACCESS));
        DeviceRegistration.refreshToken();
        // The same isActive guard protects every Smart Lock call in this class, so Smart Lock is
        // never used while it was never attached.
        if (view.isActive()) {
            googleSmartLockPresenter.attachView(this);
            googleSmartLockPresenter.requestCredentials();
        }
    }

    public void detachView() {
        resetForm();
        // Only still-active subscriptions are unsubscribed, and the list is cleared afterwards so
        // a later attach does not unsubscribe old entries again.
        for (Subscription subscription : subscriptions) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        subscriptions.clear();
        if (view.isActive()) {
            googleSmartLockPresenter.disconnect();
        }
    }

    /**
     * Returns true to consume the back press when the animated panel is shown, after closing it;
     * false lets the caller handle the press.
     */
    public boolean onBackPressed() {
        if (animationController.isShown()) {
            resetForm();
            return true;
        }
        return false;
    }

    /**
     * Hides the animated panel, then calls hideLoading followed by showLoading on the view; every
     * login and register path runs this before it shows its own dialog.
     */
    private void resetForm() {
        animationController.hide();
        view.hideLoading();
        view.showLoading();
    }

    /**
     * Receives Facebook login results directly and email login results through RegisterSubscriber.
     */
    class LoginResponseSubscriber implements Action1<ApiResult> {

        @Override
        public void call(ApiResult apiResponse) {
            handleResponse(apiResponse);
        }

        public void handleResponse(ApiResult result) {
            String message;
            boolean locked = false;
            // Success needs a non-null result with a successful response; only then the sync
            // starts, and navigation waits for the sync-finished event.
            if (result != null && result.response.isSuccessful()) {
                authUseCase.startAuthenticationSync();
            } else {
                view.hideKeyboard();
                // Default message for a null result, built as "<error>: <timeout> <try again
                // later>" from three resource strings.
                message = String.format(Locale.ENGLISH, "%s: %s %s",
                        stringProvider.getString(R.string.error),
                        stringProvider.getString(R.string.error_server_timeout),
                        stringProvider.getString(R.string.try_again_later));

                // For a non-null failure the server's status message replaces the default and is
                // logged; a locked account shows showError instead of a dialog, and an
                // unauthorized one replaces the message with the generic login error text.
                if (result != null) {
                    message = result.response.getStatusMessageOrDefault();
                    Logger.log(new LoginResponseException(message));
                    if (result.isLocked()) {
                        locked = true;
                    } else if (result.isUnauthorized()) {
                        message = stringProvider.getString(R.string.signuplogin_login_error_message);
                    }
                }

                if (locked) {
                    view.showError();
                } else {
                    String title = stringProvider.getString(R.string.signuplogin_login_error);
                    view.showCredentialsDialog(title, message, tracker);
                }

                // Every failed or null result deletes the stored Smart Lock credential while the
                // view is active.
                if (view.isActive()) {
                    googleSmartLockPresenter.deleteCredential();
                }
            }
        }

        /**
         * Wraps the message in a Throwable so Logger can record it.
         */
        final class LoginResponseException extends Exception {
            public LoginResponseException(String detailMessage) {
                super(detailMessage);
            }
        }
    }

    /**
     * Used by performLogin; it keeps all of the parent's handling and adds saving the submitted
     * pair to Smart Lock on success.
     */
    final class RegisterSubscriber extends LoginResponseSubscriber {

        private final String email;
        private final String password;

        public RegisterSubscriber(String email, String password) {
            this.email = email;
            this.password = password;
        }

        @Override
        public void handleResponse(ApiResult result) {
            // The parent runs first, so the sync is already started before credentials are saved;
            // the success check is repeated because the parent returns nothing.
            super.handleResponse(result);
            if (result != null && result.response.isSuccessful() && view.isActive()) {
                 googleSmartLockPresenter.saveCredentials(email, password);
            }
        }
    }

    /**
     * Handles the registration response; every non-success dialog uses the signup error title.
     */
    final class LoginErrorHandler implements Action1<ApiResult> {

        private final String email;
        private final String password;

        public LoginErrorHandler(String email, String password) {
            this.email = email;
            this.password = password;
        }

        @Override
        public void call(ApiResult apiResponse) {
            String message;
            String title = stringProvider.getString(R.string.signuplogin_signup_error);
            // A null response shows "<timeout> <try again later>" without logging, unlike the
            // non-null failure branch below.
            if (apiResponse == null) {
                view.hideKeyboard();
                message = String.format(
                        Locale.ENGLISH,
                        "%s %s",
                        stringProvider.getString(R.string.error_server_timeout),
                        stringProvider.getString(R.string.try_again_later)
                );
                view.showCredentialsDialog(title, message, tracker);
            } else if (apiResponse.response.isSuccessful()) {
                authUseCase.startAuthenticationSync();
                if (view.isActive()) {
                    googleSmartLockPresenter.saveCredentials(email, password);
                }

            } else if (apiResponse.isEmailInUse()) {
                view.showAccount(tracker);
            } else {
                view.hideKeyboard();
                message = apiResponse.response.getStatusMessageOrDefault();
                Logger.log(new LoginErrorException(message));
                view.showCredentialsDialog(title, message, tracker);
            }
        }

        final class LoginErrorException extends Exception {
            public LoginErrorException(String detailMessage) {
                super(detailMessage);
            }
        }
    }

    private void showInvalidCredentials() {
        view.clearErrors();
    }

    private void loginWithSavedCredentials() {
        performLogin(view.getPassword(), view.getUsername());
    }

    /**
     * The progress dialog is shown before subscribing; Throwable errors go only to ErrorLogger, so
     * they show no dialog, and the action is tracked right away, whatever the result.
     */
    private void performLogin(String username, String password) {
        showLoggingIn();
        RegisterSubscriber subscriber = new RegisterSubscriber(username, password);
        // The subscription is kept so detachView can cancel a pending login.
        subscriptions.add(authUseCase.login(username, password).subscribe(subscriber, new ErrorLogger()));
        trackAction(ActionEvent.EMAIL_LOGIN, "-");
    }

    private void showNetworkError() {
        String title = stringProvider.getString(R.string.signuplogin_error_network);
        String message = stringProvider.getString(R.string.signuplogin_error_network_message);
        view.showCredentialsDialog(title, message, tracker);
    }

    private void showLoggingIn() {
        String message = stringProvider.getString(R.string.signuplogin_logging_in);
        view.showAccountDialog(message, tracker);
    }

    /**
     * Connectivity is checked through the use case's NetworkDetector first; with a connection, an
     * empty password field only clears the view's errors and sends no request.
     */
    public void onLoginClicked() {
        resetForm();
        NetworkDetector preferences = authUseCase.preferences;
        if (preferences.isConnected()) {
            String password = view.getPassword();
            if (!TextUtils.isEmpty(password)) {
                loginWithSavedCredentials();
            } else {
                showInvalidCredentials();
            }
        } else {
            showNetworkError();
        }
    }

    public void onRegisterClicked() {
        NetworkDetector preferences = authUseCase.preferences;
        if (preferences.isConnected()) {
            // When this view check is true, the press only resets the form and hides the privacy
            // policy; no request is sent.
            if (view.isNetworkAvailable()) {
                resetForm();
                view.hidePrivacyPolicy();
            } else {
                String username = view.getPassword();
                String password = view.getUsername();
                boolean usernameHasText = !TextUtils.isEmpty(username);
                boolean passwordHasText = !TextUtils.isEmpty(password);
                // Both fields must be non-empty; if either is empty, the view's errors are cleared
                // and nothing is sent.
                if (usernameHasText && passwordHasText) {
                    LoginErrorHandler handler = new LoginErrorHandler(username, password);
                    AuthUseCase useCase = authUseCase;
                    // The third argument is passed as true, and the result goes through the same
                    // LoginResultMapper as login, so loginUser runs before the handler sees it.
                    useCase.loginApi.loginWithBasicAuthAndIp(username, password, true)
                            .map(useCase.new LoginResultMapper())
                            .subscribe(handler, new ErrorLogger());
                    // The form is reset and the registering dialog shown right after subscribing,
                    // while the request is still pending.
                    resetForm();
                    String message = stringProvider.getString(R.string.signuplogin_registering);
                    view.showAccountDialog(message, tracker);
                } else {
                    showInvalidCredentials();
                }
            }
            // The register action is tracked on every connected press, even when the fields were
            // empty or no request was sent.
            trackAction(ActionEvent.EMAIL_REGISTER, "-");
        } else {
            showNetworkError();
        }
    }

    public void onFacebookLoginClicked() {
        resetForm();
        NetworkDetector preferences = authUseCase.preferences;
        if (preferences.isConnected()) {
            showLoggingIn();
            // The chain gets the Facebook login, swaps it for an access token through flatMap,
            // maps it to a login result and passes it through LanguageUpdater; the work runs on
            // the io scheduler and results arrive on the main thread, where the handlers touch the
            // view.
            Single.create(authUseCase.userRepository.new FacebookLoginSubscriber())
                    .flatMap(authUseCase.userRepository.new AccessTokenProvider())
                    .map(authUseCase.userRepository.new FacebookLoginSuccessHandler())
                    .map(new LanguageUpdater(authUseCase.userRepository.userService))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LoginResponseSubscriber(), new Action1<Throwable>() {
                        @Override
                        public void call(Throwable o) {
                            Throwable throwable = o;
                            view.hideKeyboard();
                            String message = throwable.getMessage();
                            // The error message may be null. A "cancelled"
                            // message is swallowed so that user cancellation shows no dialog.
                            if (!"cancelled".equals(message)) {
                                String title = stringProvider.getString(R.string.signuplogin_login_error);
                                view.showCredentialsDialog(title, message, tracker);
                            }
                        }
                    });
            trackAction(ActionEvent.FACEBOOK_LOGIN, "-");
        } else {
            showNetworkError();
        }
    }

    /**
     * A submit from the keyboard takes the same path as the login button.
     */
    public void onLoginSubmitted() {
        onLoginClicked();
    }

    public void onForgotPasswordClicked() {
        view.showSocialLogin();
        trackAction(ActionEvent.FORGOT_PASSWORD, "-");
    }

    public void showSignupForm() {
        view.hideForgotPassword();
    }

    public void showLoginForm() {
        view.hideSocialLogin();
    }

    /**
     * After an account is created, the login runs with the values currently in the form fields.
     */
    public void onAccountCreated() {
        view.hideKeyboard();
        loginWithSavedCredentials();
    }

    public void hideLoading() {
        view.hideKeyboard();
    }

    public void showWelcome() {
        view.showKeyboard();
    }

    /**
     * Smart Lock gets its activity from the view.
     */
    @Override
    public FragmentActivity getActivity() {
        return view.getLoadingActivity();
    }

    @Override
    public void showCredential(Credential credential) {
        // Credential.getId() is passed as the first argument (password) and getPassword() as the
        // second (username). This follows the same swapped order as loginWithSavedCredentials.
        String password = credential.getId();
        String username = credential.getPassword();
        performLogin(password, username);
    }

    /**
     * Shows the logging-in dialog and starts the post-authentication sync once Smart Lock reports
     * that it saved the credential.
     */
    @Override
    public void onCredentialSaved() {
        showLoggingIn();
        authUseCase.startAuthenticationSync();
    }

    /**
     * Activity results reach Smart Lock only while the view is active, the same condition under
     * which it was attached.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (view.isActive()) {
            googleSmartLockPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void trackAction(ActionEvent action, String label) {
        eventBus.track(new ActionAnalyticsEvent(action, label));
    }

    public void subscribeToEvents() {
        // Runs when a sync finishes: it tracks access granted, clears cached preferences and hides
        // the keyboard before choosing where the user goes next.
        subscriptions.add(SyncBus.onSyncFinished(new SyncTypeListener() {
            @Override
            public void onSyncMatched() {
                eventBus.track(new AppAnalyticsEvent(AppEvent.ACCESS_GRANTED));
                PreferenceStore.clearCachedData();
                view.hideKeyboard();
                // Users with coaching features and coach clubs get clearPassword; those without
                // coach clubs get the no-coach error, shown only after the club reload emits.
                if (userSession.hasCoachingFeatures()) {
                    if (ProfileHelper.hasCoachClubs()) {
                        view.clearPassword();
                    } else {
                        clubRepository.getClubs().subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                view.hideKeyboard();
                                String title = stringProvider.getString(R.string.signuplogin_login_error);
                                String message = stringProvider.getString(R.string.no_coach_error);
                                view.showCredentialsDialog(title, message, tracker);
                            }
                        }, new ErrorLogger());
                    }
                } else if (!VelratoAppBase.prefs.getBoolean("primary_club.is_nonfitness")) {
                    view.finishAccess();
                } else {
                    view.clearPassword();
                }
            }
        }));

        // Runs for each ApiException published on the SyncBus and shows its status message under
        // the login error title.
        subscriptions.add(SyncBus.onResponse(new Action1<ApiException>() {
                    @Override
                    public void call(ApiException o) {
                        // The emitted object is cast to ApiException. Its message is captured before
                        // the club reload and shown once the reload emits.
                        final String message = ((ApiException) o).response.getStatusMessageOrDefault();
                        clubRepository.getClubs().subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                view.hideKeyboard();
                                String title = stringProvider.getString(R.string.signuplogin_login_error);
                                view.showCredentialsDialog(title, message, tracker);
                            }
                        }, new ErrorLogger());
                    }
                }));
    }

    /**
     * Does nothing if the panel is already shown; otherwise it records the current tops of
     * bottomBar and container as offsetX and offsetY before animating.
     */
    public void animateIn() {
        AccessViewAnimator animator = animationController;
        if (!animator.isShown()) {
            animator.offsetX = animator.bottomBar.getTop();
            animator.offsetY = animator.container.getTop();
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(animator.container, "scaleX", 0.0F);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(animator.container, "scaleY", 0.0F);
            // The lower view moves up to where the upper view was, the upper view moves off screen
            ValueAnimator lowerViewAnimator = ViewAnimations.animateTop(animator.bottomBar, animator.container.getTop());
            // For example, with the container top at 120 and the bottom bar top at 900, offsetX
            // becomes 900 and offsetY 120, the bar slides from 900 to 120, and the container moves
            // to -500 while it shrinks to zero scale.
            ValueAnimator upperViewAnimator = ViewAnimations.animateTop(animator.container, -500);
            AnimatorSet set = new AnimatorSet();
            // All four animators share one 250 ms duration and start together.
            set.setDuration(250L);
            set.playTogether(scaleXAnimator, scaleYAnimator, upperViewAnimator, lowerViewAnimator);
            // The end listener receives SHOWN once the whole set completes.
            set.addListener(animator.new AnimationEndListener(AccessViewAnimator.AnimationState.SHOWN));
            set.start();
        }
    }
}
