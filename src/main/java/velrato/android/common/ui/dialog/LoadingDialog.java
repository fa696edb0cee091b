/*
 * Untitled, centered dialog with an indeterminate spinner and a message. The text is fixed at
 * construction, and the int constructor resolves the string resource at once. The optional spinner
 * color and the text are applied in show after super.show(), once the layout from onCreate exists.
 */
package velrato.android.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import velrato.android.virtuagym.pro.vitpt.R;

/**
 * A Dialog showing an indeterminate progress indicator
 * together with a short message.
 */
public final class LoadingDialog extends Dialog {

    private final String message;
    /**
     * 0 means no tint: show keeps the drawable's own color, since 0 is fully transparent.
     */
    private int progressColor;

    public LoadingDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    public LoadingDialog(Context context, int message) {
        super(context);
        this.message = context.getString(message);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public final void show() {
        // Must come first: the first show runs onCreate, which sets the layout, and findViewById
        // before that would return null.
        super.show();
        int progressColor = this.progressColor;
        if (progressColor != 0) {
            ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
            Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable();
            if (indeterminateDrawable != null) {
                // SRC_IN keeps the drawable's shape and alpha but replaces its color with
                // progressColor.
                indeterminateDrawable.setColorFilter(progressColor, PorterDuff.Mode.SRC_IN);
            }
        }
        String message = this.message;
        ((TextView) findViewById(R.id.message)).setText(message);
    }

    /**
     * Read on every show, so set it before show; a later change only applies on the next show.
     */
    public final void setProgressColor(int accentColor) {
        this.progressColor = accentColor;
    }
}
