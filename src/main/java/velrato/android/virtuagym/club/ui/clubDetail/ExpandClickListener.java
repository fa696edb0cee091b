/*
 * Click handler that toggles a group of layouts between expanded and collapsed and flips an
 * indicator view as it goes. It keeps its own expanded flag, so the first click always expands and
 * each later click reverses the one before.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;

import velrato.android.virtuagym.ui.animation.CollapseAnimation;
import velrato.android.virtuagym.ui.animation.ExpandAnimation;

import java.util.ArrayList;
import java.util.List;

final class ExpandClickListener implements View.OnClickListener {

    private final View view;
    /**
     * False at start and inverted once per click, after all animations have started.
     */
    private boolean expanded;
    private List<LinearLayout> layouts = new ArrayList<>();

    public ExpandClickListener(View view, List<LinearLayout> layouts) {
        this.view = view;
        this.layouts = layouts;
    }

    @Override
    public final void onClick(View v) {
        // When collapsing, a reverse flip turns the indicator back from 180 to 0 degrees.
        boolean reverse = false;
        if (expanded) {
            reverse = true;
        }
        FlipAnimation flipAnimation = new FlipAnimation(view, reverse);
        view.startAnimation(flipAnimation);

        for (int i = 0; i < layouts.size(); i++) {
            LinearLayout layout = layouts.get(i);
            if (expanded) {
                CollapseAnimation collapseAnimation = new CollapseAnimation(layout);
                collapseAnimation.setInterpolator(new AccelerateInterpolator());
                collapseAnimation.setDuration(collapseAnimation.getDuration());
                layout.setAnimation(collapseAnimation);
            } else {
                ExpandAnimation expandAnimation = new ExpandAnimation(layout);
                expandAnimation.setInterpolator(new AccelerateInterpolator());
                expandAnimation.setDuration(expandAnimation.getDuration());
                layout.setAnimation(expandAnimation);
            }
            // Starts the animation that setAnimation just attached, so every layout in the list
            // animates at once.
            layout.startAnimation(layout.getAnimation());
        }

        // Toggled after the loop so that all layouts in one click get the same direction.
        expanded = !expanded;

    }
}
