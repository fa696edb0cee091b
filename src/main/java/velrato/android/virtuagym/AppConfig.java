/*
 * Brand, pro flag and app id kept as static settings; the application constructor replaces these
 * defaults.
 */
package velrato.android.virtuagym;

public final class AppConfig {
    public static String brand = "virtuagym";
    public static boolean isPro = false;
    public static int appId;
}
