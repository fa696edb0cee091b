/*
 * Keeps one application-wide ApplicationComponent in a public static field and builds new per-view
 * injector components on top of it. The field must be assigned before createInjectorComponent is
 * called.
 */
package velrato.android.common.structure.component;

import dagger.internal.Preconditions;

import velrato.android.common.structure.component.injector.ApplicationComponent;
import velrato.android.common.structure.component.injector.ViewComponent;
import velrato.android.common.structure.component.injector.WidgetInjector;

public final class ComponentHolder {
    public static ApplicationComponent component;

    public static ApplicationComponent getComponent() {
        return component;
    }

    /**
     * Each call builds a new WidgetInjector whose module is the current static component;
     * Preconditions.checkNotNull throws NullPointerException when component is still null.
     */
    public static ViewComponent createInjectorComponent() {
        WidgetInjector.WidgetInjectorBuilder builder = new WidgetInjector.WidgetInjectorBuilder((byte) 0);
        builder.module = Preconditions.checkNotNull(component);
        if (builder.module == null) {
            throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
        }
        return new WidgetInjector(builder, (byte) 0);
    }
}
