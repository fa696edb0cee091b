/*
 * Renders an HTML string into a TextView, picking the Html.fromHtml overload by the running
 * Android version so the markup is applied on old and new devices.
 */
package velrato.android.common.structure.extensions;

import android.os.Build;
import android.text.Html;
import android.widget.TextView;

/**
 * Helpers for views.
 */
public final class Extensions {

    private Extensions() {
    }

    /**
     * Shows the HTML text with its markup applied.
     */
    public static void setHtmlText(TextView textView, String html) {
        // From Android N on, fromHtml takes a mode flag; legacy mode is the one chosen here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(html));
        }
    }
}
