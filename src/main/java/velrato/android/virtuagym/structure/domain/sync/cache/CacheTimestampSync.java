/*
 * A sync step that records the current time as the last sync for its provider's key through
 * CacheSyncHelper, then continues with TimedSubscriber's own call.
 */
package velrato.android.virtuagym.structure.domain.sync.cache;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.sync.TimedSubscriber;

import rx.SingleSubscriber;

/**
 * Updates the last sync time for the key provided by the key provider.
 */
public final class CacheTimestampSync extends TimedSubscriber {

    private final CacheSyncHelper.KeyProvider keyProvider;

    public CacheTimestampSync(SingleSubscriber subscriber, String tag, CacheSyncHelper.KeyProvider keyProvider) {
        super(subscriber, tag);
        this.keyProvider = keyProvider;
    }

    @Override
    public final void call() {
        CacheSyncHelper.KeyProvider provider = this.keyProvider;
        // The time is taken when call runs, after any earlier steps, not when the step is
        // constructed.
        Timestamp now = Timestamp.now();

        CacheSyncHelper.updateLastSyncTime(provider.getKey(), now);

        super.call();
    }
}
