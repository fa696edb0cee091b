package velrato.android.virtuagym.structure.domain.sync.cache;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.VelratoAppBase;

/**
 * Stores the time of the last sync for each cache key.
 */
public class CacheTimestamps {

    public static Timestamp getLastSyncTime(String key) {
        // Reads the stored millis for the key and wraps them as a Timestamp.
        return Timestamp.fromMillis(VelratoAppBase.instance.getLastSync(key));
    }

    public static void setLastSyncTime(String key, Timestamp timestamp) {
        // Persists the timestamp as epoch millis under the key, overwriting any earlier value.
        VelratoAppBase.instance.setLastSync(key, timestamp.toMillis());
    }
}
