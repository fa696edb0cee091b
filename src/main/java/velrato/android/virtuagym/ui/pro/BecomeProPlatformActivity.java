/*
 * Shows the pro sign-up or cancel page in the in-app web view and reacts to the payment result.
 * onCreate injects the fields, sets the action bar title from the stored pro flag and tracks the
 * PRO_CLUB screen. getUrl and createWebViewClient, both overridden from WebPageActivity, branch on
 * the same test: whether the preferences hold "primary_club.pro_link". If they do, the club's
 * localized link is loaded and only HTTP auth is answered. If not, the sign-up URL on the current
 * server host is loaded and the payment redirect is intercepted.
 */
package velrato.android.virtuagym.ui.pro;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import javax.inject.Inject;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ScreenEvent;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.server.ServerUrls;
import velrato.android.common.structure.presentation.widget.inappwebview.InAppWebViewClient;
import velrato.android.common.ui.dialog.ConfirmationDialog;
import velrato.android.common.ui.dialog2.OkDialog;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.webpage.base.view.WebPageActivity;

public class BecomeProPlatformActivity extends WebPageActivity {

    @Inject
    public ServerUrls resourceHelper;

    @Inject
    public ProfileHelper eventBus;

    @Inject
    public Navigator navigator;

    @Inject
    public AnalyticsTracker analyticsBus;

    public static Intent newIntent(Context context){
        return new Intent(context, BecomeProPlatformActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This fills the @Inject fields. analyticsBus is used a few lines below, so injection must
        // stay ahead of the tracking call.
        ComponentFactory.createActivityComponent(this).inject(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Users already flagged as pro get the cancel title, and everyone else gets the
            // sign-up title.
            actionBar.setTitle(VelratoAppBase.prefs.isPro() ? R.string.cancel_pro_title : R.string.signup_pro_title);
        }

        analyticsBus.track(new ScreenAnalyticsEvent(ScreenEvent.PRO_CLUB));
    }

    @Override
    public final InAppWebViewClient createWebViewClient(WebPageActivity.LoadingListener loadingListener) {
        // In the club-link branch only HTTP auth challenges are answered, and URL loading keeps
        // the default InAppWebViewClient behaviour.
        if (VelratoAppBase.prefs.contains("primary_club.pro_link")) {
            return new InAppWebViewClient(loadingListener) {
                @Override
                public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                    // Every challenge is answered with the stored email and password, whatever the
                    // host or realm.
                    handler.proceed(VelratoAppBase.getEmail(), VelratoAppBase.getPassword());
                }
            };
        } else {
            return new InAppWebViewClient(loadingListener) {

                @Override
                public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Only URLs beginning with the payment redirect prefix are handled here. Every
                    // other URL falls through to the default handling below.
                    if (url.startsWith(getString(R.string.payment_redirect))) {

                        // Parse the success parameter
                        Uri uri = Uri.parse(url);
                        String successValue = uri.getQueryParameter(getString(R.string.payment_param_success));
                        // Only the exact value "1" counts as success. A missing parameter gives
                        // null, so it fails, and so do "0" or "true".
                        boolean success = "1".equals(successValue);

                        // The flag is written only on success, so a failed payment leaves any
                        // existing value untouched.
                        if (success) {
                            // Update pro status of the user profile in the preferences
                            VelratoAppBase.prefs.setBoolean("profile.prouser", true);
                        }

                        // Ask user if he wants to go to his home screen now
                        OkDialog.OkDialogListener okDialogListener = new OkDialog.OkDialogListener() {
                            @Override
                            public void onConfirmed(Dialog dialog) {
                                dialog.dismiss();

                                navigator.openHome();
                            }
                        };
                        ConfirmationDialog dialog;
                        if (success) {
                            dialog = new ConfirmationDialog(BecomeProPlatformActivity.this, R.string.signup_pro_success, R.string.signup_pro_success_message);
                        } else {
                            dialog = new ConfirmationDialog(BecomeProPlatformActivity.this, R.string.signup_pro_failed, R.string.signup_pro_failed_message);
                        }
                        // The listener is attached before show, so the confirm press always
                        // reaches it.
                        dialog.listener = okDialogListener;
                        // Returning true after showing the dialog keeps the WebView on its current
                        // page instead of loading the redirect.
                        dialog.show();
                        // Do NOT load the redirect URL in the WebView
                        return true;
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }

                // The credentials are the same as in the club-link branch.
                @Override
                public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                    handler.proceed(VelratoAppBase.getEmail(), VelratoAppBase.getPassword());
                }
            };
        }
    }

    @Override
    public final String getUrl(){
        // This repeats the key test in createWebViewClient, which keeps the URL and its client
        // paired. Changing one test without the other would load a club link with redirect
        // handling, or the reverse.
        if (VelratoAppBase.prefs.contains("primary_club.pro_link")) {
            // The null default is not reached here, because contains has just confirmed the key.
            String url = VelratoAppBase.getLocalizedUrl(this, VelratoAppBase.prefs.getString("primary_club.pro_link", null));
            return url;
        } else {
            // Host of the server environment in use
            String host;
            // The test server takes priority over acceptance, and live is the fallback. An unset
            // test server id formats as "" into the test hostname.
            if (VelratoAppBase.prefs.isTestServer()) {
                String testServer = VelratoAppBase.prefs.getString("dev.test_server_id", "");
                host = resourceHelper.resourceRetriever.getFormattedString(R.string.hostname_test, testServer);
            } else if (VelratoAppBase.prefs.isAcceptanceServer()) {
                host = resourceHelper.resourceRetriever.getString(R.string.hostname_acceptance);
            } else {
                host = resourceHelper.resourceRetriever.getString(R.string.hostname_live);
            }
            // The chosen host is substituted into the sign-up URL format.
            return getString(R.string.signup_pro_url, host);
        }
    }
}
