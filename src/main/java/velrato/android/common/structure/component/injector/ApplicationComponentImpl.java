/*
 * Implements ApplicationComponent by wiring the five modules taken from
 * ApplicationComponentBuilder into getters. Contexts, the AssetManager, the otto Bus and the
 * Android system services go through DoubleCheck providers created in initialize, so each is built
 * on first request and then reused for the life of this component. Every other getter calls a
 * static module factory or assembles a fresh object graph on each call, with private helpers
 * supplying new ApiRequest, UserMapper and BodyMetricCursorMapper instances.
 */
package velrato.android.common.structure.component.injector;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.DoubleCheck;

import velrato.android.common.structure.component.module.ApiServiceProvider;
import velrato.android.common.structure.component.module.ApplicationContextProvider;
import velrato.android.common.structure.component.module.ApplicationDataProvider;
import velrato.android.common.structure.component.module.ApplicationModule;
import velrato.android.common.structure.component.module.AssetManagerProvider;
import velrato.android.common.structure.component.module.CleanerProvider;
import velrato.android.common.structure.component.module.ClubUseCaseProvider;
import velrato.android.common.structure.component.module.ConnectivityManagerProvider;
import velrato.android.common.structure.component.module.DatabaseFactory;
import velrato.android.common.structure.component.module.DatabaseModule;
import velrato.android.common.structure.component.module.DistanceUnitFactory;
import velrato.android.common.structure.component.module.DistanceUnitSettingFactory;
import velrato.android.common.structure.component.module.DomainFactoryProvider;
import velrato.android.common.structure.component.module.DomainModule;
import velrato.android.common.structure.component.module.FirstDependencyFactory;
import velrato.android.common.structure.component.module.InputMethodManagerProvider;
import velrato.android.common.structure.component.module.ModuleContextProvider;
import velrato.android.common.structure.component.module.NotificationManagerProvider;
import velrato.android.common.structure.component.module.OkHttpClientFactory;
import velrato.android.common.structure.component.module.OkHttpModule;
import velrato.android.common.structure.component.module.PackageManagerProvider;
import velrato.android.common.structure.component.module.PresenterProvider;
import velrato.android.common.structure.component.module.SecondDependencyFactory;
import velrato.android.common.structure.component.module.SpeedUnitSettingFactory;
import velrato.android.common.structure.component.module.SquareBusProvider;
import velrato.android.common.structure.component.module.SyncManagerFactory;
import velrato.android.common.structure.component.module.ThirdDependencyFactory;
import velrato.android.common.structure.component.module.UnitsModule;
import velrato.android.common.structure.component.module.UseCaseProvider;
import velrato.android.common.structure.component.module.UserFactory;
import velrato.android.common.structure.component.module.UserUseCaseProvider;
import velrato.android.common.structure.component.module.WeightUnitFactory;
import velrato.android.common.structure.component.module.WeightUnitSettingFactory;
import velrato.android.common.structure.component.module.WifiManagerFactory;
import velrato.android.common.structure.data.StringWrapper;
import velrato.android.common.structure.data.api.ApiRequest;
import velrato.android.common.structure.data.api.error.ApiErrorHandler;
import velrato.android.common.structure.data.http.ApiClientFactory;
import velrato.android.common.structure.data.http.HttpClient;
import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.common.structure.data.metrics.SpeedUnit;
import velrato.android.common.structure.data.metrics.WeightUnit;
import velrato.android.common.structure.data.session.SessionHandler;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.bodymetric.fetch.BodyMetricFetchApi;
import velrato.android.common.structure.domain.api.bodymetric.response.mapping.BodyMetricResponseMapper;
import velrato.android.common.structure.domain.api.bodymetric.response.parser.BodyMetricApiResponseType;
import velrato.android.common.structure.domain.api.club.repository.ClubRepository;
import velrato.android.common.structure.domain.api.club.repository.ClubSource;
import velrato.android.common.structure.domain.api.club.response.ClubV0ApiResponseClassProvider;
import velrato.android.common.structure.domain.api.login.UserAuthApi;
import velrato.android.common.structure.domain.api.request.DataFetcher;
import velrato.android.common.structure.domain.api.user.response.UserCurrentApiResponseClassProvider;
import velrato.android.common.structure.domain.api.user.store.UserApiStore;
import velrato.android.common.structure.domain.api.user.store.UserStore;
import velrato.android.common.structure.domain.clubprefs.ClubPersister;
import velrato.android.common.structure.domain.clubprefs.ClubPrefsWriter;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.color.ItemCounter;
import velrato.android.common.structure.domain.color.SessionCounter;
import velrato.android.common.structure.domain.crypto.AesCipher;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCursorMapper;
import velrato.android.common.structure.domain.model.bodymetric.UnitConverter;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;
import velrato.android.common.structure.domain.model.club.ClubMapper;
import velrato.android.common.structure.domain.model.club.feature.ClubFeatureMapper;
import velrato.android.common.structure.domain.model.user2.UserMapper;
import velrato.android.common.structure.domain.server.ServerUrls;
import velrato.android.common.structure.domain.cleaner.ActivityStats;
import velrato.android.common.structure.domain.sync.SyncCountProvider;
import velrato.android.common.structure.domain.unit.LengthUnitSystem;
import velrato.android.common.structure.domain.unit.WeightUnitSystem;
import velrato.android.common.structure.domain.units.DistanceConverter;
import velrato.android.common.structure.domain.units.DpConverter;
import velrato.android.common.structure.domain.units.InchConverter;
import velrato.android.common.structure.domain.units.WeightConverter;
import velrato.android.common.structure.presentation.editor.KeyboardController;
import velrato.android.common.structure.presentation.resources.ResourceProvider;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationComponentImpl implements ApplicationComponent {
  /**
   * Source of the ActivityCounter, SessionCounter and ItemCounter getters.
   */
  private DomainModule domainModule;

  /**
   * Handed to every cached provider built in initialize and to the static factories behind
   * ResourceProvider, StringWrapper, SessionHandler, ActivityStats, SyncCountProvider and the
   * club, user and fetcher wrappers.
   */
  private ApplicationModule appModule;

  /**
   * Read only by getDatabase.
   */
  private DatabaseModule databaseModule;

  /**
   * Read only by getOkHttpClient.
   */
  private OkHttpModule networkModule;

  // Taken from the builder; none of the provided values read it.
  private UnitsModule dataModule;

  /**
   * Like the other Provider fields, a DoubleCheck wrapper set in initialize; the first get builds
   * the PackageManager and later calls return that same object.
   */
  private Provider<PackageManager> packageManagerProvider;

  private Provider<Context> applicationContextProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  /**
   * Backs getContext through ApplicationContextProvider, while applicationContextProvider backs
   * getApplicationContext through ModuleContextProvider.
   */
  private Provider<Context> contextProvider;

  private Provider<AssetManager> assetManagerProvider;

  /**
   * Read only by getKeyboardController, so every KeyboardController shares this one cached
   * InputMethodManager.
   */
  private Provider<InputMethodManager> inputMethodManagerProvider;

  private Provider<WifiManager> wifiManagerProvider;

  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<com.squareup.otto.Bus> busProvider;

  // The byte argument is ignored.
  public ApplicationComponentImpl(ApplicationComponentBuilder builder, byte unused) {
    this(builder);
  }

  /**
   * Private, so the byte-taking constructor is the only way other classes can create a component.
   */
  private ApplicationComponentImpl(ApplicationComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Returns an empty builder; its fields are public and unchecked, so a module left null reaches
   * initialize as null.
   */
  public static ApplicationComponentBuilder builder() {
    return new ApplicationComponentBuilder();
  }

  /**
   * Each call wraps the ResourceProvider in a new ProfileHelper; createUserMapper and
   * createBodyMetricCursorMapper call it once per settings or session field, so no two fields
   * share a helper.
   */
  private ProfileHelper createDomainHelper() {
    return new ProfileHelper(PresenterProvider.providePresenter(appModule));
  }

  /**
   * Only provider wrappers are created here; DoubleCheck does not call a wrapped provider until
   * its first get, so no context or system service is looked up while the component is being
   * built. The providers read builder.appModule directly, so creating them does not depend on the
   * appModule field being assigned first.
   */
  private void initialize(final ApplicationComponentBuilder builder) {
    this.contextProvider = DoubleCheck.provider(new ApplicationContextProvider(builder.appModule));
    this.applicationContextProvider = DoubleCheck.provider(new ModuleContextProvider(builder.appModule));
    this.assetManagerProvider = DoubleCheck.provider(new AssetManagerProvider(builder.appModule));
    this.busProvider = DoubleCheck.provider(new SquareBusProvider(builder.appModule));
    this.appModule = builder.appModule;
    this.domainModule = builder.domainModule;
    this.dataModule = builder.dataModule;
    this.databaseModule = builder.databaseModule;
    this.networkModule = builder.networkModule;
    this.packageManagerProvider = DoubleCheck.provider(new PackageManagerProvider(builder.appModule));
    this.notificationManagerProvider = DoubleCheck.provider(new NotificationManagerProvider(builder.appModule));
    this.inputMethodManagerProvider = DoubleCheck.provider(new InputMethodManagerProvider(builder.appModule));
    this.wifiManagerProvider = DoubleCheck.provider(new WifiManagerFactory(builder.appModule));
    this.connectivityManagerProvider = DoubleCheck.provider(new ConnectivityManagerProvider(builder.appModule));
  }

  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  @Override
  public Context getApplicationContext() {
    return applicationContextProvider.get();
  }

  @Override
  public AssetManager getAssetManager() {
    return assetManagerProvider.get();
  }

  @Override
  public com.squareup.otto.Bus getBus() {
    return busProvider.get();
  }

  @Override
  public StringWrapper getStringWrapper() {
    // No DoubleCheck here: each call goes back to ApplicationDataProvider, which getUserStore and
    // getDataFetcher also use for their local store.
    return ApplicationDataProvider.provideApplicationData(appModule);
  }

  @Override
  public ActivityCounter getActivityCounter() {
    // The three counters come from domainModule through separate static factories.
    return FirstDependencyFactory.provideFirstDependency(domainModule);
  }

  @Override
  public SessionCounter getSessionCounter() {
    return SecondDependencyFactory.provideSecondDependency(domainModule);
  }

  @Override
  public ItemCounter getItemCounter() {
    return ThirdDependencyFactory.provideThirdDependency(domainModule);
  }

  @Override
  public LengthUnitSystem getLengthUnitSystem() {
    // Takes no module; getSpeedUnit and getDistanceUnit call this same factory method for their
    // length system instead of calling this getter.
    return DistanceUnitFactory.provideDistanceUnit();
  }

  @Override
  public WeightUnitSystem getWeightUnitSystem() {
    return WeightUnitFactory.provideWeightUnit();
  }

  @Override
  public SpeedUnit getSpeedUnit() {
    return SpeedUnitSettingFactory.provideSpeedUnitSetting(DistanceUnitFactory.provideDistanceUnit());
  }

  @Override
  public DistanceUnit getDistanceUnit() {
    return DistanceUnitSettingFactory.provideDistanceUnitSetting(DistanceUnitFactory.provideDistanceUnit());
  }

  @Override
  public WeightUnit getWeightUnit() {
    // Derived from WeightUnitFactory's system the same way speed and distance derive from the
    // length system.
    return WeightUnitSettingFactory.provideWeightUnitSetting(WeightUnitFactory.provideWeightUnit());
  }

  @Override
  public DpConverter getDpConverter() {
    // New per call; its contextProvider is the ResourceProvider, not an Android Context.
    DpConverter dpConverter = new DpConverter();
    dpConverter.contextProvider = PresenterProvider.providePresenter(appModule);
    return dpConverter;
  }

  @Override
  public SQLiteDatabase getDatabase() {
    return DatabaseFactory.provideDatabase(databaseModule);
  }

  @Override
  public OkHttpClient getOkHttpClient() {
    return OkHttpClientFactory.provideClient(networkModule);
  }

  @Override
  public SessionHandler getUser() {
    return UserFactory.provideUser(appModule);
  }

  @Override
  public ActivityStats getActivityStats() {
    return CleanerProvider.provideCleaner(appModule);
  }

  @Override
  public SyncCountProvider getSyncCountProvider() {
    return SyncManagerFactory.provideSyncManager(appModule);
  }

  @Override
  public ResourceProvider getResourceProvider() {
    // createApiRequest, createDomainHelper, getDpConverter and getServerUrls obtain the
    // ResourceProvider through this same PresenterProvider call.
    return PresenterProvider.providePresenter(appModule);
  }

  @Override
  public PackageManager getPackageManager() {
    return packageManagerProvider.get();
  }

  @Override
  public NotificationManager getNotificationManager() {
    return notificationManagerProvider.get();
  }

  @Override
  public ClubPersister getClubPersister() {
    // A new ClubPrefsWriter is created for every call and handed with appModule to
    // UseCaseProvider, which returns the ClubPersister.
    return UseCaseProvider.provideUseCase(appModule, new ClubPrefsWriter());
  }

  @Override
  public UserStore getUserStore() {
    // Builds the whole user graph on every call. Counted through the helpers, one call creates 2
    // ApiRequest, 1 UserMapper, 3 BodyMetricCursorMapper, 6 BodyMetricDefinitionQuery and 10
    // ProfileHelper objects, none shared with any other call.
    UserApiStore userApiStore = new UserApiStore();
    userApiStore.apiRequest = createApiRequest();
    userApiStore.responseMapper = new UserCurrentApiResponseClassProvider();
    userApiStore.userConverter = createUserMapper();
    userApiStore.settings = createBodyMetricCursorMapper();
    // The body metric fetcher gets its own ApiRequest and two further mappers, one as its model
    // and one inside the response mapper.
    BodyMetricFetchApi bodyMetricFetchApi = new BodyMetricFetchApi();
    bodyMetricFetchApi.apiRequest = createApiRequest();
    bodyMetricFetchApi.model = createBodyMetricCursorMapper();
    BodyMetricResponseMapper responseMapper = new BodyMetricResponseMapper();
    responseMapper.responseType = new BodyMetricApiResponseType();
    responseMapper.mapper = createBodyMetricCursorMapper();
    bodyMetricFetchApi.response = responseMapper;
    userApiStore.bodyMetricStore = bodyMetricFetchApi;
    userApiStore.localStore = ApplicationDataProvider.provideApplicationData(appModule);
    // UserUseCaseProvider receives the finished UserApiStore together with appModule and returns
    // the UserStore callers see.
    return UserUseCaseProvider.provideUserUseCase(appModule, userApiStore);
  }

  @Override
  public ClubSource getClubSource() {
    // Each call builds a new ClubRepository with its own ApiRequest and a ClubMapper that maps
    // features through a ClubFeatureMapper, then lets ClubUseCaseProvider wrap it.
    ClubRepository clubRepository = new ClubRepository();
    clubRepository.apiRequest = createApiRequest();
    clubRepository.response = new ClubV0ApiResponseClassProvider();
    ClubMapper clubMapper = new ClubMapper();
    clubMapper.clubFeatureMapper = new ClubFeatureMapper();
    clubRepository.mapper = clubMapper;
    return ClubUseCaseProvider.provideClubUseCase(appModule, clubRepository);
  }

  @Override
  public DataFetcher getDataFetcher() {
    // UserAuthApi receives two separate ApiRequest instances, apiRequest and apiClient2, each with
    // its own ApiErrorHandler.
    UserAuthApi userAuthApi = new UserAuthApi();
    userAuthApi.apiRequest = createApiRequest();
    userAuthApi.apiClient2 = createApiRequest();
    userAuthApi.userResponseHelper = new UserCurrentApiResponseClassProvider();
    userAuthApi.userModelMapper = createUserMapper();
    userAuthApi.dataStore = ApplicationDataProvider.provideApplicationData(appModule);
    // A new HttpClient is created on every call, and initialize runs before it is stored, so
    // userAuthApi is given the client only after initialize has returned.
    HttpClient httpClient = ApiClientFactory.createClient();
    httpClient.initialize();
    userAuthApi.ipClient = httpClient;
    return ApiServiceProvider.provideApiService(appModule, userAuthApi);
  }

  @Override
  public WifiManager getWifiManager() {
    return wifiManagerProvider.get();
  }

  @Override
  public ConnectivityManager getConnectivityManager() {
    return connectivityManagerProvider.get();
  }

  @Override
  public AesCipher getAesCipher() {
    // Needs no module; the cipher comes straight from DomainFactoryProvider.
    return DomainFactoryProvider.provideDomainFactory();
  }

  @Override
  public KeyboardController getKeyboardController() {
    // The controller is new per call, but its InputMethodManager is the single instance cached by
    // inputMethodManagerProvider.
    KeyboardController keyboardController = new KeyboardController();
    keyboardController.inputMethodManager = inputMethodManagerProvider.get();
    return keyboardController;
  }

  @Override
  public ServerUrls getServerUrls() {
    // A new ServerUrls on each call, reading resources through the ResourceProvider.
    ServerUrls serverUrls = new ServerUrls();
    serverUrls.resourceRetriever = PresenterProvider.providePresenter(appModule);
    return serverUrls;
  }

  /**
   * Every caller gets a new ApiRequest with its own ApiErrorHandler; only the stringProvider comes
   * from PresenterProvider.
   */
  private ApiRequest createApiRequest() {
    ApiRequest apiRequest = new ApiRequest();
    apiRequest.stringProvider = PresenterProvider.providePresenter(appModule);
    apiRequest.errorHandler = new ApiErrorHandler();
    return apiRequest;
  }

  /**
   * The mapper reads the session through a fresh ProfileHelper; getUserStore and getDataFetcher
   * each call this.
   */
  private UserMapper createUserMapper() {
    UserMapper userMapper = new UserMapper();
    userMapper.session = createDomainHelper();
    return userMapper;
  }

  /**
   * Static because it uses no component state; createBodyMetricCursorMapper calls it twice, so the
   * mapper and its UnitConverter hold different queries.
   */
  private static BodyMetricDefinitionQuery createBodyMetricDefinitionQuery() {
    BodyMetricDefinitionQuery query = new BodyMetricDefinitionQuery();
    query.mapper = new BodyMetricDefinitionMapper();
    return query;
  }

  /**
   * Assembles a mapper whose UnitConverter combines a DistanceConverter, an InchConverter for
   * length and a WeightConverter; distance, weight and unitSystem each get a separate
   * ProfileHelper, so one call creates 3 ProfileHelper and 2 BodyMetricDefinitionQuery objects.
   */
  private BodyMetricCursorMapper createBodyMetricCursorMapper() {
    BodyMetricCursorMapper bodyMetricMapper = new BodyMetricCursorMapper();
    bodyMetricMapper.definitionRepository = createBodyMetricDefinitionQuery();
    UnitConverter unitConverter = new UnitConverter();
    DistanceConverter distanceConverter = new DistanceConverter();
    distanceConverter.settings = createDomainHelper();
    unitConverter.distanceConverter = distanceConverter;
    unitConverter.lengthConverter = new InchConverter();
    WeightConverter weightConverter = new WeightConverter();
    weightConverter.settings = createDomainHelper();
    unitConverter.weightConverter = weightConverter;
    unitConverter.definitionRepository = createBodyMetricDefinitionQuery();
    unitConverter.unitSystem = createDomainHelper();
    bodyMetricMapper.unitConverter = unitConverter;
    return bodyMetricMapper;
  }

  /**
   * Has no build method or null checks: callers assign the public module fields directly and pass
   * the builder to the public constructor.
   */
  public static final class ApplicationComponentBuilder {
    public DomainModule domainModule;

    public ApplicationModule appModule;

    public UnitsModule dataModule;

    public DatabaseModule databaseModule;

    public OkHttpModule networkModule;

    private ApplicationComponentBuilder() {
    }
  }
}
