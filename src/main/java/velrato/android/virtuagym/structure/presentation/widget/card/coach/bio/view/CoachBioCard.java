/*
 * Shows a coach's bio in a card that the presenter folds to three lines and unfolds to full
 * length. initViews injects the presenter, onCardShown inflates the layout and hands the presenter
 * this view, and refreshContent subscribes the presenter to coach profile updates. After that the
 * presenter drives the card through these view methods, and the bottom action only ever calls
 * presenter.toggleBio.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.bio.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.TextView;

import velrato.android.common.structure.presentation.widget.card.base.BaseCardView;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailBus;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.bio.presenter.CoachBioPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.bio.presenter.CoachProfileAction;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Card with the coach's bio on the coach detail screen. The bio shows three lines; the bottom
 * action unfolds it to its full length and folds it back.
 */
public final class CoachBioCard extends BaseCardView implements CoachBioPresenter.CoachBioView {
    private static final int COLLAPSED_LINES = 3;

    /**
     * Set by the view component in initViews, and every other method reaches it, so none of them
     * may run before injection.
     */
    @Inject
    public CoachBioPresenter presenter;

    public CoachBioCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void initViews() {
        ComponentFactory.createViewComponent(this).inject(this);
    }

    @Override
    public final boolean hasCard() {
        return true;
    }

    @Override
    protected final void onCardShown() {
        setContentView(View.inflate(getContext(), R.layout.widget_coach_bio_card, null));
        setBottomActionTitle(getContext().getString(R.string.full_bio));
        presenter.view = this;
    }

    @Override
    public final void refreshContent() {
        // Each call adds one more subscription to the presenter's collection, so calling this
        // repeatedly leaves several subscriptions in it.
        presenter.subscriptions.add(CoachDetailBus.subscribeToCoachProfile(new CoachProfileAction(presenter)));
    }

    private TextView bio() {
        return (TextView) _$_findCachedViewById(R.id.coach_bio);
    }

    /**
     * The number of lines the whole bio takes at the card's width, whatever is shown now.
     */
    @Override
    public final int getBioLineCount() {
        // The TextView's own line count is capped by its current maxLines, so the text is laid out
        // again at the real width to get the uncapped count.
        TextView bio = bio();
        // The text wraps inside the padding. For example, a 720 px view with 24 px of padding on
        // each side wraps at 672 px.
        int width = bio.getWidth() - bio.getPaddingLeft() - bio.getPaddingRight();
        // Before the first layout pass the width is zero or negative and no StaticLayout can be
        // built, so the TextView's count is returned instead, which may still be capped.
        if (width <= 0) {
            return bio.getLineCount();
        }
        return new StaticLayout(bio.getText(), bio.getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false).getLineCount();
    }

    @Override
    public final void hideBioLines() {
        bio().setEllipsize(null);
    }

    @Override
    public final void hideBottomAction() {
        getActionTextView().setVisibility(View.GONE);
    }

    @Override
    public final void showBioCollapsed() {
        bio().setVisibility(View.VISIBLE);
        collapseBio();
    }

    /**
     * Gives the bio back its natural height after an animation fixed it.
     */
    @Override
    public final void showBioExpanded() {
        TextView bio = bio();
        bio.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = bio.getLayoutParams();
        // setLayoutParams is needed even though params was edited in place, because that call
        // requests the new layout.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        bio.setLayoutParams(params);
    }

    @Override
    public final void collapseBio() {
        TextView bio = bio();
        bio.setMaxLines(COLLAPSED_LINES);
        bio.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Animates the view's pixel height between two line counts while maxLines stays at the larger
     * one. Only afterwards does it set maxLines to the target count and run onAnimationEnd.
     */
    @Override
    public final void animateBioLines(int fromLineCount, final int toLineCount, Interpolator interpolator, long duration, final Function0<Unit> onAnimationEnd) {
        final TextView bio = bio();
        // With maxLines at the larger count, every line exists for the whole animation. Growing
        // reveals lines and shrinking hides them under the falling height, instead of dropping
        // them at the start.
        bio.setMaxLines(Math.max(fromLineCount, toLineCount));
        int padding = bio.getPaddingTop() + bio.getPaddingBottom();
        // Heights include top and bottom padding. For example, a line height of 40 and padding of
        // 16 animate 3 to 10 lines as 136 to 416 px.
        ValueAnimator animator = ValueAnimator.ofInt(fromLineCount * bio.getLineHeight() + padding, toLineCount * bio.getLineHeight() + padding);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                bio.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                bio.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The height stays fixed at the last animated value after this; showBioExpanded is
                // what returns it to WRAP_CONTENT.
                bio.setMaxLines(toLineCount);
                onAnimationEnd.invoke();
            }
        });
        animator.start();
    }

    @Override
    public final void setBottomActionTitle(String title) {
        setBottomAction(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toggleBio();
            }
        });
    }

    @Override
    public final void setCoachBio(String coachBio) {
        bio().setText(coachBio);
    }

    @Override
    public final void resetBio() {
        // Clears the text and restores the three-line limit, so the next bio that is set starts
        // folded.
        bio().setText("");
        collapseBio();
    }
}
