/*
 * Binds the service list and the search field by id into a ClubFinderSearch.
 * findRequiredViewAsType throws if either view is missing or of the wrong type. unbind nulls both
 * fields and the target, making any later call a no-op.
 */
package velrato.android.virtuagym.club.ui.clubFinder.searchDialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.vitpt.R;

public class ClubFinderSearch_ViewBinding implements Unbinder {
    private ClubFinderSearch target;

    @UiThread
    public ClubFinderSearch_ViewBinding(ClubFinderSearch target, View source) {
        this.target = target;

        target.mServiceList = Utils.findRequiredViewAsType(source, R.id.club_services_list, "field 'mServiceList'", RecyclerView.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.search_field, "field 'mEditText'", EditText.class);
    }

    @Override
    public void unbind() {
        if (target != null) {
            target.mServiceList = null;
            target.mEditText = null;
            target = null;
        }
    }
}
