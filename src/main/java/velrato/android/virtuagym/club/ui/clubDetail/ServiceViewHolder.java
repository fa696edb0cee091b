/*
 * Recycler view holder that shows one club service as a name and an icon loaded from a URL.
 * Dependencies are injected in the constructor. bindService then starts the icon download through
 * ImageLoader into a Picasso Target and sets the text right away. When the bitmap loads the Target
 * shows it on an accent background; when the load fails it hides the icon.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import com.squareup.picasso.Picasso;
import android.graphics.drawable.Drawable;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Target;

import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.shared.ui.res.R;

public final class ServiceViewHolder extends ClubDetailViewHolder {

    /**
     * Filled by the component injection in the constructor; loadIcon and the load callback both
     * read these fields.
     */
    public ImageLoader imageLoader;

    public ActivityCounter accentColor;

    private Target iconTarget;

    public ServiceViewHolder(View itemView) {
        super(itemView);
        // Must run before any bind, since loadIcon dereferences imageLoader straight away.
        ComponentFactory.createViewComponent(itemView).inject(this);
    }

    public final void bindService(ServiceItem service) {
        String iconUrl = service.getIconUrl();
        loadIcon(iconUrl);
        String serviceName = service.getServiceName();
        setServiceName(serviceName);
    }

    private void loadIcon(String url) {
        // As an inner object the callbacks reach the holder's itemView and accentColor as they are
        // when the load finishes.
        Target target = new Target() {
            @Override
            public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                View itemView = ServiceViewHolder.this.itemView;
                ((ImageView)itemView.findViewById(R.id.icon)).setImageBitmap(bitmap);
                ((ImageView)itemView.findViewById(R.id.icon)).setVisibility(View.VISIBLE);
                ImageView imageView = (ImageView)ServiceViewHolder.this.itemView.findViewById(R.id.icon);
                ActivityCounter accentColor = ServiceViewHolder.this.accentColor;
                // The background is the value accentColor.count() returns at the moment the bitmap
                // arrives.
                imageView.setBackgroundColor(accentColor.count());
            }

            @Override
            public final void onBitmapFailed(Drawable errorDrawable) {
                ((ImageView)ServiceViewHolder.this.itemView.findViewById(R.id.icon)).setVisibility(View.GONE);
            }

            @Override
            public final void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        ImageLoader loader = imageLoader;
        // Picasso keeps targets by weak reference, so the holder keeps a strong reference to this
        // target until the callback fires.
        iconTarget = target;
        loader.load(url).intoTarget(target);
    }

    private void setServiceName(String serviceName) {
        ((TextView)this.itemView.findViewById(R.id.text)).setText(serviceName);
    }
}
