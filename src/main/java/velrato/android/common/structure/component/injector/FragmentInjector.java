/*
 * Fills SyncFragment with a new SyncBus and CarouselFragment with the module's dp converter. A
 * builder must be given both an ActivityModule and an ApplicationComponent before build() will
 * create the injector. The constructor also holds a memoizing provider of Context built from the
 * ActivityModule, so that Context is created at most once per injector.
 */
package velrato.android.common.structure.component.injector;

import android.content.Context;

import dagger.internal.Preconditions;
import velrato.android.common.structure.component.module.ActivityModule;
import velrato.android.common.structure.component.module.ActivityContextFactory;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.presentation.widget.fragment.SyncFragment;
import velrato.android.common.structure.presentation.widget.fragment.carousel.CarouselFragment;
import javax.inject.Provider;

public final class FragmentInjector implements FragmentComponent {
    private Provider<Context> contextProvider;

    private ApplicationComponent module;

    private FragmentInjector(FragmentInjectorBuilder builder) {
        // DoubleCheck.provider does not call the factory now. The first get() creates the Context
        // and later get() calls return that same instance.
        this.contextProvider = dagger.internal.DoubleCheck.provider(ActivityContextFactory.create(builder.appModule));
        this.module = builder.module;
    }

    /**
     * Create a new builder to start creating an {@link FragmentInjector}.
     *
     * @return A new builder instance
     */
    public static FragmentInjectorBuilder builder() {
        return new FragmentInjectorBuilder();
    }

    @Override
    public final void inject(SyncFragment syncFragment) {
        injectSyncFragment(syncFragment);
    }

    private SyncFragment injectSyncFragment(SyncFragment instance) {
        // Reads nothing from module; every SyncFragment gets its own SyncBus.
        instance.syncManager = (new SyncBus());
        return instance;
    }

    @Override
    public final void inject(CarouselFragment carouselFragment) {
        injectCarouselFragment(carouselFragment);
    }

    private CarouselFragment injectCarouselFragment(CarouselFragment instance) {
        // A null from getDpConverter() throws NullPointerException with the message shown, and the
        // field is left unchanged.
        instance.dimensionConverter = Preconditions.checkNotNull(module.getDpConverter(), "Cannot return null from a non-@Nullable co" +
                "mponent method");
        return instance;
    }

    public static final class FragmentInjectorBuilder {
        ActivityModule appModule;

        ApplicationComponent module;

        private FragmentInjectorBuilder() {
        }

        /**
         * @param appModule The injector builder will inject from.
         * @return This builder instance.
         */
        public final FragmentInjectorBuilder appModule(ActivityModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * @param module The injector builder will inject from.
         * @return This builder instance.
         */
        public final FragmentInjectorBuilder module(ApplicationComponent module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public final FragmentComponent build() {
            // appModule is checked first, so when both are missing the exception names
            // ActivityModule.
            if (appModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (module == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be " +
                        "set");
            }
            return new FragmentInjector(this);
        }
    }
}
