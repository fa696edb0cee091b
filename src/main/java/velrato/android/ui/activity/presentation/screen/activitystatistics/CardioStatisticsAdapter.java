/*
 * Wires the cardio variants into the shared statistics list: each row gets a cardio view holder
 * and a CardioDateLabel.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.database.Cursor;
import android.view.View;

final class CardioStatisticsAdapter extends ActivityStatisticsAdapter {
    @Override
    final ListItemViewHolder createItemViewHolder(View view) {
        return new ListItemCardioViewHolder(view);
    }

    @Override
    final DateLabel createItem(Cursor cursor) {
        return new CardioDateLabel(cursor);
    }

}
