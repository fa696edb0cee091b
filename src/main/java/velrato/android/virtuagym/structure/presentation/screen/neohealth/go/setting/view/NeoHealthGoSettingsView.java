/*
 * Declares what the presenter may do to the device settings screen: set the displayed profile and
 * device values, switch the sync button style, show dialogs, hide the notification block, and set
 * the two notification switches.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.view;

import android.app.Dialog;

public interface NeoHealthGoSettingsView {
    void setImageBackground(int resource);

    void setHeartColor(int color);

    void setHeight(String height);

    void setBirthday(String birthday);

    void setTargetSteps(String targetSteps);

    void setGender(String gender);

    void setMaxHeartRate(int maxHeartRate);

    void showSyncing();

    void hideSyncing();

    void showDialog(Dialog dialog);

    void hideNotificationSettings();

    void enableWhatsappNotifications();

    void disableWhatsappNotifications();

    void enableCallNotifications();

    void disableCallNotifications();
}
