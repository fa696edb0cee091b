/*
 * Listener on the card title; it makes the same call as the bottom action, the presenter's
 * onShowCalendarClicked, so both entry points behave alike.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities;

import android.view.View;

final class TitleClickListener implements View.OnClickListener
{
    final velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities.UpcomingActivitiesCard card;

    TitleClickListener(velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities.UpcomingActivitiesCard paramUpcomingActivitiesCard)
    {
        this.card = paramUpcomingActivitiesCard;
    }

    @Override
    public final void onClick(View paramView)
    {
        this.card.getPresenter().onShowCalendarClicked();
    }
}
