/*
 * Holds the note card's view, which ActivityNoteCard sets to itself when the card is shown.
 */
package velrato.android.ui.activity.presentation.screen.activity.notes.presenter;

/**
 * Presenter for activity note card
 */
public final class NoteCardPresenter {

    public interface View {

    }

    public View view;
}
