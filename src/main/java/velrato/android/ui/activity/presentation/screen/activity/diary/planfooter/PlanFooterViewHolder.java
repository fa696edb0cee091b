/*
 * Holds a footer row's view and the click listener that PlanFooterDelegate calls when the row's
 * button is tapped.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.planfooter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class PlanFooterViewHolder extends RecyclerView.ViewHolder {
    /**
     * Package-private so that the click handler in PlanFooterDelegate can read it directly.
     */
    final PlanFooterListener listener;

    public interface PlanFooterListener {
        /**
         * Receives the footer item whose button was tapped.
         */
        void onItemClicked(PlanFooterItem planFooterItem);
    }

    public PlanFooterViewHolder(View itemView, PlanFooterListener listener) {
        super(itemView);
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
    }
}
