/*
 * RxJava callback that ignores its argument and asks the presenter to reset the view through
 * showDefaults.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.privacy.presenter;

import rx.functions.Action1;

public final class ShowDefaultsAction<T> implements Action1 {
    final PrivacySettingsPresenter presenter;

    public ShowDefaultsAction(PrivacySettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object value) {
        this.presenter.showDefaults();
    }
}
