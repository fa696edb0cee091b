/*
 * Error handler for the challenge list stream: on any Throwable it puts the card in its failed
 * state, with the plain title, the no-content view showing a connection-error message and both
 * challenge rows hidden.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.challenge.presenter;

import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.structure.presentation.widget.nocontent.NoContentView;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.widget.card.challenge.view.ChallengeCard;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class ChallengeErrorSubscriber implements Action1<Throwable> {
    final ChallengeCardPresenter presenter;

    public ChallengeErrorSubscriber(ChallengeCardPresenter challengeCardPresenter) {
        this.presenter = challengeCardPresenter;
    }

    @Override
    public final void call(Throwable th) {
        ChallengeCard challengeCard = this.presenter.view;
        ResourceProvider resourceProvider = this.presenter.resourceRetriever;
        // The title is set without a count, unlike updateTitle, because no list size is known
        // here; the not-null check throws if the resource lookup returns null.
        String string = resourceProvider.getString(R.string.challenges_card_title);
        Intrinsics.checkExpressionValueIsNotNull(string, "resourceRetriever.getStr…ng.challenges_card_title)");
        challengeCard.setCardTitle(string);
        this.presenter.view.showNoContent();
        NoContentView noContentView = (NoContentView) this.presenter.view.findCachedView(velrato.android.virtuagym.app.R.id.no_content);
        noContentView.setText(R.string.api_get_connection_error);
        // Both rows are hidden so stale challenges from an earlier successful load do not stay
        // visible next to the error.
        this.presenter.view.hideChallenge1();
        this.presenter.view.hideChallenge2();
    }
}
