/*
 * Builds the mappers, queries and unit converters that database read and write objects need, and
 * assigns them straight into the fields of the object passed to each inject method. The caller
 * obtains an injector through builder(), module(...) and build(), then calls inject on each object
 * it wants filled. The only state is the ApplicationComponent held in module. Every object is
 * created with new on each call, so each inject call and each provide helper call builds a fresh
 * graph and calls the module getters again. A getter returning null makes checkNotNull throw
 * NullPointerException partway through, with the message shown.
 */
package velrato.android.common.structure.component.injector;

import dagger.internal.Preconditions;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.units.DistanceConverter;
import velrato.android.common.structure.domain.units.InchConverter;
import velrato.android.common.structure.domain.units.WeightConverter;
import velrato.android.common.structure.domain.db.achievementdefinitionwrites.AchievementDefinitionInsertQuery;
import velrato.android.common.structure.domain.db.achievementinstance.write.AchievementInstanceUpsert;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.db.write.Insert;
import velrato.android.common.structure.domain.db.write.ListLoader;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionQuery;
import velrato.android.common.structure.domain.db.activitydefinition.store.ActivityDefinitionWriter;
import velrato.android.common.structure.domain.db.banner.write.InsertBanners;
import velrato.android.common.structure.domain.db.bodymetrics.write.BodyMetricsSave;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.db.bodymetricdefinition.write.BodyMetricDefinitionInserter;
import velrato.android.common.structure.domain.db.club.writer.ClubWriter;
import velrato.android.common.structure.domain.db.clubfeature.write.ClubFeatureInsert;
import velrato.android.common.structure.domain.db.homescreen.query.FoodPlanInsert;
import velrato.android.common.structure.domain.db.repository.operation.SessionStore;
import velrato.android.common.structure.domain.db.heartrate.write.HeartRateSessionInsert;
import velrato.android.common.structure.domain.db.navigationitem.write.ReplaceNavigationItem;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionDb;
import velrato.android.common.structure.domain.db.plandefinition.save.PlanDefinitionSaver;
import velrato.android.common.structure.domain.db.plandefinition.write.PlanDefinitionUpsert;
import velrato.android.common.structure.domain.db.planinstance2.PlanInstanceInsert;
import velrato.android.common.structure.domain.db.profile.ProfileSaver;
import velrato.android.common.structure.domain.db.checkin.ops.InsertOperation;
import velrato.android.common.structure.domain.model.achievementdefinition.AchievementDefinitionMapper;
import velrato.android.common.structure.domain.model.achievementinstance.AchievementInstanceMapper;
import velrato.android.common.structure.domain.model.activity.ActivityMapper;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.structure.domain.model.activitydetails.CalorieCalculator;
import velrato.android.common.structure.domain.model.banner.BannerMapper;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCursorMapper;
import velrato.android.common.structure.domain.model.bodymetric.UnitConverter;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;
import velrato.android.common.structure.domain.model.club.ClubMapper;
import velrato.android.common.structure.domain.model.club.feature.ClubFeatureMapper;
import velrato.android.common.structure.domain.model.club.member.ClubMemberRowCursorMapper;
import velrato.android.common.structure.domain.model.club.navigationitem.NavigationItemMapper;
import velrato.android.common.structure.domain.model.club.homescreensettings.ClubSettingsCursorMapper;
import velrato.android.common.structure.domain.model.food.FoodPlanMapper;
import velrato.android.common.structure.domain.model.heartrate.HeartRateSerializer;
import velrato.android.common.structure.domain.model.heartrate.HeartRateSessionMapper;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinitionMapper;
import velrato.android.common.structure.domain.model.planinstance.PlanInstanceMapper;
import velrato.android.common.structure.domain.model.user2.UserMapper;
import velrato.android.common.structure.domain.model.usersummary.UserSummaryCursorMapper;

public final class DatabaseInjector implements DatabaseComponent {
    /**
     * Set once from the builder and read by every provide and inject method that needs module
     * values. build() refuses to create an injector while it is null, so it is never null here.
     */
    private ApplicationComponent module;

    private DatabaseInjector(DatabaseInjectorBuilder builder) {
        // Copies the reference at construction, so a later call to module(...) on the same builder
        // does not change this injector.
        this.module = builder.module;
    }

    /**
     * Create a new builder to start creating an {@link DatabaseInjector}.
     *
     * @return A new builder instance
     */
    public static DatabaseInjectorBuilder builder() {
        // The returned builder has no module yet; module(...) must be called before build() or
        // build() throws IllegalStateException.
        return new DatabaseInjectorBuilder();
    }

