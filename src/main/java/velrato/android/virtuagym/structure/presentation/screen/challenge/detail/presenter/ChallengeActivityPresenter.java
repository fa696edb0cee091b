/*
 * Pages a challenge feed into a view. reload shows the loading state and requests page 1. loadPage
 * asks the loader for a page and subscribes a callback that replaces or extends the shared
 * challenges list, then hands the whole list to the view. The view and retrieveInteractor fields
 * are set from outside and must be assigned before either method runs, or the Kotlin intrinsics
 * throw. Every request's subscription goes into subscriptions, so the owner can release all
 * outstanding requests at once.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.detail.presenter;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.ChallengeFeedLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Loads the challenge feed page by page and keeps the accumulated items in challenges, which the
 * view shows in full on every load.
 */
public final class ChallengeActivityPresenter {
    /**
     * Set by the owner before loadPage runs; if it is null, loadPage throws an
     * uninitialized-property exception before any request starts.
     */
    public ChallengeFeedLoader retrieveInteractor;
    /**
     * Final and shared by every page request, so unsubscribing it drops all pending page callbacks
     * at once.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public ChallengeDetailView view;

    /**
     * Starts empty and is replaced wholesale whenever page 1 or lower arrives, so code that kept
     * the old reference stops seeing updates.
     */
    List<ListItem> challenges = (List) new ArrayList();

    public ChallengeActivityPresenter() {
    }

    /**
     * Shows the loading state and restarts from page 1, which replaces the list instead of
     * appending to it.
     */
    public final void reload() {
        ChallengeDetailView challengeDetailView = this.view;
        if (challengeDetailView == null) {
            // The Kotlin helper throws, so showLoading never runs on a null view.
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        challengeDetailView.showLoading();
        // hideLoading is called only from the success callback in loadPage, so the loading state
        // stays until a page arrives.
        this.loadPage(1);
    }

    /**
     * Page 1 (or any page below it) replaces the list and clears the view; higher pages append.
     * Pages are not checked for order, so a late reply for an earlier page can still append after
     * a reload. view and retrieveInteractor must be set first.
     */
    public final void loadPage(final int page) {
        CompositeSubscription compositeSubscription = this.subscriptions;
        // Both fields are read once, when the call is made; the callback reads presenter.view
        // again when the reply arrives, so a view swapped in meanwhile gets the result.
        ChallengeFeedLoader challengeFeedLoader = this.retrieveInteractor;
        if (challengeFeedLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrieveInteractor");
        }
        ChallengeDetailView challengeDetailView = this.view;
        if (challengeDetailView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        // Callback which handles received feed items
        final class PageLoadedCallback extends Lambda implements Function1 {
            PageLoadedCallback() {
                // Arity 1, matching the single items argument that Function1 receives.
                super(1);
            }

            @Override
            public final Object invoke(Object p) {
                List<ListItem> items = (List) p;
                // A null list fails here with an exception naming the parameter, before challenges
                // is touched.
                Intrinsics.checkParameterIsNotNull(items, "it");

                ChallengeActivityPresenter presenter = ChallengeActivityPresenter.this;
                // Assigning the received list keeps it as the backing list, so later pages are
                // added to that same list object.
                if (page <= 1) {   // Set the elements
                    presenter.challenges = items;
                    ChallengeDetailView view = presenter.view;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    // Clearing comes before showChallenges below, so the view drops the old rows
                    // and then receives the fresh first page.
                    view.clearChallenges();
                } else {           // Append items
                    // Appends in place; after pages 1 and 2 with 10 items each, page 3 with 10
                    // more grows challenges from 20 to 30 entries.
                    presenter.challenges.addAll((Collection) items);
                }

                ChallengeDetailView view2 = presenter.view;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                // The full accumulated list is passed each time, not just the new page. For
                // example, after pages 1 and 2 with 10 items each, 20 items are shown.
                view2.showChallenges(presenter.challenges);
                ChallengeDetailView view3 = presenter.view;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                // Hidden only after the list is shown, so the loading state covers the whole
                // update.
                view3.hideLoading();
                // Unit.INSTANCE satisfies the Kotlin Function1 return type.
                return Unit.INSTANCE;
            }
        }
        PageLoadedCallback callback = new PageLoadedCallback();
        // The subscription is kept in subscriptions so it can be released together with the
        // others.
        compositeSubscription.add(RxUtils.subscribeWithCallback(challengeFeedLoader.fetchPage(challengeDetailView.getPage(), page), (Function1) callback));
    }

    /**
     * Implemented by the screen; the presenter reaches the screen only through these calls.
     */
    public interface ChallengeDetailView {
        void showChallenges(List<ListItem> items);

        void clearChallenges();

        void showLoading();

        void hideLoading();

        /**
         * Read on every request and passed to fetchPage ahead of the page number.
         */
        int getPage();
    }
}
