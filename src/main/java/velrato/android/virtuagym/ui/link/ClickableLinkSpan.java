/*
 * Colours a span of text and forwards taps on it to a listener. setClickableText wraps a whole
 * string in one such span and sets the movement method the TextView needs to deliver those taps.
 */
package velrato.android.virtuagym.ui.link;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * A link inside a text, drawn in the given colour; a tap reports to the listener.
 */
public final class ClickableLinkSpan extends ClickableSpan {

    public interface LinkClickListener {
        void onLinkClicked();
    }

    private final int color;
    private final LinkClickListener listener;

    public ClickableLinkSpan(int color, LinkClickListener listener) {
        this.color = color;
        this.listener = listener;
    }

    /**
     * Shows the whole text in the view as one clickable link.
     */
    public static void setClickableText(TextView textView, String text, int color, LinkClickListener listener) {
        SpannableString spannable = new SpannableString(text);
        // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either end outside the link.
        spannable.setSpan(new ClickableLinkSpan(color, listener), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        // Without LinkMovementMethod the TextView does not pass touches to the span, so onClick
        // would never run.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View widget) {
        listener.onLinkClicked();
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // Not calling super drops the default link colour and underline: only the given colour is
        // used, and underline is turned off.
        paint.setColor(color);
        paint.setUnderlineText(false);
    }
}
