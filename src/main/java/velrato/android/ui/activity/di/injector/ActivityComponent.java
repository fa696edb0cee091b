/*
 * Implements ActivityInjector by filling the fields of four activity screens with newly built
 * collaborators. Its only state is the application component taken from the builder. Every inject
 * method and helper asks that component for resources, units, the database or the keyboard
 * controller and wraps the answer in Preconditions.checkNotNull, so a null answer ends injection
 * with a NullPointerException carrying the given message. The helpers build a fresh object graph
 * on each call and cache nothing, so objects of the same type, such as the ProfileHelper instances
 * inside one CalorieCalculator, are always separate instances.
 */
package velrato.android.ui.activity.di.injector;

import dagger.internal.Preconditions;
import velrato.android.common.structure.component.injector.ApplicationComponent;
import velrato.android.common.structure.data.member.MemberEntity;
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
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.FilterEquipmentHelper;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model.FilterDataModule;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model.FilterPresenterModule;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.presenter.FilterEquipmentModule;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.view.FilterEquipmentActivity;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.view.FilterEquipmentViewHolder;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.presenter.FilterMuscleGroupModule;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view.FilterMuscleGroupActivity;
import velrato.android.ui.activity.presentation.screen.activity.editor.strength.presenter.StrengthActivityEditorPresenter;
import velrato.android.ui.activity.presentation.screen.activity.editor.strength.view.StrengthActivityEditorActivity;
import velrato.android.ui.activity.presentation.screen.activity.notes.presenter.NotesPresenter;
import velrato.android.ui.activity.presentation.screen.activity.notes.view.ActivityNotesActivity;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;

public final class ActivityComponent implements ActivityInjector {

    /**
     * Set once from the builder and never reassigned. Dependencies are fetched through it at
     * injection time, not at construction, so a missing dependency shows up only when an inject
     * method runs.
     */
    private ApplicationComponent commonComponent;

    // The byte argument only selects this accessible overload.
    public ActivityComponent(ActivityComponentBuilder builder, byte accessMarker) {
        this(builder);
    }

    private ActivityComponent(ActivityComponentBuilder builder) {
        commonComponent = builder.commonComponent;
    }

    @Override
    public final void inject(FilterEquipmentActivity activity) {
        // Builds a three-level module chain from the inside out. The data module gets the
        // database, the presenter module gets the data module and the resource provider, and the
        // outer module gets the presenter module, a new helper and the resource provider again. It
        // is assigned to the activity only after every lookup has passed, so a failing lookup
        // leaves activity.module untouched.
        FilterEquipmentModule module = new FilterEquipmentModule();
        FilterPresenterModule presenterModule = new FilterPresenterModule();
        FilterDataModule dataModule = new FilterDataModule();
        dataModule.dependency = Preconditions.checkNotNull(commonComponent.getDatabase(),
                "Cannot return null from a non-@Nullable component method");
        presenterModule.dataModule = dataModule;
        presenterModule.dependency = Preconditions.checkNotNull(commonComponent.getResourceProvider(),
                "Cannot return null from a non-@Nullable component method");
        module.presenterModule = presenterModule;
        module.helper = new FilterEquipmentHelper();
        module.dependency = Preconditions.checkNotNull(commonComponent.getResourceProvider(),
                "Cannot return null from a non-@Nullable component method");
        activity.module = module;
        // Each injection creates a new view holder; nothing is reused between activities.
        activity.viewHolder = new FilterEquipmentViewHolder();
    }

    @Override
    public final void inject(FilterMuscleGroupActivity activity) {
        FilterMuscleGroupModule module = new FilterMuscleGroupModule();
        // Each muscle-group screen gets its own TooltipManager, built without consulting the
        // application component.
        module.tooltipManager = new TooltipManager();
        activity.module = module;
    }

