/*
 * Builds the data for one body metric progress card as a chain of lazy Singles.
 * SelectedDefinitionSubscriber and AllDefinitionsSubscriber each emit one input, and
 * DefinitionMetricsCombiner joins two such values into a pair. TimeFrameResolver takes that pair,
 * reads the selector's time frame and, when its start is zero, swaps it for one from
 * TimeFrameSubscriber; EntryLoader then loads measurements through MetricsSubscriber, and
 * EntryMapper turns them into ProgressData. Every stage reads its collaborators from this model's
 * public fields when it runs, so they must be set before the chain is subscribed.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.progress.model;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionReader;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsQuery;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsRepository;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCursorMapper;
import velrato.android.common.structure.domain.model.bodymetric.UnitConverter;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.presentation.progresstracker.model.chart.ChartData;
import velrato.android.common.structure.presentation.progresstracker.model.chart.TimeFrame;
import velrato.android.common.structure.presentation.progresstracker.timeframe.model.TimeFrameSelector;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func2;
import rx.Single;
import rx.SingleSubscriber;

/**
 * All collaborators are public fields set from outside. Each one is checked for null right before
 * use, through the getters or inline, rather than once at construction.
 */
public final class ProgressCardModel {
    /**
     * Source of the stored selected metric type. SelectedDefinitionSubscriber also saves the
     * weight fallback back into it.
     */
    public ProfileHelper userDetails;
    /**
     * Looks up one definition by type name, both for the stored type and for the weight fallback;
     * a null result means no definition has that type.
     */
    public BodyMetricDefinitionQuery bodyMetricDefinitionDataMapper;
    /**
     * Gives the full list of definitions that becomes selectableBodyMetricDefinitions.
     */
    public BodyMetricDefinitionReader bodyMetricDefinitionRepository;
    /**
     * Runs the measurement query for one type and time frame in MetricsSubscriber.
     */
    public BodyMetricsQuery bodyMetricRepository;
    public BodyMetricCursorMapper bodyMetricMapper;
    public UnitConverter bodyMetricUnitSystemConverter;
    /**
     * Used only to find the latest measurement of a type when a time frame starts at zero.
     */
    public BodyMetricsRepository bodyMetricDataMapper;
    /**
     * Holds the time frame currently chosen, which TimeFrameResolver reads once per call.
     */
    public TimeFrameSelector timeFrameSelector;

    /**
     * A snapshot of everything one progress card shows. All fields except change are checked for
     * null, and change is null when there are too few measurements to compare.
     */
    public static final class ProgressData {
        public final BodyMetricDefinition selectedBodyMetricDefinition;
        public final List<BodyMetricDefinition> selectableBodyMetricDefinitions;
        /**
         * The list the chart and change were computed from, in the order loadSince returned it.
         */
        public final List<BodyMetric> bodyMetrics;
        public final ChartData graphEntries;
        public final Float change;
        /**
         * The frame the query actually used. After a zero start this is the rebuilt frame, not the
         * selector's.
         */
        public final TimeFrame selectedTimeFrame;

        /**
         * Accepts lists of any BodyMetricDefinition or BodyMetric subtype, which the fields then
         * hold under the base type.
         */
        public ProgressData(BodyMetricDefinition selectedBodyMetricDefinition,
                            List<? extends BodyMetricDefinition> selectableBodyMetricDefinitions,
                            List<? extends BodyMetric> bodyMetrics,
                            ChartData graphEntries,
                            Float change,
                            TimeFrame selectedTimeFrame) {
            Intrinsics.checkParameterIsNotNull(selectedBodyMetricDefinition, "selectedBodyMetricDefinition");
            Intrinsics.checkParameterIsNotNull(selectableBodyMetricDefinitions, "selectableBodyMetricDefinitions");
            Intrinsics.checkParameterIsNotNull(bodyMetrics, "bodyMetrics");
            Intrinsics.checkParameterIsNotNull(graphEntries, "graphEntries");
            Intrinsics.checkParameterIsNotNull(selectedTimeFrame, "selectedTimeFrame");
            this.selectedBodyMetricDefinition = selectedBodyMetricDefinition;
            // The wildcard lists are narrowed by cast and stored as the same references. No copy
            // is made here, so later changes to the caller's list are visible.
            this.selectableBodyMetricDefinitions = (List<BodyMetricDefinition>) selectableBodyMetricDefinitions;
            this.bodyMetrics = (List<BodyMetric>) bodyMetrics;
            this.graphEntries = graphEntries;
            this.change = change;
            this.selectedTimeFrame = selectedTimeFrame;
        }
    }

