package velrato.android.virtuagym.structure.presentation.screen.coach.client.notes;

import androidx.recyclerview.widget.DiffUtil;

import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.model.Note;

import kotlin.jvm.internal.Intrinsics;

/**
 * Items are the same note when their ids match. Their contents are equal only when the whole Note
 * objects are equal.
 */
public final class NoteItemDiffCallback extends DiffUtil.ItemCallback<Note> {
   @Override
   public boolean areItemsTheSame(Note oldItem, Note newItem) {
      Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
      Intrinsics.checkParameterIsNotNull(newItem, "newItem");
      return oldItem.id == newItem.id;
   }

   @Override
   public boolean areContentsTheSame(Note oldItem, Note newItem) {
      Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
      Intrinsics.checkParameterIsNotNull(newItem, "newItem");
      return Intrinsics.areEqual(oldItem, newItem);
   }
}
