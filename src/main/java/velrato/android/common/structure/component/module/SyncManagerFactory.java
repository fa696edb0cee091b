package velrato.android.common.structure.component.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import velrato.android.common.structure.domain.sync.SyncCountProvider;

public final class SyncManagerFactory implements Factory<SyncCountProvider> {
  private ApplicationModule module;

  public SyncManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * SyncCountProvider is bound to the module's getSyncPrioritizer result, so the provider and the
   * prioritizer are the same object.
   */
  public static SyncCountProvider provideSyncManager(ApplicationModule module) {
    return Preconditions.checkNotNull(module.getSyncPrioritizer(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public final SyncCountProvider get() {
    return provideSyncManager(module);
  }
}
