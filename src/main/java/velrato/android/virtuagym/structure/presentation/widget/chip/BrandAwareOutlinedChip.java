/*
 * A Material chip that switches between a plain white background and a faint accent-color
 * background. The highlighted flag records which state it is in. The constructor injects the
 * accent color and then calls resetColor, so each chip starts out white and unhighlighted.
 * highlight() and resetColor() can be called in any order and any number of times, and each call
 * only replaces the background.
 */
package velrato.android.virtuagym.structure.presentation.widget.chip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.annotation.StringRes;

import com.google.android.material.chip.Chip;

import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;

import kotlin.jvm.internal.Intrinsics;

public final class BrandAwareOutlinedChip extends Chip {

    public BrandAwareOutlinedChip(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
        // Injection must come before anything that calls highlight(), because accentColor is only
        // set here.
        ComponentFactory.createViewComponent(this).inject(this);
        resetColor();
    }

    public final void resetColor() {
        setChipBackgroundColor(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        highlighted = false;
    }

    public final void highlight() {
        if (accentColor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accentColor");
        }
        int colorValue = accentColor.count();
        // ColorDrawable scales the color's own alpha by 50 out of 255. An opaque accent therefore
        // comes back from getColor at roughly a fifth of its opacity, which gives a light tint
        // instead of the solid accent.
        ColorDrawable drawable = new ColorDrawable(colorValue);
        drawable.setAlpha(50);
        setChipBackgroundColor(ColorStateList.valueOf(drawable.getColor()));
        highlighted = true;
    }

    /**
     * Resolves a string resource id to text, so callers can pass either a resource or a literal
     * string.
     */
    public final void setChipText(@StringRes int string) {
        setText((CharSequence) getResources().getString(string));
    }

    public final void setChipText(String string) {
        Intrinsics.checkParameterIsNotNull(string, "string");
        setText((CharSequence) string);
    }

    public final ActivityCounter getAccentColor() {
        ActivityCounter activityCounter = this.accentColor;
        if (activityCounter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accentColor");
        }
        return activityCounter;
    }

    public final void setAccentColor(ActivityCounter activityCounter) {
        Intrinsics.checkParameterIsNotNull(activityCounter, "<set-?>");
        this.accentColor = activityCounter;
    }

    public ActivityCounter accentColor;

    /**
     * Public and changed only by resetColor and highlight. It mirrors the current background and
     * is not read anywhere in this class.
     */
    public boolean highlighted;
}
