/*
 * Grows or shrinks a graph bar by writing each animator frame into the bar view's layout height.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.animation.ValueAnimator;

final class BarHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final GraphItemViewHolder holder;

    BarHeightUpdateListener(GraphItemViewHolder gihv) {
        this.holder = gihv;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must yield Integers, as ofInt does, or this cast throws.
        holder.barProgressView.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
        holder.barProgressView.requestLayout();
    }
}
