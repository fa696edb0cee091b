/*
 * Fills the fields of NeoHealthOneService, NeoHealthGoService and JStyleSyncService with a data
 * layer built by hand from an ApplicationComponent and a DeviceModule. Each inject method runs the
 * same seven steps: connection, sync state, stats writer, body-metric database, detailed store,
 * sync recorder and scale repository. The One and Go variants then add their own device object. No
 * getter caches, so dependencies that look shared, such as ProfileHelper, unit converters and
 * definition queries, are rebuilt at every use. The DeviceModule reaches the device, scale and
 * model-type providers only through static calls made during injection.
 */
package velrato.android.library.neohealth.injection;

import static dagger.internal.Preconditions.checkNotNull;

import velrato.android.common.structure.component.injector.ApplicationComponent;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionQuery;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsRepository;
import velrato.android.common.structure.domain.model.activity.ActivityMapper;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.structure.domain.model.activitydetails.CalorieCalculator;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCursorMapper;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricFactory;
import velrato.android.common.structure.domain.model.bodymetric.UnitConverter;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.units.DistanceConverter;
import velrato.android.common.structure.domain.units.InchConverter;
import velrato.android.common.structure.domain.units.WeightConverter;
import velrato.android.library.neohealth.ble.BleConnection;
import velrato.android.library.neohealth.ble.BluetoothController;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoService;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneService;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.parsing.parser.JstyleUserSettings;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.parsing.parser.JstyleDefaultSettings;
import velrato.android.library.neohealth.domain.model.jstyle.watch.data.model.JstyleDeviceModule;
import velrato.android.library.neohealth.domain.model.jstyle.watch.data.model.JstyleDeviceStore;
import velrato.android.library.neohealth.domain.model.jstyle.sync.JStyleSyncService;
import velrato.android.library.neohealth.domain.model.jstyle.sync.JstyleSyncModule;
import velrato.android.library.neohealth.domain.model.jstyle.sync.JstyleSyncSettings;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncServiceInjector;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncState;
import velrato.android.library.neohealth.provider.DeviceModule;
import velrato.android.library.neohealth.provider.DeviceProvider;
import velrato.android.library.neohealth.provider.ModelTypeProvider;
import velrato.android.library.neohealth.provider.ScaleProvider;

public final class NeoHealthServiceComponent implements ServiceInjector {
  /**
   * Both fields are set once from the builder. module is never null here, because build replaces a
   * missing one with a new DeviceModule.
   */
  private ApplicationComponent appComponent;
  private DeviceModule module;

  private NeoHealthServiceComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    this.module = builder.module;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override public final void inject(NeoHealthOneService neoHealthOneService) {
    injectNeoHealthOneService(neoHealthOneService);
  }
  @Override public final void inject(NeoHealthGoService neoHealthGoService) {
    injectNeoHealthGoService(neoHealthGoService);
  }
  @Override public final void inject(JStyleSyncService jStyleSyncService) {
    injectJStyleSyncService(jStyleSyncService);
  }

