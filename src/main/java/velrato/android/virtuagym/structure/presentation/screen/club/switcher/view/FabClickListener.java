/*
 * Click handler for the activity's FAB. At click time it reads the presenter and its navigator
 * from the activity, then opens the club finder through Navigator's default entry point.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.switcher.view;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.presenter.ClubSwitcherPresenter;

import kotlin.jvm.internal.Intrinsics;

final class FabClickListener implements View.OnClickListener {
    final ClubSwitcherActivity activity;

    FabClickListener(ClubSwitcherActivity clubSwitcherActivity) {
        this.activity = clubSwitcherActivity;
    }

    @Override
    public final void onClick(View view) {
        ClubSwitcherPresenter clubSwitcherPresenter = this.activity.presenter;
        // Reading through the activity on each click picks up a presenter set after this listener
        // was built; a missing presenter throws.
        if (clubSwitcherPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        Navigator navigator = clubSwitcherPresenter.navigator;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }
        Navigator.openClubFinderDefault(navigator);
    }
}
