/*
 * Rx action for API failures. It captures the exception's message, logs the user out through the
 * presenter's session handler and, only once the logout Single delivers, shows that message
 * through LogoutAndShowError.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.access.presenter;

import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.RxUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;
import rx.Single;

public final class LogoutOnErrorAction<T> implements Action1<ApiException> {
    @Override
    public final void call(ApiException httpError) {
        Intrinsics.checkExpressionValueIsNotNull(httpError, "httpError");
        String errorMessage = httpError.getMessage();
        // getSessionHandler throws UninitializedPropertyAccessException if the presenter has no
        // session handler set, in which case no logout starts.
        Single logoutObservable = this.presenter.getSessionHandler().logout();
        Intrinsics.checkExpressionValueIsNotNull(logoutObservable, "sessionHandler.logout()");
        RxUtils.subscribe(RxUtils.applySchedulers(logoutObservable), (Function1)(new LogoutAndShowError(this, errorMessage)));
    }

    public LogoutOnErrorAction(CoachingAccessPresenter presenter) {
        this.presenter = presenter;
    }

    final CoachingAccessPresenter presenter;
}
