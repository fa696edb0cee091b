/*
 * Holds the state that the heart-rate graph page shares with its fragment: the injected bus and
 * profile helper, the attached view, a subscription set that the fragment fills on resume and
 * clears on pause, and the minimum and maximum bounds. The fragment assigns view and maxValue
 * directly.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.graph.presenter;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.presentation.progresstracker.graph.model.DataPoint;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.HeartRateMeasureBus;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.pager.graph.view.GraphPageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public final class GraphPresenter {

    @Inject
    public HeartRateMeasureBus heartRateSensor;

    @Inject
    public ProfileHelper settings;

    public GraphPageView view;
    public CompositeSubscription subscriptions = new CompositeSubscription();

    private List<DataPoint> points = new ArrayList<>();

    boolean visible;
    /**
     * Starts at Integer.MAX_VALUE, the identity for a running minimum, because every int compared
     * with it is less than or equal to it.
     */
    int minValue = Integer.MAX_VALUE;
    public int maxValue = 0;
}
