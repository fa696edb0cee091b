/*
 * Wraps one Picasso RequestCreator for chained setup. Each option changes that same wrapped
 * creator and returns this. Nothing loads until into or intoTarget is called. Picasso itself
 * rejects some combinations when the load starts or the option is set, such as fit together with
 * resize, or centerCrop together with centerInside.
 */
package velrato.android.common.structure.presentation.image.picasso;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

public final class ImageRequestBuilder {

    public RequestCreator request;

    public ImageRequestBuilder(RequestCreator request) {
        this.request = request;
    }

    // Fits the image to the target view before cropping it.
    public final ImageRequestBuilder centerCrop() {
        request.fit().centerCrop();
        return this;
    }

    // Limits the image to 1000x1000 before scaling it inside those bounds.
    public final ImageRequestBuilder centerInside() {
        request.resize(1000, 1000).centerInside();
        return this;
    }

    /**
     * Width and height are in pixels; calling this together with fit or centerCrop makes Picasso
     * throw when into runs.
     */
    public final ImageRequestBuilder resize(int width, int height) {
        request.resize(width, height);
        return this;
    }

    /**
     * Picasso resolves both dimension resource ids to pixel sizes.
     */
    public final ImageRequestBuilder resizeDimen(int widthDimenResId, int heightDimenResId) {
        request.resizeDimen(widthDimenResId, heightDimenResId);
        return this;
    }

    /**
     * Picasso allows only one error image, so calling both error and errorResource on the same
     * request throws.
     */
    public final ImageRequestBuilder error(Drawable errorDrawable) {
        request.error(errorDrawable);
        return this;
    }

    public final ImageRequestBuilder errorResource(int errorResId) {
        request.error(errorResId);
        return this;
    }

    public final ImageRequestBuilder placeholder(int placeholderResId) {
        request.placeholder(placeholderResId);
        return this;
    }

    /**
     * fit needs an ImageView target, so combining it with intoTarget or resize throws inside
     * Picasso.
     */
    public final ImageRequestBuilder fit() {
        request.fit();
        return this;
    }

    public final ImageRequestBuilder noFade() {
        request.noFade();
        return this;
    }

    // The request is complete as it stands; into() runs it.
    public final ImageRequestBuilder build() {
        return this;
    }

    public final void into(ImageView target) {
        // Without a callback, the caller is not told when the load succeeds or fails.
        into(target, null);
    }

    public final void into(ImageView target, Callback callback) {
        request.into(target, callback);
    }

    /**
     * Picasso keeps only a weak reference to the Target, so the caller must hold a strong
     * reference until the load finishes.
     */
    public final void intoTarget(Target target) {
        request.into(target);
    }
}
