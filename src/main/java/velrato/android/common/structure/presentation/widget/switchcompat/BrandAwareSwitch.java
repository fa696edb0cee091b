/*
 * A SwitchCompat whose thumb and track are tinted by state: the brandColors value when checked,
 * and a fixed dark color when unchecked or when brandColors is absent. The constructor registers a
 * single listener with SwitchCompat that fans each change out to a local list. Index 0 of that
 * list holds the switch's own recoloring listener and index 1 holds the caller's listener.
 * setChecked also recolors directly.
 */
package velrato.android.common.structure.presentation.widget.switchcompat;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.presentation.color.ColorAlphaUtils;
import velrato.android.virtuagym.pro.vitpt.R;

import java.util.ArrayList;
import java.util.List;

public class BrandAwareSwitch extends SwitchCompat {

    public ActivityCounter brandColors;
    /**
     * The list never holds more than two entries: index 0 is the recoloring listener added in the
     * constructor, and index 1 is the one listener set from outside.
     */
    private List<OnCheckedChangeListener> checkedChangeListeners = new ArrayList<>();

    public BrandAwareSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);

        ComponentHolder.createInjectorComponent().inject(this);

        // Unchecked colors are painted first; the first setChecked call or state change repaints
        // them.
        setColor(false);

        // This is the only listener SwitchCompat itself knows about. It forwards each change to
        // the list entries in order, so recoloring runs before the caller's listener.
        super.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (OnCheckedChangeListener listener : checkedChangeListeners) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });

        // This goes through the override below, and with the list still empty it lands at index 0.
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setColor(isChecked);
            }
        });
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // A null listener removes only the caller's entry at index 1, so recoloring keeps working;
        // with no caller listener set, remove(1) throws and the call does nothing.
        if (listener == null) {
            try {
                checkedChangeListeners.remove(1);
            } catch (IndexOutOfBoundsException e) {
                // Do nothing here, we just can't delete something that does not exist
            }
            return;
        }
        // The first two calls append. Every later call replaces index 1, so setting a new listener
        // swaps out the previous one instead of adding a third.
        if (checkedChangeListeners.size() < 2) {
            checkedChangeListeners.add(listener);
        } else {
            checkedChangeListeners.set(1, listener);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // CompoundButton notifies listeners only when the state actually changes, so recoloring
        // here also covers a call that passes the current state.
        super.setChecked(checked);

        setColor(checked);
    }

    private void setColor(boolean checked) {
        int color;
        if (checked) {
            if(brandColors != null){
                color = brandColors.count();
            } else {
                color = getResources().getColor(R.color.primary_dark_material_light);
            }
        } else {
            color = getResources().getColor(R.color.primary_dark_material_light);
        }

        // The thumb gets the full color, and the track gets the result of
        // ColorAlphaUtils.withAlpha(color, 50).
        int colorLight = ColorAlphaUtils.withAlpha(color, 50);

        setThumbColor(color);
        setTrackColor(colorLight);
    }

    private void setTrackColor(int color) {
        Drawable track = getTrackDrawable();
        if (track != null) {
            // mutate() gives this switch its own drawable state, so the MULTIPLY filter does not
            // tint other views that share the same drawable.
            track.mutate().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
    }

    private void setThumbColor(int color) {
        Drawable thumbDrawable = getThumbDrawable();
        if (thumbDrawable != null) {
            thumbDrawable.mutate().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
    }
}
