/*
 * Rx error callback for the offline URI lookup; the error is ignored, and the presenter either
 * starts a download or shows its initial state.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.presenter;

import rx.functions.Action1;

final class LocalVideoUriNotFoundAction<T> implements Action1 {
    final VideoActivityPresenter presenter;

    @Override
    public final void call(Object t) {
        VideoActivityPresenter.onLocalVideoUriNotRetrieved(presenter);
    }

    LocalVideoUriNotFoundAction(VideoActivityPresenter presenter) {
        this.presenter = presenter;
    }
}
