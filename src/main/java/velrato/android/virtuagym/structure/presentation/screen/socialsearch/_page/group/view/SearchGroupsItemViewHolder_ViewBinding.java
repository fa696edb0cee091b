/*
 * Assigns SearchGroupsItemViewHolder's root, image and title views from the row layout, and unbind
 * sets them back to null. A second unbind throws IllegalStateException because the first one
 * cleared target.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.vitpt.R;

public class SearchGroupsItemViewHolder_ViewBinding implements Unbinder {
    private SearchGroupsItemViewHolder target;

    @UiThread
    public SearchGroupsItemViewHolder_ViewBinding(SearchGroupsItemViewHolder target, View source) {
        this.target = target;

        // The root needs only the View type, so it skips the type check that the image and title
        // lookups apply. All three lookups throw if their id is absent.
        target.mRoot = Utils.findRequiredView(source, R.id.root, "field 'mRoot'");
        target.mImage = Utils.findRequiredViewAsType(source, com.facebook.R.id.image, "field 'mImage'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchGroupsItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoot = null;
        target.mImage = null;
        target.mTitle = null;
    }
}
