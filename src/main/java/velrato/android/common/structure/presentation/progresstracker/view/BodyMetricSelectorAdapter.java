/*
 * Shows a list of body metric definitions followed by a single "more" row, highlights the
 * currently selected metric, and passes taps to a SelectorListener. The owner sets metrics,
 * selectedMetric and listener directly before the list binds. getItemCount, getItemViewType and
 * onBindViewHolder all treat the last position as the footer, so onCreateViewHolder builds a
 * MoreViewHolder for that position and an ItemViewHolder for every other row. Both row kinds share
 * one layout and differ only in what bind writes into it.
 */
package velrato.android.common.structure.presentation.progresstracker.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.library.resources.R;

import java.util.List;

public final class BodyMetricSelectorAdapter extends RecyclerView.Adapter {
    List<BodyMetricDefinition> metrics;
    BodyMetricDefinition selectedMetric;
    SelectorListener listener;

    /**
     * Looks up the name text and the pro icon once per inflated row, so each bind only updates
     * them; subclasses decide what a row shows.
     */
    abstract class BodyMetricViewHolder extends RecyclerView.ViewHolder {

        protected TextView nameView;
        protected ImageView proIcon;

        public BodyMetricViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.bodymetric_name);
            proIcon = (ImageView) itemView.findViewById(R.id.pro_icon);
        }

        public abstract void bind(BodyMetricDefinition metricDefinition);
    }

    final class MoreViewHolder extends BodyMetricViewHolder {

        public MoreViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void bind(BodyMetricDefinition metricDefinition) {
            // The footer ignores its metric argument, which is null here, and always shows the
            // fixed "more" label with the pro icon invisible but still taking up space.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    listener.onMoreClick();
                }
            });
            nameView.setText(R.string.bodymetricslist_more);
            proIcon.setVisibility(View.INVISIBLE);
        }
    }

    final class ItemViewHolder extends BodyMetricViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void bind(final BodyMetricDefinition metricDefinition) {
            // The background is set on every bind, not only when the row is selected, because a
            // recycled view would otherwise keep the highlight from the row it showed before.
            int backgroundColor = android.R.color.transparent;
            // Selection is matched by name, not by object identity.
            if (selectedMetric.name.equals(metricDefinition.name)) {
                backgroundColor = R.color.color_background_selected;
            }
            itemView.setBackgroundResource(backgroundColor);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    listener.onItemClick(metricDefinition);
                }
            });

            nameView.setText(metricDefinition.title);
            proIcon.setVisibility(metricDefinition.isEditable ? View.VISIBLE : View.INVISIBLE);

        }

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BodyMetricViewHolder viewHolder = (BodyMetricViewHolder) holder;
        if (isFooterPosition(position)) {
            // The footer position is one past the end of metrics, so no list lookup is done and
            // the footer holder receives null.
            viewHolder.bind(null);
        } else {
            BodyMetricDefinition metric = metrics.get(position);
            viewHolder.bind(metric);
        }
    }

    @Override
    public final int getItemCount() {
        // Adds one row for the footer: with 3 metrics the count is 4, positions 0 to 2 are metrics
        // and position 3 is the "more" row.
        return metrics.size() + 1;
    }

    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_FOOTER = 2;

    @Override
    public final int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_ITEM;
    }

    private boolean isFooterPosition(int position) {
        return position == getItemCount() - 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.body_metric_selector_item, parent, false);
        return viewType == VIEW_TYPE_FOOTER ? new MoreViewHolder(view) : new ItemViewHolder(view);
    }

    interface SelectorListener {
        void onItemClick(BodyMetricDefinition metricDefinition);

        void onMoreClick();
    }
}
