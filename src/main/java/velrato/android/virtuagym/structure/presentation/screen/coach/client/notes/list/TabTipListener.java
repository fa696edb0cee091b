/*
 * Callback that discards its numeric argument and reloads the given presenter's notes through
 * refreshNotes.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TabTipListener extends Lambda implements Function1 {
    final NoteListPresenter presenter;

    @Override
    public final Object invoke(Object value) {
        ((Number) value).intValue();
        this.presenter.refreshNotes();
        return Unit.INSTANCE;
    }

    public TabTipListener(NoteListPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
