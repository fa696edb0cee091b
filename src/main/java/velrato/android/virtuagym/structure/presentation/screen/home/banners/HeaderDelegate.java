/*
 * Binds the home screen header row from a HeaderBanner. Depending on the header type, it shows a
 * plain color view, a loaded background image or neither, then loads the club logo and colors the
 * border line. The holder's image loader and primary color source are set by injection in its
 * constructor and must be present before bind, which throws when it reads an unset one. Each view
 * is found again through itemView every time it is used, not cached.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.banners;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.domain.color.SessionCounter;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ImageRequestBuilder;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.home.banner.model.HeaderBanner;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderDelegate implements AdapterDelegate {
    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // The inflated layout must contain header_background_image, header_background_color,
        // club_logo and border_line, since bind looks all of them up.
        View view = RxUtils.inflate(viewGroup, R.layout.view_holder_custom_home_screen_header);
        return new HeaderViewHolder(view);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(listItem, "item");
        // The casts assume only HeaderViewHolder and HeaderBanner reach this delegate; anything
        // else throws ClassCastException.
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
        Intrinsics.checkParameterIsNotNull((HeaderBanner) listItem, "item");
        headerViewHolder.item = (HeaderBanner) listItem;
        HeaderBanner headerBanner = headerViewHolder.item;
        if (headerBanner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        // For COLOR and IMAGE, exactly one of the two background views is shown, and for NONE both
        // are hidden. Any other value changes neither view.
        switch (headerBanner.headerType) {
            case NONE: {
                View imageParent = headerViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(imageParent, "itemView");
                ImageView backgroundImage = (ImageView) imageParent.findViewById(R.id.header_background_image);
                Intrinsics.checkExpressionValueIsNotNull(backgroundImage, "itemView.header_background_image");
                RxUtils.hide((View) backgroundImage);
                View colorParent = headerViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(colorParent, "itemView");
                View backgroundColor = colorParent.findViewById(R.id.header_background_color);
                Intrinsics.checkExpressionValueIsNotNull(backgroundColor, "itemView.header_background_color");
                RxUtils.hide(backgroundColor);
                break;
            }
            case COLOR: {
                View colorParent = headerViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(colorParent, "itemView");
                View backgroundColor = colorParent.findViewById(R.id.header_background_color);
                Intrinsics.checkExpressionValueIsNotNull(backgroundColor, "itemView.header_background_color");
                RxUtils.show(backgroundColor);
                View imageParent = headerViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(imageParent, "itemView");
                ImageView backgroundImage = (ImageView) imageParent.findViewById(R.id.header_background_image);
                Intrinsics.checkExpressionValueIsNotNull(backgroundImage, "itemView.header_background_image");
                RxUtils.hide((View) backgroundImage);
                SessionCounter sessionCounter = headerViewHolder.primaryColor;
                if (sessionCounter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("primaryColor");
                }
                // The int returned by primaryColor's count() is used directly as an ARGB color.
                int color = sessionCounter.count();
                Drawable colorDrawable = new ColorDrawable(color);
                // View.setBackground exists only from API 16 (JELLY_BEAN), so older devices take
                // the deprecated setBackgroundDrawable path, which sets the same drawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    View backgroundParent = headerViewHolder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(backgroundParent, "itemView");
                    View background = backgroundParent.findViewById(R.id.header_background_color);
                    Intrinsics.checkExpressionValueIsNotNull(background, "itemView.header_background_color");
                    background.setBackground(colorDrawable);
                    break;
                } else {
                    View backgroundParent = headerViewHolder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(backgroundParent, "itemView");
                    backgroundParent.findViewById(R.id.header_background_color).setBackgroundDrawable(colorDrawable);
                    break;
                }
            }
            case IMAGE: {
                View imageParent = headerViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(imageParent, "itemView");
                ImageView backgroundImage = (ImageView) imageParent.findViewById(R.id.header_background_image);
                Intrinsics.checkExpressionValueIsNotNull(backgroundImage, "itemView.header_background_image");
                RxUtils.show((View) backgroundImage);
                View colorParent = headerViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(colorParent, "itemView");
                View backgroundColor = colorParent.findViewById(R.id.header_background_color);
                Intrinsics.checkExpressionValueIsNotNull(backgroundColor, "itemView.header_background_color");
                RxUtils.hide(backgroundColor);
                // Serves as the error drawable, so a failed background load leaves the image view
                // transparent.
                Drawable transparentDrawable = new ColorDrawable(Color.TRANSPARENT);
                ImageLoader imageLoader = headerViewHolder.imageLoader;
                if (imageLoader == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
                }
                HeaderBanner currentBanner = headerViewHolder.item;
                if (currentBanner == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                }
                // Loads logoBackground with centerCrop, which fills the view and crops whatever
                // overflows it.
                ImageRequestBuilder error = imageLoader.load(currentBanner.logoBackground).centerCrop().error(transparentDrawable);
                View targetParent = headerViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(targetParent, "itemView");
                error.into((ImageView) targetParent.findViewById(R.id.header_background_image));
                break;
            }
            default:
                break;
        }
        // Runs for every header type, after the background switch.
        HeaderBanner logoBanner = headerViewHolder.item;
        if (logoBanner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        CharSequence logoUrl = logoBanner.logoUrl;
        // The logo is loaded only when logoUrl is non-empty; with an empty one, the club_logo view
        // is left as it is.
        if (logoUrl.length() > 0) {
            ImageLoader logoLoader = headerViewHolder.imageLoader;
            if (logoLoader == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
            }
            HeaderBanner logoSource = headerViewHolder.item;
            if (logoSource == null) {
                Intrinsics.throwUninitializedPropertyAccessException("item");
            }
            // centerInside scales the logo to fit inside the view without cropping.
            ImageRequestBuilder centerInside = logoLoader.load(logoSource.logoUrl).centerInside();
            View logoParent = headerViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(logoParent, "itemView");
            centerInside.into((ImageView) logoParent.findViewById(R.id.club_logo));
        }
        View borderParent = headerViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(borderParent, "itemView");
        View borderLine = borderParent.findViewById(R.id.border_line);
        if (headerViewHolder.item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        // With the custom home screen enabled, the border color comes from the stored preference
        // string prefixed with '#', so a stored FF0000 becomes #FF0000 before parsing. Otherwise
        // it is -1, which as an int color is 0xFFFFFFFF, opaque white.
        borderLine.setBackgroundColor(ClubFeatures.isCustomHomescreenEnabled() ? RxUtils.parseColor("#" + Virtuagym.prefs.getString("primary_club.homescreen_tile_border_color", ""), 0) : -1);
    }

    /**
     * This is an inner class, so each holder keeps a reference to the HeaderDelegate that created
     * it.
     */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public ImageLoader imageLoader;
        public SessionCounter primaryColor;
        /**
         * Set on each bind and read back throughout it.
         */
        HeaderBanner item;

        public HeaderViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            // Fills the public imageLoader and primaryColor fields; bind throws if either is still
            // unset when it needs it.
            ComponentFactory.createViewComponent(view).inject(this);
        }
    }
}
