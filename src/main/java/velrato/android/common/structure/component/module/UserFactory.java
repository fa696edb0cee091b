package velrato.android.common.structure.component.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import velrato.android.common.structure.data.user.User;

/**
 * Provides the User from the application module's session handler; a null result throws instead of
 * being returned.
 */
public final class UserFactory implements Factory<User> {
  private ApplicationModule module;

  public static User provideUser(ApplicationModule module) {
    return Preconditions.checkNotNull(module.getSessionHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public final User get() {
    return provideUser(module);
  }
}
