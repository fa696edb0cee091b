/*
 * Holds a start index, an end index and text, all stored unchecked, so start may exceed end.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner.model;

public final class QrCodeRange {
    public int start;
    public int end;
    public String text;

    public QrCodeRange(int start, int end, String text) {
        this.start = start;
        this.end = end;
        this.text = text;
    }

}
