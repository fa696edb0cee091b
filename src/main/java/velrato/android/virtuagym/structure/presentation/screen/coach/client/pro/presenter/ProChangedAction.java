/*
 * The completion handler for a pro change. On a Boolean result it records an analytics event, then
 * hides progress and closes the screen. The event is chosen from the presenter's isPro flag, not
 * from the received value. A missing analyticsBus throws before the view is touched, so in that
 * case the screen stays open with progress showing.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.presenter;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics2.AnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ActionEvent;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProChangedAction extends Lambda implements Function1 {
    final ClientProPresenter $presenter;

    public ProChangedAction(ClientProPresenter clientProPresenter) {
        super(1);
        this.$presenter = clientProPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        ClientProPresenter clientProPresenter = this.$presenter;
        ActionEvent actionEvent = clientProPresenter.isPro ? ActionEvent.CLIENT_PRO_ADD : ActionEvent.CLIENT_PRO_REMOVE;
        AnalyticsTracker analyticsTracker = clientProPresenter.analyticsBus;
        if (analyticsTracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analyticsBus");
        }
        analyticsTracker.track((AnalyticsEvent) new ActionAnalyticsEvent(actionEvent));
        ClientProPresenter.getView(this.$presenter).hideProgress();
        ClientProPresenter.getView(this.$presenter).closeScreen();
        return Unit.INSTANCE;
    }
}
