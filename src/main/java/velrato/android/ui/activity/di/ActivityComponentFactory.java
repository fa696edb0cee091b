/*
 * Builds the three injector objects the activity UI uses: one for activity screens, one for
 * statistics screens and one for single views. Each factory method creates a builder and fills it
 * with the shared application component. The statistics and view builders also get a module that
 * wraps the given activity or view. The method then checks that the required fields are non-null
 * and hands the builder to a new component. The application component comes from
 * ComponentHolder.component, and two of the three methods read it through a static cache.
 */
package velrato.android.ui.activity.di;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Preconditions;
import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.ApplicationComponent;
import velrato.android.common.structure.component.module.ActivityModule;
import velrato.android.common.structure.component.module.FacebookModule;
import velrato.android.common.structure.component.module.ViewModule;
import velrato.android.ui.activity.di.injector.ActivityComponent;
import velrato.android.ui.activity.di.injector.ActivityInjector;
import velrato.android.ui.activity.di.injector.ActivityViewComponent;
import velrato.android.ui.activity.di.injector.StatisticsComponent;
import velrato.android.ui.activity.di.injector.StatisticsInjector;
import velrato.android.ui.activity.di.injector.ViewInjector;

public final class ActivityComponentFactory {

    /**
     * Stays null until getAppComponent finds a non-null ComponentHolder.component. Once set, it is
     * never read from the holder again, so a later change to the holder is not seen by the methods
     * that use this cache.
     */
    private static ApplicationComponent appComponent;

    private static ApplicationComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = ComponentHolder.component;
        }
        return appComponent;
    }

    /**
     * Returns the injector for the filter, editor and notes screens. Of its inputs, only the
     * application component reaches the returned ActivityComponent.
     */
    public static ActivityInjector createActivityComponent(FragmentActivity activity) {
        // The byte argument only selects the public builder constructor; its value is unused.
        ActivityComponent.ActivityComponentBuilder builder = new ActivityComponent.ActivityComponentBuilder((byte) 0);
        builder.commonComponent = Preconditions.checkNotNull(getAppComponent());
        Preconditions.checkNotNull(new FacebookModule(activity));
        if (builder.commonComponent == null) {
            throw new IllegalStateException(
                    ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        return new ActivityComponent(builder, (byte) 0);
    }

    /**
     * Takes the application component straight from ComponentHolder.component rather than through
     * the static cache, so each call sees the holder's current value.
     */
    public static StatisticsInjector createStatisticsComponent(FragmentActivity activity) {
        StatisticsComponent.StatisticsComponentBuilder builder = new StatisticsComponent.StatisticsComponentBuilder((byte) 0);
        builder.commonComponent = Preconditions.checkNotNull(ComponentHolder.component);
        // StatisticsComponent turns this module, which wraps the activity, into a memoized Context
        // provider when it is constructed.
        builder.activityModule = Preconditions.checkNotNull(new ActivityModule(activity));
        if (builder.activityModule == null) {
            throw new IllegalStateException(
                    ActivityModule.class.getCanonicalName() + " must be set");
        }
        if (builder.commonComponent == null) {
            throw new IllegalStateException(
                    ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        return new StatisticsComponent(builder, (byte) 0);
    }

    /**
     * Pairs the cached application component with a ViewModule that wraps one View. If either is
     * null, checkNotNull throws a NullPointerException before the builder reaches
     * ActivityViewComponent.
     */
    public static ViewInjector createViewComponent(View view) {
        ActivityViewComponent.Builder builder = new ActivityViewComponent.Builder((byte) 0);
        builder.appComponent = Preconditions.checkNotNull(getAppComponent());
        builder.module = Preconditions.checkNotNull(new ViewModule(view));
        if (builder.module == null) {
            throw new IllegalStateException(
                    ViewModule.class.getCanonicalName() + " must be set");
        }
        if (builder.appComponent == null) {
            throw new IllegalStateException(
                    ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        return new ActivityViewComponent(builder, (byte) 0);
    }
}
