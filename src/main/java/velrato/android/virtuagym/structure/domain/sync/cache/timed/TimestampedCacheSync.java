/*
 * A sync step that records sync times for one SyncHelper sync type and then runs TimedSubscriber's
 * call. It can be invoked directly or as an Rx combiner over two or any number of inputs.
 */
package velrato.android.virtuagym.structure.domain.sync.cache.timed;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.sync.TimedSubscriber;

import rx.functions.Func2;
import rx.functions.FuncN;

/**
 * Updates the sync time of a sync type in the SyncHelper
 */
public final class TimestampedCacheSync extends TimedSubscriber implements FuncN, Func2 {

    private final SyncHelper.SyncType keyProvider;
    private long timestamp;

    public TimestampedCacheSync(rx.SingleSubscriber subscriber, String tag, long timestamp, SyncHelper.SyncType keyProvider) {
        super(subscriber, tag);
        this.timestamp = timestamp;
        this.keyProvider = keyProvider;
    }

    /**
     * The combined values are ignored and 0 is always returned, so only the side effect matters.
     */
    @Override
    public final Object call(Object... objects) {
        call();
        return 0;
    }

    @Override
    public final Object call(Object o, Object o2) {
        call();
        return 0;
    }

    @Override
    public final void call() {
        updateCacheTimestamp();
        super.call();
    }

    private void updateCacheTimestamp() {
        // This passes both the timestamp fixed at construction and the current time taken at call
        // time.
        SyncHelper.updateSyncTime(keyProvider, timestamp, Timestamp.now());
    }
}
