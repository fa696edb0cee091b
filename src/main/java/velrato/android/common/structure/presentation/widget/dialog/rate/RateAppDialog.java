/*
 * Builds an AlertDialog with three buttons that forward to a RateAppListener: positive to onRate,
 * neutral to onLater, negative to onNever.
 */
package velrato.android.common.structure.presentation.widget.dialog.rate;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import velrato.android.virtuagym.pro.vitpt.R;

/**
 * Asks the user to rate the app, with the choices rate now, later and never.
 */
public final class RateAppDialog extends AlertDialog {
    /**
     * May be null or set after construction; each click reads it at the moment of the click, and
     * with no listener a click only closes the dialog.
     */
    public RateAppListener listener;

    public RateAppDialog(Context context) {
        super(context);
        setTitle(R.string.rate_app_title);
        setMessage(context.getString(R.string.rate_app_message));
        setButton(BUTTON_POSITIVE, context.getString(R.string.rate_app_rate), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onRate();
                }
            }
        });
        setButton(BUTTON_NEUTRAL, context.getString(R.string.rate_app_later), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onLater();
                }
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(R.string.rate_app_never), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onNever();
                }
            }
        });
    }

    /**
     * Gets exactly one call per button press; RateAppHelperListener is one implementation, which
     * acts on the answer.
     */
    public interface RateAppListener {
        void onRate();

        void onLater();

        void onNever();
    }
}
