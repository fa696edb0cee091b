/*
 * Dashboard card that lists up to two of the user's joined challenges, each with a name and a
 * percentage bar, or shows a no-content message or a promotion instead. Dependencies are injected
 * in initViews(). onCardShown() then inflates the layout, sends clicks to the presenter's
 * navigator, tints the bars and binds itself as the presenter's view. refreshContent() asks the
 * presenter's interactor for joined challenges and passes the outcome to ChallengeListSubscriber
 * or ChallengeErrorSubscriber. The resulting subscription is kept on the presenter, and
 * clearSubscriptions() cancels it.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.challenge.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.presentation.widget.card.base.BaseCardView;
import velrato.android.common.structure.presentation.widget.nocontent.NoContentView;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.api.challenge.JoinedChallengesApi;
import velrato.android.virtuagym.structure.presentation.widget.card.challenge.interactor.ChallengeInteractor;
import velrato.android.virtuagym.structure.presentation.widget.card.challenge.interactor.ChallengeSorter;
import velrato.android.virtuagym.structure.presentation.widget.card.challenge.presenter.ChallengeCardPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.challenge.presenter.ChallengeErrorSubscriber;
import velrato.android.virtuagym.structure.presentation.widget.card.challenge.presenter.ChallengeListSubscriber;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.Single;

/**
 * Card that shows the user's joined challenges and allows them to join/view their Challenges.
 */
public final class ChallengeCard extends BaseCardView {

    /**
     * Injected in initViews(). Reading it through getPresenter() before that throws instead of
     * returning null.
     */
    @Inject
    public ChallengeCardPresenter presenter;
    /**
     * Sets the bottom action label. Together with the static coach-client check, it also decides
     * whether the card is offered at all.
     */
    @Inject
    public ProfileHelper userDetails;
    /**
     * Read only by hasCard(). refreshContent() checks the presenter's own club object instead.
     */
    @Inject
    public ClubFeatures clubFeatures;

    @Override
    public final void initViews() {
        // Must run before onCardShown() and refreshContent(), because both dereference the
        // injected presenter and userDetails.
        ComponentFactory.createViewComponent(this).inject(this);
    }

