/*
 * Builds the settings screen and serves as the view for SyncSettingsPresenter. onCreate injects
 * dependencies, wires each row's click, attaches itself to the presenter and subscribes the
 * presenter to sync results and the support email load. The presenter then calls the show methods
 * to move between syncing, completed and failed states, and onDestroy ends every subscription.
 * Logging out runs off the main thread and leaves the screen only once it succeeds.
 */
package velrato.android.virtuagym.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.data.session.SessionHandler;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.color.SessionCounter;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.dialog.feedback.FeedbackHandler;
import velrato.android.ui.activity.presentation.screen.activity.player.model.settings.SoundSettings;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.presentation.screen.grantaccess.view.GrantAccessSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.view.NotificationSettingsActivity;
import velrato.android.virtuagym.ui.settings.sync.OnSupportEmailLoaded;
import velrato.android.virtuagym.ui.settings.sync.OnSyncAbortedAction;
import velrato.android.virtuagym.ui.settings.sync.OnSyncCompletedAction;
import velrato.android.virtuagym.ui.settings.sync.OnSyncFailedAction;
import velrato.android.virtuagym.ui.settings.sync.OnSyncFinishedCallback;
import velrato.android.virtuagym.ui.settings.sync.SyncSettingsPresenter;

/**
 * The app settings: profile, notification and privacy settings, manual sync, support and log out.
 */
public class SettingsActivity extends BaseActivity implements SyncSettingsPresenter.SyncSettingsView {
    /**
     * createIntent is static, so it works the same whether called through the class or through
     * this instance.
     */
    public static final Companion companion = new Companion();

    /**
     * Injected fields are null until the inject call in onCreate; nothing may use them before it.
     */
    @Inject public SyncSettingsPresenter presenter;
    @Inject public SessionHandler sessionHandler;
    @Inject public Navigator navigator;
    @Inject public SessionCounter primaryColor;
    @Inject public ActivityCounter accentColor;
    @Inject public AnalyticsTracker analyticsTracker;
    @Inject public ProfileHelper userDetails;
    @Inject public FeedbackHandler feedbackHandler;
    @Inject public SoundSettings soundSettings;
    @Inject public ClubFeatures clubFeatures;

    /**
     * Found in onCreate; showSyncing puts the syncing label here and showLastSyncTime replaces it.
     */
    private TextView lastSync;
    /**
     * Null until showSupportEmail runs; a support tap before then passes null to the feedback
     * dialog.
     */
    private String supportEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Injection comes after setContentView and before every use of the injected fields below.
        ComponentFactory.createActivityComponent(this).inject(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        displayBackArrow(toolbar);
        lastSync = (TextView) findViewById(R.id.settings_last_sync);
        ((TextView) findViewById(R.id.settings_version)).setText(((Virtuagym) getApplication()).getVersionName());
        findViewById(R.id.settings_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator.openProfileSettings();
            }
        });
        findViewById(R.id.settings_notifications).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivity.this, NotificationSettingsActivity.class));
            }
        });
        findViewById(R.id.settings_grant_access).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivity.this, GrantAccessSettingsActivity.class));
            }
        });
        findViewById(R.id.settings_sync).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onSyncClicked();
            }
        });
        findViewById(R.id.settings_support).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads supportEmail at tap time, so an email loaded after onCreate is still used.
                feedbackHandler.showDialog(getSupportFragmentManager(), supportEmail);
            }
        });
        findViewById(R.id.settings_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
        // The presenter reports through this field; it is set before the subscriptions and the
        // ticker start.
        presenter.view = this;
        // All subscriptions go into one collection so onDestroy can end them together.
        presenter.subscriptions.add(SyncBus.onSyncFinished(new OnSyncFinishedCallback(presenter)));
        // An API error ends the sync as failed; a sync the service cannot start for lack of network ends it as aborted.
        presenter.subscriptions.add(SyncBus.onResponse(new OnSyncFailedAction<ApiException>(presenter)));
        presenter.subscriptions.add(SyncBus.onAuthSync(new OnSyncAbortedAction<Void>(presenter)));
        // The load runs on an io thread and its result arrives on the main thread, where views may
        // be touched; an error is only logged and leaves supportEmail unchanged.
        presenter.subscriptions.add(presenter.database.loadCurrent()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnSupportEmailLoaded(presenter), new ErrorLogger()));
        // The ticker starts here and starts again after each sync ends, in showSyncCompleted and
        // showSyncFailed.
        presenter.startTimestampTicker();
    }

    @Override
    protected void onDestroy() {
        // Ending subscriptions before super keeps sync, load and logout callbacks from reaching a
        // destroyed activity.
        presenter.subscriptions.clear();
        // presenter.subscription is kept outside the collection, so it needs its own unsubscribe;
        // it may still be null if it was never assigned.
        if (presenter.subscription != null) {
            presenter.subscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void logout() {
        // Logout runs on io and its result on the main thread; only success navigates, so on error
        // it is logged and the user stays on this screen.
        Subscription subscription = sessionHandler.logout()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object result) {
                        navigator.openAccess(getString(R.string.logged_out), true);
                        // Finishing removes settings from the stack once the access screen is
                        // opened.
                        finish();
                    }
                }, new ErrorLogger());
        // Tracked with the others, so destroying the screen before logout finishes drops the
        // navigation.
        presenter.subscriptions.add(subscription);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.settings_sync_progress).setVisibility(View.GONE);
    }

    @Override
    public void showLastSyncTime(CharSequence text) {
        lastSync.setText(text);
    }

    @Override
    public void showNoNetworkError() {
        Toast.makeText(this, R.string.error_no_network, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSupportEmail(String email) {
        supportEmail = email;
    }

    @Override
    public void showSyncAborted() {
        // Called when the sync has finished (OnSyncFinishedCallback): shows it completed, with its notice.
        new OnSyncCompletedAction(presenter).invoke(null);
    }

    @Override
    public void showSyncCompleted() {
        // Unlike showSyncFailed, this shows no toast; the completed toast comes from
        // showSyncNotice.
        hideLoading();
        presenter.startTimestampTicker();
    }

    @Override
    public void showSyncFailed() {
        hideLoading();
        presenter.startTimestampTicker(); // the last-sync line shows the last sync again
        Toast.makeText(this, R.string.sync_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSyncNotice() {
        Toast.makeText(this, R.string.sync_completed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSyncing() {
        // Shows the progress indicator and replaces the last-sync text with the syncing label;
        // hideLoading undoes only the indicator.
        findViewById(R.id.settings_sync_progress).setVisibility(View.VISIBLE);
        lastSync.setText(R.string.syncing);
    }

    @Override
    public void startSync() {
        // The flag is raised before the sync is requested, so the presenter already sees a sync in
        // progress when the request goes out.
        presenter.isSyncing = true;
        showSyncing();
        presenter.syncManager.startSync(SyncService.SyncType.SETTINGS_SYNC);
    }

    public static final class Companion {
        public static Intent createIntent(Context context) {
            return new Intent(context, SettingsActivity.class);
        }
    }
}
