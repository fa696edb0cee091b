/*
 * Shows one image full screen with pinch zoom. newIntent puts the image id into the launching
 * Intent. onCreate injects dependencies, inflates and binds the views, and asks imageLoader for a
 * 1280x1280 thumbnail of that id. When the bitmap arrives it goes into mZoomImage, a
 * PhotoViewAttacher is attached and the progress bar is hidden. If loading fails the spinner stays
 * visible, because the failure callback does nothing.
 */
package velrato.android.virtuagym.structure.presentation.screen.imagezoom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import uk.co.senab.photoview.PhotoViewAttacher;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;

public class ImageZoomActivity extends BaseActivity {

    public ImageLoader imageLoader;

    @BindView(R.id.progress_Bar) ProgressBar mProgressBar;
    @BindView(R.id.zoom_image) ImageView mZoomImage;
    @BindView(R.id.toolbar) Toolbar mToolbar;

    PhotoViewAttacher attacher;

    private static final String EXTRA_IMAGE_ID = "extra_image_id";

    public static Intent newIntent(Context context, String imageId) {
        Intent intent = new Intent(context, ImageZoomActivity.class);
        intent.putExtra(EXTRA_IMAGE_ID, imageId);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to run first, because imageLoader is only set here and is used a few lines
        // below. ButterKnife.bind must follow setContentView so the bound ids exist in the
        // inflated layout.
        ComponentFactory.createActivityComponent(this).inject(this);
        setContentView(R.layout.activity_image_zoom);
        ButterKnife.bind(this);

        // The title is blanked so the toolbar shows only the back arrow over the image.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        displayBackArrow(mToolbar);

        String imageId = getIntent().getStringExtra(EXTRA_IMAGE_ID);
        // The callbacks fill fields that onCreate has already bound. The zoom attacher is created
        // only after the bitmap is set, so zooming is available only once an image is showing.
        imageLoader.loadThumbnail(imageId, ThumbnailSize.IMAGE_ZOOM_THUMB_1280_1280).intoTarget(new Target() {
            @Override
            public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                mZoomImage.setImageBitmap(bitmap);

                attacher = new PhotoViewAttacher(mZoomImage);
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public final void onBitmapFailed(Drawable errorDrawable) {
                // Do nothing
            }

            @Override
            public final void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        });

        // Tints the indeterminate spinner white by drawing the colour over its pixels.
        mProgressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish, this replaces the default exit animation with a slide
        // out to the right.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }
}
