/*
 * Wires up everything an AccessActivity needs. inject builds an AccessPresenter with its auth use
 * case, definition preloaders, analytics and navigation helpers, then assigns the presenter and
 * further helpers to the activity's fields. Dependencies come either from getters on the
 * ApplicationComponent, each null-checked, or from objects built here by private provide methods.
 * Only the Activity and the CallbackManager are memoized per component; every provide call creates
 * fresh objects, so helpers such as ProfileHelper are duplicated across the graph. A component is
 * obtained only through the builder, which demands both modules before build.
 */
package velrato.android.virtuagym.injection;

import android.app.Activity;

import com.facebook.CallbackManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import velrato.android.common.structure.component.injector.ApplicationComponent;
import velrato.android.common.structure.component.module.FacebookActivityFactory;
import velrato.android.common.structure.component.module.CallbackManagerProvider;
import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics.AnalyticsTrackerFactory;
import velrato.android.common.structure.data.api.ApiRequest;
import velrato.android.common.structure.data.api.error.ApiErrorHandler;
import velrato.android.common.structure.data.intercom.IntercomInteractor;
import velrato.android.common.structure.data.preferences.PreferenceStore;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.bodymetric.fetch.BodyMetricFetchApi;
import velrato.android.common.structure.domain.api.bodymetric.response.mapping.BodyMetricResponseMapper;
import velrato.android.common.structure.domain.api.bodymetric.response.parser.BodyMetricApiResponseType;
import velrato.android.common.structure.domain.api.user.store.UserApiStore;
import velrato.android.common.structure.domain.api.user.response.UserCurrentApiResponseClassProvider;
import velrato.android.common.structure.domain.auth.basic.BasicAuthLogin;
import velrato.android.common.structure.domain.auth.facebook.FacebookLogin;
import velrato.android.common.structure.domain.auth.facebook.FacebookLoginConfig;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionCount;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionQuery;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionDb;
import velrato.android.common.structure.domain.model.activity.ActivityMapper;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.structure.domain.model.activitydetails.CalorieCalculator;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCursorMapper;
import velrato.android.common.structure.domain.model.bodymetric.UnitConverter;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinitionMapper;
import velrato.android.common.structure.domain.model.user2.UserMapper;
import velrato.android.common.structure.domain.preload.ActivityDefinitionPreloader;
import velrato.android.common.structure.domain.preload.ActivityDefinitionPreloader_Factory;
import velrato.android.common.structure.domain.preload.BodyMetricDefinitionPreloader;
import velrato.android.common.structure.domain.preload.BodyMetricDefinitionPreloader_Factory;
import velrato.android.common.structure.domain.preload.PlanDefinitionPreloader;
import velrato.android.common.structure.domain.preload.PlanDefinitionPreloader_Factory;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.common.structure.domain.units.DistanceConverter;
import velrato.android.common.structure.domain.units.InchConverter;
import velrato.android.common.structure.domain.units.WeightConverter;
import velrato.android.common.structure.presentation.auth.smartlock.presenter.GoogleSmartLockPresenter;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ImageLoaderFactory;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.virtuagym.injection.module.AccessViewFactory;
import velrato.android.virtuagym.injection.module.AccessViewModule;
import velrato.android.virtuagym.structure.domain.device.registration.DeviceRegistration;
import velrato.android.virtuagym.structure.domain.preload.PreloadDefinitions;
import velrato.android.virtuagym.structure.presentation.navigation.DeepLinkHandler;
import velrato.android.virtuagym.structure.presentation.navigation.ExternalIntentLauncher;
import velrato.android.virtuagym.structure.presentation.navigation.NutritionAppPrompter;
import velrato.android.virtuagym.structure.presentation.navigation.TileClickEvents;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.access.auth.AuthUseCase;
import velrato.android.virtuagym.structure.presentation.screen.access.presenter.AccessPresenter;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessActivity;

public final class AccessActivityComponentImpl implements AccessActivityInjector {

