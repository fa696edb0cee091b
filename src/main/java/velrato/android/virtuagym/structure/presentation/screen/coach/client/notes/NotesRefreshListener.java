/*
 * Starts a sync of the selected coach client when the notes list is pulled to refresh. The list is
 * not reloaded here; the fragment stops the indicator when the presenter calls hideRefreshing.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.notes;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import velrato.android.common.structure.domain.sync.SyncServiceStarter;

import kotlin.jvm.internal.Intrinsics;

final class NotesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   final ClientNotesFragment fragment;

   @Override
   public void onRefresh() {
      SyncServiceStarter syncCommander = this.fragment.getPresenter().syncCommander;
      if (syncCommander == null) {
         Intrinsics.throwUninitializedPropertyAccessException("syncCommander");
      }

      // The sync starter comes from the presenter's syncCommander field, which must be injected by
      // now.
      syncCommander.startSelectedCoachClientSync();
   }

   NotesRefreshListener(ClientNotesFragment fragment) {
      this.fragment = fragment;
   }
}
