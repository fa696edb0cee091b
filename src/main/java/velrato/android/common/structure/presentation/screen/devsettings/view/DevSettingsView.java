/*
 * Each option has a check and an uncheck call so the presenter can mirror stored values on screen;
 * the two setters fill the user id and test server fields as text.
 */
package velrato.android.common.structure.presentation.screen.devsettings.view;

/**
 * What the developer settings screen shows: the server choice and the act-as-user options.
 */
public interface DevSettingsView {
    void showActAsUserOptions();

    void showServerSelection();

    void checkUseAcceptance();

    void uncheckUseAcceptance();

    void checkUseTest();

    void uncheckUseTest();

    void checkActAsUser();

    void uncheckActAsUser();

    void setActAsUserId(String userIdText);

    void setTestServerId(String testServerId);
}
