/*
 * Shows one set. The widget_set layout is inflated into this view, and setSet writes the amount
 * with its unit into a UnitTextView and the weight with its unit name into a TextView. Both texts
 * are coloured as disabled when the amount is zero or less. Child views are looked up through
 * findCachedView, which stores each findViewById result by id, and the container uses the same
 * lookup to toggle weight visibility.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import velrato.android.common.structure.data.metrics.Weight;
import velrato.android.common.structure.domain.model.workout.set.SetEntry;
import velrato.android.library.core.ui.R;

import java.util.HashMap;

/**
 * Widget to display the information contained in a single set.
 */
public final class StrengthSetView extends LinearLayout {
    /**
     * Raw map from an Integer view id to its View, created on the first lookup.
     */
    private HashMap viewCache;

    public StrengthSetView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the layout's views become direct children of this view.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_set, (ViewGroup) this, true);
        setBackgroundResource(R.drawable.set);
    }

    public final void setSet(SetEntry set) {
        setValue(set.amount);
        setUnit(set);
        setWeight(set.weight);
        int color = ContextCompat.getColor(getContext(), R.color.fg_text_primary);
        // Placeholder entries with amount 0 take this branch, as do negative amounts, which
        // UnitTextView shows as 0.
        if (set.amount <= 0) {
            color = ContextCompat.getColor(getContext(), R.color.fg_text_disabled);
        }
        ((TextView) findCachedView(R.id.set_weight)).setTextColor(color);
        ((UnitTextView) findCachedView(R.id.set_amount)).setTextColor(color);
    }

    private final void setValue(int value) {
        ((UnitTextView) findCachedView(R.id.set_amount)).setAmount(value);
    }

    private final void setUnit(SetEntry set) {
        ((UnitTextView) findCachedView(R.id.set_amount)).setUnit(set.getUnit());
    }

    private final void setWeight(Weight weight) {
        // The unit supplies a string resource id, so the unit name follows the app's localized
        // resources.
        int unitName = weight.getUnit().getNameResId();
        String unit = this.getResources().getString(unitName);
        TextView weightView = (TextView) this.findCachedView(R.id.set_weight);
        StringBuilder builder = new StringBuilder();
        // Produces the weight value, a space, and then the unit name.
        String weightText = builder.append(weight.getValue()).append(' ').append(unit).toString();
        weightView.setText((CharSequence) weightText);
    }

    public final View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A lookup that found nothing stores null, so the next call for that id runs findViewById
        // again.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }
}
