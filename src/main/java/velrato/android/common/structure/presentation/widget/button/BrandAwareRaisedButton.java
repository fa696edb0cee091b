/*
 * Material button that switches between an accent look and a disabled look. The accent look makes
 * it clickable, sets white text, tints the background with the int from accentColor.count() and
 * raises it to elevation 6. The disabled look uses colour resources, drops elevation to 0 and
 * turns clicking off. showProgress and hideProgress map onto these two styles. Each style is
 * applied in a Runnable posted to the view's queue, so it takes effect later on the UI thread, in
 * the order the calls were made.
 */
package velrato.android.common.structure.presentation.widget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;

import javax.inject.Inject;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.virtuagym.pro.vitpt.R;

public final class BrandAwareRaisedButton extends MaterialButton {
    @Inject public ActivityCounter accentColor;

    /**
     * Passed straight to setElevation, which takes pixels, so it is not scaled by screen density.
     */
    private final float elevation = 6.0f;

    public final ActivityCounter getAccentColor() {
        return accentColor;
    }

    /**
     * count() is read inside the posted runnable, so a replaced value shows on the next
     * applyAccentStyle call, not at once.
     */
    public final void setAccentColor(ActivityCounter accentColor) {
        this.accentColor = accentColor;
    }

    public BrandAwareRaisedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection and the first accent styling run only outside the layout editor.
        if (!isInEditMode()) {
            ComponentHolder.createInjectorComponent().inject(this);
            applyAccentStyle();
        }
    }

    public final void applyAccentStyle() {
        post(new Runnable() {
            @Override
            public void run() {
                setClickable(true);
                setTextColor(Color.WHITE);
                setSupportBackgroundTintList(ColorStateList.valueOf(accentColor.count()));
                // setElevation exists only from API 21; on older devices the button keeps no
                // elevation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    setElevation(elevation);
                }
            }
        });
    }

    /**
     * While work runs (a sync), the button shows disabled and can't be pressed again.
     */
    public final void showProgress() {
        applyDisabledStyle();
    }

    public final void hideProgress() {
        applyAccentStyle();
    }

    public final void applyDisabledStyle() {
        post(new Runnable() {
            @Override
            public void run() {
                // Turning clicking off is what blocks repeated presses during progress;
                // applyAccentStyle turns it back on.
                setClickable(false);
                setTextColor(ContextCompat.getColor(getContext(), R.color.button_text_disabled));
                int color = ContextCompat.getColor(getContext(), R.color.button_background_disabled);
                setSupportBackgroundTintList(ColorStateList.valueOf(color));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    setElevation(0.0f);
                }
            }
        });
    }
}
