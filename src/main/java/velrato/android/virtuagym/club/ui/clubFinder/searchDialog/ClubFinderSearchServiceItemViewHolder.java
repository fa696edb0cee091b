/*
 * A row view holder for the service list. It holds the icon and the check box, and its view
 * component injects an ImageLoader. CheckChangedEvent carries a row position and its new checked
 * state from the adapter to the dialog over the bus.
 */
package velrato.android.virtuagym.club.ui.clubFinder.searchDialog;

import velrato.android.virtuagym.pro.vitpt.R;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.virtuagym.di.ComponentFactory;

@SuppressWarnings("PMD.UnusedPrivateField")
public class ClubFinderSearchServiceItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * This is filled only by the injection in the constructor, and the adapter reads it in
     * onBindViewHolder.
     */
    public ImageLoader imageLoader;

    @BindView(R.id.icon)
    ImageView mIcon;

    @BindView(com.facebook.R.id.checkbox)
    CheckBox checkBox;

    public ClubFinderSearchServiceItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ComponentFactory.createViewComponent(itemView).inject(this);
    }

    /**
     * Non-static, so it is created through a holder instance, as in viewHolder.new
     * CheckChangedEvent.
     */
    final class CheckChangedEvent {
        final int position;
        final boolean checked;

        public CheckChangedEvent(int position, boolean checked) {
            this.position = position;
            this.checked = checked;
        }
    }

}
