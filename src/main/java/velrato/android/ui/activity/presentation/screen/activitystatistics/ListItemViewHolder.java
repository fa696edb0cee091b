/*
 * Base holder for statistics list rows. It binds the date circle and the day and month labels,
 * takes an injected presenter whose count() gives the date color, and leaves the rest of each row
 * to subclasses through bind. animateIn and animateOut toggle a highlighted date by scaling the
 * circle; as each scale starts, they run a 250 ms text color change alongside the 250 ms scale.
 * removeTrailingZero is shared by subclasses to shorten one-decimal numbers.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.presentation.animation.ColorAnimatorUpdateListener;
import velrato.android.library.app.resources.R;
import velrato.android.ui.activity.di.ActivityComponentFactory;

public abstract class ListItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.date_day)
    TextView mDateDay;
    @BindView(R.id.date_month)
    TextView mDateMonth;

    @BindView(R.id.date_circle)
    View mDateCircle;

    public ActivityCounter presenter;

    public ListItemViewHolder(View itemView) {
        super(itemView);

        // Binding happens here, so subclass constructors can already use the date views.
        ActivityComponentFactory.createViewComponent(itemView).inject(this);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Grows the colored date circle in and animates the date text color to white.
     */
    public final void animateIn() {
        // Scales from zero to full size about the circle's center; OvershootInterpolator lets it
        // briefly pass full size before settling.
        Animation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setInterpolator(new OvershootInterpolator());
        scaleAnimation.setDuration(250);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                int dateColor = getDateColor();

                // MULTIPLY multiplies each drawable pixel by the date color, which tints the
                // circle.
                ColorFilter filter = new PorterDuffColorFilter(dateColor, PorterDuff.Mode.MULTIPLY);

                // The background is set again here because animateOut removes it once its shrink
                // has finished.
                mDateCircle.setBackgroundResource(R.drawable.activity_statistics_circle);
                mDateCircle.getBackground().setColorFilter(filter);

                final int currentColor = getDateColor();

                // On each frame, the ColorAnimatorUpdateListener updates hslValues, which are
                // converted with HSLToColor and applied to the day and month text.
                ValueAnimator colorValueAnimatorDay = ValueAnimator.ofFloat(0, 1);
                ValueAnimator colorValueAnimatorMonth = ValueAnimator.ofFloat(0, 1);

                // White comes from the framework resources; the month animator fetches the same
                // color inline.
                final int targetColor = mDateDay.getResources().getColor(android.R.color.white);

                colorValueAnimatorDay.addUpdateListener(new ColorAnimatorUpdateListener(currentColor, targetColor, true) {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        super.onAnimationUpdate(animation);
                        mDateDay.setTextColor(ColorUtils.HSLToColor(hslValues));
                    }
                });

                colorValueAnimatorMonth.addUpdateListener(new ColorAnimatorUpdateListener(currentColor, mDateMonth.getResources().getColor(android.R.color.white), true) {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        super.onAnimationUpdate(animation);
                        mDateMonth.setTextColor(ColorUtils.HSLToColor(hslValues));
                    }
                });

                AnimatorSet colorAnimationSet = new AnimatorSet();
                colorAnimationSet.playTogether(colorValueAnimatorDay, colorValueAnimatorMonth);
                // Uses the same 250 ms as the scale, so the text turns white as the circle
                // finishes growing.
                colorAnimationSet.setDuration(250);

                colorAnimationSet.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mDateCircle.startAnimation(scaleAnimation);
    }

    /**
     * Shrinks the date circle away, animates the date text color back to the date color and then removes the circle.
     */
    public final void animateOut() {
        // Mirror of animateIn: shrinks the circle about its center down to nothing.
        Animation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(250);
        // Fill-after keeps the circle at zero scale after the shrink ends, until the delayed task
        // below clears it.
        scaleAnimation.setFillEnabled(true);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            // animation is captured so the delayed task can see whether a later animateIn or
            // animateOut has replaced it on the circle.
            @Override
            public void onAnimationStart(final Animation animation) {
                final int currentColor = getDateColor();

                ValueAnimator colorValueAnimatorDay = ValueAnimator.ofFloat(0, 1);
                ValueAnimator colorValueAnimatorMonth = ValueAnimator.ofFloat(0, 1);

                // Runs the reverse way, from white back to the date color.
                colorValueAnimatorDay.addUpdateListener(new ColorAnimatorUpdateListener(mDateDay.getResources().getColor(android.R.color.white), currentColor) {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        super.onAnimationUpdate(animation);
                        mDateDay.setTextColor(ColorUtils.HSLToColor(hslValues));
                    }
                });

                colorValueAnimatorMonth.addUpdateListener(new ColorAnimatorUpdateListener(mDateMonth.getResources().getColor(android.R.color.white), currentColor) {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        super.onAnimationUpdate(animation);
                        mDateMonth.setTextColor(ColorUtils.HSLToColor(hslValues));
                    }
                });

                AnimatorSet colorAnimationSet = new AnimatorSet();
                colorAnimationSet.playTogether(colorValueAnimatorDay, colorValueAnimatorMonth);
                colorAnimationSet.setDuration(250);

                colorAnimationSet.start();

                // After 250 ms, the length of the scale, the animation is cleared and the
                // background removed if this scale is still the current animation, so the kept
                // zero-scale state is replaced by an empty view.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDateCircle.getAnimation() != animation) {
                            return;
                        }
                        mDateCircle.clearAnimation();
                        // Resource id 0 removes the background drawable, so animateIn has to set
                        // it again.
                        mDateCircle.setBackgroundResource(0);
                    }
                }, 250);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mDateCircle.startAnimation(scaleAnimation);
    }

    /**
     * The value presenter.count() returns is used directly as an ARGB color int; this throws
     * NullPointerException if presenter is null.
     */
    final int getDateColor() {
        return presenter.count();
    }

    /**
     * Each subclass casts the label to its own subtype, so a mismatched label throws
     * ClassCastException.
     */
    abstract void bind(DateLabel dateLabel);

    /**
     * Drops a trailing zero decimal written with a point or a comma: "12.0" becomes "12", "7,0"
     * becomes "7", and "12.5" is unchanged. It is meant for %.1f output, where the only separator
     * is the final one.
     */
    static String removeTrailingZero(String value) {
        String valueWithoutSystemName = value;

        // Decimal point
        if (valueWithoutSystemName.endsWith(".0")) {
            valueWithoutSystemName = valueWithoutSystemName.replace(".0", "");
        }
        // Decimal comma
        if (valueWithoutSystemName.endsWith(",0")) {
            valueWithoutSystemName = valueWithoutSystemName.replace(",0", "");
        }

        return valueWithoutSystemName;
    }

    /**
     * Event posted by ListItemClickListener; its type sets list clicks apart from graph clicks.
     */
    final class PositionHolder {
        int position;

        protected PositionHolder(int position) {
            this.position = position;
        }
    }
}
