/*
 * Builds a single-line text chip, 30dp high, that is styled from an injected accent color and
 * meant for a horizontal LinearLayout. The constructor runs a fixed sequence: it injects
 * dependencies, gives the chip drawable a color filter and sets it as the background, then applies
 * layout params, padding, gravity and text color. Both injected fields must be filled by the
 * inject call before any later step reads them. An unset accent color throws
 * UninitializedPropertyAccessException, both here and in the getter.
 */
package velrato.android.virtuagym.structure.presentation.widget.chip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.units.DpConverter;
import velrato.android.common.structure.presentation.color.ColorAlphaUtils;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;

import kotlin.jvm.internal.Intrinsics;

public final class AccentChipView extends AppCompatTextView {

    public AccentChipView(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Injection has to come first, because every later step reads accentColor or
        // dimensionConverter.
        ComponentFactory.createViewComponent(this).inject(this);

        Drawable buttonDrawable = ContextCompat.getDrawable(getContext(), R.drawable.chip);

        // getDrawable can return null, so this fails at once instead of failing later on
        // setColorFilter.
        if (buttonDrawable == null) {
            Intrinsics.throwNpe();
        }

        if (accentColor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accentColor");
        }

        buttonDrawable.setColorFilter(accentColor.count(), PorterDuff.Mode.SRC);
        buttonDrawable.setColorFilter(ColorAlphaUtils.withAlpha(Color.WHITE, 90),
                PorterDuff.Mode.SRC_OVER);

        // setBackground only exists from API 16, so older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(buttonDrawable);
        } else {
            setBackgroundDrawable(buttonDrawable);
        }

        // Converting 30dp to pixels keeps the chip the same physical height on every screen
        // density, for example 90px on a 3x device.
        int mHeight = dimensionConverter.dpToPx(30);

        // A weight of 0 stops the chip from stretching to fill leftover row space, so it stays as
        // wide as its text plus padding.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                mHeight,
                0.0f);
        // The 8dp right margin spaces each chip from the next one in the row.
        layoutParams.rightMargin = dimensionConverter.dpToPx(8);
        setLayoutParams(layoutParams);

        int padding = dimensionConverter.dpToPx(12);
        setPadding(padding, 0, padding, 0);

        setGravity(Gravity.CENTER);

        if (accentColor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accentColor");
        }
        setTextColor(accentColor.count());
        setSingleLine(true);
    }

    public final DpConverter getDimensionConverter() {
        DpConverter dpConverter = this.dimensionConverter;
        if (dpConverter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dimensionConverter");
        }
        return dpConverter;
    }

    public final void setDimensionConverter(DpConverter dpConverter) {
        Intrinsics.checkParameterIsNotNull(dpConverter, "<set-?>");
        this.dimensionConverter = dpConverter;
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

    /**
     * Filled by the injector and read directly in the constructor, without the getter's null
     * check.
     */
    public DpConverter dimensionConverter;

    public ActivityCounter accentColor;
}
