/*
 * Adds nothing to View beyond the inflation constructor; T appears in no member, so any type
 * argument fits.
 */
package velrato.android.common.structure.presentation.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The view laid over the camera preview of the QR scanner; the scanner anchors its hints to it.
 */
public class GraphicOverlay<T> extends View {

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
