/*
 * Declares what a presenter may set on the wristband settings screen: each setting as display
 * text, the height as a Height value, and a pair of calls that show and hide the sync indicator.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.view;

import velrato.android.common.structure.data.metrics.Height;

/**
 * The wristband settings screen as its presenter sees it: the device's name, goal and the
 * user details it holds, and whether a sync is running.
 */
public interface NeoHealthOneSettingsView {
    void setName(String name);

    void setTargetSteps(String targetSteps);

    void setGender(String gender);

    void setHeight(Height height);

    void setBirthday(String birthday);

    void showSyncing();

    void hideSyncing();
}
