/*
 * Assigns the service's package-private syncState field; an object that is not a SyncState fails
 * with ClassCastException.
 */
package velrato.android.library.neohealth.domain.model.jstyle.sync;

import inject.FieldInjector;

public final class SyncServiceInjector implements FieldInjector<JStyleSyncService> {
    public static void injectSyncState(JStyleSyncService service, Object syncState) {
        service.syncState = (SyncState) syncState;
    }
}