    /**
     * Fails with UninitializedPropertyAccessException while the field is unset, so callers never
     * get null and can call methods on the result directly.
     */
    public final BodyMetricDefinitionQuery getBodyMetricDefinitionDataMapper() {
        BodyMetricDefinitionQuery mapper = this.bodyMetricDefinitionDataMapper;
        if (mapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bodyMetricDefinitionDataMapper");
        }
        return mapper;
    }

    /**
     * Same check for userDetails, which is used both for reading and for saving the selected
     * metric.
     */
    public final ProfileHelper getUserDetails() {
        ProfileHelper profileHelper = this.userDetails;
        if (profileHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        return profileHelper;
    }

    /**
     * Emits the definition to show: the one whose type the profile stores, or the weight
     * definition when that type is unknown. It runs on every subscription and may write the
     * profile as a side effect.
     */
    public static final class SelectedDefinitionSubscriber<T> implements Single.OnSubscribe<BodyMetricDefinition> {
        final ProgressCardModel presenter;

        @Override
        public final void call(SingleSubscriber<? super BodyMetricDefinition> subscriber) {
            BodyMetricDefinition selected;
            String selectedMetric = this.presenter.getUserDetails().getSelectedMetric();
            BodyMetricDefinition definition = this.presenter.getBodyMetricDefinitionDataMapper().findByType(selectedMetric);
            // An unknown stored type is logged and replaced by the weight definition. The new
            // choice is saved so the next load finds a valid type.
            if (definition == null) {
                Logger.error("Invalid selected bodymetric type : " + selectedMetric);
                // Fall back to the weight definition and store it as the new selection.
                selected = this.presenter.getBodyMetricDefinitionDataMapper().findByType("weight");
                // If weight is also missing, nothing is saved and the null selection is still
                // emitted downstream.
                if (selected != null) {
                    this.presenter.getUserDetails().setSelectedMetric(selected);
                }
            } else {
                // A known type is emitted as it is and nothing is saved.
                selected = definition;
            }
            // Each subscription reads the stored selection again, so a change made elsewhere shows
            // up on the next load.
            subscriber.onSuccess(selected);
        }

        public SelectedDefinitionSubscriber(ProgressCardModel progressCardPresenter) {
            this.presenter = progressCardPresenter;
        }
    }

    /**
     * Emits the list object that getAll returns, without copying it.
     */
    public static final class AllDefinitionsSubscriber<T> implements Single.OnSubscribe<List<? extends BodyMetricDefinition>> {
        final ProgressCardModel presenter;

        @Override
        public final void call(SingleSubscriber<? super List<? extends BodyMetricDefinition>> subscriber) {
            // Returns every definition with no filtering, so the selected one is also part of this
            // list.
            BodyMetricDefinitionReader bodyMetricDefinitionReader = this.presenter.bodyMetricDefinitionRepository;
            // The reader is checked only when the Single is subscribed, not when this object is
            // built, so building the chain succeeds even while the field is unset.
            if (bodyMetricDefinitionReader == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bodyMetricDefinitionRepository");
            }
            // An empty list from getAll is emitted as it is; nothing here requires the selected
            // definition to be in the list.
            subscriber.onSuccess(bodyMetricDefinitionReader.getAll());
        }

        public AllDefinitionsSubscriber(ProgressCardModel progressCardPresenter) {
            this.presenter = progressCardPresenter;
        }
    }

    /**
     * Rebuilds a time frame around the timestamp of the latest measurement of one type.
     */
    static final class TimeFrameSubscriber<T> implements Single.OnSubscribe<TimeFrame> {
        final ProgressCardModel presenter;
        /**
         * The selected definition's name, used as the measurement type.
         */
        final String type;
        final TimeFrame timeFrame;

        @Override
        public final void call(SingleSubscriber<? super TimeFrame> subscriber) {
            BodyMetricsRepository bodyMetricsRepository = this.presenter.bodyMetricDataMapper;
            if (bodyMetricsRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bodyMetricDataMapper");
            }
            // findLatest takes the definition name as the type, the same key MetricsSubscriber
            // later queries with.
            BodyMetric latest = bodyMetricsRepository.findLatest(this.type);
            Timestamp now = Timestamp.now();
            // With no stored measurement of this type, the current time is used instead.
            if (latest != null) {
                now = latest.getTimestamp();
            }
            // Title and description are carried over, and only the timestamp is replaced. The new
            // TimeFrame, not the selector's one, is what the metric query then receives.
            subscriber.onSuccess(new TimeFrame(this.timeFrame.getTitle(), now, this.timeFrame.getDescription()));
        }

        TimeFrameSubscriber(ProgressCardModel progressCardPresenter, String type, TimeFrame timeFrame) {
            this.presenter = progressCardPresenter;
            this.type = type;
            this.timeFrame = timeFrame;
        }
    }

    /**
     * Loads the measurements of one type within the given time frame, as the query returns them.
     */
    static final class MetricsSubscriber<T> implements Single.OnSubscribe<List<? extends BodyMetric>> {
        final ProgressCardModel presenter;
        final String type;
        final TimeFrame timeFrame;

        @Override
        public final void call(SingleSubscriber<? super List<? extends BodyMetric>> subscriber) {
            BodyMetricsQuery bodyMetricsQuery = this.presenter.bodyMetricRepository;
            if (bodyMetricsQuery == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bodyMetricRepository");
            }
            // The list is passed on as returned. Its order decides which measurement EntryMapper
            // treats as first and last when computing the change.
            subscriber.onSuccess(bodyMetricsQuery.loadSince(this.type, this.timeFrame));
        }

        MetricsSubscriber(ProgressCardModel progressCardPresenter, String type, TimeFrame timeFrame) {
            this.presenter = progressCardPresenter;
            this.type = type;
            this.timeFrame = timeFrame;
        }
    }

    /**
     * Second stage: takes the resolved time frame, loads the measurements of the selected type
     * since it, and maps them to ProgressData. The selected definition and the full definition
     * list are carried along unchanged.
     */
    static final class EntryLoader<T, R> implements rx.functions.Func1<TimeFrame, Single<ProgressData>> {
        /**
         * Read only for its presenter field, which gives this stage the model's collaborators.
         */
        final TimeFrameResolver resolver;
        final BodyMetricDefinition definition;
        /**
         * Raw list taken from the pair's second slot.
         */
        final List selectableDefinitions;

        @Override
        public final Single<ProgressData> call(final TimeFrame timeFrame) {
            ProgressCardModel presenter = this.resolver.presenter;
            BodyMetricDefinition bodyMetricDefinition = this.definition;
            // These checks fail before any query is built if the definition, its name or the time
            // frame is null.
            Intrinsics.checkExpressionValueIsNotNull(bodyMetricDefinition, "selectedBodyMetricDefinition");
            String name = bodyMetricDefinition.getName();
            Intrinsics.checkExpressionValueIsNotNull((Object) name, "selectedBodyMetricDefinition.type");
            Intrinsics.checkExpressionValueIsNotNull(timeFrame, "timeFrame");
            // The query runs only when the single is subscribed, not when this method is called.
            Single single = Single.create(new MetricsSubscriber(presenter, name, timeFrame));
            Intrinsics.checkExpressionValueIsNotNull(single, "Single.create {\n        \u2026pe, timeFrame))\n        }");
            // EntryMapper gets the same time frame the query used, so ProgressData reports exactly
            // that frame.
            return single.map(new EntryMapper(this, timeFrame));
        }

        static final class EntryMapper<T, R> implements rx.functions.Func1<List<? extends BodyMetric>, ProgressData> {
            final EntryLoader loader;
            /**
             * The frame passed to the query, kept so ProgressData can report it.
             */
            final TimeFrame timeFrame;

            /**
             * Builds ProgressData from one loaded list. The chart data comes from
             * BodyMetricCursorMapper, the change is computed when there are enough values, and the
             * definitions and frame are carried over from EntryLoader.
             */
            @Override
            public final ProgressData call(List<? extends BodyMetric> list) {
                ChartData chartData;
                if (this.loader.resolver.presenter.bodyMetricMapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bodyMetricMapper");
                }
                // The chart and the change are built from the same loaded list, so they always
                // agree on the range shown.
                chartData = BodyMetricCursorMapper.buildChartData((List<BodyMetric>) list, this.loader.definition);
                ProgressCardModel progressCardPresenter = this.loader.resolver.presenter;
                Intrinsics.checkExpressionValueIsNotNull(list, "bodyMetrics");
                BodyMetricDefinition bodyMetricDefinition = this.loader.definition;
                // Change between the first and the last loaded measurement.
                Float f;
                // The change is set only when at least two measurements were loaded. With zero or
                // one it stays null, and ProgressData accepts a null change. Both values go
                // through UnitConverter with the selected definition before subtracting, so the
                // result is in display units. For example, converted values of 80.0 and 77.5 give
                // 77.5 - 80.0 = -2.5.
                if (list.size() >= 2) {
                    if (progressCardPresenter.bodyMetricUnitSystemConverter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bodyMetricUnitSystemConverter");
                    }
                    // first and last cannot fail on an empty list here, since the size check above
                    // guarantees at least two elements.
                    f = Float.valueOf(UnitConverter.convertWithDefinition((BodyMetric) kotlin.collections.CollectionsKt.first(list), bodyMetricDefinition));
                    if (progressCardPresenter.bodyMetricUnitSystemConverter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bodyMetricUnitSystemConverter");
                    }
                    // The earlier converted value is subtracted from this one, so the sign shows
                    // direction: negative means the value went down.
                    f = Float.valueOf(UnitConverter.convertWithDefinition((BodyMetric) kotlin.collections.CollectionsKt.last(list), bodyMetricDefinition) - f.floatValue());
                } else {
                    f = null;
                }
                BodyMetricDefinition bodyMetricDefinition2 = this.loader.definition;
                Intrinsics.checkExpressionValueIsNotNull(bodyMetricDefinition2, "selectedBodyMetricDefinition");
                List list2 = this.loader.selectableDefinitions;
                Intrinsics.checkExpressionValueIsNotNull(list2, "selectableBodyMetricDefinitions");
                Intrinsics.checkExpressionValueIsNotNull(chartData, "graphEntries");
                TimeFrame timeFrame = this.timeFrame;
                Intrinsics.checkExpressionValueIsNotNull(timeFrame, "timeFrame");
                // The list stored as bodyMetrics is the same object the chart and change came
                // from, so ProgressData holds the raw values behind both.
                return new ProgressData(bodyMetricDefinition2, list2, list, chartData, f, timeFrame);
            }

            EntryMapper(EntryLoader entryLoader, TimeFrame timeFrame) {
                this.loader = entryLoader;
                this.timeFrame = timeFrame;
            }
        }

        EntryLoader(TimeFrameResolver timeFrameResolver, BodyMetricDefinition bodyMetricDefinition, List list) {
            this.resolver = timeFrameResolver;
            this.definition = bodyMetricDefinition;
            this.selectableDefinitions = list;
        }
    }

    /**
     * First stage: takes the pair of the selected definition and all selectable definitions. It
     * resolves the time frame from the selector, then hands off to EntryLoader.
     */
    public static final class TimeFrameResolver<T, R> implements rx.functions.Func1<kotlin.Pair<? extends BodyMetricDefinition, ? extends List<? extends BodyMetricDefinition>>, Single<ProgressData>> {
        /**
         * The model whose timeFrameSelector and other fields every later stage reads through this
         * object.
         */
        final ProgressCardModel presenter;

        public TimeFrameResolver(ProgressCardModel progressCardPresenter) {
            this.presenter = progressCardPresenter;
        }

        @Override
        public final Single<ProgressData> call(kotlin.Pair<? extends BodyMetricDefinition, ? extends List<? extends BodyMetricDefinition>> pair) {
            // The pair's first slot holds the selected definition and the second holds the list,
            // matching the order DefinitionMetricsCombiner builds them in.
            final BodyMetricDefinition bodyMetricDefinition = (BodyMetricDefinition) pair.getFirst();
            // Raw list, passed unchanged to EntryLoader.
            final List list = (List) pair.getSecond();
            Intrinsics.checkExpressionValueIsNotNull(bodyMetricDefinition, "selectedBodyMetricDefinition");
            TimeFrameSelector selector = this.presenter.timeFrameSelector;
            if (selector == null) {
                Intrinsics.throwUninitializedPropertyAccessException("timeFrameSelector");
            }
            // The time frame is read from the selector at the moment of the call, not when the
            // chain is built.
            TimeFrame selected = selector.getSelected();
            // The selector must have a selected frame with a start timestamp; if either is null,
            // the call fails here.
            Intrinsics.checkExpressionValueIsNotNull((Object) selected, "timeFrame");
            Timestamp startDate = selected.getStartDate();
            Intrinsics.checkExpressionValueIsNotNull((Object) startDate, "timeFrame.startTimestamp");
            // Only a start of exactly 0 millis takes the lookup path; every other start, however
            // early, skips it.
            Single single;
            // A start of zero is replaced by the timestamp of the latest stored measurement.
            if (startDate.getMillis() == 0) {
                String name = bodyMetricDefinition.getName();
                Intrinsics.checkExpressionValueIsNotNull((Object) name, "type");
                // The latest-measurement lookup is put off until the returned Single is
                // subscribed.
                single = Single.create(new TimeFrameSubscriber(this.presenter, name, selected));
                Intrinsics.checkExpressionValueIsNotNull(single, "Single.create { singleSu\u2026s(newTimeframe)\n        }");
            } else {
                // A time frame with a real start needs no lookup and is wrapped as it is.
                single = Single.just((Object) selected);
                Intrinsics.checkExpressionValueIsNotNull(single, "Single.just(timeFrame)");
            }
            // Both branches end as a Single of TimeFrame, so one EntryLoader handles either. The
            // definition and list from the pair reach it through its constructor rather than
            // through the stream.
            return single.flatMap(new EntryLoader(this, bodyMetricDefinition, list));
        }
    }

    /**
     * Joins the selected definition and the list of all definitions into one pair, in that order.
     * A single shared instance is enough because it keeps no state.
     */
    public static final class DefinitionMetricsCombiner implements Func2 {
        public static final DefinitionMetricsCombiner INSTANCE = new DefinitionMetricsCombiner();

        @Override
        public final Object call(Object definition, Object definitions) {
            // Swapped arguments fail here with ClassCastException, while null values pass into the
            // pair unchecked.
            return new kotlin.Pair<>((BodyMetricDefinition) definition, (List) definitions);
        }

        DefinitionMetricsCombiner() {
        }
    }
}
