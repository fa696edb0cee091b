/*
 * Wraps a cleanup action as an Observable of Long: each subscription runs the action as a Single
 * and relays its one value or error.
 */
package velrato.android.common.structure.domain.cleaner;

import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanupAction;

import rx.Observable;
import rx.Single;

public final class LongObservable extends Observable<Long> {

    public LongObservable(CleanupAction cleanupAction) {
        super(Single.create(cleanupAction).toObservable()::unsafeSubscribe);
    }
}
