/*
 * Listener for the promotion that appears when there are no future activities; a tap opens the
 * activity browser through the navigator of the card's current presenter.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities;

import android.view.View;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

final class PromotionClickListener implements View.OnClickListener
{
    final velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities.UpcomingActivitiesCard card;

    PromotionClickListener(velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities.UpcomingActivitiesCard paramUpcomingActivitiesCard)
    {
        this.card = paramUpcomingActivitiesCard;
    }

    @Override
    public final void onClick(View paramView)
    {
        Navigator localNavigator = this.card.getPresenter().navigator;
        // The time is taken on each click, not when the listener is created.
        Timestamp localTimestamp = Timestamp.now();
        localNavigator.openActivityBrowser(localTimestamp);
    }
}
