/*
 * RxJava error callback that hides the loading indicator, then shows the error's message in the
 * view.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.privacy.presenter;

import rx.functions.Action1;

public final class LoadErrorAction<T> implements Action1 {
    final PrivacySettingsPresenter presenter;

    public LoadErrorAction(PrivacySettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object value) {
        Throwable error = (Throwable)value;
        this.presenter.getView().hideLoading();
        PrivacySettingsPresenter.View view = this.presenter.getView();
        String message = error.getMessage();
        // getMessage may return null, so an empty string is passed instead and showError always
        // receives a non-null value.
        if (message == null) {
            message = "";
        }

        view.showError(message);
    }
}
