/*
 * Success callback for NoteCreatePresenter.save: it discards the inserted count, starts the
 * selected coach client's sync so the saved note is sent, then closes the screen.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.create;

import velrato.android.common.structure.domain.sync.SyncServiceStarter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SyncHandler extends Lambda implements Function1 {
    final NoteCreatePresenter presenter;

    @Override
    public final Object invoke(Object value) {
        ((Number) value).intValue();
        SyncServiceStarter syncCommander = this.presenter.syncCommander;
        if (syncCommander == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncCommander");
        }
        // The sync starts before the screen closes; this needs the presenter's injected
        // syncCommander and attached view, or it throws.
        syncCommander.startSelectedCoachClientSync();
        NoteCreatePresenter.View view = this.presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        view.close();
        return Unit.INSTANCE;
    }

    public SyncHandler(NoteCreatePresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
