/*
 * Shows a screen with a title and a subtitle. It inflates a fixed layout and, once the view
 * exists, copies titleText and subtitleText into its two text views. Text views are found through
 * a per-fragment cache keyed by view id, and onDestroyView empties that cache.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import velrato.android.virtuagym.pro.vitpt.R;

import java.util.HashMap;

public final class WelcomeFragment extends Fragment {
   private HashMap viewCache;
   /**
    * Both texts are read only in onViewCreated, so they must be set before the view is created.
    * Changes made later do not reach the screen, and the empty default leaves the views blank.
    */
   String titleText = "";
   String subtitleText = "";

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_welcome_text, null, false);
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      TextView textView = (TextView)getCachedView(R.id.title_view);
      textView.setText((CharSequence)this.titleText);
      textView = (TextView)getCachedView(R.id.subtitle_view);
      textView.setText((CharSequence)this.subtitleText);
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // Clearing drops the views of the destroyed hierarchy, so a recreated view is looked up
      // afresh.
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   /**
    * Serves a view from the cache or finds it under the root view and stores it. With no root view
    * it returns null and stores nothing.
    */
   private View getCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(id);
      View result = cached;
      if (cached == null) {
         cached = this.getView();
         if (cached == null) {
            result = null;
         } else {
            cached = cached.findViewById(id);
            this.viewCache.put(id, cached);
            result = cached;
         }
      }

      return result;
   }
}
