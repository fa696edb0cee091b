/*
 * Success callback for a save. Whatever value arrives is ignored and the presenter's view is
 * closed, which throws if no view is attached.
 */
package velrato.android.ui.activity.presentation.screen.activity.notes.presenter;

import rx.functions.Action1;

public final class SaveSuccessAction<T> implements Action1 {
    final NotesPresenter presenter;

    public SaveSuccessAction(NotesPresenter notesPresenter) {
        this.presenter = notesPresenter;
    }

    @Override
    public final void call(Object value) {
        NotesPresenter.getView(presenter).close();
    }
}
