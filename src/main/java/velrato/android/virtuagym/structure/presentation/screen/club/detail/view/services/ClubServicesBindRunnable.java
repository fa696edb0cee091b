/*
 * Wraps one call to ClubServicesCard.bindServices with the card and model captured at
 * construction, so the bind can be handed to anything that runs a Runnable.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.services;

public final class ClubServicesBindRunnable
  implements Runnable
{
  final ClubServicesCard card;
  final ClubServicesModel model;
  
  public ClubServicesBindRunnable(ClubServicesCard paramClubServicesCard, ClubServicesModel paramClubServicesModel)
  {
    card = paramClubServicesCard;
    model = paramClubServicesModel;
  }
  
  @Override
  public final void run()
  {
    ClubServicesCard.bindServices(card, model);
  }
}