    private ProfileHelper provideDomainContext() {
        // Returns a new ProfileHelper on every call, wrapping getResourceProvider(). Nothing is
        // cached: injectBodyMetricsSave calls this three times, directly or through
        // provideTimeDomain, and gets three separate helpers.
        return new ProfileHelper(Preconditions.checkNotNull(module.getResourceProvider(), "Cannot return null from a non" +
                "-@Nullable component method"));
    }

    private ActivityMapper provideModelDefinitions() {
        // Each call makes one new mapper and three module getter calls, in the order speed,
        // distance, weight. If any getter returns null, checkNotNull throws and the half-filled
        // mapper is dropped.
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
        // The nested activity mapper is built fresh here, so every plan-definition mapper owns its
        // own ActivityMapper and costs three unit getter calls.
        _PlanDefinitionMapper.activityMapper = (provideModelDefinitions());
        return _PlanDefinitionMapper;
    }

    private static BodyMetricDefinitionQuery provideBodyMetricDefinition() {
        // Static because it reads nothing from module. Each call still returns a new query with
        // its own new BodyMetricDefinitionMapper.
        BodyMetricDefinitionQuery _BodyMetricDefinitionQuery = new BodyMetricDefinitionQuery();
        _BodyMetricDefinitionQuery.mapper = new BodyMetricDefinitionMapper();
        return _BodyMetricDefinitionQuery;
    }

    private WeightConverter provideTimeDomain() {
        WeightConverter _WeightConverter = new WeightConverter();
        // One getResourceProvider() call per converter, through provideDomainContext.
        _WeightConverter.settings = (provideDomainContext());
        return _WeightConverter;
    }

    private ActInstRxQueries provideActivityDefinitions() {
        // Builds the whole ActInstRxQueries graph from scratch. Trace of one call: three unit
        // getter calls for the mapper, then two getResourceProvider() calls, one for the
        // calculator's profile and one inside provideTimeDomain. These give two distinct
        // ProfileHelper objects, so the calculator's profile and its converter's settings are
        // never the same instance.
        ActInstRxQueries _ActInstRxQueries = new ActInstRxQueries();
        _ActInstRxQueries.mapper = (provideModelDefinitions());
        ActivityDefinitionQuery _ActivityDefinitionQuery = new ActivityDefinitionQuery();
        _ActivityDefinitionQuery.converter = new ActivityDefinitionMapper();
        _ActInstRxQueries.activityDefinitionQuery = (_ActivityDefinitionQuery);
        CalorieCalculator _CalorieCalculator = new CalorieCalculator();
        _CalorieCalculator.profile = (provideDomainContext());
        _CalorieCalculator.unitConverter = (provideTimeDomain());
        _ActInstRxQueries.calorieCalculator = (_CalorieCalculator);
        return _ActInstRxQueries;
    }

    @Override
    public final void inject(PlanDefinitionUpsert planDefinitionUpsert) {
        // Fills the caller's object in place; the instance returned by the private method is not
        // used.
        injectPlanDefinitionUpsert(planDefinitionUpsert);
    }

    private PlanDefinitionUpsert injectPlanDefinitionUpsert(PlanDefinitionUpsert instance) {
        // planDefinitionMapper and blockMapper hold two different ActivityMapper objects, giving
        // six unit getter calls in all. planDefinitionMapper is assigned first, so if the second
        // provideModelDefinitions call throws, only that field has been set.
        instance.planDefinitionMapper = (providePlanDefinition());
        instance.blockMapper = (provideModelDefinitions());
        return instance;
    }

    @Override
    public final void inject(BodyMetricsSave bodyMetricsSave) {
        injectBodyMetricsSave(bodyMetricsSave);
    }

    private BodyMetricsSave injectBodyMetricsSave(BodyMetricsSave instance) {
        // The graph is built bottom-up and instance.mapper is assigned last. A null resource
        // provider in any of the three provideDomainContext calls therefore throws before the
        // instance is touched.
        BodyMetricCursorMapper _BodyMetricCursorMapper = new BodyMetricCursorMapper();
        // This query and the one given to the unit converter below come from two separate
        // provideBodyMetricDefinition calls, so they are distinct objects.
        _BodyMetricCursorMapper.definitionRepository = (provideBodyMetricDefinition());
        UnitConverter _UnitConverter = new UnitConverter();
        _UnitConverter.weightConverter = (provideTimeDomain());
        // InchConverter is created with no dependencies set.
        _UnitConverter.lengthConverter = new InchConverter();
        DistanceConverter _DistanceConverter = new DistanceConverter();
        _DistanceConverter.settings = (provideDomainContext());
        _UnitConverter.distanceConverter = (_DistanceConverter);
        _UnitConverter.definitionRepository = (provideBodyMetricDefinition());
        _UnitConverter.unitSystem = (provideDomainContext());
        _BodyMetricCursorMapper.unitConverter = (_UnitConverter);
        instance.mapper = (_BodyMetricCursorMapper);
        return instance;
    }

