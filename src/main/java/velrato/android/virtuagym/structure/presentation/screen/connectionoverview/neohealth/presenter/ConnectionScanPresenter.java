/*
 * Presents the NeoHealth connection screen, holding its collaborators as public fields for outside
 * assignment. The only behaviour here is connectDevice, which hands the chosen device to the
 * Navigator's openDeviceSettings, so connecting from this list opens that device's settings screen
 * rather than starting a scan; the scanner dialog field is package-private.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.presenter;

import android.content.Context;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.presentation.permission.PermissionRequester;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model.ConnectionMapper;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view.ConnectionOverviewView;
import velrato.android.virtuagym.structure.presentation.widget.dialog.bleScanner.BLEDeviceScannerDialog;

public final class ConnectionScanPresenter {

    public Context context;
    public ConnectionOverviewView view;
    public Navigator deviceConnector;
    public ProfileHelper userSettings;
    public ConnectionMapper connectionData;
    public DialogFactory dialogFactory;
    public PermissionRequester permissionRequester;
    public ClubFeatures clubRepository;
    public ActivityCounter deviceRepository;

    BLEDeviceScannerDialog scannerDialog;

    public final void connectDevice(NeoHealthDevice device) {
        // Needs deviceConnector assigned first; the device is passed on unchanged.
        deviceConnector.openDeviceSettings(device);
    }
}
