/*
 * A static channel for search query strings. publishQuery pushes a string to every current
 * subscriber, and subscribeToQuery attaches an action through RxUtils' subscribeOnIoObserveMain. A
 * PublishSubject does not replay, so a query published before subscribing is never delivered.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.model.GroupItem;

import rx.functions.Action1;
import rx.Subscription;

public final class SearchQueryBus extends RxUtils {

    private static final rx.subjects.PublishSubject<GroupItem> groupSubject = rx.subjects.PublishSubject.create();
    /**
     * This subject is shared by all callers because it is static and lives as long as the class is
     * loaded.
     */
    private static final rx.subjects.PublishSubject<String> querySubject = rx.subjects.PublishSubject.create();

    public static void publishQuery(String query) {
        querySubject.onNext(query);
    }

    public static Subscription subscribeToQuery(Action1<String> onNextClass) {
        return subscribeOnIoObserveMain(querySubject, onNextClass);
    }

}
