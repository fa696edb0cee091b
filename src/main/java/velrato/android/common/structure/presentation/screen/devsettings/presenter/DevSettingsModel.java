/*
 * Holds what the developer settings presenter works with: the settings item, the ProfileHelper
 * kept under the name preferences, and the view; the class has no methods.
 */
package velrato.android.common.structure.presentation.screen.devsettings.presenter;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.presentation.screen.devsettings.model.DevSettingsItem;
import velrato.android.common.structure.presentation.screen.devsettings.view.DevSettingsView;

/**
 * Presenter of the developer settings screen; the screen sets itself as the view.
 */
public final class DevSettingsModel {
    public DevSettingsItem item;
    public ProfileHelper preferences;
    public DevSettingsView view;
}
