/*
 * Click handler for the future-activities row of UpcomingActivitiesCard. At click time it reads
 * the presenter's first future activity time. If one is set, it opens the diary on that day;
 * otherwise it opens the calendar at the current time.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities;

import android.view.View;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

final class FutureClickListener implements View.OnClickListener
{
    final velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities.UpcomingActivitiesCard card;

    FutureClickListener(velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities.UpcomingActivitiesCard paramUpcomingActivitiesCard)
    {
        this.card = paramUpcomingActivitiesCard;
    }

    @Override
    public final void onClick(View paramView)
    {
        // The presenter is fetched from the card on every click rather than stored, so the handler
        // uses whatever presenter the card holds when tapped.
        PlanActivitiesCardPresenter localPresenter = this.card.getPresenter();
        // open the day of the next planned activity if there is one
        if (localPresenter.firstTimeActivityInFuture != null)
        {
            Navigator localNavigator = localPresenter.navigator;
            Timestamp localNextActivityDate = localPresenter.firstTimeActivityInFuture;
            localNavigator.openDiary(localNextActivityDate, false);
            return;
        }
        Navigator localNavigator = localPresenter.navigator;
        Timestamp localTimestamp = Timestamp.now();
        localNavigator.openCalendar(localTimestamp, false);
    }
}
