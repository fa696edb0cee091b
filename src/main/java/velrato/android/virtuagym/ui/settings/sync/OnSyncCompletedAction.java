package velrato.android.virtuagym.ui.settings.sync;

import kotlin.c_2;
import kotlin.d.a.b_2;
import kotlin.d.b.h;

/**
 * Function of one argument run when a sync completes; shows the completion state and then the sync
 * notice, in that order.
 */
public final class OnSyncCompletedAction extends h implements b_2 {
    final SyncSettingsPresenter presenter;

    @Override
    public final Object invoke(Object obj) {
        SyncSettingsPresenter.getView(this.presenter).showSyncCompleted();
        SyncSettingsPresenter.getView(this.presenter).showSyncNotice();
        return c_2.a;
    }

    public OnSyncCompletedAction(SyncSettingsPresenter syncSettingsPresenter) {
        super(1);
        this.presenter = syncSettingsPresenter;
    }
}
