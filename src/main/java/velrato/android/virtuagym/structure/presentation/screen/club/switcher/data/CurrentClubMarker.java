/*
 * Rx map step that runs after rows become ClubItems and before the list reaches the view.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.switcher.data;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func1;

/** Flags the club whose id matches the current club id. */
public final class CurrentClubMarker implements Func1<List<ClubItem>, List<ClubItem>> {
    final ClubSwitcherInteractor interactor;
    final long currentClubId;

    public CurrentClubMarker(ClubSwitcherInteractor interactor, long currentClubId) {
        this.interactor = interactor;
        this.currentClubId = currentClubId;
    }

    @Override
    public final List<ClubItem> call(List<ClubItem> list) {
        Intrinsics.checkExpressionValueIsNotNull(list, "it");
        long clubId = this.currentClubId;
        for (ClubItem clubItem : list) {
            clubItem.isCurrent = clubItem.clubId == clubId;
        }
        return list;
    }
}
