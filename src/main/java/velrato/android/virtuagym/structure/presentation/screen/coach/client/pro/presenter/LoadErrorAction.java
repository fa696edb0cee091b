/*
 * An error handler: for any Throwable it hides the presenter's progress indicator, shows the error
 * state and returns Unit. A null argument fails the parameter check and throws before the view is
 * touched.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.presenter;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoadErrorAction extends Lambda implements Function1 {
    final ClientProPresenter $presenter;

    public LoadErrorAction(ClientProPresenter clientProPresenter) {
        super(1);
        this.$presenter = clientProPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkParameterIsNotNull((Throwable) obj, "it");
        ClientProPresenter.getView(this.$presenter).hideProgress();
        ClientProPresenter.getView(this.$presenter).showError();
        return Unit.INSTANCE;
    }
}
