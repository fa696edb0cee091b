/*
 * Builds the progress-tracker screens' object graphs by hand from an application-level component
 * and a screen module, both supplied through the Builder. The constructor creates a chain of
 * factory objects in dependency order. That chain ends in a memoized ListPresenter provider, and
 * two more memoized providers are made alongside it, one for the Context and one for the
 * MetricSelector. Each inject method then creates its fragment's collaborators directly, mostly
 * through the private provide helpers, which return new instances on every call. Apart from the
 * three DoubleCheck providers and a few static singletons, nothing is reused between calls, so the
 * tracker and graph injections share exactly one MetricSelector per component.
 */
package velrato.android.virtuagym.injection;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import velrato.android.common.structure.component.injector.ApplicationComponent;
import velrato.android.common.structure.component.module.ActivityFactory;
import velrato.android.common.structure.component.module.ContextFactory;
import velrato.android.common.structure.component.module.FragmentActivityFactory;
import velrato.android.common.structure.component.module.ProgressTrackerGroupFactory;
import velrato.android.common.structure.component.module.ProgressTrackerModule;
import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics.AnalyticsTrackerFactory;
import velrato.android.common.structure.data.intercom.IntercomInteractor;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.ProfileHelperFactory;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.color.SessionCounter;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQueryFactory;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionReader;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionReaderFactory;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsQuery;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsQueryFactory;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsRepository;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsRepositoryFactory;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCursorMapper;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCursorMapperFactory;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricFactory;
import velrato.android.common.structure.domain.model.bodymetric.UnitConverter;
import velrato.android.common.structure.domain.model.bodymetric.UnitConverterFactory;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionMapperFactory;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.units.DistanceConverter;
import velrato.android.common.structure.domain.units.DistanceConverterFactory;
import velrato.android.common.structure.domain.units.InchConverter;
import velrato.android.common.structure.domain.units.InchConverterFactory;
import velrato.android.common.structure.domain.units.TimeSpanFactory;
import velrato.android.common.structure.domain.units.WeightConverter;
import velrato.android.common.structure.domain.units.WeightConverterFactory;
import velrato.android.common.structure.presentation.progresstracker.model.EntryListFactory;
import velrato.android.common.structure.presentation.progresstracker.model.MetricSelection;
import velrato.android.common.structure.presentation.progresstracker.model.MetricSelector;
import velrato.android.common.structure.presentation.progresstracker.model.MetricSelectorFactory;
import velrato.android.common.structure.presentation.progresstracker.model.graph.ProgressCalculator;
import velrato.android.common.structure.presentation.progresstracker.timeframe.model.TimeFrameFactory;
import velrato.android.common.structure.presentation.progresstracker.model.entry.EntryLoaderFactory;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.common.structure.presentation.progresstracker.presenter.DurationFormatter;
import velrato.android.common.structure.presentation.progresstracker.presenter.MetricFormatter;
import velrato.android.common.structure.presentation.progresstracker.graph.DurationAxisFormatter;
import velrato.android.common.structure.presentation.progresstracker.graph.GraphPresenter;
import velrato.android.common.structure.presentation.progresstracker.graph.MetricValueFormatter;
import velrato.android.common.structure.presentation.progresstracker.list.ListPresenter;
import velrato.android.common.structure.presentation.progresstracker.list.ListPresenterFactory;
import velrato.android.common.structure.presentation.progresstracker.view.BodyMetricDialogFactory;
import velrato.android.common.structure.presentation.progresstracker.view.BodyMetricSelectorAdapter;
import velrato.android.common.structure.presentation.progresstracker.view.BodyMetricTrackerAdapter;
import velrato.android.common.structure.presentation.progresstracker.view.list.ProgressEntryAdapter;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.library.neohealth.domain.model.onyx.OnyxScale;
import velrato.android.virtuagym.structure.presentation.navigation.ExternalIntentLauncher;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.ProgressTrackerModel;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.item.MetricItemFactory;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.item.MetricItemMapper;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.presenter.ProgressTrackerPresenter;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.BodyCompositionPresenter;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.ChartDataMapper;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.ProgressTrackerFragment;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.UnitPickerDialogFactory;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.BodyCompositionFragment;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.graph.ProgressGraphFragment;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.list.ProgressOverviewFragment;
import velrato.android.virtuagym.structure.presentation.widget.card.bodycomposition.interactor.BodyCompositionInteractor;
import javax.inject.Provider;

