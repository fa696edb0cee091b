package velrato.android.common.structure.presentation.widget.refresh.callback;

/**
 * Indicates that this class is refreshable. What does this mean? Usually that it can refresh itself.
 */
public interface Refreshable {

    /**
     * Triggers a refresh.
     */
    void refresh();
}
