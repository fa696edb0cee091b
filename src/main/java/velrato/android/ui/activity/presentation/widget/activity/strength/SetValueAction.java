package velrato.android.ui.activity.presentation.widget.activity.strength;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

/**
 * Receives a value from the playlist count stream and writes it straight into the main stat,
 * without reading the stored set entry.
 */
final class SetValueAction<T> implements Action1 {
    final ActivityStrengthPresenter presenter;

    @Override
    public final void call(Object value) {
        Integer setValue = (Integer) value;
        ActivityStrengthDataView view = ActivityStrengthPresenter.getView(this.presenter);

        // A null value is reported through Intrinsics before it is unboxed.
        if (setValue == null) {
            Intrinsics.throwNpe();
        }

        view.setMainSetValue$library_ui_activity_release(setValue.intValue());
    }

    SetValueAction(ActivityStrengthPresenter presenter) {
        this.presenter = presenter;
    }
}
