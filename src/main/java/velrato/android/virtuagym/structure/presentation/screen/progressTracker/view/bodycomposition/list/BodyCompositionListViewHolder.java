/*
 * Holds the views of one body composition row and, on click, publishes the bound MetricItem
 * through BodyCompositionBus.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.item.MetricItem;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.BodyCompositionBus;

public class BodyCompositionListViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.circle) ImageView mCircle;
    @BindView(io.intercom.android.sdk.fcm.R.id.description) TextView mDescription;
    @BindView(R.id.value) TextView mValue;
    /**
     * Set by the adapter in onBindViewHolder and null until the first bind.
     */
    MetricItem item;

    public BodyCompositionListViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    /**
     * The binding class wires this to the root view's click listener. It sends the current item to
     * every bus subscriber.
     */
    @OnClick
    public void onItemClicked() {
        BodyCompositionBus.getInstance();
        BodyCompositionBus.publish(item);
    }
}
