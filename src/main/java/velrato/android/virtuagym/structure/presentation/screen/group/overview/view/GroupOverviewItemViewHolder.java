/*
 * Ties one group cell to the group it last showed and gets its image loader and navigator injected
 * when it is built; item stays null until code in the same package assigns it.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.overview.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.model.GroupOverviewItem;

/**
 * One group cell of the group overview; the item of the latest bind is what a tap opens.
 */
public final class GroupOverviewItemViewHolder extends RecyclerView.ViewHolder {
    GroupOverviewItem item;
    @Inject
    public ImageLoader imageLoader;
    @Inject
    public Navigator navigator;

    public GroupOverviewItemViewHolder(View itemView) {
        super(itemView);
        // Injection happens in the constructor, so both injected fields are set before the holder
        // is handed back to whoever created it.
        ComponentFactory.createViewComponent(itemView).inject(this);
    }
}
