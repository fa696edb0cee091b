/*
 * Turns a failure from the detail screen's work into a view state. It first hides the loading
 * indicator, then for an ApiException picks the financial or the unknown error message. Any other
 * throwable only hides loading.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter;

import velrato.android.common.structure.data.api.error.ApiException;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    final CoachClientDetailPresenter presenter;

    public ErrorHandler(CoachClientDetailPresenter coachClientDetailPresenter) {
        super(1);
        this.presenter = coachClientDetailPresenter;
    }

    @Override
    public final Unit invoke(Throwable th) {
        Throwable th2 = th;
        Intrinsics.checkParameterIsNotNull(th2, "it");
        CoachClientDetailPresenter.getView(this.presenter).hideLoading();
        if (th2 instanceof ApiException) {
            String statusMessage = ((ApiException) th2).getStatusMessage();
            Intrinsics.checkExpressionValueIsNotNull((Object) statusMessage, "it.statusMessage");
            // This is a case-sensitive substring test: a status message such as "financial check
            // failed" shows the financial error, while "Financial" with a capital F leads to the
            // unknown error.
            if (StringsKt.contains((CharSequence) statusMessage, (CharSequence) "financial", false)) {
                CoachClientDetailPresenter.getView(this.presenter).showFinancialError();
            } else {
                CoachClientDetailPresenter.getView(this.presenter).showUnknownError();
            }
        }
        return Unit.INSTANCE;
    }
}
