/*
 * Lets a reload be scheduled wherever a Runnable is accepted; run() calls refresh() on the
 * presenter passed at construction.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.presenter;

public final class RefreshRunnable implements Runnable {
    final ConnectionOverviewPresenter presenter;

    public RefreshRunnable(ConnectionOverviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.refresh();
    }
}
