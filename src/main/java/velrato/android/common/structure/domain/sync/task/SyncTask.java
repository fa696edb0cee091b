package velrato.android.common.structure.domain.sync.task;

/**
 * Base class for tasks used in the sync flow.
 */
public abstract class SyncTask {
}
