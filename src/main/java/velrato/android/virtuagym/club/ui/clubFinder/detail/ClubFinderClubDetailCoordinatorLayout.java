/*
 * Slides the club detail panel over the screen by animating its own top edge, with the cover
 * image, overlay, title and shadow animated alongside. The panel has three positions: fully below
 * the screen (STATE_OPENING), showing only the app bar's height at the bottom (STATE_MINIMAL), and
 * at the top (STATE_DONE). On the first layout it attaches ClubFinderClubDetailLayoutBehavior to
 * the app bar and jumps to the opening position. The get... methods only build transition
 * animators; the caller starts them. Each end listener stores the new state and the reached top in
 * topOffset, and onLayout applies that top again on every pass. The behavior reads state and
 * topOffset, and these listeners switch its animating flag.
 */
package velrato.android.virtuagym.club.ui.clubFinder.detail;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import velrato.android.common.structure.presentation.animation.ColorAnimatorListener;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.animation.AnimatorEndListener;

import java.util.ArrayList;
import java.util.List;

public class ClubFinderClubDetailCoordinatorLayout extends CoordinatorLayout {

    /**
     * Panel positions; the shown code only compares them for equality, so their numeric order has
     * no meaning.
     */
    static final int STATE_OPENING = 0;
    static final int STATE_DONE = 2;
    static final int STATE_MINIMAL = 1;
    /**
     * Top edge that onLayout applies on every pass. It stays null until the first onLayout sets
     * it, and the behavior also writes it after its snap-back animation.
     */
    Integer topOffset;
    /**
     * Changed only by animator end listeners, in this class and in the behavior.
     */
    int state = STATE_OPENING;
    /**
     * Filled by the matching _ViewBinding class. After unbind they are null again, which is why
     * some listeners check for null.
     */
    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.cover_image)
    View mCoverImage;
    @BindView(R.id.cover_image_overlay)
    View mCoverImageOverlay;
    @BindView(R.id.cover_image_shadow)
    View mCoverImageShadow;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Created in the first onLayout. The listeners of the full/opening/minimal animator sets
     * dereference it, so those sets must not run before the first layout.
     */
    private ClubFinderClubDetailLayoutBehavior behavior;
    /**
     * Display height in pixels. Used as the top of the opening position, which puts the panel's
     * top edge at the bottom of the screen.
     */
    private int screenHeight;
    private boolean initialized;
    /**
     * Top that leaves only the app bar showing. Example: a 1920 px screen and a 300 px app bar
     * give 1620.
     */
    private int minimalOffset;

    public ClubFinderClubDetailCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The layout editor gets a plain layout with no behavior and no animation.
        if (this.isInEditMode()) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        // Runs once. Children are already measured here because layout follows measure, so the
        // measured heights read below are valid.
        if (!initialized) {
            screenHeight = getResources().getDisplayMetrics().heightPixels;
            // Saved before the animation starts, so the setTop call at the end of this method has
            // a value on this pass.
            topOffset = this.getTop();

            // The behavior is attached in code rather than in XML. Writing the params back makes
            // CoordinatorLayout pick up the new behavior.
            View appBarLayout = this.findViewById(R.id.appbar);
            LayoutParams params = (LayoutParams) appBarLayout.getLayoutParams();
            behavior = new ClubFinderClubDetailLayoutBehavior();
            params.setBehavior(behavior);
            appBarLayout.setLayoutParams(params);

            minimalOffset = screenHeight - mAppBarLayout.getMeasuredHeight();

            // createTopAnimator reads the current tops now, so the start values are the positions
            // from this first layout.
            ValueAnimator coordinatorLayoutValueAnimator = createTopAnimator(this, screenHeight);
            ValueAnimator coverImageValueAnimator = createTopAnimator(mCoverImage, mCoverImage.getMeasuredHeight());

            // false selects the collapsed styling: white overlay at full alpha, primary-color
            // subheading title, shadow at full alpha.
            ValueAnimator coverImageOverlayValueAnimator = createOverlayAnimator(false);
            final ValueAnimator coverImageTitleValueAnimator = createTitleAnimator(false);
            ValueAnimator coverImageShadowValueAnimator = createShadowAnimator(false);

            AnimatorSet animatorSet = new AnimatorSet();
            // A 10 ms duration makes the move to the off-screen position and the collapsed styling
            // practically immediate.
            animatorSet.setDuration(10);
            animatorSet.playTogether(coordinatorLayoutValueAnimator, coverImageValueAnimator, coverImageOverlayValueAnimator, coverImageTitleValueAnimator, coverImageShadowValueAnimator);
            animatorSet.addListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    state = STATE_OPENING;
                    mToolbar.setVisibility(INVISIBLE);
                    // Stores the off-screen top so that later layout passes keep the panel there.
                    topOffset = getTop();
                }
            });
            animatorSet.start();
            initialized = true;
        }
        // Replaces the top the parent has just assigned. Without this, any relayout would snap the
        // panel back to the position its parent gives it.
        this.setTop(topOffset);
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Opening to minimal: one animator, with the default duration, that raises the panel's top to
     * minimalOffset. On every frame it keeps the cover image's top at the image's measured height.
     * No styling changes, because the opening position already has the collapsed styling.
     */
    public ValueAnimator getOpeningToMinimalAnimator() {
        ValueAnimator coordinatorLayoutValueAnimator = createTopAnimator(this, minimalOffset);
        coordinatorLayoutValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCoverImage.setTop(mCoverImage.getMeasuredHeight());
            }
        });
        coordinatorLayoutValueAnimator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                state = STATE_MINIMAL;
                topOffset = getTop();
            }
        });
        return coordinatorLayoutValueAnimator;
    }

    /**
     * Opening to full: the panel and the cover image go to top 0, and the overlay, title and
     * shadow switch to the full styling. All five animators have no ordering between them, so they
     * start together and share the 450 ms duration and the interpolator.
     */
    public AnimatorSet getOpeningToFullAnimatorSet() {
        List<Animator> animatorList = new ArrayList<>();

        ValueAnimator coordinatorLayoutValueAnimator = createTopAnimator(ClubFinderClubDetailCoordinatorLayout.this, 0);
        ValueAnimator coverImageValueAnimator = createTopAnimator(mCoverImage, 0);

        ValueAnimator coverImageOverlayValueAnimator = createOverlayAnimator(true);
        final ValueAnimator coverImageTitleValueAnimator = createTitleAnimator(true);
        ValueAnimator coverImageShadowValueAnimator = createShadowAnimator(true);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(450);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        animatorSet.playTogether(coordinatorLayoutValueAnimator, coverImageValueAnimator);
        animatorSet.playTogether(coverImageOverlayValueAnimator, coverImageTitleValueAnimator);
        animatorSet.play(coverImageShadowValueAnimator);

        animatorSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // While this is true the behavior ignores nested scrolls, so dragging can't fight
                // the animation.
                behavior.animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                state = STATE_DONE;
                // Stores 0, the reached top, so later layouts keep the panel at the top.
                topOffset = getTop();

                ValueAnimator toolbarAnimator = createTopAnimator(mToolbar, 0);
                toolbarAnimator.setDuration(250);
                toolbarAnimator.addListener(new AnimatorEndListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mToolbar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        behavior.animating = false;
                    }
                });

                // The toolbar was hidden in the opening and minimal positions and is shown once
                // the panel is full.
                mToolbar.setVisibility(View.VISIBLE);

                behavior.animating = false;
            }
        });

        return animatorSet;
    }

    /**
     * Minimal to opening: only the panel's top moves, back to screenHeight, and the collapsed
     * styling set on the way into minimal stays. No behavior flag is set, so this must run after
     * the first layout like the others.
     */
    public ValueAnimator getMinimalToOpeningAnimator() {
        final ValueAnimator coordinatorLayoutValueAnimator = createTopAnimator(this, screenHeight);
        coordinatorLayoutValueAnimator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                state = STATE_OPENING;
                topOffset = getTop();
                mToolbar.setVisibility(View.INVISIBLE);
            }
        });

        return coordinatorLayoutValueAnimator;
    }

    /**
     * Minimal to full: the same set of animators and end handling as the opening-to-full
     * transition.
     */
    public AnimatorSet getMinimalToFullAnimatorSet() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(450);

        // When the views are already unbound, this returns an empty set with no listeners, so a
        // caller can still start it without dereferencing null views.
        if (mCoverImage == null) {
            return animatorSet;
        }

        ValueAnimator coordinatorLayoutValueAnimator = createTopAnimator(this, 0);
        ValueAnimator coverImageValueAnimator = createTopAnimator(mCoverImage, 0);

        ValueAnimator coverImageOverlayValueAnimator = createOverlayAnimator(true);
        final ValueAnimator coverImageTitleValueAnimator = createTitleAnimator(true);
        ValueAnimator coverImageShadowValueAnimator = createShadowAnimator(true);

        animatorSet.playTogether(coordinatorLayoutValueAnimator, coverImageValueAnimator);
        animatorSet.playTogether(coverImageOverlayValueAnimator, coverImageTitleValueAnimator);
        animatorSet.play(coverImageShadowValueAnimator);

        animatorSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                behavior.animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                state = STATE_DONE;
                topOffset = getTop();

                ValueAnimator toolbarAnimator = createTopAnimator(mToolbar, 0);
                toolbarAnimator.setDuration(250);
                toolbarAnimator.addListener(new AnimatorEndListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mToolbar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        behavior.animating = false;
                    }
                });

                mToolbar.setVisibility(View.VISIBLE);

                behavior.animating = false;
            }
        });

        return animatorSet;
    }

    /**
     * Full to minimal: the panel moves down to minimalOffset. The cover image's top moves to the
     * app bar's measured height, and the styling goes back to collapsed.
     */
    public AnimatorSet getFullToMinimalAnimatorSet() {
        ValueAnimator coordinatorLayoutValueAnimator = createTopAnimator(this, minimalOffset);
        ValueAnimator coverImageTopAnimator = createTopAnimator(mCoverImage, mAppBarLayout.getMeasuredHeight());

        ValueAnimator coverImageOverlayValueAnimator = createOverlayAnimator(false);
        final ValueAnimator coverImageTitleValueAnimator = createTitleAnimator(false);
        ValueAnimator coverImageShadowValueAnimator = createShadowAnimator(false);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(450);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(coordinatorLayoutValueAnimator, coverImageTopAnimator);
        animatorSet.playTogether(coverImageOverlayValueAnimator, coverImageTitleValueAnimator);
        animatorSet.play(coverImageShadowValueAnimator);

        animatorSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                behavior.animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                state = STATE_MINIMAL;
                topOffset = getTop();
                // The toolbar can be unbound before the 450 ms have passed, so it is checked for
                // null here.
                if (mToolbar != null) mToolbar.setVisibility(INVISIBLE);
                behavior.animating = false;
            }
        });

        return animatorSet;
    }

    /**
     * Full to opening: the panel goes fully below the screen with collapsed styling and a hidden
     * toolbar, which is the same end position the first layout produces.
     */
    public AnimatorSet getFullToOpeningAnimatorSet() {
        final ValueAnimator coordinatorLayoutValueAnimator = createTopAnimator(this, screenHeight);
        ValueAnimator coverImageValueAnimator = createTopAnimator(mCoverImage, mAppBarLayout.getMeasuredHeight());

        ValueAnimator coverImageOverlayValueAnimator = createOverlayAnimator(false);
        final ValueAnimator coverImageTitleValueAnimator = createTitleAnimator(false);
        ValueAnimator coverImageShadowValueAnimator = createShadowAnimator(false);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(450);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(coordinatorLayoutValueAnimator, coverImageValueAnimator);
        animatorSet.playTogether(coverImageOverlayValueAnimator, coverImageTitleValueAnimator);
        animatorSet.play(coverImageShadowValueAnimator);

        animatorSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                behavior.animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                state = STATE_OPENING;
                topOffset = getTop();
                mToolbar.setVisibility(View.INVISIBLE);

                behavior.animating = false;
            }
        });

        return animatorSet;
    }

    /**
     * Animates target.getTop() from its value when the animator is built to finalOffset. Build it
     * just before starting, or it begins from a stale position. setTop leaves the bottom in place,
     * so the view grows or shrinks rather than moving as a block.
     */
    final ValueAnimator createTopAnimator(final View target, int finalOffset) {
        ValueAnimator topAnimator = ValueAnimator.ofInt(target.getTop(), finalOffset);
        topAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();

                target.setTop(animatedValue);
            }
        });

        return topAnimator;
    }

    /**
     * Moves the expanded title colour with the HSL value that ColorAnimatorListener computes as
     * the animation goes from 0 to 1. Full size goes from primary text to white and ends with
     * TextAppearance_Large. Otherwise it goes from white to primary text and ends with
     * TextSubHeading.
     */
    private ValueAnimator createTitleAnimator(boolean fullSize) {
        int whiteColor = ContextCompat.getColor(getContext(), android.R.color.white);
        int textColor = ContextCompat.getColor(getContext(), R.color.fg_text_primary);

        int startingColor;
        int finalColor;

        final int finalTextAppearance;

        if (fullSize) {
            startingColor = textColor;
            finalColor = whiteColor;
            finalTextAppearance = android.R.style.TextAppearance_Large;
        } else {
            startingColor = whiteColor;
            finalColor = textColor;
            finalTextAppearance = (R.style.TextSubHeading);
        }

        ValueAnimator coverImageTitleValueAnimator = ValueAnimator.ofFloat(0, 1);
        coverImageTitleValueAnimator.addUpdateListener(new ColorAnimatorListener(startingColor, finalColor) {

            // Makes sure the text appearance is set only once, on the first frame past the halfway
            // point, rather than on every frame.
            private boolean titleApplied;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                super.onAnimationUpdate(animation);

                if (mCollapsingToolbarLayout != null) {
                    mCollapsingToolbarLayout.setExpandedTitleColor(ColorUtils.HSLToColor(hsl));

                    float progress = (float) animation.getAnimatedValue();
                    // For example, frames at 0.48 and then 0.52 switch the appearance on the 0.52
                    // frame.
                    if (!titleApplied && progress > 0.5F) {
                        mCollapsingToolbarLayout.setExpandedTitleTextAppearance(finalTextAppearance);
                        titleApplied = true;
                    }
                }
            }
        });

        return coverImageTitleValueAnimator;
    }

    /**
     * The animated float is also the overlay's alpha. Full size fades from 1.0 to 0.05 while the
     * colour goes from white to black; otherwise the reverse. In both directions the alpha set on
     * each frame is the raw animated value.
     */
    private ValueAnimator createOverlayAnimator(boolean fullSize) {
        int whiteColor = ContextCompat.getColor(getContext(), android.R.color.white);
        int blackColor = ContextCompat.getColor(getContext(), android.R.color.black);

        int startingColor;
        int finalColor;
        float startingAlpha;
        float finalAlpha;
        ValueAnimator animator;

        if (fullSize) {
            startingColor = whiteColor;
            finalColor = blackColor;
            startingAlpha = 1.0F;
            finalAlpha = 0.05F;
            animator = ValueAnimator.ofFloat(startingAlpha, finalAlpha);
        } else {
            startingColor = blackColor;
            finalColor = whiteColor;
            startingAlpha = 0.05F;
            finalAlpha = 1.0F;
            animator = ValueAnimator.ofFloat(startingAlpha, finalAlpha);
        }

        animator.addUpdateListener(new ColorAnimatorListener(startingColor, finalColor, true) {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                super.onAnimationUpdate(animation);

                float progress = (float) animation.getAnimatedValue();

                if (mCoverImageOverlay != null) {
                    mCoverImageOverlay.setBackgroundColor(ColorUtils.HSLToColor(hsl));
                    mCoverImageOverlay.setAlpha(progress);
                }
            }
        });

        return animator;
    }

    /**
     * createShadowAnimator(true) fades the shadow from alpha 1 to 0, and false fades it from 0 to
     * 1. The flag is inverted before it is used.
     */
    private ValueAnimator createShadowAnimator(boolean fullSize) {

        final boolean isFullSizeAnimatingDirection = !fullSize;

        float startingAlpha = isFullSizeAnimatingDirection ? 0 : 1;
        float finalAlpha = isFullSizeAnimatingDirection ? 1 : 0;

        ValueAnimator coverImageShadowValueAnimator = ValueAnimator.ofFloat(startingAlpha, finalAlpha);
        coverImageShadowValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();

                if (mCoverImageShadow != null) {
                    mCoverImageShadow.setAlpha(progress);
                }
            }
        });

        return coverImageShadowValueAnimator;
    }

}
