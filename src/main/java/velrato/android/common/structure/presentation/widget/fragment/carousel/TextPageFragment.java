/*
 * Displays the text of one carousel page. The adapter fills title, subtitle, frontPageSubtitle and
 * isFront right after construction, before the view is built. onViewCreated then writes them into
 * one of two sets of text views in the inflated layout: the front set for page 0, the plain set
 * otherwise. Found views are cached by id until the view is destroyed.
 */
package velrato.android.common.structure.presentation.widget.fragment.carousel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import velrato.android.library.core.R;
import kotlin.jvm.internal.Intrinsics;

public final class TextPageFragment extends Fragment {
    /**
     * Maps view ids to found views for the current hierarchy; created on the first lookup.
     */
    private HashMap viewCache;
    /**
     * Empty defaults keep setText working when the adapter leaves a field unset.
     */
    String title = "";
    String subtitle = "";
    String frontPageSubtitle = "";
    /**
     * Chooses which text views get filled; only the front page shows frontPageSubtitle.
     */
    boolean isFront;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_access_text, null, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        TextView textView;
        // Each branch needs its view ids to exist in the layout; a missing view fails the not-null
        // check with an exception.
        if (isFront) {
            textView = (TextView)getCachedView(R.id.big_title);
            Intrinsics.checkExpressionValueIsNotNull(textView, "big_title");
            textView.setText((CharSequence)title);
            textView = (TextView)getCachedView(R.id.big_subtitle);
            Intrinsics.checkExpressionValueIsNotNull(textView, "big_subtitle");
            textView.setText((CharSequence)subtitle);
            textView = (TextView)getCachedView(R.id.front_page_subtitle);
            Intrinsics.checkExpressionValueIsNotNull(textView, "front_page_subtitle");
            textView.setText((CharSequence)frontPageSubtitle);
        } else {
            textView = (TextView)getCachedView(R.id.title_view);
            Intrinsics.checkExpressionValueIsNotNull(textView, "title_view");
            textView.setText((CharSequence)title);
            textView = (TextView)getCachedView(R.id.text_view);
            Intrinsics.checkExpressionValueIsNotNull(textView, "text_view");
            textView.setText((CharSequence)subtitle);
        }

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy and must not be reused when the view is
        // recreated.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Works as in CarouselFragment: returns null before the view exists, and a null result is
     * looked up again on the next call.
     */
    private View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View result = (View)viewCache.get(id);
        if (result == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }

            result = rootView.findViewById(id);
            viewCache.put(id, result);
        }

        return result;
    }
}
