/*
 * Holds the planner presenter's collaborators as public fields set from outside, plus a
 * subscription composite that is created once and never replaced. The handler and the two
 * runnables in this package read the view and both strength-bus fields. Each of them throws if the
 * field it checks is still null.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.planner.presenter;

import velrato.android.common.AnalyticsTracker;
import velrato.android.ui.activity.presentation.screen.activity.player.model.ActivityRetrieveInteractor;
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioActivityEvents;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthBus;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner.loader.ActivityDefinitionLoader;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner.view.PlannerView;

import rx.subscriptions.CompositeSubscription;

public final class ActivityPlannerPresenter {

    public ActivityRetrieveInteractor navigator;
    public PlannerView view;
    public ActivityDefinitionLoader loader;
    public ActivityStrengthBus strengthDataBus;
    public CardioActivityEvents cardioBus;
    public AnalyticsTracker eventBus;
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public ActivityStrengthBus activityStrengthDataBus;
}
