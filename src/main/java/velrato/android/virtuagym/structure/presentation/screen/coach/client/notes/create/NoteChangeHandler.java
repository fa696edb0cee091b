/*
 * Callback that takes a MemberNote loaded by NoteCreatePresenter.onResume, stores it as the
 * presenter's currentNote and writes its text into the presenter's view, returning Unit.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.create;

import velrato.android.virtuagym.structure.domain.model.membernote.MemberNote;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoteChangeHandler extends Lambda implements Function1 {
    final NoteCreatePresenter presenter;

    @Override
    public final Object invoke(Object value) {
        MemberNote note = (MemberNote) value;
        Intrinsics.checkParameterIsNotNull(note, "it");
        NoteCreatePresenter presenter = this.presenter;
        // Setting currentNote first makes save() edit this note instead of creating a new one, and
        // it stops onResume from loading the note again.
        presenter.currentNote = note;
        Intrinsics.checkParameterIsNotNull(note, "note");
        NoteCreatePresenter.View view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        // Throws if the presenter has no attached view.
        view.setNoteText(note.noteText);
        return Unit.INSTANCE;
    }

    public NoteChangeHandler(NoteCreatePresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
