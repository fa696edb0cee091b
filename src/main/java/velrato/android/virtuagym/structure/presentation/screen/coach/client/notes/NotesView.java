/*
 * Screen operations that NoteListPresenter calls to show notes, counts, the empty state, the
 * category selection, the refresh state and the tab tip; ClientNotesFragment implements them.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.notes;

import java.util.List;

import velrato.android.virtuagym.structure.domain.model.membernote.NoteType;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.model.NoteItem;

public interface NotesView {
   void showNotes(List<NoteItem> items);

   void showNotesList();

   void hideNotesList();

   void showEmptyState();

   void hideEmptyState();

   void showMemberPicture(String imageId);

   void showNotesAmount(int amount);

   void showNoteOptions(NoteItem item);

   void selectCategory(NoteType noteType);

   void hideRefreshing();

   void showTabTip();
}
