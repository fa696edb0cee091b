/*
 * Handles a successful request by hiding the loading indicator and then finishing the screen
 * through the view. The ServerTimeApiResponse is only checked for null, and none of its data is
 * used.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.credit.presenter;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handle the response of a successful server request.
 */
public final class SuccessHandler extends Lambda implements Function1 {
    final CreditHistoryPresenter presenter;

    public SuccessHandler(CreditHistoryPresenter creditHistoryPresenter) {
        super(1);
        presenter = creditHistoryPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkParameterIsNotNull((ServerTimeApiResponse) obj, "it");
        CreditHistoryPresenter.getView(presenter).hideLoading();
        // finish runs only after the loader has been hidden.
        CreditHistoryPresenter.getView(presenter).finish();
        return Unit.INSTANCE;
    }
}
