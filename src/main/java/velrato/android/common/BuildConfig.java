package velrato.android.common;

/**
 * Build constants, written by hand because this build has no Android Gradle plugin to generate
 * them; DEBUG is false as in a release build.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
