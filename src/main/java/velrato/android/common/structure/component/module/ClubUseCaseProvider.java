/*
 * Produces the ClubSource binding by fetching a ClubRepository from the injected provider and
 * letting ApplicationModule.resolveClubSource pick either a subclass's createClubUseCase result or
 * that repository.
 */
package velrato.android.common.structure.component.module;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import velrato.android.common.structure.domain.api.club.repository.ClubRepository;
import velrato.android.common.structure.domain.api.club.repository.ClubSource;

public final class ClubUseCaseProvider implements Factory<ClubSource> {


  private ApplicationModule module;

  private Provider<ClubRepository> sourceProvider;

  public ClubUseCaseProvider(ApplicationModule module, Provider<ClubRepository> sourceProvider)
  {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static ClubSource provideClubUseCase(ApplicationModule applicationModule, ClubRepository clubRepository)
  {
    // The fallback returns the repository itself, so this check throws only when both the override
    // and the repository from the provider are null.
    return Preconditions.checkNotNull(applicationModule.resolveClubSource(clubRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final ClubSource get()
  {
    return provideClubUseCase(module, sourceProvider.get());
  }

}
