/*
 * Material button whose text colour is the int returned by activityCounter.count(), read once at
 * construction; in the layout editor injection is skipped and default styling stays.
 */
package velrato.android.common.structure.presentation.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

import javax.inject.Inject;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.domain.color.ActivityCounter;

public class BrandAwareFlatButton extends MaterialButton {
    @Inject public ActivityCounter activityCounter;

    public BrandAwareFlatButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only outside edit mode is the component injected, so activityCounter stays null in the
        // preview and must not be read there.
        if (!isInEditMode()) {
            ComponentHolder.createInjectorComponent().inject(this);

            setClickable(true);
            setTextColor(activityCounter.count());
        }
    }
}
