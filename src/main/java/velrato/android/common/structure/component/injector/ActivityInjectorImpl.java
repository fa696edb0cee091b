/*
 * Fills the injectable fields of AchievementActivity and GrantAccessSettingsActivity by building
 * each screen's presenter, interactor and helper objects by hand and pulling shared values from an
 * ApplicationComponent. A builder must receive a FacebookModule and an ApplicationComponent before
 * build creates the injector. Each inject call creates a fresh object graph; only the Activity
 * from FacebookActivityFactory is cached, once per injector instance. Every value read from the
 * component is null-checked, and a null stops injection with a NullPointerException carrying a
 * fixed message.
 */
package velrato.android.common.structure.component.injector;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import velrato.android.common.structure.component.module.FacebookActivityFactory;
import velrato.android.common.structure.component.module.FacebookModule;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.supportaccess.service.SupportAccessApi;
import velrato.android.common.structure.domain.db.achievementqueries.AchievementListQuery;
import velrato.android.common.structure.domain.model.achievement.AchievementCursorMapper;
import velrato.android.common.structure.domain.model.achievementdefinition.AchievementDefinitionMapper;
import velrato.android.common.structure.domain.model.achievementinstance.AchievementInstanceMapper;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.common.structure.data.api.ApiRequest;
import velrato.android.common.structure.data.api.error.ApiErrorHandler;
import velrato.android.virtuagym.structure.presentation.widget.card.achievement.AchievementBus;
import velrato.android.common.structure.presentation.screen.achievement.model.AchievementState;
import velrato.android.common.structure.presentation.screen.achievement.presenter.AchievementListPresenter;
import velrato.android.common.structure.presentation.screen.achievement.view.AchievementActivity;
import velrato.android.common.structure.presentation.screen.achievement.view.AchievementAdapter;
import velrato.android.common.structure.presentation.screen.grantaccess.interactor.SupportAccessInteractor;
import velrato.android.common.structure.presentation.screen.grantaccess.presenter.SupportAccessPresenter;
import velrato.android.common.structure.presentation.screen.grantaccess.view.GrantAccessSettingsActivity;
import velrato.android.common.ui.dialog.DialogFactory;

import javax.inject.Provider;

public final class ActivityInjectorImpl implements ActivityInjector {
  /**
   * Cached by DoubleCheck, so the first grant-access injection fixes which Activity every later
   * DialogFactory from this injector receives.
   */
  private Provider<Activity> activityProvider;

  /**
   * Holds the builder's ApplicationComponent; every value this class does not construct itself,
   * apart from the Activity, comes from it.
   */
  private ApplicationComponent presenterModule;

  private ActivityInjectorImpl(ActivityInjectorBuilder builder) {
    initialize(builder);
  }

  /**
   * Set both modules on the returned builder, then call build.
   */
  public static ActivityInjectorBuilder builder() {
    return new ActivityInjectorBuilder();
  }

  private void initialize(final ActivityInjectorBuilder builder) {
    this.presenterModule = builder.applicationComponent;
    // DoubleCheck only wraps the factory here; the Activity is first fetched when a
    // GrantAccessSettingsActivity is injected.
    this.activityProvider = DoubleCheck.provider(FacebookActivityFactory.create(builder.facebookModule));
  }

  @Override
  public void injectAchievementActivity(AchievementActivity achievementActivity) {
    injectAchievementActivity2(achievementActivity);
  }

