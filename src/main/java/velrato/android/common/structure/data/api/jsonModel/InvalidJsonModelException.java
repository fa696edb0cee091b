/*
 * A checked exception that only wraps a cause; under Throwable's rules its message is the cause's
 * toString, or null when the cause is null.
 */
package velrato.android.common.structure.data.api.jsonModel;

/**
 * Thrown when a parsed JSON model cannot be turned into a valid model; carries the cause.
 */
public class InvalidJsonModelException extends Exception {

    public InvalidJsonModelException(Throwable cause) {
        super(cause);
    }
}
