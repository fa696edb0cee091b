/*
 * Kotlin one-argument function that reports a failed request on the presenter's view and returns
 * Unit. It expects the throwable to be an ApiException and shows that exception's message.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.credit.presenter;

import velrato.android.common.structure.data.api.error.ApiException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the message of a failed API request.
 */
public final class ErrorHandler extends Lambda implements Function1 {
    final CreditHistoryPresenter presenter;

    public ErrorHandler(CreditHistoryPresenter creditHistoryPresenter) {
        super(1);
        presenter = creditHistoryPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        Intrinsics.checkParameterIsNotNull(th, "it");
        CreditHistoryPresenter.CreditHistoryView view = CreditHistoryPresenter.getView(presenter);
        String message = ((ApiException) th).getMessage();
        // A null message becomes an empty string, so the view always gets a non-null text.
        if (message == null) {
            message = "";
        }
        view.showErrorMessage(message);
        return Unit.INSTANCE;
    }
}
