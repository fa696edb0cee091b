/*
 * Receives the client's main goal from the presenter's goal load and either shows the goal's
 * localized name on the screen or hides the goal when there is none.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter;

import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.structure.domain.model.medical.PlanGoal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Arity-one function over PlanGoal that reads the presenter's view and resource provider each time
 * it is invoked, so it sees whatever the presenter holds then.
 */
final class MainGoalHandler extends Lambda<Object> implements Function1<PlanGoal, Object> {
    final ClientDetailPresenter presenter;

    MainGoalHandler(ClientDetailPresenter clientDetailPresenter) {
        super(1);
        this.presenter = clientDetailPresenter;
    }

    @Override
    public final Object invoke(PlanGoal planGoal) {
        if (planGoal != null) {
            ClientDetailPresenter clientDetailPresenter = this.presenter;
            ClientDetailPresenter.ClientDetailView clientDetailView = clientDetailPresenter.view;
            // The view and the resource provider are both checked before the string is resolved,
            // so a missing one throws before the screen changes.
            if (clientDetailView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            ResourceProvider resourceProvider = clientDetailPresenter.resourceRetriever;
            if (resourceProvider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            }
            // The goal carries a string resource id, which is resolved through the presenter's
            // resource provider so that the name follows the app's current resources.
            String string = resourceProvider.getString(planGoal.getNameResId());
            Intrinsics.checkExpressionValueIsNotNull(string, "resourceRetriever.getString(mainGoal.nameResId)");
            clientDetailView.setMainGoal(string);
        } else {
            // A null goal hides the goal on the screen instead of leaving an earlier value
            // showing.
            ClientDetailPresenter.ClientDetailView clientDetailView = this.presenter.view;
            if (clientDetailView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            clientDetailView.hideMainGoal();
        }
        return Unit.INSTANCE;
    }
}
