/*
 * A display row for one body metric, holding its key, title, formatted value, color and a mutable
 * visibility flag.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.item;

public final class MetricItem {
    /**
     * A single shared instance with empty strings and color 0; since visible is mutable, a change
     * made through it shows up everywhere EMPTY is used.
     */
    public static final MetricItem EMPTY = new MetricItem("", "", "", 0);
    public final int color;
    private final String key;
    public final String name;
    /**
     * This is the only non-final field, so visibility is the one property that can change after
     * construction.
     */
    public boolean visible;
    public final String value;

    public MetricItem(String key, String name, String value, int color) {
        this.visible = true;
        this.key = key;
        this.name = name;
        this.value = value;
        this.color = color;
    }

    // The extra marker argument creates an item that starts hidden
    public MetricItem(String key, String name, String value, int color, byte hiddenMarker) {
        this.visible = true;
        this.key = key;
        this.name = name;
        this.value = value;
        this.color = color;
        this.visible = false;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    public final int getColor() {
        return this.color;
    }
}