  /**
   * New ProfileHelper on each call. getUnitConverter alone makes three of them: through the weight
   * converter, the distance converter and its own unitSystem field.
   */
  private ProfileHelper getProfileHelper() {
    return new ProfileHelper(checkNotNull(appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * getBluetoothController has already run initAdapter by the time its result lands in mAdapter,
   * and both fields are set before initManager, so the connection is initialised last.
   */
  private BleConnection getBleConnection() {
    BleConnection bleConnection = new BleConnection();
    bleConnection.mContext = checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    bleConnection.mAdapter = getBluetoothController();
    bleConnection.initManager();
    return bleConnection;
  }

  private BluetoothController getBluetoothController() {
    BluetoothController bluetoothController = new BluetoothController();
    bluetoothController.mContext = checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
    bluetoothController.initAdapter();
    return bluetoothController;
  }

  /**
   * The parser and the repository come from static providers fed the same module on every call.
   * The result is typed Object and is only handed on through SyncServiceInjector.injectSyncState.
   */
  private Object getSyncState() {
    SyncState syncState = new SyncState();
    JstyleUserSettings activityParser = DeviceProvider.provideDevice(module);
    syncState.activityParser = activityParser;
    syncState.detailedParser = getJstyleDefaultSettings();
    syncState.repository = ScaleProvider.provideScale(module);
    return syncState;
  }

  /**
   * Same wiring as getJstyleDeviceStore for a different type. One call builds three
   * BodyMetricDefinitionQuery objects: one directly and two inside getBodyMetricFactory.
   */
  private JstyleDeviceModule getJstyleDeviceModule() {
    JstyleDeviceModule jstyleDeviceSettings = new JstyleDeviceModule();
    jstyleDeviceSettings.bodyMetricDefinitionQuery = getBodyMetricDefinitionRepository();
    jstyleDeviceSettings.bodyMetricFactory = getBodyMetricFactory();
    return jstyleDeviceSettings;
  }

  private JstyleDeviceStore getJstyleDeviceStore() {
    JstyleDeviceStore jstyleDeviceStore = new JstyleDeviceStore();
    jstyleDeviceStore.bodyMetricDefinitionQuery = getBodyMetricDefinitionRepository();
    jstyleDeviceStore.bodyMetricFactory = getBodyMetricFactory();
    return jstyleDeviceStore;
  }

  private JstyleDefaultSettings getJstyleDefaultSettings() {
    return new JstyleDefaultSettings();
  }

  /**
   * What every service receives as its database field.
   */
  private BodyMetricsRepository getBodyMetricsRepository() {
    BodyMetricsRepository bodyMetricsSettings = new BodyMetricsRepository();
    // A null database from the app component throws NullPointerException here. By then connection,
    // sync state and statsWriter are already set on the service being injected.
    bodyMetricsSettings.database = checkNotNull(appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
    bodyMetricsSettings.mapper = getCursorMapper();
    bodyMetricsSettings.userSession = getProfileHelper();
    return bodyMetricsSettings;
  }

  private BodyMetricCursorMapper getCursorMapper() {
    BodyMetricCursorMapper bodyMetricCursorMapper = new BodyMetricCursorMapper();
    bodyMetricCursorMapper.definitionRepository = getBodyMetricDefinitionRepository();
    bodyMetricCursorMapper.unitConverter = getUnitConverter();
    return bodyMetricCursorMapper;
  }

  /**
   * The UnitConverter carries its own definition query, so this factory ends up holding two
   * definition queries and four ProfileHelpers: three inside the converter and one for
   * userPreferences.
   */
  private BodyMetricFactory getBodyMetricFactory() {
    BodyMetricFactory bodyMetricFactory = new BodyMetricFactory();
    bodyMetricFactory.unitConverter = getUnitConverter();
    bodyMetricFactory.userPreferences = getProfileHelper();
    bodyMetricFactory.definitionRepository = getBodyMetricDefinitionRepository();
    return bodyMetricFactory;
  }

  /**
   * Each settings-aware converter gets its own ProfileHelper; InchConverter is built with no
   * fields set.
   */
  private UnitConverter getUnitConverter() {
    UnitConverter unitConverter = new UnitConverter();
    unitConverter.weightConverter = getWeightConverter();
    unitConverter.lengthConverter = getInchConverter();
    unitConverter.distanceConverter = getDistanceConverter();
    unitConverter.definitionRepository = getBodyMetricDefinitionRepository();
    unitConverter.unitSystem = getProfileHelper();
    return unitConverter;
  }

  /**
   * getActInstQueries is called here and again inside getActInstSettings, giving two separate
   * query objects.
   */
  private JstyleSyncModule getJstyleSyncModule() {
    // One call builds three ActivityMapper objects, through actInstQueries, actInstRxQueries and
    // the queries inside settings. It also asks ModelTypeProvider for the device model twice: here
    // and in getActInstSettings.
    JstyleSyncModule jstyleSyncRecorder = new JstyleSyncModule();
    jstyleSyncRecorder.actInstQueries = getActInstQueries();
    jstyleSyncRecorder.actInstRxQueries = getActInstRxQueries();
    jstyleSyncRecorder.distanceUnit = checkNotNull(appComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
    jstyleSyncRecorder.settings = getActInstSettings();
    jstyleSyncRecorder.deviceModel = ModelTypeProvider.provideModelType(module);
    return jstyleSyncRecorder;
  }

  private ActInstQueries getActInstQueries() {
    ActInstQueries actInstQueries = new ActInstQueries();
    actInstQueries.mapper = getActivityMapper();
    actInstQueries.profileHelper = getProfileHelper();
    return actInstQueries;
  }

  /**
   * The three unit fields all come from the app component and must be non-null.
   */
  private ActivityMapper getActivityMapper() {
    ActivityMapper activityMapper = new ActivityMapper();
    activityMapper.energyUnit = checkNotNull(appComponent.getSpeedUnit(), "Cannot return null from a non-@Nullable component method");
    activityMapper.distanceUnit = checkNotNull(appComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
    activityMapper.weightUnit = checkNotNull(appComponent.getWeightUnit(), "Cannot return null from a non-@Nullable component method");
    return activityMapper;
  }

  /**
   * Has its own ActivityMapper, separate from the one inside ActInstQueries. The calorie
   * calculator adds one ProfileHelper directly and another inside its WeightConverter.
   */
  private ActInstRxQueries getActInstRxQueries() {
    ActInstRxQueries actInstRxQueries = new ActInstRxQueries();
    actInstRxQueries.mapper = getActivityMapper();
    actInstRxQueries.activityDefinitionQuery = getActivityDefinitionQuery();
    actInstRxQueries.calorieCalculator = getCalorieCalculator();
    return actInstRxQueries;
  }

  private ActivityDefinitionQuery getActivityDefinitionQuery() {
    ActivityDefinitionQuery activityDefinitionQuery = new ActivityDefinitionQuery();
    activityDefinitionQuery.converter = getActivityDefinitionMapper();
    return activityDefinitionQuery;
  }

  private ActivityDefinitionMapper getActivityDefinitionMapper() {
    return new ActivityDefinitionMapper();
  }

  private CalorieCalculator getCalorieCalculator() {
    CalorieCalculator calorieCalculator = new CalorieCalculator();
    calorieCalculator.profile = getProfileHelper();
    calorieCalculator.unitConverter = getWeightConverter();
    return calorieCalculator;
  }

  private JstyleSyncSettings getActInstSettings() {
    JstyleSyncSettings jstyleSyncSettings = new JstyleSyncSettings();
    jstyleSyncSettings.actInstQueries = getActInstQueries();
    jstyleSyncSettings.profileHelper = getProfileHelper();
    // Distance and speed units are checked in this order. If the app component returns null for
    // both, the NullPointerException names the distance unit's call first.
    jstyleSyncSettings.distanceUnit = checkNotNull(appComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
    jstyleSyncSettings.speedUnit = checkNotNull(appComponent.getSpeedUnit(), "Cannot return null from a non-@Nullable component method");
    jstyleSyncSettings.distanceConverter = getDistanceConverter();
    jstyleSyncSettings.deviceModel = ModelTypeProvider.provideModelType(module);
    return jstyleSyncSettings;
  }

  private WeightConverter getWeightConverter() {
    WeightConverter weightConverter = new WeightConverter();
    weightConverter.settings = getProfileHelper();
    return weightConverter;
  }

  private DistanceConverter getDistanceConverter() {
    DistanceConverter distanceConverter = new DistanceConverter();
    distanceConverter.settings = getProfileHelper();
    return distanceConverter;
  }

  private InchConverter getInchConverter() {
    return new InchConverter();
  }

  private BodyMetricDefinitionQuery getBodyMetricDefinitionRepository() {
    BodyMetricDefinitionQuery bodyMetricDefinitionRepository = new BodyMetricDefinitionQuery();
    bodyMetricDefinitionRepository.mapper = getBodyMetricDefinitionMapper();
    return bodyMetricDefinitionRepository;
  }

  private BodyMetricDefinitionMapper getBodyMetricDefinitionMapper() {
    return new BodyMetricDefinitionMapper();
  }

  /**
   * Wired the same way as getClubModule in the reminder component, and it gets a ProfileHelper of
   * its own.
   */
  private ClubFeatures getClubFeatures() {
    ClubFeatures clubModule = new ClubFeatures();
    clubModule.context = checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    clubModule.user = getProfileHelper();
    return clubModule;
  }

  /**
   * Field order matters when something fails. Any getter may throw NullPointerException from
   * checkNotNull, and whatever was assigned before that point stays on the service.
   */
  private void injectNeoHealthOneService(NeoHealthOneService instance) {
    instance.connection = getBleConnection();
    // The sync state is not assigned as a field here; it is passed, together with the service, to
    // SyncServiceInjector.injectSyncState.
    SyncServiceInjector.injectSyncState(instance, getSyncState());
    instance.statsWriter = getJstyleDeviceModule();
    instance.database = getBodyMetricsRepository();
    instance.detailedRepository = getJstyleDeviceStore();
    instance.recorder = getJstyleSyncModule();
    // A second call to the scale provider, separate from the one inside getSyncState, so
    // the service and its sync state may hold different repository objects.
    instance.repository = ScaleProvider.provideScale(module);
    // The device is built inline with the same four-field shape as NeoHealthGoDevice, reading the
    // package manager and resource provider straight from the app component.
    NeoHealthOneDevice neoHealthOneDevice = new NeoHealthOneDevice();
    neoHealthOneDevice.club = getClubFeatures();
    neoHealthOneDevice.packageManager = checkNotNull(appComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
    neoHealthOneDevice.membership = getProfileHelper();
    neoHealthOneDevice.presenter = checkNotNull(appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    instance.device = neoHealthOneDevice;
  }

  /**
   * Identical to injectNeoHealthOneService up to the device, which here is a NeoHealthGoDevice
   * with its own ClubFeatures and ProfileHelper.
   */
  private void injectNeoHealthGoService(NeoHealthGoService instance) {
    instance.connection = getBleConnection();
    SyncServiceInjector.injectSyncState(instance, getSyncState());
    instance.statsWriter = getJstyleDeviceModule();
    instance.database = getBodyMetricsRepository();
    instance.detailedRepository = getJstyleDeviceStore();
    instance.recorder = getJstyleSyncModule();
    instance.repository = ScaleProvider.provideScale(module);
    NeoHealthGoDevice neoHealthGoDevice = new NeoHealthGoDevice();
    neoHealthGoDevice.clubRepository = getClubFeatures();
    neoHealthGoDevice.packageManager = checkNotNull(appComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
    neoHealthGoDevice.userRepository = getProfileHelper();
    neoHealthGoDevice.preferences = checkNotNull(appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    instance.device = neoHealthGoDevice;
  }

  /**
   * Runs only the seven shared steps; this service receives no device object.
   */
  private void injectJStyleSyncService(JStyleSyncService instance) {
    instance.connection = getBleConnection();
    SyncServiceInjector.injectSyncState(instance, getSyncState());
    instance.statsWriter = getJstyleDeviceModule();
    instance.database = getBodyMetricsRepository();
    instance.detailedRepository = getJstyleDeviceStore();
    instance.recorder = getJstyleSyncModule();
    instance.repository = ScaleProvider.provideScale(module);
  }

  public static final class Builder {
    private DeviceModule module;
    private ApplicationComponent appComponent;

    private Builder() {
    }

    /**
     * The missing module is replaced before appComponent is checked. So even a build that throws
     * leaves the builder holding the default DeviceModule, which later builds then reuse.
     */
    public final ServiceInjector build() {
      if (module == null) {
        this.module = new DeviceModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new NeoHealthServiceComponent(this);
    }

    /**
     * Null is rejected at once. Leaving the module unset is allowed, since build supplies a new
     * DeviceModule.
     */
    public final Builder setModule(DeviceModule module) {
      this.module = checkNotNull(module);
      return this;
    }

    /**
     * Required. Without it, build throws IllegalStateException naming ApplicationComponent.
     */
    public final Builder setAppComponent(ApplicationComponent applicationComponent) {
      this.appComponent = checkNotNull(applicationComponent);
      return this;
    }
  }
}
