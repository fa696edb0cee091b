/*
 * Sets the presenter field of a CoachMembershipConfirmationFragment from a single provider, which
 * is typed as the contract interface rather than a concrete presenter class.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.membership.view;

import dagger.MembersInjector;

import velrato.android.virtuagym.structure.presentation.screen.coach.membership.presenter.CoachMembershipContract;

import javax.inject.Provider;

public final class CoachMembershipConfirmationFragment_MembersInjector implements MembersInjector<CoachMembershipConfirmationFragment> {
  private final Provider<CoachMembershipContract> presenterProvider;

  public CoachMembershipConfirmationFragment_MembersInjector(Provider<CoachMembershipContract> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CoachMembershipConfirmationFragment> create(
      Provider<CoachMembershipContract> presenterProvider) {
    return new CoachMembershipConfirmationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CoachMembershipConfirmationFragment instance) {
    // Asks the provider once per injection, so the fragment gets a new presenter or a shared one
    // depending on how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the fragment's public presenter field directly with no null check; injectMembers calls
   * this.
   */
  public static void injectPresenter(CoachMembershipConfirmationFragment instance,
      CoachMembershipContract presenter) {
    instance.presenter = presenter;
  }
}
