/*
 * Builds one day's cell of the nutrition history row in code. It inflates its layout into itself,
 * shows the raw date string, and either formats the amounts into a calories text and a macros text
 * or hides those two.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.nutrition.history.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.history.model.NutritionHistoryItemJsonModel;

/**
 * One day of the nutrition history card: the day and, when values are shown, its calories and
 * its carbs, fat and protein in grams. Takes an equal share of the row.
 */
public final class NutritionHistoryItemView extends LinearLayout {

    public NutritionHistoryItemView(Context context, NutritionHistoryItemJsonModel item, boolean showValues) {
        super(context);
        setOrientation(VERTICAL);
        // Width 0 with weight 1 splits the parent's width evenly; for example, seven cells in one
        // row each get a seventh.
        setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // Attached to this view, so the findViewById calls below find the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_nutrition_history_item, this, true);
        ((TextView) findViewById(R.id.nutrition_history_day)).setText(item.dateTimeStamp);
        TextView calories = (TextView) findViewById(R.id.nutrition_history_calories);
        TextView macros = (TextView) findViewById(R.id.nutrition_history_macros);
        if (showValues) {
            calories.setText(context.getString(R.string.nutrition_history_calories, item.calories));
            macros.setText(context.getString(R.string.nutrition_history_macros, item.carbs, item.fat, item.protein));
        } else {
            // INVISIBLE keeps their space, so cells with and without values keep the same height.
            calories.setVisibility(View.INVISIBLE);
            macros.setVisibility(View.INVISIBLE);
        }
    }
}
