/*
 * Opens the note composer for a new note when the write-note card is clicked. It reads the
 * Navigator and the current category filter from the fragment's NoteListPresenter and starts
 * ComposeNoteActivity through that Navigator.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.notes;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import velrato.android.virtuagym.structure.domain.model.membernote.NoteType;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.note.compose.ComposeNoteActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.list.NoteListPresenter;

import kotlin.jvm.internal.Intrinsics;

final class AddNoteClickListener implements View.OnClickListener {
   final ClientNotesFragment fragment;

   @Override
   public void onClick(View v) {
      NoteListPresenter presenter = this.fragment.getPresenter();
      // The presenter keeps its Navigator in the field named tracker; an unset value fails here
      // before any navigation happens.
      Navigator navigator = presenter.tracker;
      if (navigator == null) {
         Intrinsics.throwUninitializedPropertyAccessException("navigator");
      }

      NoteType noteType = presenter.noteType;
      ComposeNoteActivity.IntentBuilder companion = ComposeNoteActivity.IntentBuilder;
      Activity activity = navigator.activity;
      if (activity == null) {
         Intrinsics.throwUninitializedPropertyAccessException("activity");
      }

      // A null note id asks the composer for a new note; noteType is the spinner's current filter,
      // which is null while the all entry is selected.
      navigator.startActivity(companion.createIntent((Context) activity, null, noteType));
   }

   AddNoteClickListener(ClientNotesFragment fragment) {
      this.fragment = fragment;
   }
}
