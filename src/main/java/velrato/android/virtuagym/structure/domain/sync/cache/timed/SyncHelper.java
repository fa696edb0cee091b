/*
 * Builds one key per sync type and member, and reads or writes the last sync millis through
 * VelratoAppBase.instance. Reads wrap the stored millis in a Timestamp, and all three getters
 * resolve to getTimestamp. reset drops every key of one type at once by matching the type's shared
 * prefix in the VelratoApp.LastSync preferences.
 */
package velrato.android.virtuagym.structure.domain.sync.cache.timed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

import velrato.android.common.Preferences;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.metrics.Timestamp;

/**
 * Keeps, per kind of coach client data and per client, the moment of its last finished sync, in
 * the app's last-sync preferences; the coach sync requests ask for changes since then.
 */
public final class SyncHelper {

    public enum SyncType {
        ACTIVITY, BODY_METRIC, FOOD_PLAN, PLAN_INSTANCE, MEDICAL_INFO;

        /**
         * Example: BODY_METRIC and member 42 give coach_client_sync.body_metric.42.
         */
        String keyFor(long memberId) {
            return prefix() + memberId;
        }

        String prefix() {
            // Locale.ENGLISH keeps the lowercase name the same whatever the device locale, so
            // written and read keys match. The trailing dot separates the type name from the
            // member id.
            return "coach_client_sync." + name().toLowerCase(Locale.ENGLISH) + ".";
        }
    }

    private SyncHelper() {
    }

    /**
     * The last sync of this kind for the client; the epoch when there was none.
     */
    public static Timestamp getTimestamp(SyncType syncType, long memberId) {
        return Timestamp.fromMillis(VelratoAppBase.instance.getLastSync(syncType.keyFor(memberId)));
    }

    public static Timestamp getLastSyncTimestamp(SyncType syncType, long memberId) {
        return getTimestamp(syncType, memberId);
    }

    public static Timestamp getLastSync(SyncType syncType, long memberId) {
        return getTimestamp(syncType, memberId);
    }

    public static void updateSyncTime(SyncType syncType, long memberId, Timestamp timestamp) {
        // Stores plain millis; getTimestamp turns them back into a Timestamp with fromMillis.
        VelratoAppBase.instance.setLastSync(syncType.keyFor(memberId), timestamp.getMillis());
    }

    /**
     * Forgets the last syncs of this kind for every client.
     */
    public static void reset(SyncType syncType) {
        // reset finds the keys only if this is the same preferences file that getLastSync and
        // setLastSync use.
        SharedPreferences lastSyncs = VelratoAppBase.instance.getSharedPreferences("VelratoApp.LastSync", Context.MODE_PRIVATE);
        // Removes every member's key for this type, e.g. all keys starting
        // coach_client_sync.activity. for ACTIVITY, and leaves other types untouched.
        Preferences.removeKeysWithPrefix(lastSyncs, syncType.prefix());
    }
}
