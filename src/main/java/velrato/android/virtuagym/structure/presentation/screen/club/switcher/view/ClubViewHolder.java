/*
 * Holds one club row view and gets its ClubSwitcher and ImageLoader by injection as soon as it is
 * built, so both are set before the adapter binds data. The nested ClickListener captures the
 * holder and item at bind time and passes the item to ClubSwitcher when the row is tapped.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.switcher.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.ClubSwitcher;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.data.ClubItem;

import kotlin.jvm.internal.Intrinsics;

public final class ClubViewHolder extends RecyclerView.ViewHolder {
    public ClubSwitcher bus;
    public ImageLoader imageLoader;

    public ClubViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "itemView");
        // Injection runs inside the constructor through a component created from the item view,
        // which is why the adapter can read imageLoader straight after creating the holder.
        ComponentFactory.createViewComponent(view).inject(this);
    }

    // Switches to the clicked club
    static final class ClickListener implements View.OnClickListener {
        final ClubViewHolder holder;
        final ClubItem clubItem;

        ClickListener(ClubViewHolder holder, ClubItem clubItem) {
            this.holder = holder;
            this.clubItem = clubItem;
        }

        @Override
        public final void onClick(View view) {
            // Throws UninitializedPropertyAccessException when injection left bus unset, before
            // the selection is passed on.
            if (this.holder.bus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bus");
            }
            ClubSwitcher.onClubSelected(this.clubItem);
        }
    }
}
