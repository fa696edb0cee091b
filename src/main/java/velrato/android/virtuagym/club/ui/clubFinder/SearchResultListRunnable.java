/*
 * Runnable that reacts to a finished club search by choosing an animated state from the loaded
 * list. An empty list slides the fab and footer away into state 3. A non-empty list opens and ends
 * in state 2. The previous state decides which extra animators join.
 */
package velrato.android.virtuagym.club.ui.clubFinder;

import android.animation.AnimatorSet;

final class SearchResultListRunnable implements Runnable {
    final ClubFinderActivity activity;
    final ClubFinderAnimator animator;

    SearchResultListRunnable(ClubFinderActivity activity, ClubFinderAnimator animator) {
        this.activity = activity;
        this.animator = animator;
    }

    @Override
    public final void run() {
        // No clubs loaded: the list hides and the state goes to 3; if the state before was already
        // 3, only the state is set.
        if (ClubFinderActivity.getClubListItems(activity).isEmpty()) {
            ClubFinderAnimator animator = this.animator;
            ClubFinderState.getInstance();
            if (ClubFinderState.getInstance().getPreviousState() == 3) {
                ClubFinderState.getInstance().setState(3);
                return;
            }
            AnimatorSet hiddenAnimatorSet = new AnimatorSet();
            hiddenAnimatorSet.setDuration(400L);
            hiddenAnimatorSet.playTogether(animator.fabContainer.getSlideUpAnimator(),
                    animator.footerContainer.getSlideUpAnimator());
            // State 3 is recorded only after the 400 ms hide finishes, through
            // StateChangeListener.
            hiddenAnimatorSet.addListener(animator.new StateChangeListener(3));
            hiddenAnimatorSet.start();
            return;
        }
        ClubFinderAnimator clubFinderAnimator2 = this.animator;
        ClubFinderState.getInstance();
        int previousState = ClubFinderState.getInstance().getPreviousState();
        AnimatorSet listAnimatorSet = new AnimatorSet();
        listAnimatorSet.setDuration(400L);
        // Coming from the hidden state 3, the fab and footer slide back in before the list opens.
        switch (previousState) {
            case 3:
                listAnimatorSet.playTogether(clubFinderAnimator2.fabContainer.getSlideDownAnimator(),
                        clubFinderAnimator2.footerContainer.getSlideDownAnimator());
                break;
        }

        // The map slide and the list move join the same set with the shared 400 ms duration; state
        // 2 is recorded once the whole set ends.
        listAnimatorSet.play(clubFinderAnimator2.activity.createSlideAnimator());
        listAnimatorSet.play(clubFinderAnimator2.listLayout.getToTopAnimator());
        listAnimatorSet.addListener(clubFinderAnimator2.new StateChangeListener(2));
        listAnimatorSet.start();
    }
}
