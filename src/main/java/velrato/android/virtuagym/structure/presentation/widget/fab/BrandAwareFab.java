/*
 * Floating action button whose background tint follows the int returned by an injected
 * ActivityCounter, reapplied on every draw, and which can pulse in a loop. The constructor injects
 * activityCounter outside the layout editor, and onDraw reads it. pulse runs a grow-and-shrink
 * cycle that restarts itself while the public pulsing flag stays true.
 */
package velrato.android.virtuagym.structure.presentation.widget.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import javax.inject.Inject;

import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.presentation.color.ColorAlphaUtils;
import velrato.android.virtuagym.di.ComponentFactory;

/**
 * A subclass of FloatingActionButton that is aware of ActivityCounter, and hence of the active brand colour.
 */
public class BrandAwareFab extends FloatingActionButton {
    /**
     * The int that count() returns is used directly as the tint colour.
     */
    @Inject public ActivityCounter activityCounter;

    public boolean pulsing = false;
    public ViewPropertyAnimator animator;

    public BrandAwareFab(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection is skipped in the layout editor preview, where isInEditMode is true.
        if (!isInEditMode()) {
            ComponentFactory.createViewComponent(this).inject(this);
        }
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The tint is set on each draw, so it picks up the counter's current value.
        setBackgroundTintList(ColorStateList.valueOf(activityCounter.count()));
        setRippleColor(ColorAlphaUtils.withAlpha(Color.WHITE, 25));
    }

    public final void pulse(final int delay) {
        pulsing = true;
        // The scale is reset to 1, so each cycle starts from normal size.
        setScaleX(1);
        setScaleY(1);
        // animate() returns the view's own ViewPropertyAnimator, so settings from an earlier pulse
        // carry over unless replaced.
        animator = animate();

        // Clear any listener left from a previous pulse
        animator.setListener(null);

        // One cycle waits delay ms, grows to 1.35 over 300 ms, then the end listener shrinks it
        // back over another 300 ms; with delay 500, a cycle lasts about 1100 ms.
        animator
            .scaleX(1.35f).scaleY(1.35f)
            .setDuration(300)
            .setInterpolator(new AccelerateDecelerateInterpolator())
            .setStartDelay(delay)
            .setListener(new Animator.AnimatorListener() {
                @Override public void onAnimationStart(Animator animation) {
                }

                @Override public void onAnimationEnd(Animator animation) {
                    // scaleXUp and scaleYUp both run from 1.35 back to 1.
                    final ObjectAnimator scaleXUp = ObjectAnimator.ofFloat(BrandAwareFab.this, "scaleX", 1.35f, 1);
                    final ObjectAnimator scaleYUp = ObjectAnimator.ofFloat(BrandAwareFab.this, "scaleY", 1.35f, 1);

                    AnimatorSet down = new AnimatorSet();
                    down.playTogether(scaleXUp, scaleYUp);
                    down.setInterpolator(new AccelerateDecelerateInterpolator());
                    down.setDuration(300);
                    down.addListener(new Animator.AnimatorListener() {
                        @Override public void onAnimationStart(Animator animation) {
                        }

                        @Override public void onAnimationEnd(Animator animation) {
                            // Restarts with the same delay while pulsing is true; setting pulsing
                            // to false lets the current cycle finish and stops the next one.
                            if (pulsing) {
                                pulse(delay);
                            }
                        }

                        @Override public void onAnimationCancel(Animator animation) {
                        }

                        @Override public void onAnimationRepeat(Animator animation) {
                        }
                    });
                    down.start();
                }

                @Override public void onAnimationCancel(Animator animation) {
                }

                @Override public void onAnimationRepeat(Animator animation) {
                }
            });
    }
}
