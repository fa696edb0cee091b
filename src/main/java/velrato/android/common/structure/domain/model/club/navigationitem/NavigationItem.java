/*
 * An immutable value object for a club menu entry. The menu and the home screen each have their
 * own visibility flag, label and order, so one item can appear in one place but not the other, or
 * in a different position in each.
 */
package velrato.android.common.structure.domain.model.club.navigationitem;

/**
 * An entry of a club's menu and home screen, linking to a page of the club.
 */
public class NavigationItem {
    public final long id;
    public final long clubId;
    public final boolean menuItemVisible;
    public final String menuItemLabel;
    /**
     * The sort position within the club's menu, independent of homeScreenOrder.
     */
    public final int menuItemOrder;
    public final String menuItemIconAndroid;
    public final boolean menuItemBottomDivider;
    public final boolean homeScreenVisible;
    public final String homeScreenLabel;
    /**
     * The sort position on the home screen, independent of menuItemOrder.
     */
    public final int homeScreenOrder;
    public final String homeScreenPicture;
    public final String itemBackgroundColor;
    /**
     * Holds three states rather than a yes/no flag despite its name: everyone, pro users only, or
     * non-pro users only.
     */
    public final Visibility proOnly;
    public final String appLink;
    public final String webLinkAuthenticationMethod;
    public final boolean deleted;

    /**
     * Takes the values in field order and checks none of them; strings may be null as given.
     */
    public NavigationItem(long id, long clubId, boolean menuItemVisible, String menuItemLabel, int menuItemOrder,
                          String menuItemIconAndroid, boolean menuItemBottomDivider, boolean homeScreenVisible,
                          String homeScreenLabel, int homeScreenOrder, String homeScreenPicture, String itemBackgroundColor,
                          Visibility proOnly, String appLink, String webLinkAuthenticationMethod, boolean deleted) {
        this.id = id;
        this.clubId = clubId;
        this.menuItemVisible = menuItemVisible;
        this.menuItemLabel = menuItemLabel;
        this.menuItemOrder = menuItemOrder;
        this.menuItemIconAndroid = menuItemIconAndroid;
        this.menuItemBottomDivider = menuItemBottomDivider;
        this.homeScreenVisible = homeScreenVisible;
        this.homeScreenLabel = homeScreenLabel;
        this.homeScreenOrder = homeScreenOrder;
        this.homeScreenPicture = homeScreenPicture;
        this.itemBackgroundColor = itemBackgroundColor;
        this.proOnly = proOnly;
        this.appLink = appLink;
        this.webLinkAuthenticationMethod = webLinkAuthenticationMethod;
        this.deleted = deleted;
    }

    /**
     * Who sees the item, by the "pro_only" value the API and the table store.
     */
    public enum Visibility {
        /**
         * The ids are the stored numbers that fromInt matches: 0, 1 and 2.
         */
        EVERYONE(0), PRO_ONLY(1), NON_PRO_ONLY(2);

        private final int id;

        Visibility(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        /**
         * Scans the constants for a matching id, so fromInt(1) gives PRO_ONLY and fromInt(3)
         * throws.
         */
        public static Visibility fromInt(int id) throws UnknownNavigationItemVisibility {
            for (Visibility visibility : values()) {
                if (visibility.id == id) {
                    return visibility;
                }
            }
            throw new UnknownNavigationItemVisibility(id);
        }

        /**
         * This is a checked exception, so every caller of fromInt must handle an unknown stored
         * number. The message carries that number.
         */
        public static final class UnknownNavigationItemVisibility extends Exception {
            public UnknownNavigationItemVisibility(int id) {
                super("Unknown navigation item visibility: " + id);
            }
        }
    }
}
