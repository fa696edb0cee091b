/*
 * Renders a list of challenges into the card, updating the title count from the list size first.
 * An empty list shows no-content for coaching users or a promotion otherwise, with both rows
 * hidden. A non-empty list resets the card, hides the no-content view, fills row one from the
 * first element and row two from the second when present, and records their ids on the presenter.
 * The view is reloaded at the end of either branch.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.challenge.presenter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import velrato.android.virtuagym.app.R;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.presentation.widget.nocontent.NoContentView;
import velrato.android.virtuagym.structure.domain.model.challenge.Challenge;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class ChallengeListSubscriber<T> implements Action1<java.util.List<? extends Challenge>> {
    final ChallengeCardPresenter presenter;

    public ChallengeListSubscriber(ChallengeCardPresenter challengeCardPresenter) {
        this.presenter = challengeCardPresenter;
    }

    @Override
    public final void call(java.util.List<? extends Challenge> list) {
        // A null list fails this check with an exception before anything on the card changes.
        Intrinsics.checkExpressionValueIsNotNull(list, "it");
        this.presenter.updateTitle(list.size());
        if (list.isEmpty()) {
            ProfileHelper profileHelper = this.presenter.userDetails;
            // A missing userDetails throws an uninitialized-property exception rather than falling
            // through to a null dereference.
            if (profileHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }
            if (profileHelper.hasCoachingFeatures()) {
                this.presenter.view.showNoContent();
            } else {
                this.presenter.view.showPromotion();
            }
            this.presenter.view.hideChallenge1();
            this.presenter.view.hideChallenge2();
        } else {
            // Resets the card, then hides the no-content view.
            this.presenter.view.reset();
            NoContentView noContentView = (NoContentView) this.presenter.view.findCachedView(R.id.no_content);
            noContentView.setVisibility(View.GONE);
            if (true ^ list.isEmpty()) {
                // Row one always shows the list's first element, so the list's order decides which
                // challenge is featured, for example the highest-progress one after
                // ChallengeSorter.
                Challenge challenge = (Challenge) list.get(0);
                this.presenter.view.setChallenge1Name(challenge.name);
                this.presenter.view.setChallenge1Progress(challenge.getProgressPercent());
                // The id is kept on the presenter so the shown challenge can be identified later;
                // row two does the same with challenge2Id.
                this.presenter.challenge1Id = challenge.challengeId;
                TextView textView = (TextView) this.presenter.view.findCachedView(R.id.challenge_1_name);
                Intrinsics.checkExpressionValueIsNotNull(textView, "challenge_1_name");
                // The name, progress text and bar are shown again after any
                // earlier hide.
                textView.setVisibility(View.VISIBLE);
                textView = (TextView) this.presenter.view.findCachedView(R.id.challenge_1_progress_text);
                Intrinsics.checkExpressionValueIsNotNull(textView, "challenge_1_progress_text");
                textView.setVisibility(View.VISIBLE);
                ProgressBar progressBar = (ProgressBar) this.presenter.view.findCachedView(R.id.challenge_1_progress_bar);
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "challenge_1_progress_bar");
                progressBar.setVisibility(View.VISIBLE);
            } else {
                this.presenter.view.hideChallenge1();
            }
            // Only the first two elements are displayed: with three challenges the third is
            // counted in the title but never shown, and a single challenge hides row two.
            if (list.size() > 1) {
                Challenge challenge = (Challenge) list.get(1);
                this.presenter.view.setChallenge2Name(challenge.name);
                this.presenter.view.setChallenge2Progress(challenge.getProgressPercent());
                this.presenter.challenge2Id = challenge.challengeId;
                TextView textView = (TextView) this.presenter.view.findCachedView(R.id.challenge_2_name);
                Intrinsics.checkExpressionValueIsNotNull(textView, "challenge_2_name");
                textView.setVisibility(View.VISIBLE);
                textView = (TextView) this.presenter.view.findCachedView(R.id.challenge_2_progress_text);
                Intrinsics.checkExpressionValueIsNotNull(textView, "challenge_2_progress_text");
                textView.setVisibility(View.VISIBLE);
                ProgressBar progressBar = (ProgressBar) this.presenter.view.findCachedView(R.id.challenge_2_progress_bar);
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "challenge_2_progress_bar");
                progressBar.setVisibility(View.VISIBLE);
            } else {
                this.presenter.view.hideChallenge2();
            }
        }
        // Runs after both branches so the card redraws whatever state was just set.
        this.presenter.view.reload();
    }
}
