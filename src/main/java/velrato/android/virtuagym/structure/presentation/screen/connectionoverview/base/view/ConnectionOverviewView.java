package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view;

import java.util.List;

import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionItem;

/**
 * The connection overview screen as its presenters see it: it shows the webservices and devices a
 * user can connect.
 */
public interface ConnectionOverviewView {
    void showConnections(List<ConnectionItem> items);
}
