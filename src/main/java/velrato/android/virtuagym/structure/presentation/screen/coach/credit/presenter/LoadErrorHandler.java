/*
 * Handles a failed load by hiding the loading indicator and then showing the error state. The
 * throwable is only checked for null; its content is never shown.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.credit.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Hides the loading indicator and shows the error state.
 */
public final class LoadErrorHandler extends Lambda implements Function1 {
    final CreditHistoryPresenter presenter;

    public LoadErrorHandler(CreditHistoryPresenter creditHistoryPresenter) {
        super(1);
        presenter = creditHistoryPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkParameterIsNotNull((Throwable) obj, "it");
        CreditHistoryPresenter.getView(presenter).hideLoading();
        CreditHistoryPresenter.getView(presenter).showErrorState();
        return Unit.INSTANCE;
    }
}
