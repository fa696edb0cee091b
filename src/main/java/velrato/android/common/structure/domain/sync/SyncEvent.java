package velrato.android.common.structure.domain.sync;

/**
 * Marker interface to bundle sync events that can be triggered by sync tasks.
 */
public interface SyncEvent {
}
