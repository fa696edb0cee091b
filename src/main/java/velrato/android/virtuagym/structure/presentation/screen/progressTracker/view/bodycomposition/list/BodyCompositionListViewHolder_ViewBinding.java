/*
 * Connects a BodyCompositionListViewHolder to its row. The constructor looks up three views and
 * hooks the root's clicks to onItemClicked, and unbind undoes all of it once.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.vitpt.R;

/**
 * Binds the views and the click handler of {@link BodyCompositionListViewHolder}.
 */
public class BodyCompositionListViewHolder_ViewBinding implements Unbinder {
  private BodyCompositionListViewHolder target;

  private View rootView;

  @UiThread
  public BodyCompositionListViewHolder_ViewBinding(final BodyCompositionListViewHolder target,
      View view) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type, and the string names the field
    // in that message.
    target.mCircle = Utils.findRequiredViewAsType(view, R.id.circle, "field 'mCircle'", ImageView.class);
    target.mDescription = Utils.findRequiredViewAsType(view, io.intercom.android.sdk.fcm.R.id.description, "field 'mDescription'", TextView.class);
    target.mValue = Utils.findRequiredViewAsType(view, R.id.value, "field 'mValue'", TextView.class);

    rootView = Utils.findRequiredView(view, R.id.root, "method 'onItemClicked'");
    // The debouncing listener drops clicks that come too soon after one it has already handled.
    rootView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onItemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BodyCompositionListViewHolder target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircle = null;
    target.mDescription = null;
    target.mValue = null;
    // Removing the listener stops the root view from holding the holder through the anonymous
    // class.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
