/*
 * Base fragment for a progress graph screen: it inflates the chart, the callout and the header
 * texts, and acts as the ProgressTrackerView that a subclass-supplied GraphPresenter drives. User
 * input flows into the presenter: legend taps open the time-frame dialog, graph taps select a body
 * metric and fill the callout, and zoom or pan triggers a redraw. Lifecycle order matters:
 * onViewCreated attaches this view to the presenter before onResume binds it, and onPause cancels
 * and clears the presenter's subscriptions. The callout's edit and delete buttons publish the
 * currently selected metric through ProgressTrackerEvents.
 */
package velrato.android.common.structure.presentation.progresstracker.view.graph;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.sync.SyncTypeListener;
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerEvents;
import velrato.android.common.structure.presentation.progresstracker.model.chart.ChartData;
import velrato.android.common.structure.presentation.progresstracker.model.chart.TimeFrame;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.common.structure.presentation.progresstracker.presenter.MetricFormatter;
import velrato.android.common.structure.presentation.progresstracker.graph.GraphPresenter;
import velrato.android.common.structure.presentation.widget.fragment.SyncFragment;
import velrato.android.common.ui.dialog2.RadioListDialog;
import velrato.android.virtuagym.pro.vitpt.R;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import rx.Subscription;

public abstract class ProgressTrackerGraphFragment extends SyncFragment implements ProgressTrackerView {

    protected ProgressTrackerLineGraph graph;
    private CallOut callOut;
    protected TextView valueView;
    protected TextView deltaView;
    private TextView timeFrameView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.progress_tracker_graph, container, false);

        graph = (ProgressTrackerLineGraph) view.findViewById(R.id.chart);
        callOut = (CallOut) view.findViewById(R.id.callout);
        View legend = view.findViewById(R.id.legend);
        timeFrameView = (TextView) view.findViewById(R.id.selected_time_frame);
        valueView = (TextView) view.findViewById(R.id.value);
        deltaView = (TextView) view.findViewById(R.id.delta);

        legend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is opened through presenter.graphView, which onViewCreated sets to
                // this fragment, using the selector's names and current index.
                GraphPresenter presenter = getPresenter();
                presenter.graphView.showTimeFrameDialog(presenter.selection.timeFrameSelector.getTimeFrameNames(),
                        presenter.selection.timeFrameSelector.getSelectedIndex());
            }
        });
        callOut.setListener(new CallOut.CallOutListener() {
            @Override
            public void onEditClicked() {
                // Both actions use selection.selectedBodyMetric, which the single-tap handler sets
                // before the callout is shown.
                ProgressTrackerEvents.publishMetric(getPresenter().selection.selectedBodyMetric);
            }
            @Override
            public void onDeleteClicked() {
                // Delete wraps the one metric in a list for publishSelection.
                ProgressTrackerEvents.publishSelection(Collections.singletonList(getPresenter().selection.selectedBodyMetric));
            }
        });
        graph.setListener(new GraphListener() {
            @Override
            public void onSingleTap(MotionEvent me) {
                // The tap's x pixel is mapped to the nearest data entry, and that entry's position
                // in the data set is used as an index into selection.bodyMetrics, so both lists
                // must be in the same order.
                Entry entry = graph.dataSet.findNearestEntry(me.getX());
                int index = graph.dataSet.getEntryIndex(entry);
                PointF coordinates = graph.getPosition(entry, YAxis.AxisDependency.RIGHT);
                GraphPresenter presenter = getPresenter();
                // An index outside bodyMetrics leaves the selection and the callout unchanged.
                try {
                    BodyMetric bodyMetric = presenter.selection.bodyMetrics.get(index);
                    // Stored before the callout is shown so that edit and delete act on the tapped
                    // metric.
                    presenter.selection.selectedBodyMetric = bodyMetric;
                    String date = DateFormatter.INSTANCE.formatTimestampInLocale(DateFormatter.DateFormatPattern._1_JAN_1970,
                            bodyMetric.timestamp, presenter.graphView.getLocale());
                    presenter.graphView.setCallOutSecondaryValue(date);
                    String value = MetricFormatter.formatMetricValue(bodyMetric, presenter.selection.metricDefinition);
                    presenter.graphView.setCallOutPrimaryValue(value);
                    // The callout is filled first and then placed at the entry's pixel coordinates
                    // on the right axis.
                    presenter.graphView.showCallOut(coordinates.x, coordinates.y);
                } catch (IndexOutOfBoundsException e) {
                    // No body metric belongs to the tapped entry.
                }
            }

            @Override
            public void onScale() {
                // Each scale or translate event asks the presenter to redraw.
                getPresenter().redraw();
            }

            @Override
            public void onTranslate() {
                getPresenter().redraw();
            }
        });

        return view;
    }

    public abstract GraphPresenter getPresenter();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set here so the presenter has a view before onResume calls bind.
        getPresenter().graphView = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().bind();
        // Binding again whenever a matching sync is reported keeps the graph in step with synced
        // data.
        subscribeTo(new SyncTypeListener() {
            @Override
            public void onSyncMatched() {
                getPresenter().bind();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        GraphPresenter presenter = getPresenter();
        // Subscriptions that have already ended are skipped; clearing the list afterwards means
        // the next resume starts with none left over from this one.
        for (Subscription subscription : presenter.subscriptions) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        presenter.subscriptions.clear();
    }

    @Override
    public final void showTimeFrameDialog(List<String> items, int currentIndex) {
        new TimeFrameDialog(getActivity(), items, new RadioListDialog.ItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                GraphPresenter presenter = getPresenter();
                // The chosen index is applied to the selector before the presenter is asked to
                // refresh.
                presenter.selection.timeFrameSelector.select(index);
                presenter.refresh();
            }
        }, currentIndex).show();
    }

    @Override
    public final void showData(ChartData chartData, TimeFrame selectedTimeFrame) {
        graph.showData(chartData, selectedTimeFrame);
    }

    @Override
    public final void showCallOut(float x, float y) {
        // The position is updated before the view becomes visible, so it never shows up at its old
        // place first.
        callOut.updatePosition(x, y);
        callOut.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setCallOutPrimaryValue(String primaryValue) {
        callOut.setPrimaryValue(primaryValue);
    }

    @Override
    public final void setCallOutSecondaryValue(String secondaryValue) {
        callOut.setSecondaryValue(secondaryValue);
    }

    @Override
    public final Locale getLocale() {
        // Primary locale of the current resource configuration; the tap handler uses it for the
        // date text.
        return getResources().getConfiguration().locale;
    }

    @Override
    public final void hideCallOut() {
        callOut.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void setValue(String value) {
        valueView.setText(value);
    }

    @Override
    public final void setDelta(String delta) {
        deltaView.setText(delta);
    }

    @Override
    public final void setSelectedTimeFrame(String selectedTimeFrame) {
        timeFrameView.setText(selectedTimeFrame);
    }

    @Override
    public final void applyAxisFormatter(YAxisValueFormatter formatter) {
        // The graph enables only its right axis, so the formatter is applied there.
        graph.getAxisRight().setValueFormatter(formatter);
    }

    @Override
    public final void showModifyControls() {
        callOut.mModifyControls.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideModifyControls() {
        // GONE removes the row from layout, so the callout shrinks and its layout listener
        // re-places it using the new size.
        callOut.mModifyControls.setVisibility(View.GONE);
    }

}
