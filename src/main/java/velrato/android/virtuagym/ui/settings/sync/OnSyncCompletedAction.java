/*
 * Kotlin one-argument lambda that ignores its argument, shows the sync-completed state and then
 * the sync notice on the presenter's view, and returns Unit.
 */
package velrato.android.virtuagym.ui.settings.sync;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OnSyncCompletedAction extends Lambda implements Function1 {
    final SyncSettingsPresenter presenter;

    @Override
    public final Object invoke(Object obj) {
        SyncSettingsPresenter.getView(this.presenter).showSyncCompleted();
        SyncSettingsPresenter.getView(this.presenter).showSyncNotice();
        return Unit.INSTANCE;
    }

    public OnSyncCompletedAction(SyncSettingsPresenter syncSettingsPresenter) {
        // An arity of 1 tells the Lambda base class that this function takes one argument,
        // matching Function1.
        super(1);
        this.presenter = syncSettingsPresenter;
    }
}
