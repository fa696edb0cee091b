/*
 * Passes each sync progress count from the device stream to the presenter's current progress
 * dialog.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.presenter;

import rx.functions.Action1;

final class ProgressListener implements Action1 {
    final SettingsPresenter presenter;

    public ProgressListener(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object value) {
        Integer progress = (Integer) value;
        // Counts that arrive while progressDialog is null are dropped rather than queued.
        if (presenter.progressDialog != null) {
            presenter.progressDialog.updateProgress(progress);
        }
    }
}
