/*
 * Forwards clicks on the notes header to the category spinner, so tapping anywhere on the header
 * opens its dropdown.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.notes;

import android.view.View;
import android.widget.Spinner;

import velrato.app.shared.ui.R.id;

final class CategoryClickListener implements View.OnClickListener {
   final ClientNotesFragment fragment;

   @Override
   public void onClick(View v) {
      ((Spinner) this.fragment.findCachedView(id.category)).performClick();
   }

   CategoryClickListener(ClientNotesFragment fragment) {
      this.fragment = fragment;
   }
}
