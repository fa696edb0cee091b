/*
 * Preloads activity, body metric and plan definitions, but only when the device language is one of
 * seven supported ones. Each loader runs as its own Single on the IO scheduler, so the three run
 * at once. Zip waits for all three and passes their Long results to PreloadTimer. PreloadTimer
 * stores the finish time under preload_timestamp and logs the result values and the total as
 * milliseconds. isPreloadNeeded reads that same key, so it returns false once one full preload has
 * completed.
 */
package velrato.android.virtuagym.structure.domain.preload;

import velrato.android.common.Preferences;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.subscriber.SaveSubscriber;
import velrato.android.common.structure.domain.preload.ActivityDefinitionPreloader;
import velrato.android.common.structure.domain.preload.BodyMetricDefinitionPreloader;
import velrato.android.common.structure.domain.preload.PlanDefinitionPreloader;

import java.util.Arrays;
import java.util.Locale;

import rx.functions.Func3;
import rx.Single;
import rx.schedulers.Schedulers;

public final class PreloadDefinitions {
    public ActivityDefinitionPreloader activityDefinitionPreloader;
    public BodyMetricDefinitionPreloader bodyMetricDefinitionPreloader;
    public PlanDefinitionPreloader planDefinitionPreloader;

    public final void preloadDefinitions() {
        // Only the language part of the locale is compared, so a device set to en_GB gives "en"
        // and preloads, while "sv" skips preloading entirely.
        String language = Locale.getDefault().getLanguage();
        // Definitions are only preloaded for the supported languages.
        if (Arrays.asList("en", "nl", "de", "es", "fr", "pt", "it").contains(language)) {
            ActivityDefinitionPreloader activityPreloader = this.activityDefinitionPreloader;
            Single activityDefinitions = Single.create(activityPreloader.new ActivityDefinitionLoader()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
            BodyMetricDefinitionPreloader bodyMetricPreloader = this.bodyMetricDefinitionPreloader;
            Single bodyMetricDefinitions = Single.create(bodyMetricPreloader.new BodyMetricDefinitionLoader()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
            PlanDefinitionPreloader planPreloader = this.planDefinitionPreloader;
            // If any of the three loaders fails, zip fails and PreloadTimer never runs, so no
            // timestamp is stored and a preload stays needed.
            Single.zip(activityDefinitions, bodyMetricDefinitions, Single.create(planPreloader.new PlanDefinitionLoader()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()), new PreloadTimer()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SaveSubscriber());
        }

    }

    public static boolean isPreloadNeeded() {
        // True only while the stored preload time is zero, which PreloadTimer replaces with the
        // current time after a full preload.
        return VelratoAppBase.prefs.getLong("preload_timestamp") == 0L;
    }

    /** Stores the preload time and logs how long each set of definitions took to load. */
    final class PreloadTimer implements Func3 {
        /**
         * Set when the timer is built just before the subscription, so the total covers scheduling
         * plus all three parallel loads.
         */
        private final long startTime = System.currentTimeMillis();

        @Override
        public final Object call(Object activityResult, Object bodyMetricResult, Object planResult) {
            Long activityDuration = (Long) activityResult;
            Long bodyMetricDuration = (Long) bodyMetricResult;
            Long planDuration = (Long) planResult;
            VelratoAppBase.prefs.putLong("preload_timestamp", System.currentTimeMillis());
            PreloadTimer.logExecutionTime("activity definitions", activityDuration.longValue());
            PreloadTimer.logExecutionTime("bodymetric definitions", bodyMetricDuration.longValue());
            PreloadTimer.logExecutionTime("plan definitions", planDuration.longValue());
            PreloadTimer.logExecutionTime("total", System.currentTimeMillis() - this.startTime);
            // The zip emits null to SaveSubscriber.
            return null;
        }

        public PreloadTimer() {
        }

        private static void logExecutionTime(String name, long duration) {
            // Locale.ENGLISH keeps the number formatting independent of the device locale, giving
            // lines like "Execution time total : 1520ms".
            Logger.log(String.format(Locale.ENGLISH, "Execution time %s : %dms", new Object[]{name, Long.valueOf(duration)}));
        }
    }
}
