/*
 * Starts the SyncService with an Intent whose action is the toString of a SyncService.SyncType, so
 * the action string alone tells the service which sync to run. Each named start method only
 * forwards one fixed type to startSync, and startSync can also be called directly with any type.
 * From Android O (API 26) the service is started with startForegroundService, and on older
 * versions with startService. Every start uses the context passed to the constructor.
 */
package velrato.android.common.structure.domain.sync;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Helper class to start the SyncService. It should preferably be hidden behind this class.
 */
@SuppressWarnings("unused")
public final class SyncServiceStarter {

    /**
     * Held for the lifetime of this starter and used for every Intent and service start.
     */
    private Context context;

    public SyncServiceStarter(Context context) {
        this.context = context;
    }

    public final void startAuthenticationSync() {
        startSync(SyncService.SyncType.AFTER_AUTHENTICATION_SYNC);
    }

    public final void startActivitySync() {
        startSync(SyncService.SyncType.ACTIVITY_SYNC);
    }

    public final void startBodymetricSync() {
        startSync(SyncService.SyncType.BODYMETRIC_SYNC);
    }

    public final void startSettingsSync() {
        startSync(SyncService.SyncType.SETTINGS_SYNC);
    }

    public final void startCoachClientsSync() {
        startSync(SyncService.SyncType.COACH_CLIENTS_SYNC);
    }

    public final void startIabPaymentSync() {
        startSync(SyncService.SyncType.IAB_PAYMENT_SYNC);
    }

    public final void startNotificationSync() {
        startSync(SyncService.SyncType.NOTIFICATION_SYNC);
    }

    public final void startJoinedGroupSync() {
        startSync(SyncService.SyncType.JOINED_GROUP_SYNC);
    }

    public final void startSync(SyncService.SyncType syncType) {
        Intent intent = new Intent(context, SyncService.class);
        // The action string is the only data sent; no extras are added to the Intent.
        intent.setAction(syncType.toString());
        // From API 26 a service started from the background must be started as a foreground
        // service. The started service then has to call startForeground shortly afterwards, or the
        // platform stops it with an error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public final void startToBackgroundSync() {
        startSync(SyncService.SyncType.TO_BACKGROUND_SYNC);
    }

    public final void startFromBackgroundSync() {
        startSync(SyncService.SyncType.FROM_BACKGROUND_SYNC);
    }

    public final void startSelectedCoachClientSync() {
        startSync(SyncService.SyncType.SELECTED_COACH_CLIENT_SYNC);
    }

}
