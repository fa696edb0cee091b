/*
 * Implements StatisticsInjector for the statistics and muscle-group screens, the workout pause and
 * completed dialogs, and the header detail fragment. It keeps the application component from the
 * builder plus a Context provider built from the builder's ActivityModule. DoubleCheck memoizes
 * that provider, so the context is created at most once per component. Most targets receive new
 * objects on every call. The two dialogs share only the createAudioPlayer recipe, never an
 * instance.
 */
package velrato.android.ui.activity.di.injector;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import velrato.android.common.structure.component.injector.ApplicationComponent;
import velrato.android.common.structure.component.module.ActivityModule;
import velrato.android.common.structure.component.module.ActivityContextFactory;
import velrato.android.common.structure.data.qrcode.QrCodeGenerator;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ImageLoaderFactory;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.ui.activity.playlist.PlaylistEventBus;
import velrato.android.ui.activity.presentation.screen.activity.player.model.settings.AudioPlayer;
import velrato.android.ui.activity.presentation.screen.activity.player.model.settings.SoundSettings;
import velrato.android.ui.activity.presentation.screen.activitystatistics.ActivityHistoryQuery;
import velrato.android.ui.activity.presentation.screen.activitystatistics.ActivityStatistics;
import velrato.android.ui.activity.presentation.screen.musclegroups.ActivityMuscleGroups;
import velrato.android.ui.activity.presentation.screen.workoutdetail.header.HeaderDetailFragment;
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioActivityEvents;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthBus;
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutCompletedDialog;
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutPauseDialog;

public final class StatisticsComponent implements StatisticsInjector {

    /**
     * Wrapped in DoubleCheck by the constructor, so repeated get calls on one component return the
     * same Context.
     */
    private Provider<Context> contextProvider;
    private ApplicationComponent commonComponent;

    // The byte argument only selects this accessible overload.
    public StatisticsComponent(StatisticsComponentBuilder builder, byte accessMarker) {
        this(builder);
    }

    private StatisticsComponent(StatisticsComponentBuilder builder) {
        // builder.activityModule must be set before construction; ActivityComponentFactory throws
        // IllegalStateException if it is null.
        contextProvider = dagger.internal.DoubleCheck.provider(ActivityContextFactory.create(builder.activityModule));
        commonComponent = builder.commonComponent;
    }

    @Override
    public final void inject(ActivityStatistics target) {
        // All five fields get new objects without consulting the application component, so this
        // overload needs no dependency from it.
        target.tracker = new TooltipManager();
        target.mCardioWidget = new CardioActivityEvents();
        target.mStrengthWidget = new ActivityStrengthBus();
        target.mActivityRepository = new PlaylistEventBus();
        target.mStatisticsRepository = new ActivityHistoryQuery();
    }

    @Override
    public final void inject(ActivityMuscleGroups target) {
        // This PlaylistEventBus is a separate instance from the one given to ActivityStatistics.
        target.repository = new PlaylistEventBus();
    }

    @Override
    public final void inject(WorkoutPauseDialog target) {
        target.audioPresenter = createAudioPlayer();
        // A null context or server-URL provider throws NullPointerException here. At that point
        // audioPresenter is already set on the target but imageLoader is not.
        ImageLoader imageLoader = ImageLoaderFactory.create(Preconditions.checkNotNull(commonComponent.getContext(),
                "Cannot return null from a non-@Nullable component method"));
        imageLoader.serverUrlProvider = Preconditions.checkNotNull(commonComponent.getServerUrls(),
                "Cannot return null from a non-@Nullable component method");
        target.imageLoader = imageLoader;
    }

    /**
     * A new AudioPlayer whose sound settings and member id both come from preferences.
     */
    private AudioPlayer createAudioPlayer() {
        // Makes three lookups on the application component: the resource provider twice and the
        // application context once. Each call returns a new AudioPlayer, so the two dialogs never
        // share one.
        AudioPlayer audioPlayer = new AudioPlayer();
        SoundSettings soundSettings = new SoundSettings();
        soundSettings.resourceRetriever = Preconditions.checkNotNull(commonComponent.getResourceProvider(),
                "Cannot return null from a non-@Nullable component method");
        audioPlayer.soundSettings = soundSettings;
        audioPlayer.context = Preconditions.checkNotNull(commonComponent.getApplicationContext(),
                "Cannot return null from a non-@Nullable component method");
        audioPlayer.resourceRetriever = Preconditions.checkNotNull(commonComponent.getResourceProvider(),
                "Cannot return null from a non-@Nullable component method");
        return audioPlayer;
    }

    @Override
    public final void inject(WorkoutCompletedDialog target) {
        target.audioPlayer = createAudioPlayer();
    }

    @Override
    public final void inject(HeaderDetailFragment target) {
        target.qrCodeGenerator = new QrCodeGenerator();
        // Needs only the dp converter from the application component; the QR code generator is
        // always new.
        target.dimensionConverter = Preconditions.checkNotNull(commonComponent.getDpConverter(),
                "Cannot return null from a non-@Nullable component method");
    }

    /**
     * ActivityComponentFactory sets both public fields directly and throws IllegalStateException
     * if either is null before it builds the component.
     */
    public static final class StatisticsComponentBuilder {

        public ActivityModule activityModule;
        public ApplicationComponent commonComponent;

        // The byte argument only selects this accessible overload.
        public StatisticsComponentBuilder(byte accessMarker) {
            this();
        }

        private StatisticsComponentBuilder() {
        }
    }
}