public final class ProgressTrackerComponent implements ProgressTrackerInjector {
    /**
     * Source of the database, resources, context, package manager and counters; every lookup
     * through it is wrapped in checkNotNull, so a null result throws NullPointerException at
     * injection time instead of later.
     */
    private ApplicationComponent commonComponent;
    /**
     * Screen module used for the activity lookups in injectProgressTrackerFragment; it is the same
     * object the constructor passes to ContextFactory.
     */
    private ProgressTrackerModule appContext;
    /**
     * Memoized by DoubleCheck, so every get() on this component yields one MetricSelector; the
     * tracker model and graph calculator both take it, and the provider itself is handed into the
     * entry-loader chain.
     */
    private Provider<MetricSelector> presenterFactory;
    /**
     * Memoized Context from the screen module; every dialog factory, mapper and time-frame factory
     * built here receives the same instance.
     */
    private Provider<Context> contextProvider;
    /**
     * Memoized ListPresenter at the end of the constructor's factory chain;
     * injectProgressOverviewFragment receives the same presenter each time, so state it holds
     * outlives a recreated fragment within one component.
     */
    private Provider<ListPresenter> progressTrackerViewPresenterFactory;
    /**
     * Links of the factory chain built in the constructor; each wraps links created before it, so
     * they are only complete once the constructor has run.
     */
    private ProfileHelperFactory dataManager;
    private DatabaseProvider databaseProvider;
    private EntryLoaderFactory progressTrackerPresenter;
    private BodyMetricsRepositoryFactory bodyMetricsReader;
    private BodyMetricsQueryFactory bodyMetricsWriter;
    private AppProvider appProvider;
    private UnitConverterFactory metricsCalculator;
    private WeightConverterFactory bodyMetricsInteractor;
    private DistanceConverterFactory dataInteractor;
    private BodyMetricDefinitionQueryFactory bodyMetricDefinitionRepository;
    private BodyMetricCursorMapperFactory bodyMetricsRepository;
    private BodyMetricDefinitionReaderFactory bodyMetricRepository;

    /**
     * Builds the factory chain strictly in dependency order: each factory receives fields assigned
     * on earlier lines, so moving a line above those it reads would pass null into that factory.
     * Builder fields are not checked here; a null applicationComponent only surfaces as a
     * NullPointerException when a provider or inject method first uses it.
     */
    private ProgressTrackerComponent(Builder builder) {

        commonComponent = builder.applicationComponent;

        ProgressTrackerModule module = builder.progressTrackerModule;
        // DoubleCheck wraps the module-backed factory so the Context is resolved at most once per
        // component and then reused.
        this.contextProvider = DoubleCheck.provider(new ContextFactory(module));
        this.databaseProvider = new DatabaseProvider(builder.applicationComponent);
        // The mapper factory singleton from getInstance() feeds both the definition reader factory
        // and the definition query factory.
        this.bodyMetricRepository = new BodyMetricDefinitionReaderFactory(this.databaseProvider, BodyMetricDefinitionMapperFactory.getInstance());
        this.bodyMetricDefinitionRepository = new BodyMetricDefinitionQueryFactory(BodyMetricDefinitionMapperFactory.getInstance());
        this.appProvider = new AppProvider(builder.applicationComponent);
        this.dataManager = new ProfileHelperFactory(this.appProvider);
        // Needs the definition reader, definition query and profile factories created just above;
        // the wrapper turns its result into a single per-component instance.
        this.presenterFactory = DoubleCheck.provider(new MetricSelectorFactory(this.bodyMetricRepository, this.bodyMetricDefinitionRepository, this.dataManager));
        this.appContext = builder.progressTrackerModule;
        this.bodyMetricsInteractor = new WeightConverterFactory(this.dataManager);
        this.dataInteractor = new DistanceConverterFactory(this.dataManager);
        // Combines the weight and distance factories just built with the inch factory singleton,
        // the definition query and the profile factory, so it has to come after those two
        // converter factories.
        this.metricsCalculator = new UnitConverterFactory(this.bodyMetricsInteractor, InchConverterFactory.getInstance(), this.dataInteractor, this.bodyMetricDefinitionRepository, this.dataManager);
        this.bodyMetricsRepository = new BodyMetricCursorMapperFactory(this.bodyMetricDefinitionRepository, this.metricsCalculator);
        // Query and repository factories share one database provider, cursor-mapper factory and
        // profile factory, so both map rows the same way.
        this.bodyMetricsWriter = new BodyMetricsQueryFactory(this.databaseProvider, this.bodyMetricsRepository, this.dataManager);
        this.bodyMetricsReader = new BodyMetricsRepositoryFactory(this.databaseProvider, this.bodyMetricsRepository, this.dataManager);
        // Joins the query and repository factories with the memoized MetricSelector provider,
        // which is why that provider must exist before this step.
        this.progressTrackerPresenter = new EntryLoaderFactory(this.bodyMetricsWriter, this.bodyMetricsReader, this.presenterFactory, EntryListFactory.getInstance(), this.dataManager);
        this.progressTrackerViewPresenterFactory = DoubleCheck.provider(new ListPresenterFactory(this.progressTrackerPresenter));
    }

