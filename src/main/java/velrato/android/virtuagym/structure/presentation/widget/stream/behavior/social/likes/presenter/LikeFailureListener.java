/*
 * Rx callback that ignores its value, shows loading, shows the like-success state for the
 * presenter's stream item, and reloads the likers text.
 */
package velrato.android.virtuagym.structure.presentation.widget.stream.behavior.social.likes.presenter;

import rx.functions.Action1;

public final class LikeFailureListener<T> implements Action1 {
    final LikersPresenter presenter;

    public LikeFailureListener(final LikersPresenter likersPresenter) {
        presenter = likersPresenter;
    }

    @Override
    public final void call(Object t) {
        presenter.view.showLoading();
        presenter.view.showLikeSuccess(presenter.streamItem);
        presenter.loadLikers();
    }
}
