/*
 * Fills SyncService with its task source, a SyncBus, a network detector and a ProfileHelper. Fills
 * PlanDefinitionUploader with an API repository and a plan-definition database graph. The only
 * state is the ApplicationComponent copied from a builder whose public field the caller fills
 * directly. Nothing checks that field for null before inject runs. Each graph is built anew on
 * every inject call: there is no caching, and module getters are called again every time. A getter
 * returning null makes checkNotNull throw NullPointerException. Fields already assigned by that
 * point keep their new values.
 */
package velrato.android.common.structure.component.injector;

import dagger.internal.Preconditions;
import velrato.android.common.structure.data.api.ApiRequest;
import velrato.android.common.structure.data.api.error.ApiErrorHandler;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.plandefinition.repository.PlanDefinitionRepository;
import velrato.android.common.structure.domain.api.plandefinition.response.PlanDefinitionApiResponseType;
import velrato.android.common.structure.domain.units.WeightConverter;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionQuery;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionDb;
import velrato.android.common.structure.domain.db.planinstance.PlanInstanceWriter;
import velrato.android.common.structure.domain.model.activity.ActivityMapper;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.structure.domain.model.activitydetails.CalorieCalculator;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinitionMapper;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.structure.domain.sync.task.plandefinition.send.PlanDefinitionUploader;

public final class SyncServiceInjector implements SyncComponent {
    private ApplicationComponent module;

    /**
     * The byte argument is ignored; it only separates this public constructor from the private
     * one, which copies builder.module once.
     */
    public SyncServiceInjector(SyncServiceInjectorBuilder builder, byte unused) {
        this(builder);
    }

    private SyncServiceInjector(SyncServiceInjectorBuilder builder) {
        this.module = builder.module;
    }

    private ProfileHelper provideDomainContext() {
        // Each call returns a new ProfileHelper around getResourceProvider(). This gives
        // injectSyncService one helper and injectPlanDefinitionUploader two.
        return new ProfileHelper(Preconditions.checkNotNull(module.getResourceProvider(), "Cannot return null from a non-" +
                "@Nullable component method"));
    }

    private ActivityMapper provideModelDefinitions() {
        // One new mapper per call, costing three unit getter calls, in the order speed, distance,
        // weight.
        ActivityMapper _ActivityMapper = new ActivityMapper();
        _ActivityMapper.energyUnit = Preconditions.checkNotNull(module.getSpeedUnit(), "Cannot return null from a non-@Nullable com" +
                "ponent method");
        _ActivityMapper.distanceUnit = Preconditions.checkNotNull(module.getDistanceUnit(), "Cannot return null from a non-@Nullable com" +
                "ponent method");
        _ActivityMapper.weightUnit = Preconditions.checkNotNull(module.getWeightUnit(), "Cannot return null from a non-@Nullable com" +
                "ponent method");
        return _ActivityMapper;
    }

    private PlanDefinitionMapper providePlanDefinition() {
        PlanDefinitionMapper _PlanDefinitionMapper = new PlanDefinitionMapper();
        // Each plan-definition mapper owns a separate nested ActivityMapper.
        _PlanDefinitionMapper.activityMapper = (provideModelDefinitions());
        return _PlanDefinitionMapper;
    }

    @Override
    public final void inject(SyncService syncService) {
        injectSyncService(syncService);
    }

    private SyncService injectSyncService(SyncService instance) {
        // tasks and syncScheduler are assigned before the connectivity manager is read. A null
        // from getConnectivityManager() therefore leaves those two fields set and networkMonitor
        // and syncRepository unchanged.
        instance.tasks = Preconditions.checkNotNull(module.getSyncCountProvider(), "Cannot return null from a non-@Null" +
                "able component method");
        // A new SyncBus for each service injection, built without module values.
        instance.syncScheduler = new SyncBus();
        NetworkDetector _NetworkDetector = new NetworkDetector();
        _NetworkDetector.connectivityManager = Preconditions.checkNotNull(module.getConnectivityManager(), "Cannot return null from a non-@Nulla" +
                "ble component method");
        instance.networkMonitor = (_NetworkDetector);
        instance.syncRepository = (provideDomainContext());
        return instance;
    }

    @Override
    public final void inject(PlanDefinitionUploader planDefinitionUploader) {
        injectPlanDefinitionUploader(planDefinitionUploader);
    }

    private PlanDefinitionUploader injectPlanDefinitionUploader(PlanDefinitionUploader instance) {
        // Trace of one inject: four separate ActivityMappers are built (inside jsonMapper, inside
        // planDefinitionHelper, dayStore, and the queries' mapper), which makes twelve unit getter
        // calls. There are also three getResourceProvider() calls: one for the ApiRequest, one for
        // the calculator's profile and one for the converter's settings. planDefinitionApi is
        // assigned before getDatabase() is read, so a null database leaves it set while both DAO
        // fields are unchanged.
        PlanDefinitionRepository _PlanDefinitionRepository = new PlanDefinitionRepository();
        ApiRequest _ApiRequest = new ApiRequest();
        // The ApiRequest gets the resource provider itself, not a ProfileHelper wrapping it.
        _ApiRequest.stringProvider = Preconditions.checkNotNull(module.getResourceProvider(), "Cannot return null from a non-@Nullable " +
                "component method");
        _ApiRequest.errorHandler = new ApiErrorHandler();
        _PlanDefinitionRepository.apiRequest = (_ApiRequest);
        _PlanDefinitionRepository.responseMapper = new PlanDefinitionApiResponseType();
        _PlanDefinitionRepository.jsonMapper = (providePlanDefinition());
        instance.planDefinitionApi = (_PlanDefinitionRepository);
        PlanDefinitionDb _PlanDefinitionDb = new PlanDefinitionDb();
        _PlanDefinitionDb.database = Preconditions.checkNotNull(module.getDatabase(), "Cannot return null from a non-@Nullable co" +
                "mponent method");
        _PlanDefinitionDb.planDefinitionHelper = (providePlanDefinition());
        _PlanDefinitionDb.dayStore = (provideModelDefinitions());
        // The same queries graph that DatabaseInjector.provideActivityDefinitions builds, written
        // out inline because this class has no such helper.
        ActInstRxQueries _ActInstRxQueries = new ActInstRxQueries();
        _ActInstRxQueries.mapper = (provideModelDefinitions());
        ActivityDefinitionQuery _ActivityDefinitionQuery = new ActivityDefinitionQuery();
        _ActivityDefinitionQuery.converter = new ActivityDefinitionMapper();
        _ActInstRxQueries.activityDefinitionQuery = (_ActivityDefinitionQuery);
        CalorieCalculator _CalorieCalculator = new CalorieCalculator();
        _CalorieCalculator.profile = (provideDomainContext());
        WeightConverter _WeightConverter = new WeightConverter();
        _WeightConverter.settings = (provideDomainContext());
        _CalorieCalculator.unitConverter = (_WeightConverter);
        _ActInstRxQueries.calorieCalculator = (_CalorieCalculator);
        _PlanDefinitionDb.dayTable = (_ActInstRxQueries);
        instance.planDefinitionDao = (_PlanDefinitionDb);
        // PlanInstanceWriter is created with no dependencies set.
        instance.planDefinitionActivityDao = new PlanInstanceWriter();
        return instance;
    }

    // Filled in directly by the caller; there is no build method.
    public static final class SyncServiceInjectorBuilder {
        public ApplicationComponent module;

        /**
         * The byte argument is ignored; the caller then assigns module directly.
         */
        public SyncServiceInjectorBuilder(byte unused) {
            this();
        }

        private SyncServiceInjectorBuilder() {
        }
    }
}
