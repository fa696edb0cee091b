/*
 * Rx callback that discards whatever it receives and triggers the presenter's likers reload.
 */
package velrato.android.virtuagym.structure.presentation.widget.stream.behavior.social.likes.presenter;

import rx.functions.Action1;

public final class RefreshLikersListener<T> implements Action1 {
    final LikersPresenter presenter;

    public RefreshLikersListener(final LikersPresenter likersPresenter) {
        presenter = likersPresenter;
    }

    @Override
    public final void call(Object t) {
        presenter.loadLikers();
    }
}
