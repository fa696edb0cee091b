/*
 * Shows a cardio session in the statistics list. The constructor inflates the cardio content
 * layout into the card and keeps its duration, distance and speed views; bind then fills them from
 * a CardioDateLabel.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import velrato.android.library.app.resources.R;

class ListItemCardioViewHolder extends ListItemViewHolder {

    @BindView(R.id.card)
    CardView cardView;

    private TextView durationView;
    private TextView distanceView;
    private TextView speedView;

    public ListItemCardioViewHolder(View view) {
        super(view);

        ButterKnife.bind(this, view);

        // The content is inflated without attaching and then added, so it takes its layout params
        // from the card container.
        ViewGroup contentContainerView = (ViewGroup) view.findViewById(R.id.card);
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        View cardioContentView = inflater.inflate(R.layout.view_holder_activity_statistics_list_item_card_content_cardio, contentContainerView, false);
        contentContainerView.addView(cardioContentView);

        durationView = (TextView) cardioContentView.findViewById(R.id.duration);
        distanceView = (TextView) cardioContentView.findViewById(R.id.distance);
        speedView = (TextView) cardioContentView.findViewById(R.id.speed);
    }

    @Override
    final void bind(DateLabel label) {
        // The label must be a CardioDateLabel, or this cast throws.
        CardioDateLabel dateLabel = (CardioDateLabel) label;

        // duration is in seconds: for example, 125 gives "02:05" and 3725 gives "1:02:05".
        durationView.setText(DateUtils.formatElapsedTime(dateLabel.duration));

        // The value is formatted to one decimal and a trailing zero is dropped, so 5.0 shows as
        // "5" plus the metric unit, while 5.3 stays "5.3".
        String distance = removeTrailingZero(String.format("%.1f", dateLabel.distance));
        String metricUnit = itemView.getResources().getString(R.string.distance_unit_metric);

        distanceView.setText(String.format("%s %s", distance, metricUnit));
        // INVISIBLE rather than GONE keeps the row's space when the session isn't completed.
        distanceView.setVisibility(dateLabel.isCompleted ? View.VISIBLE : View.INVISIBLE);
        String speed = removeTrailingZero(String.format("%.1f", dateLabel.calories));
        String speedUnit = itemView.getResources().getString(R.string.speed_unit_metric);
        speedView.setText(String.format("%s %s", speed, speedUnit));
        speedView.setVisibility(dateLabel.isCompleted ? View.VISIBLE : View.INVISIBLE);
    }
}
