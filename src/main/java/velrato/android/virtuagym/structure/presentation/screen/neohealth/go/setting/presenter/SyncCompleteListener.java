/*
 * Finishes a successful sync by closing the progress dialog, recording the sync time and opening
 * the progress tracker.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.presenter;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;

import rx.functions.Action1;

final class SyncCompleteListener implements Action1 {
    final SettingsPresenter presenter;

    public SyncCompleteListener(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object finished) {
        presenter.dismissProgress();
        Timestamp now = Timestamp.now();
        // Stores the current time as the last sync.
        NeoHealthGoDevice.setLastSync(now);
        // Selects steps as the first metric shown, before the progress tracker opens.
        VelratoAppBase.prefs.put("usersettings.selected_metric_1", "steps");
        presenter.dialogs.openProgressTracker(true, false);
    }
}
