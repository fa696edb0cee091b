/*
 * Static helpers over one preference store. Each SyncType maps to a key, the setters write epoch
 * milliseconds under that key, and the getters turn them back into a Timestamp. A sync is expected
 * to call startSync, do its work and then call markSyncFinished. resetLastSync, reset and
 * markDirty all just remove the key.
 */
package velrato.android.common.structure.domain.sync;

import java.util.Locale;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.metrics.Timestamp;

/**
 * Keeps, per kind of synced data, the moment of its last finished sync (in the app's last-sync
 * preferences), from which the sync requests ask the server for changes. Resetting a kind makes
 * its next sync fetch everything again. The sync tasks themselves run in SyncService.
 */
public final class SyncManager {

    /**
     * Each constant is also a SyncEvent, so a kind can be passed wherever such an event is
     * expected.
     */
    public enum SyncType implements SyncEvent {
        ACHIEVEMENT_DEFINITION, ACHIEVEMENT_INSTANCE, ACTIVITY, ACTIVITY_DEFINITION, ACTIVITY_DEFINITION_CLUB,
        ACTIVITY_DEFINITION_MINE, ALL_COACH_CLIENTS, BANNER, BODYMETRIC, BODYMETRIC_DEFINITION, CLUB,
        CLUB_APP_SETTINGS, COACH_CLIENT, FOOD_PLAN, GROUPS, PLAN_DEFINITION, PLAN_DEFINITION_CLUB,
        PLAN_DEFINITION_MINE, PLAN_DEFINITION_USED, PLAN_INSTANCE, SYNC, TO_BACKGROUND_SYNC, USER, USER_SETTINGS;

        /**
         * The preference key under which the last sync of this kind is stored.
         */
        public String getKey() {
            return "sync." + name().toLowerCase(Locale.ENGLISH);
        }
    }

    private SyncManager() {
    }

    /**
     * The last finished sync stored under the key; the epoch when there was none.
     */
    public static Timestamp getLastSyncTimestamp(String key) {
        return Timestamp.fromMillis(VelratoAppBase.instance.getLastSync(key));
    }

    public static Timestamp getTimestamp(SyncType syncType) {
        return getLastSyncTimestamp(syncType.getKey());
    }

    public static void setLastSyncTimestamp(SyncType syncType, Timestamp timestamp) {
        // Stored as epoch milliseconds from the timestamp.
        VelratoAppBase.instance.setLastSync(syncType.getKey(), timestamp.getMillis());
    }

    /**
     * Another name for setLastSyncTimestamp.
     */
    public static void setLastSyncTime(SyncType syncType, Timestamp timestamp) {
        setLastSyncTimestamp(syncType, timestamp);
    }

    public static void markSyncFinished(SyncType syncType) {
        // Stores the device time at the moment this is called.
        setLastSyncTimestamp(syncType, Timestamp.now());
    }

    public static void startSync(SyncType syncType) {
        // Only logs the kind and stores nothing, so the last sync time is unchanged until
        // markSyncFinished runs.
        Logger.log("sync started: " + syncType);
    }

    /**
     * Forgets the last sync, so the next sync of this kind fetches all data again.
     */
    public static void resetLastSync(SyncType syncType) {
        // Removes the key rather than writing a value, so a later read finds nothing stored for
        // this kind.
        VelratoAppBase.instance.removeLastSync(syncType.getKey());
    }

    /**
     * Another name for resetLastSync.
     */
    public static void reset(SyncType syncType) {
        resetLastSync(syncType);
    }

    /**
     * Marks the kind's local data as outdated (e.g. after a database upgrade), so its next sync
     * fetches all data again.
     */
    public static void markDirty(SyncType syncType) {
        resetLastSync(syncType);
    }
}
