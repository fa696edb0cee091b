/*
 * Adapts a NeoHealthDevice to the base connection-item interface used by the overview list. Most
 * getters forward to the wrapped device; the two flags fixed at construction, locked and owned,
 * drive only the buy-button label and isUnlocked/isSelectable.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.neohealth.model;

import androidx.annotation.Nullable;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.access.AccessPolicy;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vitpt.R;

public final class ConnectionItem implements velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionItem {

    public NeoHealthDevice device;

    private boolean locked;
    private boolean owned;

    public ConnectionItem(NeoHealthDevice device, boolean locked, boolean owned) {
        this.device = device;
        this.locked = locked;
        this.owned = owned;
    }

    @Override
    public final int getThumbResId() {
        return device.getThumbResId();
    }

    @Override
    public final int getNameResId() {
        return device.getNameResId();
    }

    @Override
    public final int getSubtitleResId() {
        return device.getSubtitleResId();
    }

    @Override
    public final int getSettingsTitleRes() {
        return R.string.settings_title;
    }

    @Override
    public final boolean hasMacAddress() {
        return device.hasMacAddress();
    }

    @Nullable
    @Override
    public final Timestamp getDeviceDetails() {
        NeoHealthDevice currentDevice = device;
        // Only devices implementing AccessPolicy.SessionSource carry session data; any other
        // device yields null, which getLastUpdated turns into 0.
        if (currentDevice instanceof AccessPolicy.SessionSource) {
            return ((AccessPolicy.SessionSource) currentDevice).getSessionData();
        }

        return null;
    }

    @Override
    public final boolean hasBuyUrl() {
        return device.getBuyUrl() != null;
    }

    @Override
    public final int getBuyTitleRes() {
        // Info label only for a Pro user whose item is not locked; e.g. Pro with locked=true still
        // gets buy. ConnectionMapper sets locked from ClubFeatures.hasNeoHealthShopLink().
        if (Virtuagym.prefs.isPro() && !locked) {
            return R.string.info;
        }

        return R.string.buy;
    }

    @Override
    public final boolean isUnlocked() {
        // True exactly when owned is false; ConnectionMapper derives owned from
        // profile.hasCoachingFeatures(), and isSelectable follows this value.
        return !owned;
    }

    public final NeoHealthDevice getDevice() {
        return device;
    }

    @Override
    public final boolean isSyncable() {
        return device.hasMacAddress();
    }

    @Override
    public final boolean isConnected() {
        return device.isConnected();
    }

    @Override
    public final boolean isEnabled() {
        // Enabled mirrors connection state, so a disconnected device shows as disabled.
        return device.isConnected();
    }

    @Override
    public final boolean isSelectable() {
        return isUnlocked();
    }

    @Override
    public final boolean isUpdating() {
        return false;
    }

    @Override
    public final int getIconRes() {
        return getThumbResId();
    }

    @Override
    public final int getNameRes() {
        return getNameResId();
    }

    @Override
    public final int getSortOrder() {
        // Sort order and getType both use the model type's ordinal, so reordering that enum
        // changes both list order and item type.
        return device.getModelType().ordinal();
    }

    @Override
    public final int getType() {
        return device.getModelType().ordinal();
    }

    /**
     * Seconds since the epoch of the device's last sync; 0 when it has none.
     */
    @Override
    public final int getLastUpdated() {
        Timestamp details = getDeviceDetails();
        // Integer division truncates: 12,345,678 ms becomes 12345 s.
        return details == null ? 0 : (int) (details.getMillis() / 1000L);
    }
}