    @Override
    public final void onCardShown() {
        // Inflated without a parent and handed to the base card as its content, so later
        // findCachedView() lookups resolve against this layout.
        setContentView(inflate(getContext(), R.layout.widget_challenge_card, null));

        // Shared by the bottom action and the title, so both open the full challenges list.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                presenter.navigator.openChallenges();
            }
        };

        // Users with coaching features get the show-all label and everyone else gets the join
        // label. Only the text differs; the click target is the same.
        int string = userDetails.hasCoachingFeatures() ? R.string.card_challenge_show_all_challenges : R
                .string.challenge_join;

        setBottomAction(getResources().getString(string), listener);
        setTitleClickListener(listener);

        // The id is read from the presenter when the click happens, not when the listener is set.
        // The slot therefore opens whichever challenge id the presenter holds at that moment.
        findCachedView(R.id.challenge_2_wrapper).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChallengeCardPresenter presenter = getPresenter();

                presenter.navigator.openChallengeDetail(presenter.challenge2Id);
            }
        });

        // Same as the second slot, but reads challenge1Id.
        findCachedView(R.id.challenge_1_wrapper)
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChallengeCardPresenter presenter = getPresenter();

                presenter.navigator.openChallengeDetail(presenter.challenge1Id);
            }
        });

        ((NoContentView) findCachedView(R.id.no_content)).setImageAndStringRes(null, R
                .string.challenges_card_no_challenges);

        ProgressBar progressBar1 = (ProgressBar) findCachedView(R.id.challenge_1_progress_bar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar1, "challenge_1_progress_bar");
        // SRC_IN keeps the progress drawable's shape and replaces its colour with the accent
        // colour. The second bar gets the same tint below.
        progressBar1.getProgressDrawable().setColorFilter(getAccentColor().count(), PorterDuff.Mode.SRC_IN);

        ProgressBar progressBar2 = (ProgressBar) findCachedView(R.id.challenge_2_progress_bar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar2, "challenge_2_progress_bar");
        progressBar2.getProgressDrawable().setColorFilter(getAccentColor().count(), PorterDuff.Mode.SRC_IN);

        ChallengeCardPresenter presenter = this.presenter;

        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        Intrinsics.checkParameterIsNotNull(this, "challengeCard");
        // Binds this card as the presenter's view before updateTitle(0) runs, so the presenter has
        // a view to write the title to.
        presenter.view = this;
        presenter.updateTitle(0);
    }

    /**
     * Unsubscribes every pending presenter subscription.
     */
    public final void clearSubscriptions() {
        ChallengeCardPresenter presenter = this.presenter;

        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        presenter.subscriptions.clear();
    }

    @Override
    public final boolean hasCard() {
        // A coaching user with no client selected gets no card, whatever the club settings.
        // Everyone else sees it only when the club has challenges enabled. Example: coaching user
        // with no client selected gives false; regular user with challenges enabled gives true.
        if (!ProfileHelper.hasSelectedCoachClientUser() && userDetails.hasCoachingFeatures()) {
            return false;
        }

        return clubFeatures.isChallengesEnabled();
    }

    @Override
    public final void refreshContent() {
        ChallengeCardPresenter presenter = this.presenter;

        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        // Returns without requesting anything when challenges are off, leaving whatever the card
        // already shows.
        if (!presenter.club.isChallengesEnabled()) {
            return;
        }

        // The API and userDetails are taken straight from the interactor. If either is unset, this
        // throws instead of issuing a request.
        ChallengeInteractor interactor = presenter.challengeInteractor;
        JoinedChallengesApi challengeRequester = interactor.challengeApi;

        if (challengeRequester == null) {
            Intrinsics.throwUninitializedPropertyAccessException("challengeRequester");
        }

        ProfileHelper userDetails = interactor.userDetails;

        if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        int userId = userDetails.getUserId();

        if (interactor.userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        // Joined challenges are requested for both the user id and the current club id, then passed
        // through ChallengeSorter before delivery.
        rx.Single observable = challengeRequester.getJoinedChallenges(userId, ProfileHelper.getMemberId()).map(
                ChallengeSorter.INSTANCE);

        Intrinsics.checkExpressionValueIsNotNull(observable, "challengeRequester.getJo\u2026erc }\n                it}");
        // applySchedulers wraps the Single before subscribing. Success goes to
        // ChallengeListSubscriber and any error goes to ChallengeErrorSubscriber; both are built
        // around the presenter.
        Subscription subscription = RxUtils.applySchedulers(observable).subscribe(new ChallengeListSubscriber(presenter), new
                ChallengeErrorSubscriber(presenter));

        // The subscription is stored so that clearSubscriptions() can cancel it later.
        presenter.subscriptions.add(subscription);
    }

    public final void reload() {
        showCardView();
    }

    public final void setPresenter(ChallengeCardPresenter challengeCardPresenter) {
        // Rejects null with an exception instead of storing it. The other two setters follow the
        // same rule.
        Intrinsics.checkParameterIsNotNull(challengeCardPresenter, "<set-?>");
        this.presenter = challengeCardPresenter;
    }

    public final void setUserDetails(ProfileHelper userDetails) {
        Intrinsics.checkParameterIsNotNull(userDetails, "<set-?>");
        this.userDetails = userDetails;
    }

    public final void setClubFeatures(ClubFeatures clubFeatures) {
        Intrinsics.checkParameterIsNotNull(clubFeatures, "<set-?>");
        this.clubFeatures = clubFeatures;
    }

    public final ChallengeCardPresenter getPresenter() {
        // Throws if injection never ran, so callers such as the wrapper click listeners never
        // receive a null presenter.
        ChallengeCardPresenter presenter = this.presenter;

        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return presenter;
    }

    public final ProfileHelper getUserDetails() {
        ProfileHelper userDetails = this.userDetails;

        if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }

        return userDetails;
    }

    public final ClubFeatures getClubFeatures() {
        ClubFeatures clubFeatures = this.clubFeatures;

        if (clubFeatures == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }

        return clubFeatures;
    }

    public ChallengeCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both arguments must be non-null, so the card can only be constructed with layout
        // attributes, as happens when it is inflated from XML.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
    }

    public final void setCardTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        setTitle(title);
    }

    public final void setChallenge1Name(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        TextView textView = (TextView) findCachedView(R.id.challenge_1_name);
        Intrinsics.checkExpressionValueIsNotNull(textView, "challenge_1_name");
        textView.setText(name);
    }

    public final void setChallenge1Progress(int progress) {
        ProgressBar progressBar = (ProgressBar) findCachedView(R.id.challenge_1_progress_bar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "challenge_1_progress_bar");
        progressBar.setProgress(progress);
        TextView textView = (TextView) findCachedView(R.id.challenge_1_progress_text);
        Intrinsics.checkExpressionValueIsNotNull(textView, "challenge_1_progress_text");
        // The text shows the raw value followed by a percent sign, so 40 becomes "40%". The bar
        // itself clamps the value to its range.
        textView.setText(String.valueOf(progress) + "%");
    }

    public final void setChallenge2Name(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        TextView textView = (TextView) findCachedView(R.id.challenge_2_name);
        Intrinsics.checkExpressionValueIsNotNull(textView, "challenge_2_name");
        textView.setText(name);
    }

    /**
     * Mirrors setChallenge1Progress for the second slot.
     */
    public final void setChallenge2Progress(int progress) {
        ProgressBar progressBar = (ProgressBar) findCachedView(R.id.challenge_2_progress_bar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "challenge_2_progress_bar");
        progressBar.setProgress(progress);
        TextView textView = (TextView) findCachedView(R.id.challenge_2_progress_text);
        Intrinsics.checkExpressionValueIsNotNull(textView, "challenge_2_progress_text");
        textView.setText(String.valueOf(progress) + "%");
    }

    public final void showNoContent() {
        // Only makes the no-content view visible. No method in this class hides it again.
        findCachedView(R.id.no_content).setVisibility(View.VISIBLE);
    }

    /**
     * Hides the name, progress text and bar with GONE so they take no space. The wrapper and its
     * click listener are not changed.
     */
    public final void hideChallenge1() {
        TextView textView = (TextView) findCachedView(R.id.challenge_1_name);
        Intrinsics.checkExpressionValueIsNotNull(textView, "challenge_1_name");
        textView.setVisibility(View.GONE);

        textView = (TextView) findCachedView(R.id.challenge_1_progress_text);
        Intrinsics.checkExpressionValueIsNotNull(textView, "challenge_1_progress_text");
        textView.setVisibility(View.GONE);

        ProgressBar progressBar = (ProgressBar) findCachedView(R.id.challenge_1_progress_bar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "challenge_1_progress_bar");
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Same as hideChallenge1, for the second slot.
     */
    public final void hideChallenge2() {
        TextView textView = (TextView) findCachedView(R.id.challenge_2_name);
        Intrinsics.checkExpressionValueIsNotNull(textView, "challenge_2_name");
        textView.setVisibility(View.GONE);

        textView = (TextView) findCachedView(R.id.challenge_2_progress_text);
        Intrinsics.checkExpressionValueIsNotNull(textView, "challenge_2_progress_text");
        textView.setVisibility(View.GONE);

        ProgressBar progressBar = (ProgressBar) findCachedView(R.id.challenge_2_progress_bar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "challenge_2_progress_bar");
        progressBar.setVisibility(View.GONE);
    }

    public final void reset() {
        showContent();
    }

    public final void showPromotion() {
        // The promotion uses the join label and, like the bottom action, opens the challenges
        // list.
        showPromotion(R.drawable.ic_challenges_promotion, R.string.challenge_card_promotion, R.string
                .challenge_join, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                presenter.navigator.openChallenges();
            }
        });
    }

    /**
     * Maps view ids to views. It is created on first use and shared by every findCachedView()
     * call.
     */
    private HashMap viewCache;

    public final View findCachedView(int id) {

        if (viewCache == null) {
            viewCache = new HashMap();
        }

        // Ids are boxed to Integer keys. A null lookup result is stored too, but it fails the null
        // check on the next call, so a missing id is searched again each time.
        View result = (View) viewCache.get(id);

        if (result == null) {
            result = findViewById(id);
            viewCache.put(id, result);
        }

        return result;
    }

}
