/*
 * Turns a category spinner selection into the presenter's note type filter and reloads the notes,
 * so the list always matches the chosen row.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.notes;

import android.view.View;
import android.widget.AdapterView;

import velrato.android.virtuagym.structure.domain.model.membernote.NoteType;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.list.NoteListPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryItemSelectedListener implements AdapterView.OnItemSelectedListener {
   final ClientNotesFragment fragment;

   CategoryItemSelectedListener(ClientNotesFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      NoteListPresenter presenter = this.fragment.getPresenter();
      // Position 0 is the "all" entry.
      if (position == 0) {
         presenter.noteType = null;
      } else {
         // Spinner rows are shifted by one for the all entry, so position 3 maps to values()[2].
         presenter.noteType = NoteType.values()[position - 1];
      }

      // The filter is stored on the presenter before reloading, so refreshNotes sees the new type.
      presenter.refreshNotes();
   }

   @Override
   public void onNothingSelected(AdapterView<?> parent) {
      Intrinsics.checkParameterIsNotNull(parent, "parent");
   }
}
