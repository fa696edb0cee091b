package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model;

import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model.ConnectionMapper;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.bluetooth.controller.ConnectionOverviewNavigator;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.webservice.model.ConnectionStateItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides a list with all available webservices and devices a user can connect.
 */
public final class ConnectionsModel {
    public ConnectionMapper deviceSource;
    public ConnectionOverviewNavigator webserviceFlow;

    /**
     * @return A full list of all available webservices and devices that we need to show to the user.
     */
    public List<ConnectionItem> getAllItems() {
        final List<ConnectionItem> connectionItems = new ArrayList<>();

        // Device items are added first, so they always come before the webservice entry in the
        // returned list.
        connectionItems.addAll(deviceSource.createItems(deviceSource.getConnectableDevices()));

        final List<ConnectionItem> webserviceItems = new ArrayList<>();
        // The webservice entry is added only when its connection reports available. Otherwise the
        // list holds device items alone.
        if (webserviceFlow.connection.isAllowed()) {
            webserviceItems.add(new ConnectionStateItem(webserviceFlow.connection));
        }
        connectionItems.addAll(webserviceItems);

        return connectionItems;
    }

    /**
     * @return Only the available webservices and devices that are enabled.
     */
    public List<ConnectionItem> getEnabledItems() {
        // Filters a freshly built list and keeps its order. Returns an empty list when no item is
        // enabled.
        final List<ConnectionItem> connectionItems = getAllItems();
        final List<ConnectionItem> enabledConnectionItems = new ArrayList<>();

        for (ConnectionItem connectionItem : connectionItems) {
            if (connectionItem.isEnabled()) {
                enabledConnectionItems.add(connectionItem);
            }
        }

        return enabledConnectionItems;
    }
}
