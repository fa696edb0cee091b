package d.a.a.a.logging;

/**
 * Abstraction over log output.
 */
public interface Logger {
    /**
     * Returns whatever the backend returns for the write.
     */
    int info(String tag, String message);
}
