/*
 * Wraps a single mutable text value used as a label.
 */
package velrato.android.common.structure.domain.model.label;

public final class Label {
    public String text;

    public Label(String text) {
        this.text = text;
    }
}
