/*
 * Supplies an outline for views on API 21 and later, where ViewOutlineProvider exists.
 */
package velrato.android.common.structure.presentation.widget.outline;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Gives a view a round (oval) outline the size of the view, for shadows and clipping.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class RoundOutlineProvider extends ViewOutlineProvider {

    @Override
    public void getOutline(View view, Outline outline) {
        // The oval spans the view's current bounds: a square view gets a circle, a 100 by 50 view
        // an ellipse.
        outline.setOval(0, 0, view.getWidth(), view.getHeight());
    }
}
