/*
 * Builds what ExerciseSetLoader needs: activity queries, an ActivityLoader wired with queries, an
 * activity-definition query, an instruction reader and a calorie calculator, plus a second calorie
 * calculator for the loader object itself. The only state is the ApplicationComponent copied from
 * a builder whose public field the caller fills directly. Nothing checks that field, so it must be
 * non-null before inject; otherwise the first getter call throws NullPointerException. Every
 * dependency is made with new on each call, and nothing is cached.
 */
package velrato.android.common.structure.component.injector;

import dagger.internal.Preconditions;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.units.WeightConverter;
import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionQuery;
import velrato.android.common.structure.domain.db.instructions.InstructionCursorMapper;
import velrato.android.common.structure.domain.db.instructions.InstructionReader;
import velrato.android.common.structure.domain.model.activity.ActivityMapper;
import velrato.android.common.structure.domain.model.activity.loader.ExerciseSetLoader;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.structure.domain.model.activitydetails.ActivityLoader;
import velrato.android.common.structure.domain.model.activitydetails.CalorieCalculator;

public final class ModelInjector implements ModelComponent {
    private ApplicationComponent module;

    /**
     * The byte argument is ignored. It only gives this public constructor a signature distinct
     * from the private one it delegates to.
     */
    public ModelInjector(ModelInjectorBuilder builder, byte unused) {
        this(builder);
    }

    private ModelInjector(ModelInjectorBuilder builder) {
        // The reference is copied once here, so later changes to builder.module do not reach this
        // injector.
        this.module = builder.module;
    }

    private ProfileHelper provideDomainContext() {
        return new ProfileHelper(Preconditions.checkNotNull(module.getResourceProvider(), "Cannot return null from a non-" +
                "@Nullable component method"));
    }

    private ActInstQueries provideDatabaseDefinitions() {
        // Per call: three unit getter calls for the ActivityMapper and one getResourceProvider()
        // call for profileHelper.
        ActInstQueries _ActInstQueries = new ActInstQueries();
        ActivityMapper _ActivityMapper = new ActivityMapper();
        _ActivityMapper.energyUnit = Preconditions.checkNotNull(module.getSpeedUnit(), "Cannot return null from a non-" +
                "@Nullable component method");
        _ActivityMapper.distanceUnit = Preconditions.checkNotNull(module.getDistanceUnit(), "Cannot return null from a non" +
                "-@Nullable component method");
        _ActivityMapper.weightUnit = Preconditions.checkNotNull(module.getWeightUnit(), "Cannot return null from a non" +
                "-@Nullable component method");
        _ActInstQueries.mapper = (_ActivityMapper);
        _ActInstQueries.profileHelper = (provideDomainContext());
        return _ActInstQueries;
    }

    private CalorieCalculator provideFragmentDefinitions() {
        CalorieCalculator _CalorieCalculator = new CalorieCalculator();
        // profile and the WeightConverter's settings come from two separate provideDomainContext
        // calls, so they are distinct ProfileHelpers.
        _CalorieCalculator.profile = (provideDomainContext());
        WeightConverter _WeightConverter = new WeightConverter();
        _WeightConverter.settings = (provideDomainContext());
        _CalorieCalculator.unitConverter = (_WeightConverter);
        return _CalorieCalculator;
    }

    @Override
    public final void inject(ExerciseSetLoader exerciseSetLoader) {
        injectExerciseSetLoader(exerciseSetLoader);
    }

    private ExerciseSetLoader injectExerciseSetLoader(ExerciseSetLoader instance) {
        // Trace of one inject: provideDatabaseDefinitions runs twice and
        // provideFragmentDefinitions runs twice. That gives six unit getter calls and six
        // getResourceProvider() calls (1 + 1 + 2 + 2). activityQueries and
        // activityLoader.activityDatabase are different objects, as are the two calorie
        // calculators. activityQueries is assigned first, so a later failure leaves it set while
        // activityLoader is still unset.
        instance.activityQueries = (provideDatabaseDefinitions());
        ActivityLoader _ActivityLoader = new ActivityLoader();
        _ActivityLoader.activityDatabase = (provideDatabaseDefinitions());
        ActivityDefinitionQuery _ActivityDefinitionQuery = new ActivityDefinitionQuery();
        _ActivityDefinitionQuery.converter = new ActivityDefinitionMapper();
        _ActivityLoader.heartRateDatabase = (_ActivityDefinitionQuery);
        InstructionReader _InstructionReader = new InstructionReader();
        _InstructionReader.mapper = new InstructionCursorMapper();
        _ActivityLoader.profileDatabase = (_InstructionReader);
        _ActivityLoader.calorieCalculator = (provideFragmentDefinitions());
        instance.activityLoader = (_ActivityLoader);
        instance.calorieCalculator = (provideFragmentDefinitions());
        return instance;
    }

    // Filled in directly by the caller; there is no build method.
    public static final class ModelInjectorBuilder {
        public ApplicationComponent module;

        /**
         * The byte argument is ignored; it only distinguishes this public constructor from the
         * private no-argument one.
         */
        public ModelInjectorBuilder(byte unused) {
            this();
        }

        private ModelInjectorBuilder() {
        }
    }
}
