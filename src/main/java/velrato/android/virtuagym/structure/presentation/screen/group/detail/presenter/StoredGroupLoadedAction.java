/*
 * Receives the stored group on the detail screen's first load and passes it to the presenter,
 * which both fetches a fresh copy and shows this one.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.detail.presenter;

import velrato.android.common.structure.domain.model.group.Group;

import rx.functions.Action1;

public final class StoredGroupLoadedAction implements Action1 {

    final GroupDetailPresenter presenter;

    public StoredGroupLoadedAction(GroupDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object o) {
        // Loads fresh data first and then shows the passed group right away, so the screen fills
        // before the request returns.
        Group it = (Group) o;
        presenter.loadGroup();
        presenter.showGroup(it);
    }
}