    @Override
    public final void inject(BodyMetricDefinitionInserter bodyMetricDefinitionInserter) {
        injectBodyMetricDefinitionInserter(bodyMetricDefinitionInserter);
    }

    private BodyMetricDefinitionInserter injectBodyMetricDefinitionInserter(BodyMetricDefinitionInserter instance) {
        // Reads nothing from module, so this injection cannot fail on a null getter.
        instance.mapper = (new BodyMetricDefinitionMapper());
        return instance;
    }

    @Override
    public final void inject(ProfileSaver profileSaver) {
        injectProfileSaver(profileSaver);
    }

    private ProfileSaver injectProfileSaver(ProfileSaver instance) {
        // Two ProfileHelpers are made here, one inside the UserMapper and one for settings.
        // profileStore is assigned before settings is built, so a null from the second
        // getResourceProvider() call leaves profileStore set and settings unchanged.
        UserMapper _UserMapper = new UserMapper();
        _UserMapper.session = (provideDomainContext());
        instance.profileStore = (_UserMapper);
        instance.settings = (provideDomainContext());
        // clubRepository receives a ClubMemberRowCursorMapper built with no dependencies.
        instance.clubRepository = (new ClubMemberRowCursorMapper());
        return instance;
    }

    @Override
    public final void inject(Insert insert) {
        injectInsert(insert);
    }

    private Insert injectInsert(Insert instance) {
        // A single new ActivityMapper, costing three unit getter calls.
        instance.mapper = (provideModelDefinitions());
        return instance;
    }

    @Override
    public final void inject(ClubWriter clubWriter) {
        injectClubWriter(clubWriter);
    }

    private ClubWriter injectClubWriter(ClubWriter instance) {
        // The club mapper gets its own feature mapper. No module values are involved.
        ClubMapper _ClubMapper = new ClubMapper();
        _ClubMapper.clubFeatureMapper = new ClubFeatureMapper();
        instance.clubSettings = (_ClubMapper);
        return instance;
    }

    @Override
    public final void inject(ReplaceNavigationItem replaceNavigationItem) {
        injectReplaceNavigationItem(replaceNavigationItem);
    }

    private ReplaceNavigationItem injectReplaceNavigationItem(ReplaceNavigationItem instance) {
        // Like the injections that follow up to and including injectSessionStore, this one creates
        // a mapper with new and reads nothing from module.
        instance.navigationItemStore = (new NavigationItemMapper());
        return instance;
    }

    @Override
    public final void inject(ActivityDefinitionWriter activityDefinitionWriter) {
        injectActivityDefinitionWriter(activityDefinitionWriter);
    }

    private ActivityDefinitionWriter injectActivityDefinitionWriter(ActivityDefinitionWriter instance) {
        instance.formatter = (new ActivityDefinitionMapper());
        return instance;
    }

    @Override
    public final void inject(InsertBanners insertBanners) {
        injectInsertBanners(insertBanners);
    }

    private InsertBanners injectInsertBanners(InsertBanners instance) {
        instance.result = (new BannerMapper());
        return instance;
    }

    @Override
    public final void inject(FoodPlanInsert foodPlanInsert) {
        injectFoodPlanInsert(foodPlanInsert);
    }

    private FoodPlanInsert injectFoodPlanInsert(FoodPlanInsert instance) {
        instance.clubPreferences = (new ClubSettingsCursorMapper());
        return instance;
    }

    @Override
    public final void inject(ClubFeatureInsert clubFeatureInsert) {
        injectClubFeatureInsert(clubFeatureInsert);
    }

    private ClubFeatureInsert injectClubFeatureInsert(ClubFeatureInsert instance) {
        instance.clubFeatureModel = (new ClubFeatureMapper());
        return instance;
    }

    @Override
    public final void inject(AchievementDefinitionInsertQuery achievementDefinitionInsertQuery) {
        injectAchievementDefinitionInsertQuery(achievementDefinitionInsertQuery);
    }

