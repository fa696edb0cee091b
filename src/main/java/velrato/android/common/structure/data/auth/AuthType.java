/*
 * Names the two sign-in kinds and ties each to the text stored in preferences, which toString
 * returns.
 */
package velrato.android.common.structure.data.auth;

/**
 * How the user signs in; its text is the value stored as "profile.authtype".
 */
public enum AuthType {
    AUTH_TYPE_BASIC_AUTH("authtype.basicauth"),
    AUTH_TYPE_FACEBOOK("authtype.facebook");

    private final String value;

    AuthType(String value) {
        this.value = value;
    }

    /**
     * Only toString gives the stored text; name and valueOf still use the constant names.
     */
    @Override
    public String toString() {
        return value;
    }
}
