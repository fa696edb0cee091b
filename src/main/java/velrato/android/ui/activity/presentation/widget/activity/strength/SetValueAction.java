package velrato.android.ui.activity.presentation.widget.activity.strength;

import kotlin.jvm.internal.Intrinsics;
import rx.b.b_2;

/**
 * Receives a value from the playlist duration stream and writes it straight into the main stat,
 * without reading the stored set entry.
 */
final class SetValueAction<T> implements b_2 {
    final ActivityStrengthPresenter presenter;

    @Override
    public final void call(Object value) {
        Integer setValue = (Integer) value;
        ActivityStrengthDataView view = ActivityStrengthPresenter.getView(this.presenter);

        // A null value is reported through Intrinsics before it is unboxed.
        if (setValue == null) {
            Intrinsics.a();
        }

        view.setMainSetValue$library_ui_activity_release(setValue.intValue());
    }

    SetValueAction(ActivityStrengthPresenter presenter) {
        this.presenter = presenter;
    }
}
