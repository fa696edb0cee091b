/*
 * Shows one activity row and reports what the user does with it. The constructor injects the image
 * loader and sets one click listener for the whole row. bind then fills the title, subtitle and
 * thumbnail from the current item and restores the checkbox. The listeners object is shared with
 * the adapter, and its listener fields are read when a click or check happens.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.ui.activity.di.ActivityComponentFactory;
import velrato.android.ui.activity.presentation.screen.activity.diary.action.ListItemActions;
import velrato.android.virtuagym.pro.vitpt.R;

/**
 * A row of an activity list: the activity's picture, title and subtitle, and a checkbox when the
 * list listens to selections. A click on the row and a change of the checkbox go to the listeners.
 */
public class ActivityListItemViewHolder extends RecyclerView.ViewHolder implements ListItemActions {
    @Inject
    public ImageLoader imageLoader;

    private final ActivityListItemListeners listeners;
    private ActivityListItem item;

    public ActivityListItemViewHolder(View itemView, ActivityListItemListeners listeners) {
        super(itemView);
        this.listeners = listeners;
        // Injection runs in the constructor because bind uses imageLoader.
        ActivityComponentFactory.createViewComponent(itemView).inject(this);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // item is read at click time, so the click reports the item bound last; clicks
                // before the first bind are ignored.
                if (ActivityListItemViewHolder.this.listeners.itemClickListener != null && item != null) {
                    ActivityListItemViewHolder.this.listeners.itemClickListener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public void bind(ActivityListItem item) {
        this.item = item;
        ((TextView) itemView.findViewById(R.id.title)).setText(item.getTitle());
        ((TextView) itemView.findViewById(R.id.subtitle)).setText(item.getSubtitle());
        // The default strength thumbnail is shown when the image can't be loaded.
        imageLoader.load(item.getImageUrl())
                .errorResource(R.drawable.ic_activity_default_thumb_strength)
                .into((ImageView) itemView.findViewById(R.id.thumbnail));

        CheckBox checkBox = itemView.findViewById(R.id.checkbox);
        // The old listener is removed first, so restoring the state doesn't report a change.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setVisibility(listeners.checkboxEnabled ? View.VISIBLE : View.GONE);
        // The checked state is set even when the checkbox is hidden.
        checkBox.setChecked(item.isSelected());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // The item's flag is updated before the listener runs, so the listener also sees
                // the new state on the item.
                ActivityListItemViewHolder.this.item.setSelected(checked);
                if (listeners.itemCheckedListener != null) {
                    listeners.itemCheckedListener.onItemSelectionChanged(ActivityListItemViewHolder.this.item, checked);
                }
            }
        });
    }
}
