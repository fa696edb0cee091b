/*
 * Holds the option lists offered for each privacy setting, plus a profile helper reference that
 * stays null until something assigns it.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.privacy.model;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.domain.ProfileHelper;

import kotlin.collections.CollectionsKt;

public final class PrivacyData {

    public ProfileHelper profileHelper;
    /**
     * Only the name list starts filled, in the order full name, first name only, display name
     * only; the other three lists start empty and all four stay mutable.
     */
    public final List<VisibilityOption> nameOptions = CollectionsKt.mutableListOf(VisibilityOption.FULL_NAME, VisibilityOption
            .FIRST_NAME_ONLY, VisibilityOption.DISPLAY_NAME_ONLY);
    public final List<VisibilityOption> profileOptions = new ArrayList<>();
    public final List<VisibilityOption> progressOptions = new ArrayList<>();
    public final List<VisibilityOption> leaderboardOptions = new ArrayList<>();

}
