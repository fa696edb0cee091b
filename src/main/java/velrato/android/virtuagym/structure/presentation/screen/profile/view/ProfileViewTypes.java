/*
 * Holds the two extra view-type keys that the profile list registers next to the stream row types.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.view;

/**
 * View types of the profile rows that the profile list adds to the stream rows; they continue below
 * StreamViewTypes' values so the two sets never collide.
 */
public final class ProfileViewTypes {
    public static final ProfileViewTypes INSTANCE = new ProfileViewTypes();
    /**
     * The header and stats values must differ from each other and from every stream type, because
     * all of them are keys in one delegate map.
     */
    private static final int headerType = 2147483642;
    private static final int statsType = 2147483641;

    private ProfileViewTypes() {
    }

    public static int getHeaderType() {
        return headerType;
    }

    public static int getStatsType() {
        return statsType;
    }
}
