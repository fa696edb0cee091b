/*
 * Being checked, it must be declared or caught; ClubMapper catches it and rethrows it unchecked
 * into the stream.
 */
package velrato.android.common.structure.data.db;

/**
 * A database row that cannot be turned into its model.
 */
public class InvalidCursorException extends Exception {

    public InvalidCursorException(String message) {
        super(message);
    }

    public InvalidCursorException(Throwable cause) {
        super(cause);
    }
}
