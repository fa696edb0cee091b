/*
 * Holds one club's home-screen display settings, filled either from JSON or from a database row,
 * with several constructor parameters stored under different field names.
 */
package velrato.android.common.structure.domain.model.club.homescreensettings;

import kotlin.jvm.internal.Intrinsics;

public final class ClubSettings {
    public final long clubId;

    public final String horizontalTextAlignment;
    public final String homeScreenItemsShape;
    public final Boolean enabledOverride;
    public final String logoUrl;
    public final String footer;

    public final String secondaryName;

    public final boolean flag;

    public final Float scale;
    public final String name;
    public final int sortOrder;

    public final String colorHex;

    /**
     * Parameters land in fields by position, not by name: colorHex goes to name, textShadowEnabled
     * to flag, headerBackgroundType to secondaryName, useBackgroundImage to enabledOverride,
     * backgroundImage to logoUrl, backgroundOverlayColor to colorHex, backgroundOverlayOpacity to
     * scale and tileBorderColor to footer.
     */
    public ClubSettings(long clubId, String colorHex, int sortOrder, String horizontalTextAlignment, boolean textShadowEnabled, String homeScreenItemsShape, String headerBackgroundType, Boolean useBackgroundImage, String backgroundImage, String backgroundOverlayColor, Float backgroundOverlayOpacity, String tileBorderColor) {
        // Only these two strings are required; the constructor checks no other reference argument
        // for null.
        Intrinsics.checkParameterIsNotNull(horizontalTextAlignment, "horizontalTextAlignment");
        Intrinsics.checkParameterIsNotNull(homeScreenItemsShape, "homeScreenItemsShape");
        this.clubId = clubId;

        this.name = colorHex;
        this.sortOrder = sortOrder;
        this.horizontalTextAlignment = horizontalTextAlignment;
        this.flag = textShadowEnabled;
        this.homeScreenItemsShape = homeScreenItemsShape;
        this.secondaryName = headerBackgroundType;
        this.enabledOverride = useBackgroundImage;
        this.logoUrl = backgroundImage;
        this.colorHex = backgroundOverlayColor;
        this.scale = backgroundOverlayOpacity;
        this.footer = tileBorderColor;
    }

}
