package velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.presenter;

import android.text.format.DateUtils;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.model.CurrentWorkoutPlanModel;
import velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.view.CurrentWorkoutPlanCard;

import rx.subscriptions.CompositeSubscription;

/**
 * The view is assigned in CurrentWorkoutPlanCard.initViews, so no view method may run before that.
 */
public final class CurrentWorkoutPlanPresenter {
    public CurrentWorkoutPlanCard view;
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public ProfileHelper userDetails;
    public ResourceProvider resourceRetriever;
    public Navigator navigator;
    public CurrentWorkoutPlanModel currentWorkoutPlanModel;

    // Relative time text with a resolution of one day.
    static String getRelativeTime(Timestamp timestamp) {
        // The third argument is the minimum resolution: one day, so a
        // time today reads as "today" and not as hours or minutes.
        return DateUtils.getRelativeTimeSpanString(timestamp.getTimestamp(), System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString();
    }
}
