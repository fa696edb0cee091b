/*
 * Wires the dependencies of ActivityBatchUpdater and ActivityBatchInserter from one
 * ApplicationComponent supplied through the Builder. Each private getter builds a fresh object
 * graph on every call and nothing is cached, so every inject call, and even every field within one
 * call, receives its own instances. Values read from the application component pass through
 * Preconditions.checkNotNull, which throws NullPointerException with the given message when the
 * component returns null. Callers get an instance through builder(), set appComponent, and call
 * build() before injecting.
 */
package velrato.android.ui.activity.di.injector;

import dagger.internal.Preconditions;
import velrato.android.common.structure.component.injector.ApplicationComponent;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionQuery;
import velrato.android.common.structure.domain.db.instructions.InstructionCursorMapper;
import velrato.android.common.structure.domain.db.instructions.InstructionReader;
import velrato.android.common.structure.domain.model.activity.ActivityMapper;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.structure.domain.model.activitydetails.ActivityLoader;
import velrato.android.common.structure.domain.model.activitydetails.CalorieCalculator;
import velrato.android.common.structure.domain.units.WeightConverter;
import velrato.android.ui.activity.store.ActivityBatchInserter;
import velrato.android.ui.activity.store.ActivityBatchUpdater;

public final class ActivityDataComponent implements ActivityItemInjector {
    /**
     * Set once from the builder. build() refuses a null value, so every getter can dereference it
     * directly.
     */
    private ApplicationComponent appComponent;

    /**
     * Package-private entry used by Builder.build(). The byte argument only selects this overload
     * and is ignored.
     */
    ActivityDataComponent(Builder builder, byte marker) {
        this(builder);
    }

    private ActivityDataComponent(Builder builder) {
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder((byte) 0);
    }

    /**
     * Creates a new ProfileHelper on each call. Callers that need one in several places, such as
     * getCalorieCalculator, end up holding separate instances that share only the resource
     * provider.
     */
    private ProfileHelper getProfileHelper() {
        return new ProfileHelper(Preconditions.checkNotNull(this.appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Copies three unit values from the application component into a new mapper. A null from any
     * of them throws before the mapper is returned.
     */
    private ActivityMapper getActivityMapper() {
        ActivityMapper activityMapper = new ActivityMapper();
        activityMapper.energyUnit = Preconditions.checkNotNull(this.appComponent.getSpeedUnit(), "Cannot return null from a non-@Nullable component method");
        activityMapper.distanceUnit = Preconditions.checkNotNull(this.appComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
        activityMapper.weightUnit = Preconditions.checkNotNull(this.appComponent.getWeightUnit(), "Cannot return null from a non-@Nullable component method");
        return activityMapper;
    }

    /**
     * Static because it reads nothing from the application component. The query only needs a fresh
     * ActivityDefinitionMapper.
     */
    private static ActivityDefinitionQuery getActivityDefinitionQuery() {
        ActivityDefinitionQuery activityDefinitionQuery = new ActivityDefinitionQuery();
        activityDefinitionQuery.converter = new ActivityDefinitionMapper();
        return activityDefinitionQuery;
    }

    /**
     * The calculator and its WeightConverter each get their own ProfileHelper from two separate
     * calls, both backed by the same resource provider.
     */
    private CalorieCalculator getCalorieCalculator() {
        CalorieCalculator calorieCalculator = new CalorieCalculator();
        calorieCalculator.profile = getProfileHelper();
        WeightConverter weightConverter = new WeightConverter();
        weightConverter.settings = getProfileHelper();
        calorieCalculator.unitConverter = weightConverter;
        return calorieCalculator;
    }

    /**
     * Builds the loader bottom-up from four new parts: an ActInstQueries with its own mapper and
     * profile helper, the definition query, an InstructionReader with a cursor mapper, and a
     * calorie calculator. None of these is shared with the graph from getActivityInstRxQueries.
     */
    private ActivityLoader getActivityLoader() {
        ActivityLoader activityLoader = new ActivityLoader();
        ActInstQueries activityInstQueries = new ActInstQueries();
        activityInstQueries.mapper = getActivityMapper();
        activityInstQueries.profileHelper = getProfileHelper();
        activityLoader.activityDatabase = activityInstQueries;
        activityLoader.heartRateDatabase = getActivityDefinitionQuery();
        InstructionReader instructionReader = new InstructionReader();
        instructionReader.mapper = new InstructionCursorMapper();
        activityLoader.profileDatabase = instructionReader;
        activityLoader.calorieCalculator = getCalorieCalculator();
        return activityLoader;
    }

    private ActInstRxQueries getActivityInstRxQueries() {
        ActInstRxQueries activityInstRxQueries = new ActInstRxQueries();
        activityInstRxQueries.mapper = getActivityMapper();
        activityInstRxQueries.activityDefinitionQuery = getActivityDefinitionQuery();
        activityInstRxQueries.calorieCalculator = getCalorieCalculator();
        return activityInstRxQueries;
    }

    @Override
    public final void inject(ActivityBatchUpdater updater) {
        // Fields are assigned in order. If a component value is null partway through, the
        // NullPointerException leaves the earlier fields set and the later ones untouched. The
        // calculator given here is a different instance from the ones inside activityRepository
        // and activityDao.
        updater.database = Preconditions.checkNotNull(this.appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
        updater.activityRepository = getActivityLoader();
        updater.repsCalculator = getCalorieCalculator();
        updater.activityDao = getActivityInstRxQueries();
    }

    @Override
    public final void inject(ActivityBatchInserter inserter) {
        // Mirrors the updater overload field for field.
        inserter.database = Preconditions.checkNotNull(this.appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
        inserter.activityRepository = getActivityLoader();
        inserter.repsCalculator = getCalorieCalculator();
        inserter.activityDao = getActivityInstRxQueries();
    }

    public static final class Builder {
        ApplicationComponent appComponent;

        Builder(byte marker) {
            this();
        }

        private Builder() {}

        /**
         * Fails fast with IllegalStateException when appComponent was never set, instead of
         * letting a getter hit the null later.
         */
        public final ActivityItemInjector build() {
            if (this.appComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new ActivityDataComponent(this, (byte) 0);
        }

        /**
         * Rejects null at once through checkNotNull. Returns this so the call can be chained
         * before build().
         */
        public final Builder appComponent(ApplicationComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
