/*
 * Rx callback that ignores its emitted value and only asks the presenter to reload the likers
 * text.
 */
package velrato.android.virtuagym.structure.presentation.widget.stream.behavior.social.likes.presenter;

import rx.functions.Action1;

public final class LoadLikersListener<T> implements Action1 {
    final LikersPresenter presenter;

    public LoadLikersListener(final LikersPresenter likersPresenter) {
        presenter = likersPresenter;
    }

    @Override
    public final void call(Object t) {
        presenter.loadLikers();
    }
}
