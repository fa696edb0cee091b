/*
 * Records when a cache last synced by delegating to CacheTimestamps. KeyProvider is how a cache
 * names its key, and SyncCache.CacheKey implements it.
 */
package velrato.android.virtuagym.structure.domain.sync.cache;

import velrato.android.common.structure.data.metrics.Timestamp;

/**
 * Keys of the cached (downloaded) data whose last sync time is kept, and the update of that time.
 */
public final class CacheSyncHelper {

    /**
     * Names the cache whose sync time a subscriber updates or clears.
     */
    public interface KeyProvider {
        String getKey();
    }

    /**
     * The private constructor allows only static use.
     */
    private CacheSyncHelper() {
    }

    public static void updateLastSyncTime(String key, Timestamp timestamp) {
        CacheTimestamps.setLastSyncTime(key, timestamp);
    }
}
