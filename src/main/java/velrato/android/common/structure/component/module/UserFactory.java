/*
 * Exposes the SessionHandler returned by ApplicationModule.getSessionHandler, and each get() calls
 * that getter again. Whether consumers share one handler depends on what the getter returns, and a
 * null result throws NullPointerException with the shown message.
 */
package velrato.android.common.structure.component.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import velrato.android.common.structure.data.session.SessionHandler;

public final class UserFactory implements Factory<SessionHandler> {
  private ApplicationModule module;

  public UserFactory(ApplicationModule module) {
    this.module = module;
  }

  public static SessionHandler provideUser(ApplicationModule module) {
    return Preconditions.checkNotNull(module.getSessionHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public final SessionHandler get() {
    return provideUser(module);
  }
}
