/*
 * Success callback of the club list load. It hands the mapped, marked list to the presenter's
 * bound view, which ClubSwitcherActivity implements by refreshing its adapter.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.switcher.presenter;

import velrato.android.virtuagym.structure.presentation.screen.club.switcher.data.ClubItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

public final class ItemsSubscriber<T> implements Action1<List<ClubItem>> {
    final ClubSwitcherPresenter presenter;

    public ItemsSubscriber(ClubSwitcherPresenter clubSwitcherPresenter) {
        this.presenter = clubSwitcherPresenter;
    }

    @Override
    public final void call(List<ClubItem> list) {
        ClubSwitcherPresenter clubSwitcherPresenter = this.presenter;
        Intrinsics.checkExpressionValueIsNotNull(list, "it");
        ClubSwitcherPresenter.View view = clubSwitcherPresenter.view;
        // Throws rather than silently dropping the list when no view is bound.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        view.showClubs(list);
    }
}
