/*
 * Callback run once a logout triggered by an API error delivers its result. It ignores that
 * result, hides the progress indicator and shows the captured message under the login-error title
 * through the owning action's presenter.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.access.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LogoutAndShowError extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object result) {

        outer.presenter.getView().hideProgress();
        CoachingAccessPresenter.showLoginError(this.outer.presenter, this.message);
        return Unit.INSTANCE;
    }

    LogoutAndShowError(LogoutOnErrorAction outer, String message) {
        super(1);
        this.outer = outer;
        this.message = message;
    }

    final LogoutOnErrorAction outer;
    final String message;
}