    /**
     * Because this is memoized, inject hands the same CallbackManager to FacebookLoginConfig and
     * to the activity's callbackManager field; an unmemoized provider would give them separate
     * managers.
     */
    private Provider<CallbackManager> callbackManagerProvider;
    /**
     * Memoized Activity shared by every Navigator, DialogFactory, NutritionAppPrompter and
     * FacebookLoginConfig this component builds, and by the activity's own activity field.
     */
    private Provider<Activity> activityProvider;
    /**
     * Parent component. Every getter result taken from it passes through
     * Preconditions.checkNotNull, which throws NullPointerException with the given message if the
     * getter returned null.
     */
    private ApplicationComponent commonModule;
    /**
     * Kept for inject, which derives the presenter's animationController from it through
     * AccessViewFactory.proxyProvideAccessView.
     */
    private AccessViewModule virtuagymModule;

    // The activity and callback manager providers are cached so each is created once per component.
    AccessActivityComponentImpl(AccessActivityComponentBuilder builder) {this.activityProvider = DoubleCheck.provider(FacebookActivityFactory.create(builder.virtuagymModule));
        // Both providers are built from the same AccessViewModule. DoubleCheck defers creation
        // until the first get(), which happens inside inject or a provide method, not here.
        AccessViewModule localVirtuagymModule = builder.virtuagymModule;
        this.callbackManagerProvider = DoubleCheck.provider(new CallbackManagerProvider(localVirtuagymModule));

        // Only references are stored; no getter on the parent runs until a provide method or
        // inject is called.
        this.commonModule = builder.commonModule;

        this.virtuagymModule = builder.virtuagymModule;
    }

    /**
     * The only way to create this component, since the builder's constructor is private.
     */
    public static AccessActivityComponentBuilder builder() {
        return new AccessActivityComponentBuilder();
    }

