/*
 * The emitted item is ignored, and passing page 1 makes showMessages clear existing messages
 * before adding the fetched ones.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.presenter;

import rx.functions.Action1;

/**
 * Reloads the first page of messages.
 */
public final class LoadMoreAction implements Action1 {

    final ProfilePresenter presenter;

    public final void call(Object streamItem) {
        presenter.loadMessages(1);
    }

    public LoadMoreAction(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

}
