/*
 * Holds the two view-type keys used by the group adapter: 0 for a group card and 1 for the more
 * card.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.groups;

public final class ViewTypes {
    public static final ViewTypes instance;
    private static final int groupCardType;
    private static int moreType;

    static {
        ViewTypes viewTypes = new ViewTypes();
        instance = viewTypes;
        // The values must stay distinct because they key the adapter's SparseArray of delegates.
        groupCardType = 0;
        moreType = 1;
    }

    private ViewTypes() {

    }

    public static int getGroupCardType() {
        return groupCardType;
    }

    public static int getMoreType() {
        return moreType;
    }
}
