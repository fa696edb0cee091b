/*
 * Success handler for the join request, reading the emitted value as a ServerTimeApiResponse.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.detail.presenter;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;

import rx.functions.Action1;

/**
 * Runs after a join request; on success it clears shouldReload and reloads the group.
 */
final class JoinResultAction implements Action1 {

    final GroupDetailPresenter presenter;

    JoinResultAction(GroupDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object o) {
        // An unsuccessful response does nothing: shouldReload stays as it was and no load starts.
        if (((ServerTimeApiResponse) o).isSuccessful()) {
            GroupDetailPresenter detailPresenter = presenter;
            detailPresenter.shouldReload = false;
            detailPresenter.loadGroup();
        }
    }
}
