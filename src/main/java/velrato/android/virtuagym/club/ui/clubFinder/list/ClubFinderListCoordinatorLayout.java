/*
 * Coordinator layout for the club list that is slid vertically by changing its top. It starts off
 * screen at the screen height, installs the custom app-bar behaviour on its first layout, and on
 * every layout reapplies the top where the last animation ended. Its animators move it from its
 * current top either to 0, the top of the screen, or back below the screen.
 */
package velrato.android.virtuagym.club.ui.clubFinder.list;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.animation.AnimatorEndListener;

public class ClubFinderListCoordinatorLayout extends CoordinatorLayout {

    private int scrollOffset = 0;

    /**
     * Will be initialized during #onLayout().
     */
    private Integer savedTop;
    private int screenHeight;
    private boolean initialized;

    public ClubFinderListCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!initialized) {
            screenHeight = getResources().getDisplayMetrics().heightPixels;
            // The initial top equals the screen height, so the list starts just below the visible
            // area.
            savedTop = screenHeight;

            // set the initial behaviour for the appbar layout
            View child = findViewById(R.id.appbar);
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            // Set once, on the first layout; the list fragment later casts the app bar's behaviour
            // to this type.
            params.setBehavior(new ClubFinderListLayoutBehaviour());
            child.setLayoutParams(params);

            initialized = true;
        }

        // Applied before super.onLayout so the children are laid out within the slid bounds.
        setTop(savedTop);

        super.onLayout(changed, l, t, r, b);
    }

    public ValueAnimator getToBottomAnimator() {
        return animateTopTo(screenHeight);
    }

    public ValueAnimator getToTopAnimator() {
        return animateTopTo(0);
    }

    private ValueAnimator animateTopTo(int topTo) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getTop(), topTo);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setTop((Integer)animation.getAnimatedValue());
            }
        });
        valueAnimator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the end of an animation updates savedTop.
                savedTop = getTop();
            }
        });
        return valueAnimator;
    }
}
