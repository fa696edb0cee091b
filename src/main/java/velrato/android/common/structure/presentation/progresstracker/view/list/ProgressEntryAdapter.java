/*
 * Lists recorded body metric entries with a date label and a formatted value. In selection mode
 * each row shows a checkbox whose state is kept in selectedEntries and published as a page event.
 * The owner sets entries, selectedMetric and selectionMode and then notifies the adapter. Stable
 * ids come from each entry's timestamp in milliseconds, which lets RecyclerView keep rows matched
 * to their entries across full data changes.
 */
package velrato.android.common.structure.presentation.progresstracker.view.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerPageEvents;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.common.structure.presentation.progresstracker.presenter.MetricFormatter;
import velrato.android.library.resources.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class ProgressEntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public MetricFormatter metricFormatter;
    public DateFormatter dateFormatter;
    BodyMetricDefinition selectedMetric;

    /**
     * Survives rebinding and recycling, so checked rows stay checked when scrolled away and back.
     * Membership uses List contains and remove, so it follows BodyMetric's equality.
     */
    private List<BodyMetric> selectedEntries = new ArrayList<>();

    List<BodyMetric> entries = Collections.emptyList();
    boolean selectionMode = false;

    public ProgressEntryAdapter() {
        setHasStableIds(true);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.body_metric_list_item, parent, false);
        return new EntryViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final EntryViewHolder entryHolder = (EntryViewHolder) holder;
        final BodyMetric entry = entries.get(position);

        Timestamp timestamp = entry.timestamp;
        String dateString;
        // The label reads today or yesterday for those days. Otherwise it shows month and day in
        // the device locale, with the year added in parentheses when it differs from the current
        // year.
        if (timestamp.isSameDay(Timestamp.now())) {
            dateString = entryHolder.itemView.getResources().getString(R.string.today);
        } else if (timestamp.isYesterday()) {
            dateString = entryHolder.itemView.getResources().getString(R.string.yesterday);
        } else {
            dateString = DateFormatter.INSTANCE.formatTimestampInLocale(DateFormatter.DateFormatPattern._JANUARY_1, timestamp, entryHolder.itemView.getResources().getConfiguration().locale);

            boolean isThisYear = Timestamp.getYear(Timestamp.now()) == Timestamp.getYear(timestamp);
            if (!isThisYear) {
                int itemYear = Timestamp.getYear(timestamp);
                // Locale.ENGLISH keeps the year in plain ASCII digits whatever the device locale
                // is.
                dateString = String.format(Locale.ENGLISH, "%s (%d)", dateString, itemYear);
            }
        }
        entryHolder.dateView.setText(dateString);

        String value = MetricFormatter.formatMetricValue(entry, selectedMetric);
        entryHolder.valueView.setText(value);

        // Detaching the listener first stops the restored checked state from adding the entry
        // again or publishing a selection event during binding.
        entryHolder.checkBox.setOnCheckedChangeListener(null);
        entryHolder.checkBox.setChecked(selectedEntries.contains(entry));
        entryHolder.checkBox.setOnCheckedChangeListener(entryHolder.new CheckedChangeListener(entry));

        // Outside selection mode the checkboxes are removed from the layout, not just hidden.
        entryHolder.checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);

        // setOnClickListener makes the view clickable, so setClickable has to come after it for
        // rows to ignore taps outside selection mode.
        entryHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                entryHolder.checkBox.setChecked(!entryHolder.checkBox.isChecked());
            }
        });
        entryHolder.itemView.setClickable(selectionMode);
    }

    @Override
    public final long getItemId(int position) {
        return entries.get(position).timestamp.getMillis();
    }

    @Override
    public final int getItemCount() {
        return entries.size();
    }

    final class EntryViewHolder extends RecyclerView.ViewHolder {

        TextView dateView;
        TextView valueView;
        CheckBox checkBox;

        public EntryViewHolder(View itemView) {
            super(itemView);

            dateView = (TextView) itemView.findViewById(R.id.date);
            valueView = (TextView) itemView.findViewById(R.id.value);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
        }

        final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

            private BodyMetric entry;

            public CheckedChangeListener(BodyMetric entry) {
                this.entry = entry;
            }

            /**
             * Fires only for user taps and row-click toggles, because binding detaches it before
             * setting the checked state.
             */
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedEntries.add(entry);
                } else {
                    selectedEntries.remove(entry);
                }

                ProgressTrackerPageEvents.getInstance();
                ProgressTrackerPageEvents.publishItemSelection(entry, isChecked);
            }
        }
    }
}
