/*
 * Supplies the view-layer objects for activity screens. Each inject overload builds presenters,
 * loaders and helpers for one view, view holder or dialog, and assigns them to its public fields.
 * Two sources feed every graph. The ApplicationComponent gives app-wide values such as the
 * resource provider, units and context. The ViewModule, passed to the static View*Factory
 * providers, gives the host context or activity. Nothing is cached, so each inject call, and often
 * each field, gets its own new instances, including the bus objects. The constructor reads the
 * Builder's public fields once without checking them.
 */
package velrato.android.ui.activity.di.injector;

import dagger.internal.Preconditions;
import velrato.android.common.structure.component.injector.ApplicationComponent;
import velrato.android.common.structure.component.module.ViewActivityFactory;
import velrato.android.common.structure.component.module.ViewAppCompatActivityFactory;
import velrato.android.common.structure.component.module.ViewContextFactory;
import velrato.android.common.structure.component.module.ViewModule;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionQuery;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.structure.domain.model.activitydetails.CalorieCalculator;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.units.WeightConverter;
import velrato.android.common.structure.domain.video2.VideoRequest;
import velrato.android.common.structure.domain.video.store.VideoFileStore;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ImageLoaderFactory;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.library.neohealth.domain.model.pulse.DeviceSettings;
import velrato.android.ui.activity.playlist.PlaylistEventBus;
import velrato.android.ui.activity.youtube.YoutubeUrlProvider;
import velrato.android.ui.activity.presentation.navigation.ActivityNavigator;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.FilterEquipmentPresenter;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.view.FilterEquipmentItemViewHolder;
import velrato.android.ui.activity.presentation.screen.activity.diary.action.ActivityItemViewHolder;
import velrato.android.ui.activity.presentation.screen.activity.notes.presenter.NoteCardPresenter;
import velrato.android.ui.activity.presentation.screen.activity.notes.view.ActivityNoteCard;
import velrato.android.ui.activity.presentation.screen.activitystatistics.GraphItemViewHolder;
import velrato.android.ui.activity.presentation.screen.activitystatistics.ListItemViewHolder;
import velrato.android.ui.activity.presentation.screen.workoutdetail.header.HeaderViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.cardio.ActivityCardioDataView;
import velrato.android.ui.activity.presentation.widget.activity.cardio.ActivityCardioPresenter;
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioActivityEvents;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.metadata.ActivityMetadataPresenter;
import velrato.android.ui.activity.presentation.widget.activity.metadata.ActivityMetadataView;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthBus;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthDataView;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthPresenter;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.StrengthSetContainerView;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.model.UsedMuscleGroupsModel;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.presenter.UsedMuscleGroupsPresenter;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsUsed;
import velrato.android.ui.activity.presentation.widget.dialog.ActivityDialogFactory;
import velrato.android.ui.activity.presentation.widget.dialog.activity.ActivityInstructionsDialog;
import velrato.android.ui.activity.presentation.widget.musclegroup.presenter.MuscleGroupPresenter;
import velrato.android.ui.activity.presentation.widget.musclegroup.view.RotatingSelectMuscleGroupView;
import velrato.android.ui.activity.presentation.widget.video.activity.download.OfflineVideoUriRetriever;
import velrato.android.ui.activity.presentation.widget.video.activity.download.VideoDataHolder;
import velrato.android.ui.activity.presentation.widget.video.activity.download.YouTubeVideoUriRetriever;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.VideoActivityBus;
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.VideoActivityPresenter;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView;
import velrato.android.ui.activity.presentation.widget.video.youtube.presenter.YoutubePresenter;
import velrato.android.ui.activity.presentation.widget.video.youtube.view.YoutubeVideoView;

public final class ActivityViewComponent implements ViewInjector {
    /**
     * Not checked for null, so any inject that reads it throws NullPointerException if the builder
     * left it unset. The overloads for FilterEquipmentItemViewHolder, ActivityMetadataView and
     * ActivityNoteCard never read it.
     */
    private ApplicationComponent appComponent;
    /**
     * Source of the screen-level context and activity. It is passed to a static provider each time
     * one of these is needed.
     */
    private ViewModule module;

    /**
     * Public because Builder has no build method: callers fill the builder's fields and call this
     * constructor directly. The byte argument is ignored.
     */
    public ActivityViewComponent(Builder builder, byte marker) {
        this(builder);
    }

    private ActivityViewComponent(Builder builder) {
        this.appComponent = builder.appComponent;
        this.module = builder.module;
    }

