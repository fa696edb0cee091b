/*
 * Groups the collaborators of a Bluetooth connection-overview flow: a view, a permission checker
 * and requester, an ActivityCounter and a navigator. It has no methods or constructor, so callers
 * assign the public fields directly; the field named permissionChecker holds the
 * PermissionRequester.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.bluetooth.presenter;

import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.presentation.permission.PermissionChecker;
import velrato.android.common.structure.presentation.permission.PermissionRequester;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.bluetooth.controller.ConnectionOverviewNavigator;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view.ConnectionOverviewView;

public final class DeviceConnectionFlow {

    public ConnectionOverviewView view;

    public PermissionChecker resultHandler;

    public ActivityCounter repository;

    public PermissionRequester permissionChecker;

    public ConnectionOverviewNavigator navigator;
}
