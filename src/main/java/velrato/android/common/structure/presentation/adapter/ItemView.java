/*
 * Declares one callback that a row uses to stop its running work.
 */
package velrato.android.common.structure.presentation.adapter;

/**
 * A list row that runs work of its own; unsubscribe cancels that work when the row is recycled or
 * its list goes away.
 */
public interface ItemView {
    void unsubscribe();
}
