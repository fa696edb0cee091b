/*
 * Binds the "more" card of the nested group list, whose click opens the group overview through the
 * injected Navigator. Its image view gets a background color derived from the injected
 * accentColor: the result of count() is passed with 10 to ColorAlphaUtils.withAlpha. The bound
 * AddMoreItem is stored on the holder on each bind.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.groups;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.color.ColorAlphaUtils;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.home.community.view.groups.model.AddMoreItem;

public final class GroupCardMoreDelegate implements AdapterDelegate {

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        View view = RxUtils.inflate(viewGroup, R.layout.view_holder_group_card_item_more);

        return new GroupCardMoreViewHolder(view);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder1, ListItem listItem) {
        final GroupCardMoreViewHolder viewHolder = (GroupCardMoreViewHolder) viewHolder1;
        // The cast assumes only AddMoreItem rows are routed to this delegate; others throw
        // ClassCastException.
        AddMoreItem item = (AddMoreItem) listItem;

        viewHolder.item = item;

        // The listener is replaced on every bind and does not depend on the item, so every more
        // card opens the same overview.
        viewHolder.itemView.findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Navigator navigator = viewHolder.navigator;
                navigator.openGroupOverview();
            }
        });

        View view = viewHolder.itemView.findViewById(R.id.image);
        ActivityCounter activityCounter = viewHolder.accentColor;
        // The color is recomputed on each bind from the injected counter, so a recycled view shows
        // the current value.
        view.setBackgroundColor(ColorAlphaUtils.withAlpha(activityCounter.count(), 10));
    }

    public static final class GroupCardMoreViewHolder extends RecyclerView.ViewHolder {
         AddMoreItem item;
         @Inject
         public ActivityCounter accentColor;
         @Inject
         public Navigator navigator;

        public GroupCardMoreViewHolder(View itemView) {
            super(itemView);

            // Fills accentColor and navigator before any bind reads them.
            ComponentFactory.createViewComponent(itemView).inject(this);
        }
    }
}
