/*
 * Adapts Google Fit settings to the connection overview's item contract. Connected, enabled and
 * syncable all follow one static enabled check rather than the held settings object, while
 * selectable and unlocked follow that object's allowed flag. The held settings supply session data
 * only while that static check is on, and getLastUpdated turns that data into whole seconds.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.webservice.model;

import androidx.annotation.Nullable;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.model.googlefit.GoogleFitSettings;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionItem;

/**
 * The Google Fit webservice as an item of the connection overview; it is listed after the devices
 * and counts as connected while the "google_fit.connection_enabled" setting is on.
 */
public final class ConnectionStateItem implements ConnectionItem {

    /**
     * Returned as both the sort order and the type, so a check on either one sees the same value.
     */
    public static final int TYPE_WEBSERVICE = 100;

    public final GoogleFitSettings connection;

    public ConnectionStateItem(GoogleFitSettings connection) {
        this.connection = connection;
    }

    @Nullable
    @Override
    public Timestamp getDeviceDetails() {
        // Null whenever the static check says disabled, so callers must handle null even if the
        // settings hold session data.
        return isConnected() ? connection.getSessionData() : null;
    }

    @Override
    public boolean isConnected() {
        return GoogleFitSettings.isGoogleFitEnabled();
    }

    @Override
    public boolean isEnabled() {
        return isConnected();
    }

    @Override
    public boolean isSelectable() {
        return connection.isAllowed();
    }

    @Override
    public boolean isUpdating() {
        return false;
    }

    @Override
    public int getIconRes() {
        // Delegates to getThumbResId, so both always yield the same drawable.
        return getThumbResId();
    }

    @Override
    public int getNameRes() {
        return getNameResId();
    }

    @Override
    public int getSortOrder() {
        return TYPE_WEBSERVICE;
    }

    @Override
    public int getType() {
        return TYPE_WEBSERVICE;
    }

    @Override
    public int getLastUpdated() {
        Timestamp details = getDeviceDetails();
        // Milliseconds become whole seconds by truncating division: 1,500,000,000,999 ms gives
        // 1,500,000,000. No details gives 0.
        return details == null ? 0 : (int) (details.getMillis() / 1000L);
    }

    @Override
    public int getThumbResId() {
        return R.drawable.ic_google_fit;
    }

    @Override
    public int getNameResId() {
        return R.string.connection_google_fit;
    }

    @Override
    public int getSubtitleResId() {
        return R.string.connection_google_fit_subtitle;
    }

    @Override
    public int getSettingsTitleRes() {
        return R.string.settings_title;
    }

    @Override
    public boolean hasMacAddress() {
        return false;
    }

    @Override
    public boolean hasBuyUrl() {
        return false;
    }

    @Override
    public int getBuyTitleRes() {
        return R.string.info;
    }

    @Override
    public boolean isUnlocked() {
        return connection.isAllowed();
    }

    @Override
    public boolean isSyncable() {
        return isConnected();
    }
}