    /**
     * Builds a new ProfileHelper on each call, backed by the parent's resource provider. Every
     * field that receives one here or in inject gets its own instance rather than a shared one.
     */
    private ProfileHelper provideDomainRoot() {
        return new ProfileHelper(Preconditions.checkNotNull(this.commonModule.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Returns a fresh ApiRequest whose stringProvider is the parent's resource provider and whose
     * error handler is a new ApiErrorHandler. provideUserApiRepository calls this twice, so the
     * user store and its body-metric fetcher hold different ApiRequest objects.
     */
    private ApiRequest provideApiModule() {
        ApiRequest apiRequest = new ApiRequest();

        apiRequest.stringProvider = Preconditions.checkNotNull(this.commonModule.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        apiRequest.errorHandler = new ApiErrorHandler();

        return apiRequest;
    }

    /**
     * Static because it reads no component state; each call yields a new query with its own
     * BodyMetricDefinitionMapper.
     */
    private static BodyMetricDefinitionQuery provideBodyMetricDatabase() {
        BodyMetricDefinitionQuery bodyMetricDatabase = new BodyMetricDefinitionQuery();

        bodyMetricDatabase.mapper = new BodyMetricDefinitionMapper();

        return bodyMetricDatabase;
    }

    /**
     * The converter's settings field gets its own ProfileHelper from provideDomainRoot.
     */
    private WeightConverter provideLocalDataSource() {
        WeightConverter localDataSource = new WeightConverter();

        localDataSource.settings = provideDomainRoot();

        return localDataSource;
    }

    /**
     * Builds a BodyMetricCursorMapper around a UnitConverter that combines weight, inch and
     * distance converters. The mapper and the UnitConverter each get a separate
     * BodyMetricDefinitionQuery. The weight converter, the distance converter and unitSystem each
     * get a separate ProfileHelper, so one call creates three ProfileHelper instances.
     */
    private BodyMetricCursorMapper provideModelRepositories() {
        BodyMetricCursorMapper modelRepositories = new BodyMetricCursorMapper();

        modelRepositories.definitionRepository = provideBodyMetricDatabase();
        UnitConverter modelRepositories1 = new UnitConverter();

        modelRepositories1.weightConverter = provideLocalDataSource();
        modelRepositories1.lengthConverter = new InchConverter();
        DistanceConverter distanceConverter = new DistanceConverter();

        distanceConverter.settings = provideDomainRoot();
        modelRepositories1.distanceConverter = distanceConverter;
        modelRepositories1.definitionRepository = provideBodyMetricDatabase();
        modelRepositories1.unitSystem = provideDomainRoot();
        modelRepositories.unitConverter = modelRepositories1;

        return modelRepositories;
    }

    /**
     * Assembles a UserApiStore from its own ApiRequest, a UserMapper, a cursor mapper as settings,
     * a BodyMetricFetchApi and the parent's string wrapper. provideModelRepositories runs three
     * times here (settings, fetch model, response mapper), so each call builds three independent
     * cursor-mapper graphs.
     */
    private UserApiStore provideUserApiRepository() {
        UserApiStore userApiRepository = new UserApiStore();

        userApiRepository.apiRequest = provideApiModule();
        userApiRepository.responseMapper = new UserCurrentApiResponseClassProvider();
        UserMapper userApiRepository1 = new UserMapper();

        userApiRepository1.session = provideDomainRoot();
        userApiRepository.userConverter = userApiRepository1;
        userApiRepository.settings = provideModelRepositories();
        BodyMetricFetchApi bodyMetricFetchApi = new BodyMetricFetchApi();

        bodyMetricFetchApi.apiRequest = provideApiModule();
        bodyMetricFetchApi.model = provideModelRepositories();
        BodyMetricResponseMapper bodyMetricFetchApi1 = new BodyMetricResponseMapper();

        bodyMetricFetchApi1.responseType = new BodyMetricApiResponseType();
        bodyMetricFetchApi1.mapper = provideModelRepositories();
        bodyMetricFetchApi.response = bodyMetricFetchApi1;
        userApiRepository.bodyMetricStore = bodyMetricFetchApi;
        // This null check runs last, so a null string wrapper throws NullPointerException after
        // the rest of the store has been built and discards it.
        userApiRepository.localStore = Preconditions.checkNotNull(this.commonModule.getStringWrapper(), "Cannot return null from a non-@Nullable component method");

        return userApiRepository;
    }

    /**
     * Fills the mapper's three unit fields from the parent's getters, each null-checked;
     * energyUnit takes the getSpeedUnit value.
     */
    private ActivityMapper provideTrainingDefinitions() {
        ActivityMapper trainingDefinitions = new ActivityMapper();

        trainingDefinitions.energyUnit = Preconditions.checkNotNull(this.commonModule.getSpeedUnit(), "Cannot return null from a non-@Nullable component method");
        trainingDefinitions.distanceUnit = Preconditions.checkNotNull(this.commonModule.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
        trainingDefinitions.weightUnit = Preconditions.checkNotNull(this.commonModule.getWeightUnit(), "Cannot return null from a non-@Nullable component method");

        return trainingDefinitions;
    }

    /**
     * Wraps a fresh ActivityMapper, so plan definitions map their activities with the same parent
     * unit values as provideTrainingDefinitions.
     */
    private PlanDefinitionMapper providePlanDefinitions() {
        PlanDefinitionMapper planDefinitions = new PlanDefinitionMapper();

        planDefinitions.activityMapper = provideTrainingDefinitions();

        return planDefinitions;
    }

    /**
     * The launcher's context is the parent's getContext result, not the memoized Activity.
     */
    private ExternalIntentLauncher provideScreenPresenter() {
        ExternalIntentLauncher screenPresenter = new ExternalIntentLauncher();

        screenPresenter.context = Preconditions.checkNotNull(this.commonModule.getContext(), "Cannot return null from a non-@Nullable component method");

        return screenPresenter;
    }

    /**
     * Each call creates a new Navigator, but all of them share the single memoized Activity; the
     * first call through here creates that Activity if nothing has yet.
     */
    private Navigator provideAccessPresenter() {
        Navigator accessPresenter = new Navigator();

        accessPresenter.activity = this.activityProvider.get();
        accessPresenter.userDetails = provideDomainRoot();
        accessPresenter.router = provideScreenPresenter();
        accessPresenter.settings = Preconditions.checkNotNull(this.commonModule.getSessionCounter(), "Cannot return null from a non-@Nullable component method");

        return accessPresenter;
    }

    /**
     * New DialogFactory per call, bound to the memoized Activity and to four parent values;
     * accentColor takes the getActivityCounter result.
     */
    private DialogFactory provideAccessUi() {
        DialogFactory accessUi = new DialogFactory();

        accessUi.activity = this.activityProvider.get();
        accessUi.accentColor = Preconditions.checkNotNull(this.commonModule.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        accessUi.resourceProvider = Preconditions.checkNotNull(this.commonModule.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        accessUi.speedUnit = Preconditions.checkNotNull(this.commonModule.getSpeedUnit(), "Cannot return null from a non-@Nullable component method");
        accessUi.distanceUnit = Preconditions.checkNotNull(this.commonModule.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");

        return accessUi;
    }

    /**
     * Builds a DeepLinkHandler holding a NutritionAppPrompter and a ClubFeatures. The handler and
     * the prompter each get their own Navigator and ExternalIntentLauncher from separate provide
     * calls, while every activity reference inside them is the same memoized instance.
     */
    private DeepLinkHandler provideAccessFeature() {
        DeepLinkHandler accessFeature = new DeepLinkHandler();

        accessFeature.navigator = provideAccessPresenter();
        NutritionAppPrompter accessFeature1 = new NutritionAppPrompter();

        accessFeature1.externalLauncher = provideScreenPresenter();
        accessFeature1.stringResolver = Preconditions.checkNotNull(this.commonModule.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        accessFeature1.dialogBuilder = provideAccessUi();
        accessFeature1.navigator = provideAccessPresenter();
        accessFeature1.activity = this.activityProvider.get();
        accessFeature.nutritionPrompter = accessFeature1;
        accessFeature.externalLauncher = provideScreenPresenter();
        accessFeature.context = Preconditions.checkNotNull(this.commonModule.getContext(), "Cannot return null from a non-@Nullable component method");
        // TileClickEvents takes no dependencies and is created directly.
        accessFeature.fitnessAppLauncher = new TileClickEvents();
        ClubFeatures accessFeature2 = new ClubFeatures();

        accessFeature2.context = Preconditions.checkNotNull(this.commonModule.getContext(), "Cannot return null from a non-@Nullable component method");
        accessFeature2.user = provideDomainRoot();
        accessFeature.clubModel = accessFeature2;

        return accessFeature;
    }

    @Override
    public final void inject(AccessActivity accessActivity) {
        AccessPresenter accessPresenter = new AccessPresenter();

        // AuthUseCase gets two login paths, FacebookLogin and BasicAuthLogin. Each has its own
        // UserApiStore, but both use the parent's getDataFetcher result as authApi.
        AuthUseCase authUseCase = new AuthUseCase();
        FacebookLogin facebookLogin = new FacebookLogin();
        FacebookLoginConfig facebookLoginConfig = new FacebookLoginConfig();

        // Both values come from the memoized providers; the same CallbackManager later goes to
        // accessActivity.callbackManager.
        facebookLoginConfig.activity = this.activityProvider.get();
        facebookLoginConfig.callbackManager = this.callbackManagerProvider.get();
        facebookLogin.loginConfig = facebookLoginConfig;
        facebookLogin.userService = provideUserApiRepository();
        facebookLogin.authApi = Preconditions.checkNotNull(this.commonModule.getDataFetcher(), "Cannot return null from a non-@Nullable component method");
        authUseCase.userRepository = facebookLogin;
        BasicAuthLogin authUseCase1 = new BasicAuthLogin();

        authUseCase1.authApi = Preconditions.checkNotNull(this.commonModule.getDataFetcher(), "Cannot return null from a non-@Nullable component method");
        authUseCase1.userService = provideUserApiRepository();
        authUseCase.loginApi = authUseCase1;
        // PreloadDefinitions bundles three preloaders. Each is created by its factory from the
        // parent's context and then given its database and mapper, and the bundle becomes the use
        // case's sessionChecker.
        PreloadDefinitions preloadDefinitions = new PreloadDefinitions();

        ActivityDefinitionPreloader activityDefinitionPreloader = ActivityDefinitionPreloader_Factory.create(Preconditions.checkNotNull(this.commonModule.getContext(), "Cannot return null from a non-@Nullable component method"));

        activityDefinitionPreloader.database = new ActivityDefinitionCount();
        activityDefinitionPreloader.mapper = new ActivityDefinitionMapper();
        preloadDefinitions.activityDefinitionPreloader = activityDefinitionPreloader;
        BodyMetricDefinitionPreloader bodyMetricDefinitionPreloader = BodyMetricDefinitionPreloader_Factory.create(Preconditions.checkNotNull(this.commonModule.getContext(), "Cannot return null from a non-@Nullable component method"));

        bodyMetricDefinitionPreloader.database = provideBodyMetricDatabase();
        bodyMetricDefinitionPreloader.mapper = new BodyMetricDefinitionMapper();
        preloadDefinitions.bodyMetricDefinitionPreloader = bodyMetricDefinitionPreloader;
        // The plan preloader has the deepest chain: a PlanDefinitionDb over the parent's database,
        // whose dayTable is an ActInstRxQueries holding an ActivityDefinitionQuery and a
        // CalorieCalculator.
        PlanDefinitionPreloader planDefinitionPreloader = PlanDefinitionPreloader_Factory.create(Preconditions.checkNotNull(this.commonModule.getContext(), "Cannot return null from a non-@Nullable component method"));

        PlanDefinitionDb planDefinitionPreloader1 = new PlanDefinitionDb();

        planDefinitionPreloader1.database = Preconditions.checkNotNull(this.commonModule.getDatabase(), "Cannot return null from a non-@Nullable component method");
        planDefinitionPreloader1.planDefinitionHelper = providePlanDefinitions();
        planDefinitionPreloader1.dayStore = provideTrainingDefinitions();
        ActInstRxQueries planDefinitionPreloader2 = new ActInstRxQueries();

        planDefinitionPreloader2.mapper = provideTrainingDefinitions();
        ActivityDefinitionQuery planDefinitionPreloader3 = new ActivityDefinitionQuery();

        planDefinitionPreloader3.converter = new ActivityDefinitionMapper();
        planDefinitionPreloader2.activityDefinitionQuery = planDefinitionPreloader3;
        CalorieCalculator actInstRxQueries = new CalorieCalculator();

        actInstRxQueries.profile = provideDomainRoot();
        actInstRxQueries.unitConverter = provideLocalDataSource();
        planDefinitionPreloader2.calorieCalculator = actInstRxQueries;
        planDefinitionPreloader1.dayTable = planDefinitionPreloader2;
        planDefinitionPreloader.database = planDefinitionPreloader1;
        planDefinitionPreloader.mapper = providePlanDefinitions();
        preloadDefinitions.planDefinitionPreloader = planDefinitionPreloader;
        authUseCase.sessionChecker = preloadDefinitions;
        // SyncServiceStarter takes the application context, while the NetworkDetector below takes
        // getContext.
        authUseCase.syncManager = new SyncServiceStarter(Preconditions.checkNotNull(this.commonModule.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
        NetworkDetector authUseCase2 = new NetworkDetector();

        authUseCase2.context = Preconditions.checkNotNull(this.commonModule.getContext(), "Cannot return null from a non-@Nullable component method");
        authUseCase.preferences = authUseCase2;
        accessPresenter.authUseCase = authUseCase;
        // animationController is derived from the AccessViewModule passed to the builder.
        accessPresenter.animationController = AccessViewFactory.proxyProvideAccessView(this.virtuagymModule);
        accessPresenter.tracker = Preconditions.checkNotNull(this.commonModule.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        accessPresenter.stringProvider = Preconditions.checkNotNull(this.commonModule.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        accessPresenter.syncCallback = new SyncBus();
        // The AnalyticsTracker is created by its factory from the parent's context and stored as
        // eventBus; the presenter's analyticsTracker field holds a DeviceRegistration.
        AnalyticsTracker analyticsTracker = AnalyticsTrackerFactory.newInstance(Preconditions.checkNotNull(this.commonModule.getContext(), "Cannot return null from a non-@Nullable component method"));

        analyticsTracker.intercomHelper = new IntercomInteractor();
        analyticsTracker.userManager = provideDomainRoot();
        accessPresenter.eventBus = analyticsTracker;
        accessPresenter.userSession = provideDomainRoot();
        accessPresenter.clubRepository = Preconditions.checkNotNull(this.commonModule.getClubSource(), "Cannot return null from a non-@Nullable component method");
        accessPresenter.googleSmartLockPresenter = new GoogleSmartLockPresenter();
        accessPresenter.analyticsTracker = new DeviceRegistration();
        accessPresenter.preferenceStore = new PreferenceStore();
        accessPresenter.navigator = provideAccessFeature();
        // From here on the activity's own fields are set. callbackManager is the same instance
        // given to FacebookLoginConfig above, because the provider is memoized.
        accessActivity.presenter = accessPresenter;
        accessActivity.callbackManager = this.callbackManagerProvider.get();
        // The ImageLoader is built from the parent's context and gets the parent's server URLs
        // before it is stored in the activity's analytics field.
        ImageLoader accessActivity1 = ImageLoaderFactory.create(Preconditions.checkNotNull(this.commonModule.getContext(), "Cannot return null from a non-@Nullable component method"));

        accessActivity1.serverUrlProvider = Preconditions.checkNotNull(this.commonModule.getServerUrls(), "Cannot return null from a non-@Nullable component method");
        accessActivity.analytics = accessActivity1;
        // navigator and appNavigator are new instances, separate from the ones held inside the
        // presenter.
        accessActivity.navigator = provideAccessPresenter();
        accessActivity.userDetails = provideDomainRoot();
        accessActivity.softKeyboardController = Preconditions.checkNotNull(this.commonModule.getKeyboardController(), "Cannot return null from a non-@Nullable component method");
        accessActivity.appNavigator = provideAccessFeature();
        accessActivity.activity = this.activityProvider.get();
        accessActivity.dialogFactory = provideAccessUi();
    }

    /**
     * Collects the two required inputs; both setters throw NullPointerException on null and return
     * the builder for chaining.
     */
    public static final class AccessActivityComponentBuilder {
        AccessViewModule virtuagymModule;
        ApplicationComponent commonModule;

        private AccessActivityComponentBuilder(){}

        public final AccessActivityComponentBuilder setVirtuagymModule(AccessViewModule virtuagymModule) {
            this.virtuagymModule = Preconditions.checkNotNull(virtuagymModule);
            return this;
        }

        public final AccessActivityComponentBuilder setCommonModule(ApplicationComponent commonModule) {
            this.commonModule = Preconditions.checkNotNull(commonModule);
            return this;
        }

        /**
         * The view module is checked before the common module, so when both are missing the
         * message names AccessViewModule.
         */
        public final AccessActivityInjector build() {
            if (virtuagymModule == null) {
                throw new IllegalStateException(AccessViewModule.class.getCanonicalName() + " must be set");
            }
            if (commonModule == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new AccessActivityComponentImpl(this);
        }
    }
}
