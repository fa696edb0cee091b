/*
 * Listener for the card's bottom action; it looks up the card's current presenter at click time
 * and delegates to its onShowCalendarClicked.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities;

import android.view.View;

final class PresenterClickListener implements View.OnClickListener
{
    final velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities.UpcomingActivitiesCard card;

    PresenterClickListener(velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities.UpcomingActivitiesCard paramUpcomingActivitiesCard)
    {
        this.card = paramUpcomingActivitiesCard;
    }

    @Override
    public final void onClick(View paramView)
    {
        this.card.getPresenter().onShowCalendarClicked();
    }
}
