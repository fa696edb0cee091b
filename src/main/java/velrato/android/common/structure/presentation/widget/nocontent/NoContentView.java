/*
 * An empty-state panel that inflates an image child and a text child into itself and starts
 * hidden, so callers must make it visible. Setters taking nullable values show and fill a child
 * for a non-null value and hide it for null. setText and setImage only change content and leave
 * visibility as it is. Children are found through findCachedView, which remembers each id's result
 * so that findViewById runs once per found id.
 */
package velrato.android.common.structure.presentation.widget.nocontent;

import android.content.Context;
import velrato.android.common.structure.extensions.ViewExtensions;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import velrato.android.virtuagym.pro.vitpt.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class NoContentView extends RelativeLayout {

    /**
     * Created lazily in findCachedView; maps an Integer view id to the View found for it.
     */
    private HashMap viewCache;

    public NoContentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");

        View.inflate(getContext(), R.layout.widget_no_content, this);

        // GONE, so the panel takes no layout space until a caller changes its visibility.
        setVisibility(View.GONE);
    }

    public final void setImageAndStringRes(@Nullable @DrawableRes Integer imageResource, @Nullable @StringRes Integer textResource) {
        setImageView(imageResource);
        // An Integer argument selects the resource-id overload of setTextView.
        setTextView(textResource);
    }

    public final void setContent(@Nullable @DrawableRes Integer imageResource, @Nullable @StringRes Integer textResource) {
        // Same as setImageAndStringRes.
        setImageAndStringRes(imageResource, textResource);
    }

    /**
     * Example: (null, "Nothing here") hides the image and shows the text.
     */
    public final void setImageAndText(@Nullable @DrawableRes Integer imageResource, @Nullable String text) {
        setImageView(imageResource);
        setTextView(text);
    }

    private void setImageView(Integer imageResource) {
        if (imageResource != null) {
            ImageView view = (ImageView)this.findCachedView(R.id.image);
            // Throws if the inflated layout has no child with this id.
            Intrinsics.checkExpressionValueIsNotNull(view, "image");
            ViewExtensions.show((View)view);
            ((ImageView)this.findCachedView(R.id.image)).setImageResource(imageResource.intValue());
        } else {
            ImageView view = (ImageView)this.findCachedView(R.id.image);
            Intrinsics.checkExpressionValueIsNotNull(view, "image");
            ViewExtensions.hide((View)view);
        }
    }

    private void setTextView(Integer textResource) {
        if (textResource != null) {
            TextView view = (TextView)this.findCachedView(R.id.text);
            Intrinsics.checkExpressionValueIsNotNull(view, "text");
            ViewExtensions.show((View)view);
            ((TextView)this.findCachedView(R.id.text)).setText(textResource.intValue());
        } else {
            TextView view = (TextView)this.findCachedView(R.id.text);
            Intrinsics.checkExpressionValueIsNotNull(view, "text");
            ViewExtensions.hide((View)view);
        }
    }

    private void setTextView(String text) {
        if (text != null) {
            TextView view = (TextView)this.findCachedView(R.id.text);
            Intrinsics.checkExpressionValueIsNotNull(view, "text");
            ViewExtensions.show((View) view);
            view = (TextView) this.findCachedView(R.id.text);
            Intrinsics.checkExpressionValueIsNotNull(view, "text");
            view.setText(text);
        } else {
            TextView view = (TextView)this.findCachedView(R.id.text);
            Intrinsics.checkExpressionValueIsNotNull(view, "text");
            ViewExtensions.hide((View) view);
        }
    }

    /**
     * Visibility is untouched, so text hidden earlier by a null argument stays hidden.
     */
    public final void setText(int stringResource) {
        ((TextView)this.findCachedView(R.id.text)).setText(stringResource);
    }

    public final void setText(@NotNull String newText) {
        Intrinsics.checkParameterIsNotNull(newText, "newText");
        TextView view = (TextView)this.findCachedView(R.id.text);
        Intrinsics.checkExpressionValueIsNotNull(view, "text");
        view.setText((CharSequence)newText);
    }

    public final void setImage(int imageResource) {
        ((ImageView)this.findCachedView(R.id.image)).setImageResource(imageResource);
    }

    public final View findCachedView(int viewId) {
        if(this.viewCache == null) {
            viewCache = new HashMap();
        }

        // A null lookup is stored but read back as null, so a missing id is searched again on
        // every call.
        View view = (View)this.viewCache.get(Integer.valueOf(viewId));
        if(view == null) {
            view = findViewById(viewId);
            viewCache.put(Integer.valueOf(viewId) , view);
        }

        return view;
    }
}
