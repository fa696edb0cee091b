/*
 * Failure callback for saving note changes. Invoking it logs an error, closes the presenter's view
 * and returns Unit. It is a Kotlin function with no arguments, hence super(0).
 */
package velrato.android.ui.activity.presentation.screen.activity.notes.presenter;

import velrato.android.common.structure.data.logging.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SaveFailureAction extends Lambda implements Function0 {
    final NotesPresenter presenter;

    @Override
    public final Object invoke() {
        Logger.e("Unable to save note changes");
        NotesPresenter.getView(presenter).close();
        return Unit.INSTANCE;
    }

    public SaveFailureAction(NotesPresenter notesPresenter) {
        super(0);
        this.presenter = notesPresenter;
    }
}
