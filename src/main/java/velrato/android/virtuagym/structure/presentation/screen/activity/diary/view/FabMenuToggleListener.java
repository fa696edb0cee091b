package velrato.android.virtuagym.structure.presentation.screen.activity.diary.view;

import com.github.clans.fab.FloatingActionMenu;

/**
 * Reports toggles of the FAB menu to the presenter as onFabClicked.
 */
final class FabMenuToggleListener implements FloatingActionMenu.a_2 {

    @Override
    public final void a() {
        activity.getPresenter().onFabClicked();
    }

    FabMenuToggleListener(ActivityDiaryActivity activity) {
        this.activity = activity;
    }

    final ActivityDiaryActivity activity;
}
