/*
 * Rx callback that ignores its value, hides loading, switches the item to its unlike action, and
 * reloads the likers text through the presenter.
 */
package velrato.android.virtuagym.structure.presentation.widget.stream.behavior.social.likes.presenter;

import rx.functions.Action1;

public final class LikeSuccessListener<T> implements Action1 {
    final LikersPresenter presenter;

    public LikeSuccessListener(final LikersPresenter likersPresenter) {
        presenter = likersPresenter;
    }

    @Override
    public final void call(Object t) {
        presenter.view.hideLoading();
        presenter.view.showUnlikeAction(presenter.streamItem);
        presenter.loadLikers();
    }
}
