/*
 * Returns the SessionCounter held by a DomainModule each time get() runs, without creating one. A
 * module built with a null SessionCounter fails here, not at module construction, with a
 * NullPointerException carrying the shown message.
 */
package velrato.android.common.structure.component.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import velrato.android.common.structure.domain.color.SessionCounter;

public final class SecondDependencyFactory implements Factory<SessionCounter> {
  private DomainModule module;

  public SecondDependencyFactory(DomainModule module) {
    this.module = module;
  }

  public static SessionCounter provideSecondDependency(DomainModule module) {
    return Preconditions.checkNotNull(module.secondDependency, "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public final SessionCounter get() {
    return provideSecondDependency(module);
  }
}
