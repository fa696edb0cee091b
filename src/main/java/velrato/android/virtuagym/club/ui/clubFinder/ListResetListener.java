/*
 * End-of-animation hook that brings the club finder list back to its top. It finds the app bar and
 * the list inside listLayout, scrolls the list to its first item and asks the app bar's
 * ClubFinderListLayoutBehaviour to fling.
 */
package velrato.android.virtuagym.club.ui.clubFinder;

import android.animation.Animator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import velrato.android.virtuagym.club.ui.clubFinder.list.ClubFinderListLayoutBehaviour;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.animation.AnimatorEndListener;

/**
 * Once the previous animation ends, resets the list to its first item and flings the app bar fully
 * open. Unlike resetListToTop, this leaves the state unchanged. The fling speed is 15 times 45
 * percent of the bar height.
 */
final class ListResetListener extends AnimatorEndListener {

    final ClubFinderAnimator animator;

    ListResetListener(ClubFinderAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        AppBarLayout appBarLayout = (AppBarLayout) this.animator.listLayout.findViewById(R.id.appbar);
        RecyclerView recyclerView = (RecyclerView) this.animator.listLayout.findViewById(R.id.club_finder_list);
        // Assumes the app bar's layout params carry a ClubFinderListLayoutBehaviour; any other
        // behaviour fails this cast.
        ClubFinderListLayoutBehaviour behaviour = (ClubFinderListLayoutBehaviour) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();

        recyclerView.scrollToPosition(0);
        // For a 200 px app bar the distance is 90 and the fling velocity -1350; the negative y
        // velocity is the direction that opens the bar.
        float scrollDistance = appBarLayout.getHeight() * .45f;
        behaviour.onNestedFling(this.animator.listLayout, appBarLayout, null, 0, -scrollDistance * 15, false);
    }
}
