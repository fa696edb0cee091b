package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.a.b_2;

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

    // Each lookup names the field it fills, so a missing view is reported against that field.
    target.mCircle = b_2.a(view, R.id.circle, "field 'mCircle'", ImageView.class);
    target.mDescription = b_2.a(view, io.intercom.android.sdk.fcm.R.id.description, "field 'mDescription'", TextView.class);
    target.mValue = b_2.a(view, R.id.value, "field 'mValue'", TextView.class);

    // The click handler sits on the root view, so a tap anywhere in the row publishes the item.
    rootView = b_2.a(view, R.id.root, "method 'onItemClicked'");
    rootView.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public final void a(View v) {
        target.onItemClicked();
      }
    });
  }
}
