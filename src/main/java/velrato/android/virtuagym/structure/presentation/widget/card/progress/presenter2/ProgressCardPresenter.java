/*
 * Builds the content of the progress card and hands it to a ProgressCardView. loadData reads two
 * values from the model through Singles: the selected body metric definition and the list of all
 * definitions. It zips them with DefinitionMetricsCombiner and flatMaps the result through
 * TimeFrameResolver to get one ProgressData. On the scheduler set up by RxUtils.applySchedulers,
 * that data becomes the card title, the spinner options, the chart entries and the visibility of
 * either the bottom action bar or the log value button. The fields are public and filled from
 * outside; ProgressCard.onCardShown assigns view, which the loaded callback needs.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.progress.presenter2;

import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.presentation.progresstracker.presenter.MetricFormatter;
import velrato.android.common.structure.presentation.progresstracker.graph.MetricValueFormatter;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.widget.card.progress.model.ProgressCardModel;
import velrato.android.virtuagym.structure.presentation.widget.card.progress.view.ProgressCardView;

import java.util.List;

import rx.Single;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of the progress card.
 */
public final class ProgressCardPresenter {

    public Navigator navigator;
    public ProfileHelper userDetails;

    public ClubFeatures clubFeatures;

    public MetricValueFormatter deltaValueFormatter;
    public MetricFormatter valueUnitFormatter;
    public ResourceProvider resourceProvider;
    public ActivityCounter accentColor;

    public ProgressCardView view;

    /**
     * Each loadData call adds one subscription here, and it stays until the card's
     * clearSubscriptions empties the composite.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public ProgressCardModel model;

    /**
     * The card calls this on refresh, after a spinner pick and after a time-frame pick; every call
     * starts a separate chain.
     */
    public final void loadData() {

        Action1<ProgressCardModel.ProgressData> onProgressDataLoaded = new Action1<ProgressCardModel.ProgressData>() {
            @Override
            public final void call(ProgressCardModel.ProgressData progressData) {
                BodyMetricDefinition selectedBodyMetricDefinition = progressData.selectedBodyMetricDefinition;
                String baseTitle = selectedBodyMetricDefinition.getTitle();
                List<BodyMetric> bodyMetrics = progressData.bodyMetrics;
                // The last list element counts as the latest value; an empty list leaves it null,
                // so the title gets no value part.
                BodyMetric latestBodyMetric = bodyMetrics.isEmpty() ? null : bodyMetrics.get(bodyMetrics.size() - 1);

                String latestMetricValueString = null;
                if (latestBodyMetric != null) {
                    latestMetricValueString = MetricFormatter.formatMetricValue(latestBodyMetric, selectedBodyMetricDefinition);
                }

                String change = null;
                // A null change means the title gets no bracketed part; any non-null float,
                // including zero, is formatted and shown.
                Float deltaValue = progressData.change;
                if (deltaValue != null) {
                    change = MetricValueFormatter.format(deltaValue.floatValue(), selectedBodyMetricDefinition);
                }

                // The parts are joined with a space and brackets, e.g. base "Weight", value "80"
                // and change "-1.5" give "Weight 80 (-1.5)"; with both null the title is just
                // "Weight".
                StringBuilder combinedTitleBuilder = new StringBuilder(baseTitle);
                if (latestMetricValueString != null) {
                    combinedTitleBuilder.append(" ").append(latestMetricValueString);
                }
                if (change != null) {
                    combinedTitleBuilder.append(" (").append(change).append(")");
                }

                view.setCardTitle(combinedTitleBuilder.toString());

                view.setupTypeSpinner(progressData.selectableBodyMetricDefinitions);
                view.setChartEntries(progressData.graphEntries, progressData.selectedTimeFrame);

                // Coaching users toggle the bottom action bar and other members toggle the log
                // value button, matching the control onCardShown set up; isEnabled() returning
                // true hides whichever one applies.
                boolean hasCoachingFeatures = userDetails.hasCoachingFeatures();
                boolean isArchived = selectedBodyMetricDefinition.isEnabled();
                if (hasCoachingFeatures) {
                    if (isArchived) {
                        view.hideBottomActionBar();
                    } else {
                        view.showBottomActionBar();
                    }
                } else {
                    // Log value button - normal members
                    if (isArchived) {
                        view.hideLogValueButton();
                    } else {
                        view.showLogValueButton();
                    }
                }
            }
        };

        // The chain below works on these locals, read once when loadData starts.
        CompositeSubscription subscriptions = this.subscriptions;
        ProgressCardModel model = this.model;

        // Combines the selected definition with all tracked definitions into the progress data
        Single<BodyMetricDefinition> selectedBodyMetricDefinitionSingle =
                Single.create(new ProgressCardModel.SelectedDefinitionSubscriber(model));

        Single<List<BodyMetricDefinition>> allBodyMetricDefinitionsSingle =
                Single.create(new ProgressCardModel.AllDefinitionsSubscriber(model));

        // zip emits only after both Singles succeed; if any step fails, ErrorLogger receives the
        // error and the view keeps its previous content.
        Single<ProgressCardModel.ProgressData> progressDataSingle = Single.zip(
                selectedBodyMetricDefinitionSingle,
                allBodyMetricDefinitionsSingle,
                ProgressCardModel.DefinitionMetricsCombiner.INSTANCE)
                .flatMap(new ProgressCardModel.TimeFrameResolver(model));

        subscriptions.add(RxUtils.applySchedulers(progressDataSingle)
                .subscribe(onProgressDataLoaded, new ErrorLogger()));
    }

    /**
     * Uses the same navigator call as a click on the whole card, but with true as the second
     * argument instead of false.
     */
    public final void openLogValue() {
        navigator.openProgressTracker(false, true);
    }
}
