/*
 * A static builder() forwards to DaggerActivityComponent.builder(), so callers start from the
 * interface.
 */
package velrato.android.virtuagym.injection;

/**
 * The activity-level injector built per screen; DaggerActivityComponent implements it.
 */
public interface ActivityComponent extends ActivityInjector {
    static DaggerActivityComponent.Builder builder() {
        return DaggerActivityComponent.builder();
    }
}
