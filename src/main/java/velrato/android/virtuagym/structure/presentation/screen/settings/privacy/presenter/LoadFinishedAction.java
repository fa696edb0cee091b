/*
 * RxJava callback that ignores its argument, then hides the view's loading indicator and enables
 * its option rows, in that order.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.privacy.presenter;

import rx.functions.Action1;

public final class LoadFinishedAction<T> implements Action1 {
    final PrivacySettingsPresenter presenter;

    public LoadFinishedAction(PrivacySettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object value) {
        this.presenter.getView().hideLoading();
        this.presenter.getView().enableOptions();
    }
}
