/*
 * An RxJava callback that ignores its argument and hides the loader, push checkboxes and vibrate
 * switch. It shows the no-connection message only when NotificationSettingsModel reports a linked
 * profile.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.presenter;

import velrato.android.virtuagym.structure.presentation.screen.settings.notification.model.NotificationSettingsModel;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.view.NotificationSettingsView;

import rx.functions.Action1;

/**
 * Ignores its argument and resets the screen: the loader and both settings sections are hidden.
 */
public final class ViewRefreshAction<T> implements Action1 {
    final NotificationSettingsPresenter presenter;

    @Override
    public final void call(Object it) {
        // The view is read from the presenter again before each call rather than kept in a local.
        NotificationSettingsView view = this.presenter.view;
        view.hideLoader();
        view = this.presenter.view;
        view.hidePushCheckboxes();
        view = this.presenter.view;
        view.hideVibrateSwitch();

        // showNoConnection is called only when a registration exists; otherwise the sections stay
        // hidden with no message.
        boolean linked = NotificationSettingsModel.hasLinkedProfile();
        if(linked) {
            view = this.presenter.view;
            view.showNoConnection();
        }

    }

    /**
     * Holds the presenter whose view field receives every call.
     */
    public ViewRefreshAction(NotificationSettingsPresenter presenter) {
        this.presenter = presenter;
    }
}
