/*
 * Drives the body-composition card. On each emission of the interactor's load stream it reads
 * chart slices, body-water percentage, metric items and subtitle from the interactor and pushes
 * them into the View; the emitted value itself is ignored. Both the load subscription and the sync
 * listener added by subscribe go into one CompositeSubscription, so unsubscribe cancels both. The
 * view, interactor, scale and profile fields are read inside the callback and must be set before
 * load emits.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.bodycomposition.presenter;

import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.library.neohealth.domain.model.onyx.OnyxScale;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.item.MetricItem;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.chart.SliceData;
import velrato.android.virtuagym.structure.presentation.widget.card.bodycomposition.interactor.BodyCompositionInteractor;

import java.util.List;

import kotlin.collections.EmptyList;

import rx.functions.Action1;

import rx.subscriptions.CompositeSubscription;

public final class BodyCompositionPresenter {
    public BodyCompositionInteractor bodyCompositionInteractor;
    public OnyxScale neoHealthOnyx;
    /**
     * Starts as an empty list so it is never null before the first load completes.
     */
    List<? extends SliceData> chartEntries = (List) EmptyList.INSTANCE;
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public SyncBus sync;
    public ProfileHelper userDetails;
    public View view;

    public interface View {
        void setChartEntries(List<? extends SliceData> list);

        void setProgress(float percentage);

        void setWeightText(String weightText);

        void showAddPrompt();

        void showItems(List<MetricItem> list);
    }

    public final void setView(View view) {
        this.view = view;
    }

    /**
     * Reloads the card each time a matching sync finishes, until unsubscribe.
     */
    public final void subscribe(BodyCompositionSyncListener listener) {
        this.subscriptions.add(SyncBus.onSyncFinished(listener));
    }

    public final void unsubscribe() {
        // clear unsubscribes every held subscription but keeps the composite usable, so subscribe
        // and load can be called again afterwards.
        this.subscriptions.clear();
    }

    public final void load() {
        // Errors from the load stream go to an ErrorLogger instead of the view, so a failed load
        // leaves the card as it was.
        this.subscriptions.add(this.bodyCompositionInteractor.load().subscribe(new Action1() {
            @Override
            public final void call(Object o) {
                BodyCompositionPresenter presenter = BodyCompositionPresenter.this;
                int size = presenter.bodyCompositionInteractor.getBodyMetrics().size();
                // Prompt for a measurement while no scale is paired and there is too little data
                if (!presenter.neoHealthOnyx.isConnected() && size < 2) {
                    // Users with coaching features never see the prompt; for example one stored
                    // metric, no connected scale and no coaching shows it, while two metrics do
                    // not.
                    if (!presenter.userDetails.hasCoachingFeatures()) {
                        presenter.view.showAddPrompt();
                    }
                }
                presenter.chartEntries = presenter.bodyCompositionInteractor.getChartItems();
                presenter.view.setChartEntries(presenter.chartEntries);
                float progress = presenter.bodyCompositionInteractor.getBodyWaterPercentage();
                presenter.view.setProgress(progress);
                List<MetricItem> items = presenter.bodyCompositionInteractor.getListItems();
                presenter.view.showItems(items);
                presenter.view.setWeightText(presenter.bodyCompositionInteractor.getSubtitle());
            }
        }, new ErrorLogger()));
    }
}
