/*
 * A sync step that removes the stored last-sync time for a cache key and then continues with
 * TimedSubscriber's own call.
 */
package velrato.android.virtuagym.structure.domain.sync.cache;

import velrato.android.common.structure.domain.sync.TimedSubscriber;
import velrato.android.common.VelratoAppBase;

import rx.SingleSubscriber;

/**
 * Clears the last sync time for specific key provided by a key provider
 */
public final class CacheClearSync extends TimedSubscriber {

    private CacheSyncHelper.KeyProvider keyProvider;

    public CacheClearSync(SingleSubscriber subscriber, String tag, CacheSyncHelper.KeyProvider keyProvider) {
        super(subscriber, tag);
        this.keyProvider = keyProvider;
    }

    @Override
    public final void call() {
        // The key is asked for when the step runs, not when it is built, so the provider's current
        // key is the one cleared.
        String key = keyProvider.getKey();
        VelratoAppBase.instance.removeLastSync(key);
        super.call();
    }
}