    /**
     * Delegates to the private constructor with the same Builder.
     */
    public ProgressTrackerComponent(Builder builder, byte b) {
        this(builder);
    }

    /**
     * Creates a new ProfileHelper on every call around the application ResourceProvider; a null
     * provider throws NullPointerException with the given message. The inject methods call this
     * many times, so the helpers they hand out are distinct objects.
     */
    private ProfileHelper provideProfileHelper() {
        return new ProfileHelper(Preconditions.checkNotNull(this.commonComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Carries the two inputs the constructor reads; both public fields should be set before the
     * component is built, since neither is validated at construction.
     */
    public static final class Builder {
        public ProgressTrackerModule progressTrackerModule;
        public ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * Public way to create a Builder; it delegates to the private no-argument constructor.
         */
        public Builder(byte b) {
            this();
        }
    }

    @Override
    public final void injectProgressTrackerFragment(ProgressTrackerFragment progressTrackerFragment) {
        progressTrackerFragment.syncManager = new SyncBus();
        BodyMetricTrackerAdapter bodyMetricTrackerAdapter = new BodyMetricTrackerAdapter();
        bodyMetricTrackerAdapter.settings = Preconditions.checkNotNull(this.commonComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        progressTrackerFragment.progressView = bodyMetricTrackerAdapter;
        progressTrackerFragment.metricView = new BodyMetricSelectorAdapter();
        BodyMetricDialogFactory bodyMetricDialogFactory = new BodyMetricDialogFactory();
        bodyMetricDialogFactory.context = this.contextProvider.get();
        bodyMetricDialogFactory.preferences = Preconditions.checkNotNull(this.commonComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        // The dialog factory and the unit picker below each get their own repository and converter
        // instances; none of them is shared with the presenter's converter.
        bodyMetricDialogFactory.database = provideBodyMetricsRepository();
        bodyMetricDialogFactory.unitNames = provideUnitConverter();
        // Separate converter passed to the presenter constructor, distinct from the one just given
        // to the dialog factory.
        UnitConverter unitConverter = provideUnitConverter();
        ProgressTrackerModel progressTrackerModel = new ProgressTrackerModel();
        progressTrackerModel.bodyMetricsRepository = provideBodyMetricsRepository();
        BodyMetricFactory bodyMetricFactory = new BodyMetricFactory();
        bodyMetricFactory.unitConverter = provideUnitConverter();
        bodyMetricFactory.userPreferences = provideProfileHelper();
        bodyMetricFactory.definitionRepository = provideBodyMetricDefinitionQuery();
        progressTrackerModel.bodyMetricFactory = bodyMetricFactory;
        BodyMetricDefinitionReader bodyMetricDefinitionReader = new BodyMetricDefinitionReader();
        // The definition reader is filled directly with the database and a new mapper, not through
        // the constructor's reader factory.
        bodyMetricDefinitionReader.database = Preconditions.checkNotNull(this.commonComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
        bodyMetricDefinitionReader.mapper = new BodyMetricDefinitionMapper();
        progressTrackerModel.definitionReader = bodyMetricDefinitionReader;
        // Same MetricSelector instance that the graph injection receives from this component.
        progressTrackerModel.metricSelector = this.presenterFactory.get();
        progressTrackerModel.metricSelection = new MetricSelection();
        progressTrackerModel.profileHelper = provideProfileHelper();
        // The model's metricDefinitions field receives the scale object, built with its own club
        // features and profile helper.
        progressTrackerModel.metricDefinitions = provideOnyxScale();
        SessionCounter sessionCounter = Preconditions.checkNotNull(this.commonComponent.getSessionCounter(), "Cannot return null from a non-@Nullable component method");
        ActivityCounter activityCounter = Preconditions.checkNotNull(this.commonComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        // Both counters are fetched from the application component and null-checked before the
        // presenter is created.
        ProgressTrackerPresenter listView = new ProgressTrackerPresenter(bodyMetricDialogFactory, unitConverter, progressTrackerModel, sessionCounter, activityCounter);
        UnitPickerDialogFactory unitPickerDialogFactory = new UnitPickerDialogFactory();
        unitPickerDialogFactory.context = this.contextProvider.get();
        unitPickerDialogFactory.preferences = Preconditions.checkNotNull(this.commonComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        unitPickerDialogFactory.database = provideBodyMetricsRepository();
        unitPickerDialogFactory.unitNames = provideUnitConverter();
        // The activity comes from the screen module held in appContext; the navigator below
        // resolves its activity the same way.
        unitPickerDialogFactory.activity = FragmentActivityFactory.provideFragmentActivity(this.appContext);
        listView.listView = unitPickerDialogFactory;
        // The analytics tracker is created from the application Context, then given a new
        // interactor and profile helper by field assignment.
        AnalyticsTracker analytics = AnalyticsTrackerFactory.newInstance(Preconditions.checkNotNull(this.commonComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
        analytics.intercomHelper = new IntercomInteractor();
        analytics.userManager = provideProfileHelper();
        listView.tracker = analytics;
        listView.club = provideClubFeatures();
        Navigator navigator = new Navigator();
        navigator.activity = ActivityFactory.provideActivity(this.appContext);
        navigator.userDetails = provideProfileHelper();
        ExternalIntentLauncher externalIntentLauncher = new ExternalIntentLauncher();
        externalIntentLauncher.context = Preconditions.checkNotNull(this.commonComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        // External intents launch through the application Context, while in-app navigation uses
        // the module's activity.
        navigator.router = externalIntentLauncher;
        navigator.settings = Preconditions.checkNotNull(this.commonComponent.getSessionCounter(), "Cannot return null from a non-@Nullable component method");
        listView.navigator = navigator;
        listView.userDetails = provideProfileHelper();
        progressTrackerFragment.presenter = listView;
        // The fragment's analytics field is filled with a new TooltipManager.
        progressTrackerFragment.analytics = new TooltipManager();
    }

    @Override
    public final void injectProgressGraphFragment(ProgressGraphFragment progressGraphFragment) {
        progressGraphFragment.syncManager = new SyncBus();
        GraphPresenter graphPresenter = new GraphPresenter();
        ProgressCalculator progressCalculator = new ProgressCalculator();
        progressCalculator.entryDatabase = provideBodyMetricsStorage();
        progressCalculator.chartMapper = provideBodyMetricsDependencies();
        progressCalculator.recordStore = provideBodyMetricsRepository();
        progressCalculator.valueCalculator = provideUnitConverter();
        progressCalculator.settings = this.presenterFactory.get();
        TimeFrameFactory timeFrameFactory = new TimeFrameFactory();
        timeFrameFactory.context = this.contextProvider.get();
        timeFrameFactory.stringProvider = Preconditions.checkNotNull(this.commonComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        // The time-frame group comes from a TimeFrameFactory filled with the shared Context and
        // the application ResourceProvider.
        progressCalculator.timeFrameSelector = ProgressTrackerGroupFactory.provideProgressTrackerGroup(timeFrameFactory);
        progressCalculator.userSettings = provideProfileHelper();
        graphPresenter.selection = progressCalculator;
        graphPresenter.dataSource = provideMetricFormatter();
        // The axis formatter and the value formatter each receive their own DurationFormatter from
        // separate helper calls.
        DurationAxisFormatter durationAxisFormatter = new DurationAxisFormatter();
        durationAxisFormatter.formatter = provideDurationFormatter();
        graphPresenter.axisFormatter = durationAxisFormatter;
        MetricValueFormatter metricValueFormatter = new MetricValueFormatter();
        metricValueFormatter.formatter = provideDurationFormatter();
        graphPresenter.valueFormatter = metricValueFormatter;
        // DateFormatter.INSTANCE is one shared object, used here and by the list adapter.
        graphPresenter.summaryFormatter = DateFormatter.INSTANCE;
        progressGraphFragment.presenter = graphPresenter;
        progressGraphFragment.colorProvider = Preconditions.checkNotNull(this.commonComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void injectProgressOverviewFragment(ProgressOverviewFragment progressOverviewFragment) {
        progressOverviewFragment.syncManager = new SyncBus();
        progressOverviewFragment.presenter = this.progressTrackerViewPresenterFactory.get();
        // The entry adapter formats values with a new MetricFormatter and dates with the shared
        // DateFormatter.
        ProgressEntryAdapter progressEntryAdapter = new ProgressEntryAdapter();
        progressEntryAdapter.metricFormatter = provideMetricFormatter();
        progressEntryAdapter.dateFormatter = DateFormatter.INSTANCE;
        progressOverviewFragment.chart = progressEntryAdapter;
    }

    @Override
    public final void injectBodyCompositionFragment(BodyCompositionFragment bodyCompositionFragment) {
        BodyCompositionPresenter bodyCompositionPresenter = new BodyCompositionPresenter();
        bodyCompositionPresenter.neoHealthOnyx = provideOnyxScale();
        bodyCompositionPresenter.syncManager = new SyncBus();
        BodyCompositionInteractor bodyCompositionInteractor = new BodyCompositionInteractor();
        // The pie-chart mapper and the list-item mapper each get the shared Context but their own
        // converter and definition query.
        ChartDataMapper chartDataMapper = new ChartDataMapper();
        chartDataMapper.context = this.contextProvider.get();
        chartDataMapper.metricCalculator = provideUnitConverter();
        chartDataMapper.metricDefinitions = provideBodyMetricDefinitionQuery();
        bodyCompositionInteractor.pieChartItemMapper = chartDataMapper;
        bodyCompositionInteractor.resourceRetriever = Preconditions.checkNotNull(this.commonComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        MetricItemMapper metricItemMapper = new MetricItemMapper();
        metricItemMapper.context = this.contextProvider.get();
        metricItemMapper.repository = provideBodyMetricDefinitionQuery();
        metricItemMapper.formatter = provideMetricFormatter();
        metricItemMapper.metricHelper = provideUnitConverter();
        bodyCompositionInteractor.bodyCompositionListItemMapper = metricItemMapper;
        bodyCompositionInteractor.listItemFactory = new MetricItemFactory();
        bodyCompositionInteractor.bodyMetricValueUnitFormatter = provideMetricFormatter();
        bodyCompositionInteractor.userDetails = provideProfileHelper();
        bodyCompositionInteractor.bodyMetricRepository = provideBodyMetricsStorage();
        bodyCompositionInteractor.definitionDataMapper = provideBodyMetricDefinitionQuery();
        bodyCompositionInteractor.bodyMetricUnitSystemConverter = provideUnitConverter();
        bodyCompositionPresenter.bodyCompositionInteractor = bodyCompositionInteractor;
        bodyCompositionFragment.presenter = bodyCompositionPresenter;
    }

    /**
     * Static because it needs no component state; each call returns a new query with a new mapper.
     */
    private static BodyMetricDefinitionQuery provideBodyMetricDefinitionQuery() {
        BodyMetricDefinitionQuery bodyMetricDefinitionQuery = new BodyMetricDefinitionQuery();
        bodyMetricDefinitionQuery.mapper = new BodyMetricDefinitionMapper();
        return bodyMetricDefinitionQuery;
    }

    /**
     * Builds a fresh converter graph on every call. Each call creates weight, inch and distance
     * converters, a definition query and three new ProfileHelpers, one each for weight settings,
     * distance settings and the unit system.
     */
    private UnitConverter provideUnitConverter() {
        UnitConverter unitConverter = new UnitConverter();
        unitConverter.weightConverter = new WeightConverter();
        unitConverter.weightConverter.settings = provideProfileHelper();
        unitConverter.lengthConverter = new InchConverter();
        unitConverter.distanceConverter = new DistanceConverter();
        unitConverter.distanceConverter.settings = provideProfileHelper();
        unitConverter.definitionRepository = provideBodyMetricDefinitionQuery();
        unitConverter.unitSystem = provideProfileHelper();
        return unitConverter;
    }

    /**
     * Each call builds a cursor mapper from a new definition query and a new converter, so one
     * call creates two definition queries and three profile helpers.
     */
    private BodyMetricCursorMapper provideBodyMetricsDependencies() {
        BodyMetricCursorMapper bodyMetricCursorMapper = new BodyMetricCursorMapper();
        bodyMetricCursorMapper.definitionRepository = provideBodyMetricDefinitionQuery();
        bodyMetricCursorMapper.unitConverter = provideUnitConverter();
        return bodyMetricCursorMapper;
    }

    /**
     * Repository over the application database. For example, one call builds the mapper above (two
     * definition queries, three profile helpers) plus one more helper for userSession, four
     * ProfileHelpers in all.
     */
    private BodyMetricsRepository provideBodyMetricsRepository() {
        BodyMetricsRepository bodyMetricsRepository = new BodyMetricsRepository();
        bodyMetricsRepository.database = Preconditions.checkNotNull(this.commonComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
        bodyMetricsRepository.mapper = provideBodyMetricsDependencies();
        bodyMetricsRepository.userSession = provideProfileHelper();
        return bodyMetricsRepository;
    }

    /**
     * Club features read the application Context and a new profile helper; the Context lookup
     * throws if the component returns null.
     */
    private ClubFeatures provideClubFeatures() {
        ClubFeatures clubFeatures = new ClubFeatures();
        clubFeatures.context = Preconditions.checkNotNull(this.commonComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        clubFeatures.user = provideProfileHelper();
        return clubFeatures;
    }

    /**
     * Scale object built from new club features, the package manager, a profile helper and the
     * ResourceProvider; one call creates two ProfileHelpers, one inside the club features and one
     * for userSettings.
     */
    private OnyxScale provideOnyxScale() {
        OnyxScale onyxScale = new OnyxScale();
        onyxScale.club = provideClubFeatures();
        onyxScale.packageManager = Preconditions.checkNotNull(this.commonComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
        onyxScale.userSettings = provideProfileHelper();
        onyxScale.resourceProvider = Preconditions.checkNotNull(this.commonComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        return onyxScale;
    }

    /**
     * Same construction as the repository method but yields a BodyMetricsQuery; the graph
     * calculator and the body-composition interactor use it.
     */
    private BodyMetricsQuery provideBodyMetricsStorage() {
        BodyMetricsQuery bodyMetricsQuery = new BodyMetricsQuery();
        bodyMetricsQuery.database = Preconditions.checkNotNull(this.commonComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
        bodyMetricsQuery.mapper = provideBodyMetricsDependencies();
        bodyMetricsQuery.userSession = provideProfileHelper();
        return bodyMetricsQuery;
    }

    /**
     * Pairs a new TimeSpanFactory with the application ResourceProvider.
     */
    private DurationFormatter provideDurationFormatter() {
        DurationFormatter durationFormatter = new DurationFormatter();
        durationFormatter.timeConverter = new TimeSpanFactory();
        durationFormatter.stringProvider = Preconditions.checkNotNull(this.commonComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        return durationFormatter;
    }

    /**
     * Combines a new duration formatter with a new unit converter, so each call adds three
     * ProfileHelpers.
     */
    private MetricFormatter provideMetricFormatter() {
        MetricFormatter metricFormatter = new MetricFormatter();
        metricFormatter.durationFormatter = provideDurationFormatter();
        metricFormatter.metricCalculator = provideUnitConverter();
        return metricFormatter;
    }

    /**
     * Raw Provider that asks the application component for the database on every get(); nothing is
     * cached, and a null database throws NullPointerException with the checkNotNull message.
     */
    static final class DatabaseProvider implements Provider {
        private final ApplicationComponent applicationComponent;

        DatabaseProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public final Object get() {
            // The cast only narrows the checked value; it is still returned as Object because the
            // Provider is raw.
            return (SQLiteDatabase) Preconditions.checkNotNull(this.applicationComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Raw Provider feeding ProfileHelperFactory; each get() asks the application component for its
     * ResourceProvider again and throws NullPointerException on null.
     */
    static final class AppProvider implements Provider {
        private final ApplicationComponent applicationComponent;

        AppProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public final Object get() {
            return (ResourceProvider) Preconditions.checkNotNull(this.applicationComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
