/*
 * Builds metric items whose value is the text "-", either visible or hidden.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.item;

public final class MetricItemFactory {
    public static MetricItem create(String key, String name, int color) {
        return new MetricItem(key, name, "-", color);
    }

    public static MetricItem createHidden(String key, String name, int color) {
        // The (byte) 0 only selects the hidden-item constructor; its value has no effect.
        return new MetricItem(key, name, "-", color, (byte) 0);
    }
}
