/*
 * Same role as RefreshRunnable: a separate Runnable whose run() reloads the connection list
 * through the stored presenter's refresh().
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.presenter;

public final class RefreshRunnable2 implements Runnable {
    final ConnectionOverviewPresenter presenter;

    public RefreshRunnable2(final ConnectionOverviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.refresh();
    }
}
