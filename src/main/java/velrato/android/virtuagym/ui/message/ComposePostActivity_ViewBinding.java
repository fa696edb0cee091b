/*
 * Connects ComposePostActivity's view fields and three click handlers to the views under a given
 * root, and undoes this in unbind. The constructor looks up each required view by id and casts it.
 * It also routes the gallery, camera and close-image buttons to the activity's handlers through
 * DebouncingOnClickListener. unbind nulls the fields and detaches the listeners, and it works only
 * once: a second call throws IllegalStateException.
 */
package velrato.android.virtuagym.ui.message;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;

import io.intercom.android.sdk.R;

/**
 * The three clickable views are kept so that unbind can remove their listeners; target stays
 * non-null only until the first unbind.
 */
public class ComposePostActivity_ViewBinding implements Unbinder {
    private View cameraButtonView;
    private View closeImageView;
    private View galleryButtonView;
    private ComposePostActivity target;

    @UiThread
    public ComposePostActivity_ViewBinding(ComposePostActivity composePostActivity, View view) {
        this.target = composePostActivity;
        // Each lookup throws if the view is missing or of another type; the quoted field name
        // describes the binding in that failure.
        composePostActivity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
        composePostActivity.mToSpinner = Utils.findRequiredViewAsType(view, velrato.android.virtuagym.pro.vitpt.R.id.to_spinner, "field 'mToSpinner'", Spinner.class);
        composePostActivity.mToTextView = Utils.findRequiredViewAsType(view, velrato.android.virtuagym.pro.vitpt.R.id.to_text_view, "field 'mToTextView'", TextView.class);
        composePostActivity.mMessageEditText = Utils.findRequiredViewAsType(view, velrato.android.virtuagym.pro.vitpt.R.id.post, "field 'mMessageEditText'", EditText.class);
        composePostActivity.mUserName = Utils.findRequiredViewAsType(view, velrato.android.virtuagym.pro.vitpt.R.id.username, "field 'mUserName'", TextView.class);
        composePostActivity.mUserAvatar = Utils.findRequiredViewAsType(view, com.facebook.R.id.image, "field 'mUserAvatar'", ImageView.class);
        composePostActivity.mPostImage = Utils.findRequiredViewAsType(view, velrato.android.virtuagym.pro.vitpt.R.id.post_image, "field 'mPostImage'", ImageView.class);
        composePostActivity.mImageHolder = Utils.findRequiredViewAsType(view, velrato.android.virtuagym.pro.vitpt.R.id.image_holder, "field 'mImageHolder'", RelativeLayout.class);
        // The gallery button is both a field and a click target, so it is looked up once and then
        // cast separately.
        View findRequiredView = Utils.findRequiredView(view, velrato.android.virtuagym.pro.vitpt.R.id.gallery_button, "field 'mGalleryButton' and method 'onGalleryButtonClicked'");
        composePostActivity.mGalleryButton = Utils.castView(findRequiredView, velrato.android.virtuagym.pro.vitpt.R.id.gallery_button, "field 'mGalleryButton'", Button.class);
        this.galleryButtonView = findRequiredView;
        // DebouncingOnClickListener drops further clicks that arrive right after an accepted one,
        // so a double tap does not launch the gallery twice.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                composePostActivity.onGalleryButtonClicked();
            }
        });
        composePostActivity.mImagePickHolderView = Utils.findRequiredViewAsType(view, velrato.android.virtuagym.pro.vitpt.R.id.image_pick_holder, "field 'mImagePickHolderView'", LinearLayout.class);
        // The camera button is bound only to its handler and gets no field in the activity.
        View findRequiredView2 = Utils.findRequiredView(view, velrato.android.virtuagym.pro.vitpt.R.id.camera_button, "method 'onCameraButtonClicked'");
        this.cameraButtonView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                composePostActivity.onCameraButtonClicked();
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, velrato.android.virtuagym.pro.vitpt.R.id.close_image, "method 'onCloseImageClicked'");
        this.closeImageView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                composePostActivity.onCloseImageClicked();
            }
        });
    }

    @Override
    @UiThread
    @CallSuper
    public void unbind() {
        // The target is cleared first, so a repeated call reaches the exception below instead of
        // touching views that are already null.
        ComposePostActivity composePostActivity = this.target;
        if (composePostActivity != null) {
            this.target = null;
            composePostActivity.mToolbar = null;
            composePostActivity.mToSpinner = null;
            composePostActivity.mToTextView = null;
            composePostActivity.mMessageEditText = null;
            composePostActivity.mUserName = null;
            composePostActivity.mUserAvatar = null;
            composePostActivity.mPostImage = null;
            composePostActivity.mImageHolder = null;
            composePostActivity.mGalleryButton = null;
            composePostActivity.mImagePickHolderView = null;
            // Removing the listeners stops the views from keeping a reference to the activity
            // through the handler callbacks.
            this.galleryButtonView.setOnClickListener(null);
            this.galleryButtonView = null;
            this.cameraButtonView.setOnClickListener(null);
            this.cameraButtonView = null;
            this.closeImageView.setOnClickListener(null);
            this.closeImageView = null;
            return;
        }
        // Thrown when unbind is called after the bindings have already been cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
