/*
 * Holds the view type number, 0, that GroupDetailItem reports; the private constructor leaves
 * INSTANCE as the only object.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.detail.model;

public final class GroupHeaderType {
    private static final int TYPE_ID = 0;

    public static final GroupHeaderType INSTANCE = new GroupHeaderType();

    private GroupHeaderType() {
        // use INSTANCE
    }

    public static int getViewType() {
        return TYPE_ID;
    }
}
