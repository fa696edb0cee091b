/*
 * A plain holder of two public fields that are set from outside and read by other classes; it has
 * no behaviour of its own.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.bluetooth.controller;

import velrato.android.virtuagym.structure.domain.model.googlefit.GoogleFitSettings;

/**
 * The webservice side of the connection overview: the Google Fit connection that the overview
 * lists (shown while it is allowed) and the controller that restarts its scan after a permission
 * answer.
 */
public final class ConnectionOverviewNavigator {

    /**
     * Read by LocationPermissionOkListener to ask for the Google Fit consent again after a
     * location answer.
     */
    public BluetoothScanController scanController;

    public GoogleFitSettings connection;
}
