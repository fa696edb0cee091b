/*
 * State holder for the challenge card: it keeps the view, its collaborators and the ids of the two
 * challenges currently shown, which ChallengeListSubscriber fills in, and composes the card title
 * with a challenge count.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.challenge.presenter;

import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.widget.card.challenge.interactor.ChallengeInteractor;
import velrato.android.virtuagym.structure.presentation.widget.card.challenge.view.ChallengeCard;

import rx.subscriptions.CompositeSubscription;

public final class ChallengeCardPresenter {
    public ChallengeCard view;
    public ClubFeatures club;
    /**
     * challenge1Id and challenge2Id hold the ids of the challenges rendered in rows one and two.
     */
    public int challenge1Id;
    public int challenge2Id;
    public ChallengeInteractor challengeInteractor;
    public Navigator navigator;
    public NetworkDetector settings;
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public ResourceProvider resourceRetriever;
    public ProfileHelper userDetails;

    /**
     * A positive count is appended in parentheses, so 3 gives "<title> (3)"; zero or a negative
     * count leaves the title followed by a single trailing space.
     */
    public final void updateTitle(int i) {
        String str = "";
        if (i > 0) {
            str = "(" + i + ')';
        }
        ChallengeCard challengeCard = this.view;
        StringBuilder stringBuilder = new StringBuilder();
        ResourceProvider resourceProvider = this.resourceRetriever;
        challengeCard.setCardTitle(stringBuilder.append(resourceProvider.getString(R.string.challenges_card_title)).append(" ").append(str).toString());
    }
}
