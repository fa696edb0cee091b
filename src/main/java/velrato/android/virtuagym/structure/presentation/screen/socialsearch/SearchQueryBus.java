package velrato.android.virtuagym.structure.presentation.screen.socialsearch;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.model.GroupItem;

import rx.b.b_2;
import rx.m;

/**
 * Process-wide bus for search text; every subscriber receives each query published after it
 * subscribes.
 */
public final class SearchQueryBus extends RxUtils {

    private static final rx.f.a_2<GroupItem> groupSubject = rx.f.a_2.c();
    private static final rx.f.a_2<String> querySubject = rx.f.a_2.c();

    public static void publishQuery(String query) {
        querySubject.a(query);
    }

    /**
     * The callback runs on the main thread, as GroupSearchQueryAction requires because it updates
     * the view.
     */
    public static m subscribeToQuery(b_2<String> onNextClass) {
        return subscribeOnIoObserveMain(querySubject, onNextClass);
    }

}
