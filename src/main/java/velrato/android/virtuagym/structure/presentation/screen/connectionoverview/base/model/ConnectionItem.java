/*
 * Describes one row of the connection overview: connected, enabled, selectable, updating and
 * unlocked flags, resource ids for its icon, name, subtitle and buy title, plus sort order and
 * type. ConnectionsModel keeps only rows whose isEnabled returns true.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model;

import androidx.annotation.Nullable;

import velrato.android.common.structure.data.metrics.Timestamp;

public interface ConnectionItem {
    @Nullable
    Timestamp getDeviceDetails();

    boolean isConnected();

    boolean isEnabled();

    boolean isSelectable();

    boolean isUpdating();


    int getIconRes();

    int getNameRes();

    int getSortOrder();

    int getType();

    int getLastUpdated();

    int getThumbResId();

    int getNameResId();

    int getSubtitleResId();

    int getSettingsTitleRes();

    boolean hasMacAddress();

    boolean hasBuyUrl();

    int getBuyTitleRes();

    boolean isUnlocked();

    boolean isSyncable();
}
