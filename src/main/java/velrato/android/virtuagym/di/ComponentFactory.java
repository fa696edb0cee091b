/*
 * Builds the injectors for the app, an activity, a screen and a single view. Each one comes from a
 * builder that takes the shared ComponentHolder.component as its parent, plus one module wrapping
 * the given context or view. Every call builds a fresh component and nothing is cached here, so a
 * caller that needs one instance must keep the returned injector.
 */
package velrato.android.virtuagym.di;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.module.FacebookModule;
import velrato.android.common.structure.component.module.ViewModule;
import velrato.android.virtuagym.injection.ActivityComponent;
import velrato.android.virtuagym.injection.ActivityInjector;
import velrato.android.virtuagym.injection.AppComponentImpl;
import velrato.android.virtuagym.injection.AppInjector;
import velrato.android.virtuagym.injection.DaggerAppComponent;
import velrato.android.virtuagym.injection.DaggerViewComponent;
import velrato.android.virtuagym.injection.FragmentInjector;
import velrato.android.virtuagym.injection.ViewInjector;
import velrato.android.virtuagym.injection.module.ActivityModule;
import velrato.android.virtuagym.injection.module.AppModule;

public final class ComponentFactory {

    /**
     * The AppModule comes from createVirtuagymConfig, so the app-level module is constructed in
     * one place.
     */
    public static AppInjector createAppComponent(Context context) {
        AppModule appModule = createVirtuagymConfig(context);
        return AppComponentImpl.builder()
                .applicationComponent(ComponentHolder.component)
                .appModule(appModule)
                .build();
    }

    /**
     * Besides the parent, the only module handed to this builder is a FacebookModule wrapping the
     * given activity.
     */
    public static ActivityInjector createActivityComponent(FragmentActivity context) {
        return ActivityComponent.builder()
                .applicationComponent(ComponentHolder.component)
                .facebookModule(new FacebookModule(context))
                .build();
    }

    /**
     * The given activity is wrapped in an ActivityModule before the builder runs.
     */
    public static FragmentInjector createScreenComponent(FragmentActivity context) {
        return DaggerAppComponent.builder()
                .applicationComponent(ComponentHolder.component)
                .activityModule(new ActivityModule(context))
                .build();
    }

    /**
     * Each view that calls this gets its own component around a new ViewModule.
     */
    public static ViewInjector createViewComponent(View view) {
        return DaggerViewComponent.builder()
                .applicationComponent(ComponentHolder.component)
                .viewModule(new ViewModule(view))
                .build();
    }

    /**
     * Never returns null: it always constructs a new AppModule around the context.
     */
    @NonNull
    public static AppModule createVirtuagymConfig(Context context) {
        return new AppModule(context);
    }
}
