/*
 * Handles one batch of heart rate samples for the graph page. When the presenter's visible flag is
 * set, it updates the presenter's running lowest and highest bpm, tells the view about each new
 * extreme, and sends the view one data point per sample, built from the sample's bpm and duration.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.graph.presenter;

import velrato.android.common.structure.domain.model.heartrate.HeartRateValue;
import velrato.android.common.structure.presentation.progresstracker.graph.model.DataPoint;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public final class GraphSamplesAction implements Action1 {

    final GraphPresenter presenter;

    public GraphSamplesAction(GraphPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object o) {
        // The raw Action1 hands in an Object, so the batch is cast unchecked, and a list of
        // another type fails only when an element is read.
        List<HeartRateValue> rateValues = (List<HeartRateValue>) o;
        // Whole batches are dropped while the flag is false; nothing is buffered.
        if (presenter.visible) {
            // An empty batch still reaches setPoints, as an empty list.
            List<DataPoint> points = new ArrayList<>();
            for (HeartRateValue value : rateValues) {
                int bpm = value.bpm;
                // Min and max persist across batches, so the view is told only when a new extreme
                // appears; for example a batch of 80, 75 after a minimum of 78 calls
                // setMinValue(75) once.
                if (bpm < presenter.minValue) {
                    presenter.minValue = bpm;
                    presenter.view.setMinValue(presenter.minValue);
                }
                if (bpm > presenter.maxValue) {
                    presenter.maxValue = bpm;
                    presenter.view.setMaxValue(presenter.maxValue);
                }
                points.add(new DataPoint(value.bpm, value.duration));
            }
            // The view receives a fresh list per batch, replacing earlier points rather than
            // appending.
            presenter.view.setPoints(points);
        }
    }
}
