/*
 * Produces the ClubPersister binding: get() obtains a ClubPrefsWriter from the injected provider
 * and passes it to ApplicationModule.resolveClubPersister, which returns a subclass's
 * createUseCase result when non-null and the writer otherwise.
 */
package velrato.android.common.structure.component.module;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import velrato.android.common.structure.domain.clubprefs.ClubPersister;
import velrato.android.common.structure.domain.clubprefs.ClubPrefsWriter;

public final class UseCaseProvider implements Factory<ClubPersister> {

  private ApplicationModule module;

  private Provider<ClubPrefsWriter> sourceProvider;

  public UseCaseProvider(ApplicationModule module, Provider<ClubPrefsWriter> sourceProvider)
  {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static ClubPersister provideUseCase(ApplicationModule applicationModule, ClubPrefsWriter clubPrefsWriter)
  {
    return Preconditions.checkNotNull(applicationModule.resolveClubPersister(clubPrefsWriter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final ClubPersister get()
  {
    // The writer is requested from its provider even when an override ends up being returned.
    return provideUseCase(module, sourceProvider.get());
  }

}
