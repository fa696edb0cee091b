/*
 * Declares what a screen must provide to whatever drives it. It reads the email, password and
 * username fields and checks their validity and the network. It shows or hides loading, the
 * keyboard, social login, terms, the privacy policy and forgot-password. It opens the login,
 * sign-up or forgot-password screens, and shows account or credentials dialogs that each carry an
 * ActivityCounter.
 */
package velrato.android.virtuagym.structure.presentation.screen.access.view;

import androidx.fragment.app.FragmentActivity;

import velrato.android.common.structure.domain.color.ActivityCounter;

public interface AccessView {
    void showPrivacyPolicy();

    void clearErrors();

    void clearPassword();

    void finishAccess();

    FragmentActivity getLoadingActivity();

    String getEmail();

    String getPassword();

    String getUsername();

    void hideForgotPassword();

    void hideKeyboard();

    void hideLoading();

    void hideSocialLogin();

    void hideTerms();

    boolean isActive();

    boolean isEmailValid();

    boolean isNetworkAvailable();

    boolean isPasswordValid();

    void hidePrivacyPolicy();

    void openForgotPassword();

    void openLogin();

    void showSignUp();

    void showAccount(ActivityCounter activityCounter);

    void showAccountDialog(String message, ActivityCounter activityCounter);

    void showCredentialsDialog(String message, String detail, ActivityCounter activityCounter);

    void showError();

    void showForgotPassword();

    void showKeyboard();

    void showLoading();

    void showSocialLogin();

    void showTerms();
}
