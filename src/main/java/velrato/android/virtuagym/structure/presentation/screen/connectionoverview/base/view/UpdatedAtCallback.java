/*
 * Rewrites the holder's updated-at label on each emission and ignores the event value. The fixed
 * lastUpdated is compared with the current clock each time, so repeated emissions keep the
 * relative text current.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view;

import rx.functions.Action1;

final class UpdatedAtCallback implements Action1<Object> {
    final ConnectionListItemViewHolder holder;
    final long lastUpdated;

    UpdatedAtCallback(final ConnectionListItemViewHolder holder, final long lastUpdated) {
        this.holder = holder;
        this.lastUpdated = lastUpdated;
    }

    @Override
    public void call(Object event) {
        final String updateAt = holder.formatUpdatedAt(lastUpdated);

        holder.mUpdateAt.setText(updateAt);
    }
}
