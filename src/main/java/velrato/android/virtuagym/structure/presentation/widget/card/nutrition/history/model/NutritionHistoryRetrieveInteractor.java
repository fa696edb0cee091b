package velrato.android.virtuagym.structure.presentation.widget.card.nutrition.history.model;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.virtuagym.structure.domain.api.nutrition.history.api.NutritionHistoryApi;

import java.util.Calendar;

public final class NutritionHistoryRetrieveInteractor {
    public ProfileHelper userDetails;

    public NutritionHistoryApi requester;

    /**
     * Start date of the period to get the history for.
     * @return a Timestamp pointing to six days ago
     */
    public static Timestamp getStartDate() {
        Calendar calendar = Calendar.getInstance();
        // Going back six days and ending today gives a seven-day window that includes the current
        // day. Only the date moves back; the time of day stays the current one.
        calendar.add(Calendar.DAY_OF_YEAR, -6);
        return Timestamp.fromMillis(calendar.getTimeInMillis());
    }

    /**
     * End date of the period to get the history for.
     * @return a Timestamp pointing to the current day
     */
    public static Timestamp getEndDate() {
        Calendar calendar = Calendar.getInstance();
        return Timestamp.fromMillis(calendar.getTimeInMillis());
    }
}
