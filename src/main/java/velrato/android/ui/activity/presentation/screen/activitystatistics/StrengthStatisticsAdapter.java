/*
 * Wires the strength variants into the shared statistics list: each row gets a strength view
 * holder and a StrengthDateLabel.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.database.Cursor;
import android.view.View;

final class StrengthStatisticsAdapter extends ActivityStatisticsAdapter {

    @Override
    final ListItemViewHolder createItemViewHolder(View view) {
        return new ListItemStrengthViewHolder(view);
    }

    @Override
    final DateLabel createItem(Cursor cursor) {
        return new StrengthDateLabel(cursor);
    }
}
