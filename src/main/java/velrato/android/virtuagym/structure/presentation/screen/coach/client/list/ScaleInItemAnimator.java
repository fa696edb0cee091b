/*
 * Gives each added row a pop-in effect: the view scales from zero to full size around its centre,
 * and the default add handling still runs afterwards.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.list;

import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public final class ScaleInItemAnimator extends DefaultItemAnimator {
    public static final Companion Companion = new Companion((byte) 0);

    @Override
    public final boolean animateAdd(RecyclerView.ViewHolder viewHolder) {
        ScaleAnimation scaleAnimation;
        // A null holder skips the scale effect but is still passed to the default animator.
        View view = viewHolder != null ? viewHolder.itemView : null;
        if (view != null) {
            // Grow from the centre of the item with a slight overshoot
            scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            // With a tension of 2.0 the scale passes full size before settling. The 200 ms start
            // offset plus 300 ms duration means it runs from 200 to 500 ms after the add.
            scaleAnimation.setInterpolator(new OvershootInterpolator(2.0f));
            scaleAnimation.setDuration(300);
            scaleAnimation.setStartOffset(200);
            // Keeps the final full-size transform once the animation ends.
            scaleAnimation.setFillAfter(true);
            view.startAnimation(scaleAnimation);
        }
        return super.animateAdd(viewHolder);
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte marker) {
            this();
        }
    }
}
