/*
 * A sync listener bound to one detail presenter. When a matching sync arrives, it calls
 * showLoading and then showContent on that presenter's view, which must already be attached or
 * getView throws.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter;

import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter.CoachClientSyncListener;

public final class DetailActionsListener extends CoachClientSyncListener {
    final CoachClientDetailPresenter presenter;

    public DetailActionsListener(CoachClientDetailPresenter coachClientDetailPresenter) {
        this.presenter = coachClientDetailPresenter;
    }

    @Override
    public final void onSyncMatched() {
        CoachClientDetailPresenter.getView(this.presenter).showLoading();
        CoachClientDetailPresenter.getView(this.presenter).showContent();
    }
}