    /**
     * Each call creates a loader from the application context and attaches the server URL
     * provider, so holders injected separately never share a loader.
     */
    private ImageLoader getImageLoader() {
        ImageLoader imageLoader = ImageLoaderFactory.create(Preconditions.checkNotNull(this.appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
        imageLoader.serverUrlProvider = Preconditions.checkNotNull(this.appComponent.getServerUrls(), "Cannot return null from a non-@Nullable component method");
        return imageLoader;
    }

    private ProfileHelper getProfileHelper() {
        return new ProfileHelper(Preconditions.checkNotNull(this.appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Uses the module's context, not the application context, unlike the offline retriever built
     * in inject(ActivityVideoView).
     */
    private YouTubeVideoUriRetriever getYouTubeVideoUriRetriever() {
        YouTubeVideoUriRetriever youTubeVideoUriRetriever = new YouTubeVideoUriRetriever();
        YoutubeUrlProvider youtubeUrlProvider = new YoutubeUrlProvider();
        youtubeUrlProvider.context = ViewContextFactory.provideContext(this.module);
        youTubeVideoUriRetriever.youTubeUriRetriever = youtubeUrlProvider;
        return youTubeVideoUriRetriever;
    }

    /**
     * Mixes the two sources. The activity comes from the module, while the resource provider and
     * the distance and speed units come from the application component.
     */
    private DialogFactory getDialogFactory() {
        DialogFactory dialogFactory = new DialogFactory();
        dialogFactory.activity = ViewActivityFactory.provideActivity(this.module);
        dialogFactory.resourceProvider = Preconditions.checkNotNull(this.appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        dialogFactory.distanceUnit = Preconditions.checkNotNull(this.appComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
        dialogFactory.speedUnit = Preconditions.checkNotNull(this.appComponent.getSpeedUnit(), "Cannot return null from a non-@Nullable component method");
        return dialogFactory;
    }

    /**
     * Same construction as in ActivityDataComponent: two separate ProfileHelper instances, one for
     * the calculator and one for its WeightConverter.
     */
    private CalorieCalculator getCalorieCalculator() {
        CalorieCalculator calorieCalculator = new CalorieCalculator();
        calorieCalculator.profile = getProfileHelper();
        WeightConverter weightConverter = new WeightConverter();
        weightConverter.settings = getProfileHelper();
        calorieCalculator.unitConverter = weightConverter;
        return calorieCalculator;
    }

    private ActivityNavigator getActivityNavigator() {
        ActivityNavigator activityNavigator = new ActivityNavigator();
        activityNavigator.activity = ViewActivityFactory.provideActivity(this.module);
        return activityNavigator;
    }

    /**
     * Called twice in inject(ActivityCardioDataView), so the device and the device settings get
     * separate ClubFeatures, each with its own ProfileHelper.
     */
    private ClubFeatures getClubFeatures() {
        ClubFeatures clubFeatures = new ClubFeatures();
        clubFeatures.context = Preconditions.checkNotNull(this.appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        clubFeatures.user = getProfileHelper();
        return clubFeatures;
    }

    @Override
    public final void inject(ActivityListItemViewHolder holder) {
        holder.imageLoader = getImageLoader();
    }

    @Override
    public final void inject(FilterEquipmentItemViewHolder holder) {
        holder.presenter = new FilterEquipmentPresenter();
    }

    @Override
    public final void inject(GraphItemViewHolder holder) {
        holder.presenter = Preconditions.checkNotNull(this.appComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        holder.dataRepository = getProfileHelper();
    }

    @Override
    public final void inject(ListItemViewHolder holder) {
        holder.presenter = Preconditions.checkNotNull(this.appComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(ActivityVideoView view) {
        // Assembles the video presenter from the application context, a profile helper, and four
        // new bus objects that no other injected view receives from this component. It also gets
        // three URI sources: offline files through the application context, downloads through
        // VideoDataHolder, and YouTube through the module context.
        VideoActivityPresenter videoActivityPresenter = new VideoActivityPresenter();
        videoActivityPresenter.context = Preconditions.checkNotNull(this.appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        videoActivityPresenter.userDetails = getProfileHelper();
        videoActivityPresenter.bus = new VideoActivityBus();
        videoActivityPresenter.activityRepository = new PlaylistEventBus();
        videoActivityPresenter.cardioManager = new CardioActivityEvents();
        videoActivityPresenter.strengthManager = new ActivityStrengthBus();
        OfflineVideoUriRetriever offlineVideoUriRetriever = new OfflineVideoUriRetriever();
        offlineVideoUriRetriever.mContext = Preconditions.checkNotNull(this.appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        videoActivityPresenter.localUriRetrieveInteractor = offlineVideoUriRetriever;
        // The download chain is built inside-out. VideoRequest gets the resource provider,
        // VideoFileStore wraps it with the application context, and VideoDataHolder holds the
        // store.
        VideoDataHolder videoDataHolder = new VideoDataHolder();
        VideoFileStore videoFileStore = new VideoFileStore();
        VideoRequest videoRequest = new VideoRequest();
        videoRequest.resourceProvider = Preconditions.checkNotNull(this.appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        videoFileStore.videoRequest = videoRequest;
        videoFileStore.context = Preconditions.checkNotNull(this.appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        videoDataHolder.activityStore = videoFileStore;
        videoActivityPresenter.localVideoDownloadInteractor = videoDataHolder;
        videoActivityPresenter.youTubeUriRetrieveInteractor = getYouTubeVideoUriRetriever();
        // The presenter is assigned before the dialog factory and image loader. A null component
        // value in those later steps leaves the view with a presenter only.
        view.presenter = videoActivityPresenter;
        // Takes the module context, the resource provider (stored in its presenter field) and a
        // separate DialogFactory.
        ActivityDialogFactory activityDialogFactory = new ActivityDialogFactory();
        activityDialogFactory.context = ViewContextFactory.provideContext(this.module);
        activityDialogFactory.presenter = Preconditions.checkNotNull(this.appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        activityDialogFactory.dialogBuilder = getDialogFactory();
        view.dialogFactory = activityDialogFactory;
        view.imageLoader = getImageLoader();
    }

    @Override
    public final void inject(ActivityStrengthDataView view) {
        // The presenter gets new strength, video and playlist bus objects, and its own calorie
        // calculator in the activityRepository field.
        ActivityStrengthPresenter activityStrengthPresenter = new ActivityStrengthPresenter();
        activityStrengthPresenter.bus = new ActivityStrengthBus();
        activityStrengthPresenter.resourceRetriever = Preconditions.checkNotNull(this.appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        activityStrengthPresenter.dialogFactory = getDialogFactory();
        activityStrengthPresenter.activityRepository = getCalorieCalculator();
        activityStrengthPresenter.tooltipPresenter = new TooltipManager();
        activityStrengthPresenter.activityPlayerViewBus = new VideoActivityBus();
        activityStrengthPresenter.activityPlayerBus = new PlaylistEventBus();
        activityStrengthPresenter.navigator = getActivityNavigator();
        activityStrengthPresenter.settings = getProfileHelper();
        view.presenter = activityStrengthPresenter;
        view.accentColor = Preconditions.checkNotNull(this.appComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        // getActivityNavigator returns a new navigator on each call, so the presenter and the view
        // hold two distinct navigator objects, each given the module's activity.
        view.navigator = getActivityNavigator();
    }

    @Override
    public final void inject(ActivityInstructionsDialog dialog) {
        dialog.sessionCounter = Preconditions.checkNotNull(this.appComponent.getSessionCounter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(StrengthSetContainerView view) {
        view.weightUnit = Preconditions.checkNotNull(this.appComponent.getWeightUnit(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(ActivityCardioDataView view) {
        // The cardio presenter gets a dialog factory, a tooltip manager, both units, a calorie
        // calculator, the resource provider and three new bus objects, then the two device objects
        // built below.
        ActivityCardioPresenter activityCardioPresenter = new ActivityCardioPresenter();
        activityCardioPresenter.dialogFactory = getDialogFactory();
        activityCardioPresenter.tooltipPresenter = new TooltipManager();
        activityCardioPresenter.distanceUnit = Preconditions.checkNotNull(this.appComponent.getDistanceUnit(), "Cannot return null from a non-@Nullable component method");
        activityCardioPresenter.velocityUnit = Preconditions.checkNotNull(this.appComponent.getSpeedUnit(), "Cannot return null from a non-@Nullable component method");
        activityCardioPresenter.activityCalorieCalculator = getCalorieCalculator();
        activityCardioPresenter.resourceRetriever = Preconditions.checkNotNull(this.appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        activityCardioPresenter.bus = new CardioActivityEvents();
        activityCardioPresenter.playlistEventBus = new PlaylistEventBus();
        activityCardioPresenter.videoActivityBus = new VideoActivityBus();
        // NeoHealthGoDevice and DeviceSettings are wired from the same kinds of input:
        // ClubFeatures, the package manager, the resource provider and a ProfileHelper. Each one
        // gets its own freshly created ClubFeatures and ProfileHelper.
        NeoHealthGoDevice neoHealthGoDevice = new NeoHealthGoDevice();
        neoHealthGoDevice.clubRepository = getClubFeatures();
        neoHealthGoDevice.packageManager = Preconditions.checkNotNull(this.appComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
        neoHealthGoDevice.userRepository = getProfileHelper();
        neoHealthGoDevice.preferences = Preconditions.checkNotNull(this.appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        activityCardioPresenter.neoHealthGo = neoHealthGoDevice;
        DeviceSettings deviceSettings = new DeviceSettings();
        deviceSettings.clubFeatures = getClubFeatures();
        deviceSettings.deviceRepository = Preconditions.checkNotNull(this.appComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
        deviceSettings.preferences = Preconditions.checkNotNull(this.appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        deviceSettings.profileHelper = getProfileHelper();
        activityCardioPresenter.deviceSettings = deviceSettings;
        // In total this overload creates seven separate ProfileHelper instances: the calculator,
        // its converter, both ClubFeatures, the device, the settings and this one.
        activityCardioPresenter.userDetails = getProfileHelper();
        view.presenter = activityCardioPresenter;
        view.accentColor = Preconditions.checkNotNull(this.appComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
        view.navigator = getActivityNavigator();
    }

    @Override
    public final void inject(ActivityMetadataView view) {
        ActivityMetadataPresenter activityMetadataPresenter = new ActivityMetadataPresenter();
        activityMetadataPresenter.videoHelper = new VideoActivityBus();
        view.presenter = activityMetadataPresenter;
    }

    @Override
    public final void inject(MuscleGroupsUsed used) {
        // The view and its presenter each ask the module for the activity separately, and whatever
        // the provider returns is stored in both.
        used.activity = ViewActivityFactory.provideActivity(this.module);
        UsedMuscleGroupsPresenter usedMuscleGroupsPresenter = new UsedMuscleGroupsPresenter();
        UsedMuscleGroupsModel usedMuscleGroupsModel = new UsedMuscleGroupsModel();
        // Built inline with the same steps as ActivityDataComponent's getActivityDefinitionQuery.
        ActivityDefinitionQuery activityDefinitionQuery = new ActivityDefinitionQuery();
        activityDefinitionQuery.converter = new ActivityDefinitionMapper();
        usedMuscleGroupsModel.activityDefinitionRepository = activityDefinitionQuery;
        usedMuscleGroupsPresenter.muscleGroupsUsedInteractor = usedMuscleGroupsModel;
        usedMuscleGroupsPresenter.activity = ViewActivityFactory.provideActivity(this.module);
        used.presenter = usedMuscleGroupsPresenter;
    }

    @Override
    public final void inject(RotatingSelectMuscleGroupView view) {
        MuscleGroupPresenter muscleGroupPresenter = new MuscleGroupPresenter();
        muscleGroupPresenter.resourceRetriever = Preconditions.checkNotNull(this.appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        view.presenter = muscleGroupPresenter;
    }

    @Override
    public final void inject(ActivityNoteCard card) {
        card.presenter = new NoteCardPresenter();
    }

    @Override
    public final void inject(HeaderViewHolder holder) {
        holder.resourceRetriever = Preconditions.checkNotNull(this.appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
        // The only overload that takes an AppCompatActivity, obtained through
        // ViewAppCompatActivityFactory instead of ViewActivityFactory.
        holder.activity = ViewAppCompatActivityFactory.provideAppCompatActivity(this.module);
        holder.accentColor = Preconditions.checkNotNull(this.appComponent.getActivityCounter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(ActivityItemViewHolder holder) {
        holder.imageLoader = getImageLoader();
        holder.weightUnit = Preconditions.checkNotNull(this.appComponent.getWeightUnit(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final void inject(YoutubeVideoView view) {
        // The loader and the presenter are independent. The presenter only receives a YouTube URI
        // retriever built on the module context.
        view.imageLoader = getImageLoader();
        YoutubePresenter youtubePresenter = new YoutubePresenter();
        youtubePresenter.uriInteractor = getYouTubeVideoUriRetriever();
        view.presenter = youtubePresenter;
    }

    /**
     * Holds public fields and has no build or validation step. Set both fields before passing the
     * builder to the component's constructor, which copies them once.
     */
    public static final class Builder {
        public ApplicationComponent appComponent;
        public ViewModule module;

        /**
         * The byte argument is ignored. This public overload is the way to create a builder from
         * outside, because the no-argument constructor is private.
         */
        public Builder(byte marker) {
            this();
        }

        private Builder() {}
    }
}
