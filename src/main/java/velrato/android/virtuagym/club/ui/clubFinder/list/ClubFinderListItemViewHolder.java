/*
 * Holds the views of one club row. After ButterKnife binds the annotated fields, a view component
 * built from the item view injects the image loader that the adapter uses for the club image.
 */
package velrato.android.virtuagym.club.ui.clubFinder.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;

public class ClubFinderListItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set by the injection in the constructor, not by ButterKnife.
     */
    public ImageLoader imageLoader;

    @BindView(R.id.club_icon)
    ImageView iconView;

    @BindView(R.id.club_icon_background)
    RelativeLayout clubIconBackground;

    @BindView(R.id.club_name)
    TextView nameView;

    @BindView(R.id.club_address)
    TextView addressView;

    @BindView(R.id.club_opening_hours)
    TextView openingHoursView;

    @BindView(R.id.club_opening_hours_container)
    View openingHoursContainer;

    public ClubFinderListItemViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        // Builds a component for this item view and injects imageLoader into this holder.
        ComponentFactory.createViewComponent(itemView).inject(this);
    }
}
