/*
 * Fills the presenter and dialog factory fields of a CoachMembershipActivity from two providers,
 * following Dagger's MembersInjector contract.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.membership.view;

import dagger.MembersInjector;

import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.virtuagym.structure.presentation.screen.coach.membership.presenter.CoachMembershipPresenter;

import javax.inject.Provider;

public final class CoachMembershipActivity_MembersInjector implements MembersInjector<CoachMembershipActivity> {
  private final Provider<CoachMembershipPresenter> presenterProvider;

  private final Provider<DialogFactory> dialogFactoryProvider;

  public CoachMembershipActivity_MembersInjector(Provider<CoachMembershipPresenter> presenterProvider, Provider<DialogFactory> dialogFactoryProvider) {
    this.presenterProvider = presenterProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
  }

  public static MembersInjector<CoachMembershipActivity> create(
      Provider<CoachMembershipPresenter> presenterProvider, Provider<DialogFactory> dialogFactoryProvider) {
    return new CoachMembershipActivity_MembersInjector(presenterProvider, dialogFactoryProvider);
  }

  @Override
  public void injectMembers(CoachMembershipActivity instance) {
    // Each call asks both providers for a value, so whether instances are shared depends on the
    // providers' scope; the presenter is set before the dialog factory.
    injectPresenter(instance, presenterProvider.get());
    injectDialogFactory(instance, dialogFactoryProvider.get());
  }

  /**
   * These static setters write the activity's package-visible fields directly, with no null check,
   * and injectMembers uses them.
   */
  public static void injectPresenter(CoachMembershipActivity instance,
      CoachMembershipPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDialogFactory(CoachMembershipActivity instance,
      DialogFactory dialogFactory) {
    instance.dialogFactory = dialogFactory;
  }
}