    @Override
    public final void inject(StrengthActivityEditorActivity activity) {
        StrengthActivityEditorPresenter presenter = new StrengthActivityEditorPresenter();
        presenter.interactor = Preconditions.checkNotNull(commonComponent.getResourceProvider(),
                "Cannot return null from a non-@Nullable component method");
        // The presenter and the activity each get the weight unit from a separate getWeightUnit
        // call. Whether the two are the same object depends on the application component.
        presenter.weightUnit = Preconditions.checkNotNull(commonComponent.getWeightUnit(),
                "Cannot return null from a non-@Nullable component method");
        // The presenter is assigned to the activity only after all its lookups succeed. A failure
        // in the later weight-unit or keyboard lookups still leaves activity.presenter set.
        presenter.calorieCalculator = createCalorieCalculator();
        activity.presenter = presenter;
        activity.weightUnit = Preconditions.checkNotNull(commonComponent.getWeightUnit(),
                "Cannot return null from a non-@Nullable component method");
        activity.softKeyboardController = Preconditions.checkNotNull(commonComponent.getKeyboardController(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(ActivityNotesActivity activity) {
        NotesPresenter presenter = new NotesPresenter();
        // The MemberEntity serves as the presenter's interactor and holds an ActivityLoader and an
        // ActInstRxQueries. Each of these builds its own mapper, definition query and calorie
        // calculator, so the two share no instances.
        MemberEntity memberEntity = new MemberEntity();
        memberEntity.activityLoader = getActivityLoader();
        memberEntity.actInstRxQueries = getActivityHistoryInteractor();
        presenter.activityInfoInteractor = memberEntity;
        activity.presenter = presenter;
    }

    /**
     * Assembles four new collaborators. These are ActInstQueries with a mapper and a profile
     * helper, an ActivityDefinitionQuery, an InstructionReader with its cursor mapper, and a
     * calorie calculator. Each call returns an independent graph.
     */
    private ActivityLoader getActivityLoader() {
        ActivityLoader activityLoader = new ActivityLoader();
        ActInstQueries actInstQueries = new ActInstQueries();
        actInstQueries.mapper = createActivityMapper();
        actInstQueries.profileHelper = createProfileHelper();
        activityLoader.activityDatabase = actInstQueries;
        activityLoader.heartRateDatabase = createActivityDefinitionQuery();
        InstructionReader instructionReader = new InstructionReader();
        instructionReader.mapper = new InstructionCursorMapper();
        activityLoader.profileDatabase = instructionReader;
        activityLoader.calorieCalculator = createCalorieCalculator();
        return activityLoader;
    }

    /**
     * Creates two ProfileHelper instances per call: one as the calculator's profile and one as the
     * weight converter's settings. Each one triggers its own resource-provider lookup.
     */
    private CalorieCalculator createCalorieCalculator() {
        CalorieCalculator calorieCalculator = new CalorieCalculator();
        calorieCalculator.profile = createProfileHelper();
        WeightConverter weightConverter = new WeightConverter();
        weightConverter.settings = createProfileHelper();
        calorieCalculator.unitConverter = weightConverter;
        return calorieCalculator;
    }

    /**
     * Each call asks for the resource provider again and wraps it in a new ProfileHelper. A null
     * provider throws NullPointerException with the given message.
     */
    private ProfileHelper createProfileHelper() {
        return new ProfileHelper(Preconditions.checkNotNull(commonComponent.getResourceProvider(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The three unit lookups run in order: speed, distance, weight. The first null answer throws,
     * and the later lookups do not run.
     */
    private ActivityMapper createActivityMapper() {
        ActivityMapper mapper = new ActivityMapper();
        mapper.energyUnit = Preconditions.checkNotNull(commonComponent.getSpeedUnit(),
                "Cannot return null from a non-@Nullable component method");
        mapper.distanceUnit = Preconditions.checkNotNull(commonComponent.getDistanceUnit(),
                "Cannot return null from a non-@Nullable component method");
        mapper.weightUnit = Preconditions.checkNotNull(commonComponent.getWeightUnit(),
                "Cannot return null from a non-@Nullable component method");
        return mapper;
    }

    /**
     * Static because it needs nothing from the application component, so it can never fail on a
     * missing dependency.
     */
    private static ActivityDefinitionQuery createActivityDefinitionQuery() {
        ActivityDefinitionQuery query = new ActivityDefinitionQuery();
        query.converter = new ActivityDefinitionMapper();
        return query;
    }

    /**
     * Builds its own mapper, definition query and calorie calculator, independent of the ones
     * inside getActivityLoader.
     */
    private ActInstRxQueries getActivityHistoryInteractor() {
        ActInstRxQueries actInstRxQueries = new ActInstRxQueries();
        actInstRxQueries.mapper = createActivityMapper();
        actInstRxQueries.activityDefinitionQuery = createActivityDefinitionQuery();
        actInstRxQueries.calorieCalculator = createCalorieCalculator();
        return actInstRxQueries;
    }

    /**
     * Holds the single input in a public field that ActivityComponentFactory sets directly.
     * Nothing here validates it; the factory throws IllegalStateException before construction if
     * the field is null.
     */
    public static final class ActivityComponentBuilder {

        public ApplicationComponent commonComponent;

        // The byte argument only selects this accessible overload.
        public ActivityComponentBuilder(byte accessMarker) {
            this();
        }

        private ActivityComponentBuilder() {
        }
    }
}
