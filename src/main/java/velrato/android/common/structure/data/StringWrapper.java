/*
 * Holds one string in a public, mutable field that getValue also reads.
 */
package velrato.android.common.structure.data;

/**
 * String Wrapper class
 */
public final class StringWrapper {
    public String value;

    public StringWrapper(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
