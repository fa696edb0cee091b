/*
 * Shows a strength session in the statistics list as one row per set inside the card. The
 * constructor inflates a set container into the bound card. bind clears that container and, for
 * reps-based or time-based labels, adds one row per set. A short-lived ListItemSetItemViewHolder
 * fills each row with the set number, amount and weight.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.data.LocaleUtils;
import velrato.android.common.VelratoAppBase;
import velrato.android.library.app.resources.R;

import java.util.Locale;

class ListItemStrengthViewHolder extends ListItemViewHolder {
    
    @BindView(R.id.card)
    CardView mCardView;
    
    private final LinearLayout setsContainer;
    
    public ListItemStrengthViewHolder(View view) {
        super(view);

        ButterKnife.bind(this, view);
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        // mCardView is bound by the ButterKnife call above, so it is non-null here.
        setsContainer = (LinearLayout) inflater.inflate(R.layout.view_holder_activity_statistics_list_item_card_content_strength, mCardView, false);
        mCardView.addView(setsContainer);
    }
    
    @Override
    final void bind(DateLabel label) {
        StrengthDateLabel dateLabel = (StrengthDateLabel) label;

        // Holders are reused across positions, so the old set rows are removed before new ones are
        // added.
        setsContainer.removeAllViews();

        // Reps-based labels get one row per reps entry and time-based ones one row per rest entry;
        // a label that is neither shows no rows.
        if (dateLabel.isRepsBased()) {
            for (int i = 0; i < dateLabel.reps.length; i++) {
                bindSet(dateLabel, i);
            }
        } else if (dateLabel.isTimeBased()) {
            for (int i = 0; i < dateLabel.rest.length; i++) {
                bindSet(dateLabel, i);
            }
        }
    }

    /**
     * Inflates one row into the container and binds it at once; the row's holder isn't kept, since
     * its views keep the text already set.
     */
    private void bindSet(StrengthDateLabel dateLabel, int setIndex) {
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        View setContainer = inflater.inflate(R.layout.view_holder_activity_statistics_list_item_set, setsContainer, false);
        setsContainer.addView(setContainer);
        ListItemSetItemViewHolder currentContainer = new ListItemSetItemViewHolder(setContainer);
        currentContainer.bind(dateLabel, setIndex);
    }

    class ListItemSetItemViewHolder {
        @BindView(R.id.set_number)
        TextView numberView;
        @BindView(R.id.set_weight)
        TextView weightView;
        @BindView(R.id.set_amount)
        TextView amountView;

        private final Resources resources;

        public ListItemSetItemViewHolder(View setContainer) {
            ButterKnife.bind(this, setContainer);
            resources = setContainer.getContext().getResources();
        }

        public final void bind(StrengthDateLabel dateLabel, int setIndex) {
            bindNumber(setIndex);
            bindAmount(dateLabel, setIndex);
            bindWeight(dateLabel, setIndex);
        }

        private void bindNumber(int setIndex) {
            // setIndex is zero-based, so the first set is formatted with 1.
            numberView.setText(resources.getString(R.string.edit_set, setIndex + 1));
        }

        private void bindAmount(StrengthDateLabel dateLabel, int setIndex) {
            if (dateLabel.isRepsBased()) {
                // Locale.ENGLISH keeps ASCII digits: 12 reps shows "12 x", and a rest value of 30
                // shows "30 s".
                amountView.setText(String.format(Locale.ENGLISH, "%d x", dateLabel.reps[setIndex]));
            } else if (dateLabel.isTimeBased()) {
                amountView.setText(String.format(Locale.ENGLISH, "%d s", dateLabel.rest[setIndex]));
            }
        }

        private void bindWeight(StrengthDateLabel dateLabel, int setIndex) {
            // weights may be shorter than the set count; a set with no weight keeps whatever text
            // the layout has.
            if (setIndex < dateLabel.weights.length) {
                // Formats in the app's supported locale, so 20.0 may read "20,0" before it is
                // trimmed to "20". The unit follows the metric preference, but the number itself
                // isn't converted.
                String formattedWeight = removeTrailingZero(String.format(LocaleUtils.findSupportedLocale(), "%.1f", dateLabel.weights[setIndex]));
                String unit = resources.getString(VelratoAppBase.prefs.weightUsesMetric() ? R.string.weight_unit_metric : R.string.weight_unit_imperial);
                weightView.setText(String.format("%s %s", formattedWeight, unit));
            }
            weightView.setVisibility(dateLabel.isCompleted ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
