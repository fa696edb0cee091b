package velrato.android.common.structure.presentation.screen.devsettings.model;

/**
 * The developer settings the screen edits; they live in the preferences under the "dev." keys.
 */
public final class DevSettingsItem {
}
