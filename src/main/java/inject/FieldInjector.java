package inject;

/**
 * The project's own type for a class that sets fields of {@code T} which ordinary injection
 * cannot reach (see SyncServiceInjector).
 */
public interface FieldInjector<T> {
}
