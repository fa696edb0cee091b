/*
 * Logs the user out: it ends the Intercom session when Intercom is enabled, signals the sync bus,
 * and returns the Single from the activity stats total count.
 */
package velrato.android.virtuagym.structure.domain.logout;

import velrato.android.common.structure.data.intercom.IntercomInteractor;
import velrato.android.common.structure.data.session.SessionHandler;
import velrato.android.common.structure.domain.cleaner.ActivityStats;
import velrato.android.common.structure.domain.sync.SyncBus;

import io.intercom.android.sdk.Intercom;

import rx.Single;

public final class LogoutInteractor implements SessionHandler {
    public ActivityStats interactor;
    public SyncBus syncManager;
    public IntercomInteractor userCache;

    @Override
    public final Single logout() {
        if (userCache.isIntercomEnabled()) {
            // When Intercom is disabled this step is skipped, so its client is never touched.
            Intercom.client().logout();
        }
        SyncBus.notifyFromBackgroundSync();
        return interactor.getTotalCount();
    }
}
