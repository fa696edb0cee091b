/*
 * Binds the row's icon and check box by id into a ClubFinderSearchServiceItemViewHolder.
 * findRequiredViewAsType throws if a view is missing or of the wrong type. unbind clears the
 * fields and the target, so a second call does nothing.
 */
package velrato.android.virtuagym.club.ui.clubFinder.searchDialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ClubFinderSearchServiceItemViewHolder_ViewBinding implements Unbinder {
    private ClubFinderSearchServiceItemViewHolder target;

    @UiThread
    public ClubFinderSearchServiceItemViewHolder_ViewBinding(ClubFinderSearchServiceItemViewHolder target, View source) {
        this.target = target;

        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, com.facebook.R.id.checkbox, "field 'checkBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        if (target != null) {
            target.mIcon = null;
            target.checkBox = null;
            target = null;
        }
    }
}
