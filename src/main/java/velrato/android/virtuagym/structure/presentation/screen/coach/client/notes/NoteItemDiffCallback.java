package velrato.android.virtuagym.structure.presentation.screen.coach.client.notes;

import androidx.recyclerview.widget.DiffUtil;

import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.model.NoteItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Items are the same note when their ids match. Their contents are equal only when the whole NoteItem
 * objects are equal.
 */
public final class NoteItemDiffCallback extends DiffUtil.ItemCallback<NoteItem> {
   @Override
   public boolean areItemsTheSame(NoteItem oldItem, NoteItem newItem) {
      Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
      Intrinsics.checkParameterIsNotNull(newItem, "newItem");
      return oldItem.id == newItem.id;
   }

   @Override
   public boolean areContentsTheSame(NoteItem oldItem, NoteItem newItem) {
      Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
      Intrinsics.checkParameterIsNotNull(newItem, "newItem");
      return Intrinsics.areEqual(oldItem, newItem);
   }
}
