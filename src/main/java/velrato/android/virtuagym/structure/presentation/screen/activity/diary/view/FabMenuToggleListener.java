/*
 * Calls the presenter's onFabClicked on every fab menu toggle; the opened flag is ignored, so both
 * opening and closing trigger it.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.view;

import com.github.clans.fab.FloatingActionMenu;

final class FabMenuToggleListener implements FloatingActionMenu.OnMenuToggleListener {

    @Override
    public final void onMenuToggle(boolean opened) {
        activity.getPresenter().onFabClicked();
    }

    FabMenuToggleListener(ActivityDiaryActivity activity) {
        this.activity = activity;
    }

    final ActivityDiaryActivity activity;
}
