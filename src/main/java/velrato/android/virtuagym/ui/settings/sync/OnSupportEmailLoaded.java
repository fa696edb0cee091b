/*
 * Rx callback that takes a loaded Club, or null, and passes a support address to the presenter's
 * view through getView.
 */
package velrato.android.virtuagym.ui.settings.sync;

import velrato.android.common.structure.domain.model.club.Club;

import rx.functions.Action1;

public final class OnSupportEmailLoaded<T> implements Action1 {
    final SyncSettingsPresenter presenter;

    @Override
    public final void call(Object obj) {
        // The cast assumes the emitted value is a Club or null; any other type throws
        // ClassCastException before the view is touched.
        Club club = (Club) obj;
        // Without a club the default support address is shown.
        SyncSettingsPresenter.getView(this.presenter).showSupportEmail(club != null ? club.neighborhood : "support@fitapp.example");
    }

    public OnSupportEmailLoaded(SyncSettingsPresenter syncSettingsPresenter) {
        this.presenter = syncSettingsPresenter;
    }
}
