package velrato.android.ui.activity.presentation.widget.activity.strength;

import velrato.android.library.ui.activity.ResourceIds;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.StrengthSetContainerView;

import kotlin.jvm.internal.Intrinsics;
import rx.b.b_2;

/**
 * Receives the current set index from the playlist bus, refreshes the main set for it and selects
 * it in the container.
 */
final class SetPositionAction<T> implements b_2 {
    final ActivityStrengthPresenter presenter;

    @Override
    public final void call(Object value) {
        Integer appendixPosition = (Integer) value;

        ActivityStrengthPresenter presenter = this.presenter;
        // The index must not be null; Intrinsics reports it before it is unboxed.
        if (appendixPosition == null) {
            Intrinsics.a();
        }

        // The position has to be stored before updateMainSet, because all three updates read it.
        presenter.currentSetPosition = appendixPosition;
        this.presenter.updateMainSet();

        StrengthSetContainerView sets = (StrengthSetContainerView)ActivityStrengthPresenter.getView(this.presenter).findCachedView(ResourceIds.id.sets);
        if (appendixPosition == null) {
            Intrinsics.a();
        }

        sets.selectSet(appendixPosition.intValue());
    }

    SetPositionAction(ActivityStrengthPresenter presenter) {
        this.presenter = presenter;
    }
}
