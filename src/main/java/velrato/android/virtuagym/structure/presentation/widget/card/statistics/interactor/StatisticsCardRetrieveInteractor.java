package velrato.android.virtuagym.structure.presentation.widget.card.statistics.interactor;

import velrato.android.common.structure.domain.api.userprofile.repository.UserProfileRepository;

/**
 * Interactor that retrieves the necessary information to update the StatisticsCard view.
 */
public final class StatisticsCardRetrieveInteractor {
  /**
   * Holds the repository that refreshContent reads directly to request the user profile by user
   * id.
   */
  public UserProfileRepository userProfileRequester;
}
