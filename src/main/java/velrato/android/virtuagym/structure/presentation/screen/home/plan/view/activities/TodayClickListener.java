/*
 * Listener on the today row of the card; a tap opens the diary at the current time through the
 * presenter's navigator, with the same false flag the future row passes.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities;

import android.view.View;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

final class TodayClickListener implements View.OnClickListener
{
    final velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities.UpcomingActivitiesCard card;

    TodayClickListener(velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities.UpcomingActivitiesCard paramUpcomingActivitiesCard)
    {
        this.card = paramUpcomingActivitiesCard;
    }

    @Override
    public final void onClick(View paramView)
    {
        Navigator localNavigator = this.card.getPresenter().navigator;
        // Read on each click rather than when the card was built.
        Timestamp localTimestamp = Timestamp.now();
        localNavigator.openDiary(localTimestamp, false);
    }
}