    private AchievementDefinitionInsertQuery injectAchievementDefinitionInsertQuery(AchievementDefinitionInsertQuery instance) {
        instance.definitions = (new AchievementDefinitionMapper());
        return instance;
    }

    @Override
    public final void inject(AchievementInstanceUpsert actInstUpsert) {
        injectActInstUpsert(actInstUpsert);
    }

    private AchievementInstanceUpsert injectActInstUpsert(AchievementInstanceUpsert instance) {
        // The AchievementInstanceUpsert receives a fresh AchievementInstanceMapper on each inject
        // call.
        instance.mapper = (new AchievementInstanceMapper());
        return instance;
    }

    @Override
    public final void inject(SessionStore sessionStore) {
        injectSessionStore(sessionStore);
    }

    private SessionStore injectSessionStore(SessionStore instance) {
        instance.mapper = (new FoodPlanMapper());
        return instance;
    }

    @Override
    public final void inject(ListLoader listLoader) {
        injectListLoader(listLoader);
    }

    private ListLoader injectListLoader(ListLoader instance) {
        // store gets the full provideActivityDefinitions graph: three unit getter calls and two
        // getResourceProvider() calls per inject.
        instance.store = (provideActivityDefinitions());
        return instance;
    }

    @Override
    public final void inject(PlanDefinitionSaver planDefinitionSaver) {
        injectPlanDefinitionSaver(planDefinitionSaver);
    }

    private PlanDefinitionSaver injectPlanDefinitionSaver(PlanDefinitionSaver instance) {
        // Trace of one inject: getDatabase() is called once. Three separate ActivityMappers are
        // built (nested in planDefinitionHelper, dayStore, and dayTable's mapper), which makes
        // nine unit getter calls. Two more getResourceProvider() calls come from the calorie
        // calculator. instance.saver is assigned only after all of this succeeds.
        PlanDefinitionDb _PlanDefinitionDb = new PlanDefinitionDb();
        // getDatabase() is the first getter called here, so a null database throws before any
        // mapper is built.
        _PlanDefinitionDb.database = Preconditions.checkNotNull(module.getDatabase(), "Cannot return null from a non-@Nullable co" +
                "mponent method");
        _PlanDefinitionDb.planDefinitionHelper = (providePlanDefinition());
        _PlanDefinitionDb.dayStore = (provideModelDefinitions());
        _PlanDefinitionDb.dayTable = (provideActivityDefinitions());
        instance.saver = (_PlanDefinitionDb);
        return instance;
    }

    @Override
    public final void inject(PlanInstanceInsert planInstanceInsert) {
        injectPlanInstanceInsert(planInstanceInsert);
    }

    private PlanInstanceInsert injectPlanInstanceInsert(PlanInstanceInsert instance) {
        instance.planInstanceSource = (new PlanInstanceMapper());
        return instance;
    }

    @Override
    public final void inject(HeartRateSessionInsert heartRateSessionInsert) {
        injectHeartRateSessionInsert(heartRateSessionInsert);
    }

    private HeartRateSessionInsert injectHeartRateSessionInsert(HeartRateSessionInsert instance) {
        HeartRateSessionMapper _HeartRateSessionMapper = new HeartRateSessionMapper();
        // The serializer is created here for this mapper alone and is not shared with other inject
        // calls.
        _HeartRateSessionMapper.serializer = new HeartRateSerializer();
        instance.session = (_HeartRateSessionMapper);
        return instance;
    }

    @Override
    public final void inject(InsertOperation insertOperation) {
        injectInsertOperation(insertOperation);
    }

    private InsertOperation injectInsertOperation(InsertOperation instance) {
        // The InsertOperation receives a fresh UserSummaryCursorMapper; nothing is read from
        // module.
        instance.dataSource = (new UserSummaryCursorMapper());
        return instance;
    }

    public static final class DatabaseInjectorBuilder {
        /**
         * Package-private so the injector's constructor can read it. It stays null until
         * module(...) is called.
         */
        ApplicationComponent module;

        private DatabaseInjectorBuilder() {
        }

        /**
         * @param module The injector builder will inject from.
         * @return This builder instance.
         */
        public final DatabaseInjectorBuilder module(ApplicationComponent module) {
            // Rejects null immediately, so the failure points at the caller. A second call
            // replaces the earlier value.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public final DatabaseComponent build() {
            // Reached only when module(...) was never called, because the setter already rejects
            // null.
            if (module == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be " +
                        "set");
            }
            // Each build() call creates a new injector. Injectors built from the same builder
            // share the same module reference.
            return new DatabaseInjector(this);
        }
    }
}
