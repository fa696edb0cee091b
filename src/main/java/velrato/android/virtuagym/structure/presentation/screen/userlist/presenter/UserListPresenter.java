/*
 * Drives a paged user list for a UserListView. attachView shows the loader and requests page 1,
 * and later pages arrive through loadPage. Each fetch runs on the io scheduler and its result is
 * delivered on the Android main thread. A page-1 result replaces the list or shows the empty
 * state, while other pages are appended. Fetch and click subscriptions share one
 * CompositeSubscription, which refresh and detach clear. Two flags remember a first page cut off
 * by detach, so the next observeUserClicks call requests it again.
 */
package velrato.android.virtuagym.structure.presentation.screen.userlist.presenter;

import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.userlist.UserListBus;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.Single;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class UserListPresenter<P extends UserListPresenter.UserListView> {
    public Navigator clickListener;
    public UserListBus bus;
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * True from a page-1 request until its callback runs; detach reads it to tell whether the
     * first page was cut off.
     */
    private boolean firstPageLoading;
    private boolean firstPageCancelled;
    UserListView view;

    public final void attachView(UserListView view) {
        this.view = view;
        this.view.showLoader();
        refresh();
    }

    public void detach() {
        // The OR keeps an earlier cancellation pending. Clearing unsubscribes, so no callback
        // later resets firstPageLoading.
        firstPageCancelled = firstPageCancelled || firstPageLoading;
        subscriptions.clear();
    }

    public final void refresh() {
        view.resetPaging();
        // An older query's pages still loading are cancelled, so their late results can't replace
        // this one's.
        subscriptions.clear();
        requestPage(1);
    }

    /**
     * Asks again for a first page that detach() cancelled while it was loading; called on resume.
     */
    protected final void requestCancelledFirstPage() {
        if (firstPageCancelled) {
            firstPageCancelled = false;
            requestPage(1);
        }
    }

    private void requestPage(int page) {
        if (page == 1) {
            firstPageLoading = true;
        }
        // onErrorResumeNext turns a failed fetch into an empty list. A failure on page 1 therefore
        // reaches SuccessAction and shows the empty state, and on a later page it appends nothing.
        Subscription subscription = fetchPage(page)
            .subscribeOn(Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .onErrorResumeNext(Single.just(new ArrayList<UserListItem>()))
            .subscribe(new SuccessAction(page), new ErrorAction(page));

        subscriptions.add(subscription);
    }

    /**
     * The default yields no users; subclasses override this to supply each page.
     */
    protected Single<List<UserListItem>> fetchPage(int page) {
        return Single.just(new ArrayList<UserListItem>());
    }

    public final void loadPage(int page) {
        requestPage(page);
    }

    protected void showEmpty() {
        view.hideLoader();
        view.hideList();
        view.showNoContent();
    }

    public interface UserListView {
        void showUsers(List<UserListItem> items);
        void appendUsers(List<UserListItem> items);
        void showList();
        void hideList();
        void showNoContent();
        void hideNoContent();
        void showLoader();
        void hideLoader();
        void resetPaging();
    }

    final class ErrorAction implements Action1<Throwable> {
        private int page;

        public ErrorAction(int page) {
            this.page = page;
        }

        @Override
        public final void call(Throwable throwable) {
            // Only page 1 changes screen state; a later page leaves the shown list as it is.
            if (page == 1) {
                firstPageLoading = false;
                showEmpty();
            }
        }
    }

    final class SuccessAction implements Action1<List<UserListItem>> {
        private int page;

        public SuccessAction(int page) {
            this.page = page;
        }

        @Override
        public final void call(List<UserListItem> response) {
            if (page == 1) {
                firstPageLoading = false;
                // Example: page 1 with zero items hides the loader and the list and shows the
                // no-content view. With three items, those three replace any earlier contents.
                if (response.isEmpty()) {
                    showEmpty();
                } else {
                    UserListView v = view;
                    v.hideLoader();
                    v.hideNoContent();
                    v.showList();
                    v.showUsers(response);
                }
            } else {
                view.appendUsers(response);
            }
        }
    }

    public void observeUserClicks() {
        requestCancelledFirstPage();
        // Kept in the same CompositeSubscription, so detach also stops click handling until this
        // runs again.
        subscriptions.add(UserListBus.subscribe(new Action1<UserListItem>() {
            @Override
            public final void call(UserListItem User) {
                clickListener.openUserProfile(User.userId);
            }
        }));
    }
}
