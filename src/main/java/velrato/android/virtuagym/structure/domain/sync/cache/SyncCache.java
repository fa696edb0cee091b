/*
 * Names the synced caches through CacheKey, whose getKey yields the string under which
 * CacheTimestamps keeps each cache's last sync time. get reads that time back and is the
 * counterpart of CacheSyncHelper.updateLastSyncTime.
 */
package velrato.android.virtuagym.structure.domain.sync.cache;

import velrato.android.common.structure.data.metrics.Timestamp;

/**
 * The caches of downloaded data that sync from their last sync time.
 */
public final class SyncCache {

    /**
     * Each constant carries a fixed key string; changing a string means the time stored under the
     * old string is no longer found.
     */
    public enum CacheKey implements CacheSyncHelper.KeyProvider {
        NOTIFICATION("cache.notification"),
        SOCIAL_UPDATES("cache.social_updates");

        private final String key;

        CacheKey(String key) {
            this.key = key;
        }

        @Override
        public String getKey() {
            return key;
        }
    }

    private SyncCache() {
    }

    /**
     * The last sync time of the cache; the epoch when it never synced or was cleared.
     */
    public static Timestamp get(String key) {
        return CacheTimestamps.getLastSyncTime(key);
    }
}
