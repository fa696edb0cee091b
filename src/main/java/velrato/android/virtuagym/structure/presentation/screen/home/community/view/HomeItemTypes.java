/*
 * Fixed view-type ids 1 to 3 for the community list's groups, compose and content filter rows,
 * read through static getters.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.community.view;

/**
 * View types of the community list's own rows. The stream's types count down from
 * Integer.MAX_VALUE, so these count up from 1 and never collide with them.
 */
public final class HomeItemTypes {
    public static final HomeItemTypes instance = new HomeItemTypes();
    /**
     * Each value must stay distinct and small to keep clear of the stream's range at the top of
     * the int range.
     */
    private static final int groupsType = 1;
    private static final int composeType = 2;
    private static final int contentFilterType = 3;

    private HomeItemTypes() {
    }

    public static int getGroupsType() {
        return groupsType;
    }

    public static int getComposeType() {
        return composeType;
    }

    public static int getContentFilterType() {
        return contentFilterType;
    }
}
