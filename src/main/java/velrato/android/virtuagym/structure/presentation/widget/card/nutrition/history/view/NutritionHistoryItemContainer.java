/*
 * Plain LinearLayout subtype that NutritionHistoryCard.setItems clears and then fills with one
 * item view per history entry.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.nutrition.history.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public final class NutritionHistoryItemContainer extends LinearLayout {
    public NutritionHistoryItemContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