  /**
   * Builds the achievement graph bottom up: the cursor mapper gets its progress and definition
   * mappers, the list query gets the mapper, the state gets the query and the presenter gets the
   * state. SyncBus and AchievementBus are new for each call, so two injected activities never
   * share them.
   */
  private AchievementActivity injectAchievementActivity2(AchievementActivity instance) {
    AchievementListPresenter presenter = new AchievementListPresenter();
    AchievementState state = new AchievementState();
    AchievementListQuery achievement = new AchievementListQuery();
    AchievementCursorMapper achievementModel = new AchievementCursorMapper();
    achievementModel.progressMapper = new AchievementInstanceMapper();
    achievementModel.definitionMapper = new AchievementDefinitionMapper();
    achievement.achievementModel = achievementModel;
    state.achievement = achievement;
    presenter.state = state;
    presenter.syncer = new SyncBus();
    presenter.achievementBus = new AchievementBus();
    // Preconditions.checkNotNull throws NullPointerException with this message if the component
    // returns null; the activity's presenter and adapter stay unset because instance is assigned
    // only afterwards.
    presenter.useCase = Preconditions.checkNotNull(presenterModule.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    // SyncServiceStarter is bound to the component's Context at injection time.
    presenter.syncService = new SyncServiceStarter(Preconditions.checkNotNull(presenterModule.getContext(), "Cannot return null from a non-@Nullable component method"));
    instance.presenter = presenter;
    instance.adapter = new AchievementAdapter();
    return instance;
  }

  @Override
  public void injectGrantAccessSettingsActivity(GrantAccessSettingsActivity grantAccessSettingsActivity) {
    injectGrantAccessSettingsActivity2(grantAccessSettingsActivity);
  }

  /**
   * Sets dialogFactory, presenter and accent on the activity, in that order.
   */
  private GrantAccessSettingsActivity injectGrantAccessSettingsActivity2(GrantAccessSettingsActivity instance) {
    DialogFactory dialogFactory = new DialogFactory();
    // The activity given to DialogFactory comes from activityProvider, built from FacebookModule,
    // not from instance.
    dialogFactory.activity = activityProvider.get();
    // The component is queried again for each field: ResourceProvider is requested three times in
    // this method and the ActivityCounter twice.
    dialogFactory.accentColor = Preconditions.checkNotNull(presenterModule.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    dialogFactory.resourceProvider = Preconditions.checkNotNull(presenterModule.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    dialogFactory.speedUnit = Preconditions.checkNotNull(presenterModule.getSpeedUnit(), "Cannot return null from a non-@Nullable component method");
    dialogFactory.distanceUnit = Preconditions.checkNotNull(presenterModule.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
    instance.dialogFactory = dialogFactory;
    SupportAccessPresenter presenter = new SupportAccessPresenter();
    SupportAccessInteractor interactor = new SupportAccessInteractor();
    // User details reach the interactor through a ProfileHelper wrapping the ResourceProvider, the
    // same wiring ApplicationComponentImpl uses in createDomainHelper.
    interactor.userDetails = new ProfileHelper(Preconditions.checkNotNull(presenterModule.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
    SupportAccessApi supportAccessRequester = new SupportAccessApi();
    // A separate ApiRequest with its own ApiErrorHandler, given to the SupportAccessApi that the
    // interactor uses as supportAccessRequester.
    ApiRequest apiRequest = new ApiRequest();
    apiRequest.stringProvider = Preconditions.checkNotNull(presenterModule.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    apiRequest.errorHandler = new ApiErrorHandler();
    supportAccessRequester.apiRequest = apiRequest;
    interactor.supportAccessRequester = supportAccessRequester;
    presenter.interactor = interactor;
    instance.presenter = presenter;
    // A null here throws after dialogFactory and presenter are already set on the activity,
    // leaving it partly injected.
    instance.accent = Preconditions.checkNotNull(presenterModule.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    return instance;
  }

  /**
   * Both setters reject null at once and build rejects a module never set, so every
   * ActivityInjectorImpl has both.
   */
  public static final class ActivityInjectorBuilder {
    private FacebookModule facebookModule;

    private ApplicationComponent applicationComponent;

    private ActivityInjectorBuilder() {
    }

    /**
     * facebookModule is checked first, so when neither is set the exception names FacebookModule.
     */
    public ActivityInjector build() {
      if (facebookModule == null) {
        throw new IllegalStateException(FacebookModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new ActivityInjectorImpl(this);
    }

    public ActivityInjectorBuilder facebookModule(FacebookModule facebookModule) {
      this.facebookModule = Preconditions.checkNotNull(facebookModule);
      return this;
    }

    public ActivityInjectorBuilder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
