/*
 * Shows the connection items from ConnectionsModel in ConnectionOverviewView, and refresh() is the
 * one route for doing so. Each call rebuilds the whole list and passes it to the view.
 * RefreshCallback, RefreshRunnable and RefreshRunnable2 let Rx events and Runnables trigger that
 * reload. The public items and view fields must be assigned before refresh runs, since it
 * dereferences both.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.presenter;

import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoSubjects;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneEventBus;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionsModel;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view.ConnectionOverviewView;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.bluetooth.presenter.DeviceConnectionFlow;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.presenter.ConnectionScanPresenter;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of the connection overview screen.
 */
public final class ConnectionOverviewPresenter {
    public ConnectionsModel items;
    public ResourceProvider analytics;
    public ConnectionOverviewView view;
    public CompositeSubscription subscriptions = new CompositeSubscription();
    public NeoHealthGoSubjects goDevice;
    public NeoHealthOneEventBus oneDevice;
    public ConnectionScanPresenter deviceCache;
    public DeviceConnectionFlow connectionTracker;

    /**
     * Reloads all available connection items.
     */
    public void refresh() {
        // Replaces the whole list instead of updating single rows, so every item is rebuilt from
        // its current state.
        view.showConnections(items.getAllItems());
    }

    /**
     * The event payload is ignored, so this can subscribe to any Observable whose emissions should
     * cause a full reload.
     */
    public final class RefreshCallback implements Action1<Object> {
        @Override
        public void call(Object event) {
            refresh();
        }
    }
}
