/*
 * Forwards a click on the scan QR fab item to the presenter's onSearchClicked, fetching the
 * presenter from the activity.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.view;

import android.view.View;

final class ScanQrClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        activity.getPresenter().onSearchClicked();
    }

    ScanQrClickListener(ActivityDiaryActivity activity) {
        this.activity = activity;
    }

    final ActivityDiaryActivity activity;
}
