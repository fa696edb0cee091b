/*
 * Runnable that plays the list-opening animation for 400 ms and chains FabBounceInListener, which
 * bounces the fab in and records state 2 when done.
 */
package velrato.android.virtuagym.club.ui.clubFinder;

import android.animation.AnimatorSet;

final class OpenListRunnable implements Runnable {
    final ClubFinderActivity activity;
    final ClubFinderAnimator animator;

    OpenListRunnable(ClubFinderActivity clubFinderActivity, ClubFinderAnimator clubFinderAnimator) {
        activity = clubFinderActivity;
        animator = clubFinderAnimator;
    }

    @Override
    public final void run() {
        // Opens the list: it slides up while the map pans up by the peek height.
        final ClubFinderAnimator animator = this.animator;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(400L);
        // Both animators run together, so the list and the map move as one.
        animatorSet.playTogether(animator.listLayout.getToTopAnimator(),
                animator.activity.createSlideAnimator());
        animatorSet.addListener(new FabBounceInListener(animator));
        animatorSet.start();
    }
}
