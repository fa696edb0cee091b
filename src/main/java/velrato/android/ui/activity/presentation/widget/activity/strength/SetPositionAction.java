/*
 * Handles each playlist index event: it stores the index as the presenter's current set position,
 * redraws the main set title, value and unit, then selects that set in the container. A null event
 * throws a NullPointerException before any state changes.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength;

import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.StrengthSetContainerView;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

final class SetPositionAction<T> implements Action1 {
    final ActivityStrengthPresenter presenter;

    @Override
    public final void call(Object value) {
        Integer appendixPosition = (Integer) value;

        ActivityStrengthPresenter presenter = this.presenter;
        if (appendixPosition == null) {
            Intrinsics.throwNpe();
        }

        // The position is stored before updateMainSet, which reads it; for example, index 2 shows
        // the title for set 3.
        presenter.currentSetPosition = appendixPosition;
        this.presenter.updateMainSet();

        StrengthSetContainerView sets = (StrengthSetContainerView)ActivityStrengthPresenter.getView(this.presenter).findCachedView(R.id.sets);
        if (appendixPosition == null) {
            Intrinsics.throwNpe();
        }

        sets.selectSet(appendixPosition.intValue());
    }

    SetPositionAction(ActivityStrengthPresenter presenter) {
        this.presenter = presenter;
    }
}
