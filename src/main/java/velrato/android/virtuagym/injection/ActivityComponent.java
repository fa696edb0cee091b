package velrato.android.virtuagym.injection;

import velrato.android.virtuagym.a.a.DaggerActivityComponent;

/**
 * The activity-level injector built per screen; DaggerActivityComponent implements it.
 */
public interface ActivityComponent extends ActivityInjector {
    static DaggerActivityComponent.Builder builder() {
        return DaggerActivityComponent.builder();
    }
}
