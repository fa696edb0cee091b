/*
 * Wires the three views that ImageZoomActivity uses, looked up by id under the source view. unbind
 * nulls them again. findRequiredViewAsType throws when a view is missing or has the wrong type, so
 * a layout change shows up at bind time.
 */
package velrato.android.virtuagym.structure.presentation.screen.imagezoom;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velrato.android.virtuagym.pro.vitpt.R;

public class ImageZoomActivity_ViewBinding implements Unbinder {
    private ImageZoomActivity target;

    @UiThread
    public ImageZoomActivity_ViewBinding(ImageZoomActivity target, View source) {
        this.target = target;

        target.mZoomImage = Utils.findRequiredViewAsType(source, R.id.zoom_image, "field 'mZoomImage'", ImageView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, io.intercom.android.sdk.R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_Bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ImageZoomActivity target = this.target;
        // Unbinding a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mZoomImage = null;
        target.mToolbar = null;
        target.mProgressBar = null;
    }
}
