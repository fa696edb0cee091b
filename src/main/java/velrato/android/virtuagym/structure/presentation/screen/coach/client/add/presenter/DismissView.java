/*
 * An Rx action that ignores the emitted value and shows success on the presenter's view. It throws
 * UninitializedPropertyAccessException if that view was never set.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class DismissView<T> implements Action1 {
    final AddCoachClientPresenter presenter;

    public DismissView(AddCoachClientPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object it) {
        AddCoachClientPresenter.AddCoachClientView view = this.presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        view.showSuccess();
    }
}
