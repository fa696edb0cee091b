/*
 * Kotlin one-argument callback that ignores its argument, closes the current screen through the
 * presenter's navigator, and returns Unit as Function1 requires.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissAction extends Lambda implements Function1 {
    final WorkoutDetailPresenter presenter;

    @Override
    public final Object invoke(Object value) {
        presenter.getNavigator().finish();
        return Unit.INSTANCE;
    }

    public DismissAction(WorkoutDetailPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
