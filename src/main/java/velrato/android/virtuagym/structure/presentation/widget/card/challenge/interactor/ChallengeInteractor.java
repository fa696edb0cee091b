/*
 * Holds the joined-challenges API and profile helper as public fields; it has no behavior of its
 * own.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.challenge.interactor;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.virtuagym.structure.domain.api.challenge.JoinedChallengesApi;

public final class ChallengeInteractor {
    public JoinedChallengesApi challengeApi;
    public ProfileHelper userDetails;
}
