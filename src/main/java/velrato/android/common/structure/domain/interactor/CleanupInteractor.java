/*
 * Wraps a single CleanupAction so callers can start it without handling threads themselves.
 */
package velrato.android.common.structure.domain.interactor;

import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanupAction;

import rx.Single;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Runs one cleanup step on an io thread and hands its result (the step's elapsed milliseconds)
 * or its error to the given callbacks.
 */
public final class CleanupInteractor {
    private final CleanupAction cleanupAction;

    public CleanupInteractor(CleanupAction cleanupAction) {
        this.cleanupAction = cleanupAction;
    }

    public void execute(Action1<? super Long> onSuccess, Action1<Throwable> onError) {
        // Single.create runs the action's subscribe logic, and subscribeOn(Schedulers.io()) moves
        // that work off the caller's thread. Each execute call runs the action again. No observeOn
        // is applied, so the callbacks are not moved back to the caller's thread.
        Single.create(cleanupAction).subscribeOn(Schedulers.io()).subscribe(onSuccess, onError);
    }
}
