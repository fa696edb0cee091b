/*
 * Holds the three row view type ids as fixed static ints: Integer.MAX_VALUE for the header, one
 * less for the second type, and two less (2147483645) for banners, so no two of them collide.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.banners;

public final class ViewTypes {
    private static int bannerType = 2147483645;
    private static int headerType = Integer.MAX_VALUE;
    public static final ViewTypes INSTANCE = new ViewTypes();
    private static int secondType = 2147483646;

    public static int getHeaderType() {
        return headerType;
    }

    public static int getSecondType() {
        return secondType;
    }

    public static int getBannerType() {
        return bannerType;
    }

    private ViewTypes() {
    }
}
