/*
 * Holds one graph bar's views. The constructor first injects dependencies through a view component
 * made for itemView, then binds the bar, value and date views by id. BarHeightUpdateListener and
 * GraphItemClickListener work on this holder's bar view and adapter position.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.library.app.resources.R;
import velrato.android.ui.activity.di.ActivityComponentFactory;

/**
 * View holder for graph bar item.
 */
public class GraphItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.bar_progress)
    FrameLayout barProgressView;
    @BindView(R.id.bar_value)
    TextView barValueView;
    @BindView(R.id.date)
    TextView dateView;

    public ProfileHelper dataRepository;
    public ActivityCounter presenter;

    public GraphItemViewHolder(final View itemView) {
        super(itemView);

        ActivityComponentFactory.createViewComponent(itemView).inject(this);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Non-static, so it is created as holder.new PositionHolder(...); its type marks the posted
     * position as a graph click.
     */
    final class PositionHolder {
        int position;

        public PositionHolder(int position) {
            this.position = position;
        }
    }
}
