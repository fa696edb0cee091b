/*
 * Looks up the row's four views in the source view and assigns them to the holder's fields,
 * failing if a required view is missing. unbind nulls them again.
 */
package velrato.android.virtuagym.structure.presentation.screen.userlist.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.vitpt.R;

public class UserListItemViewHolder_ViewBinding implements Unbinder {
  private UserListItemViewHolder target;

  @UiThread
  public UserListItemViewHolder_ViewBinding(UserListItemViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent. The AsType variants also check the view's
    // class, and both name the field in the error message.
    target.mRoot = Utils.findRequiredView(source, R.id.root, "field 'mRoot'");
    target.mImage = Utils.findRequiredViewAsType(source, com.facebook.R.id.image, "field 'mImage'", ImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", TextView.class);
    target.mOnlineCircle = Utils.findRequiredView(source, R.id.online_circle, "field 'mOnlineCircle'");
  }

  @Override
  public void unbind() {
    UserListItemViewHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mImage = null;
    target.mUsername = null;
    target.mOnlineCircle = null;
  }
}
