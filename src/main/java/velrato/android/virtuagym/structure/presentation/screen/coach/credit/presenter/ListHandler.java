/*
 * rx action that takes the loaded item list and sends it to the presenter's view, or shows the
 * empty state when the list has no entries. It reaches the view through
 * CreditHistoryPresenter.getView, so the view must already be set.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.credit.presenter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

/**
 * Shows the loaded credit history items, or the empty state when there are none.
 */
public final class ListHandler<T> implements Action1 {
    final CreditHistoryPresenter presenter;

    public ListHandler(CreditHistoryPresenter creditHistoryPresenter) {
        presenter = creditHistoryPresenter;
    }

    @Override
    public final void call(Object obj) {
        List list = (List) obj;
        // An empty list never reaches showCredits.
        if (list.isEmpty()) {
            CreditHistoryPresenter.getView(presenter).showEmptyState();
            return;
        }
        CreditHistoryPresenter.CreditHistoryView view = CreditHistoryPresenter.getView(presenter);
        Intrinsics.checkExpressionValueIsNotNull(list, "it");
        view.showCredits(list);
    }
}
