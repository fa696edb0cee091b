/*
 * Click handler that toggles a front view between expanded and collapsed while a back view flips
 * in step. The flipped flag starts false, so the first click expands and flips forward.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.view.View;
import android.view.animation.Animation;

import velrato.android.virtuagym.ui.animation.CollapseAnimation;
import velrato.android.virtuagym.ui.animation.ExpandAnimation;

final class FlipToggleClickListener implements View.OnClickListener {

    private final View frontView;
    private final View backView;
    private boolean flipped;

    public FlipToggleClickListener(View frontView, View backView) {
        this.frontView = frontView;
        this.backView = backView;
    }

    @Override
    public final void onClick(View v) {
        Animation animation;
        FlipAnimation flipAnimation;

        if (flipped) {
            animation = new CollapseAnimation(frontView);
            flipAnimation = new FlipAnimation(backView, true);
        } else {
            animation = new ExpandAnimation(frontView);
            flipAnimation = new FlipAnimation(backView, false);
        }

        // Replaces FlipAnimation's 450 ms with the front animation's duration, so the flip and the
        // expand or collapse end together.
        flipAnimation.setDuration(animation.getDuration());

        backView.startAnimation(flipAnimation);
        frontView.startAnimation(animation);

        // Toggled after both animations start, so the next click plays the opposite pair.
        flipped = !flipped;
    }
}
