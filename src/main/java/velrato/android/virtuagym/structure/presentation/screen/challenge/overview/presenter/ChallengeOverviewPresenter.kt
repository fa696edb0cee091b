/*
 * Drives the challenge overview screen: it loads challenges from two repository calls, merges,
 * deduplicates and orders them, and pushes the list and the loading, empty and error states to the
 * injected view. showLoading replaces the held challenges list, and loadMoreChallenges appends
 * search pages to that same list before redrawing it in full. Rx subscriptions from both go into
 * one CompositeSubscription, and the nested action classes let sync events and join results start
 * a fresh load through showLoading.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.overview.presenter

import velrato.android.common.structure.data.RxUtils
import velrato.android.common.structure.data.api.error.ApiException
import velrato.android.common.structure.data.network.NetworkDetector
import velrato.android.common.structure.domain.ProfileHelper
import velrato.android.common.structure.domain.sync.SyncBus
import velrato.android.common.structure.domain.sync.SyncServiceStarter
import velrato.android.common.structure.presentation.resources.ResourceProvider
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.domain.model.challenge.Challenge
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.model.ChallengeDetailRequester
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.data.ChallengeListRepository
import rx.Single
import rx.Subscription
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class ChallengeOverviewPresenter {
    interface ChallengeOverviewView {
        fun showLoading()
        fun showError(message: String)
        fun showMessage(message: String)
        fun showContent()
        fun hideLoading()
        fun showEmptyState()
        fun hideEmptyState()
        fun hideError()
        fun showChallenges(challenges: List<Challenge>)
    }

    @Inject lateinit var view: ChallengeOverviewPresenter.ChallengeOverviewView
    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var syncInteractor: ProfileHelper
    @Inject lateinit var retrieveInteractor: ChallengeListRepository
    @Inject lateinit var detailInteractor: ChallengeDetailRequester
    @Inject lateinit var syncManager: SyncServiceStarter
    @Inject lateinit var syncService: SyncBus
    @Inject lateinit var resourceRetriever: ResourceProvider

    /**
     * Collects the subscriptions from showLoading and loadMoreChallenges so they can be
     * unsubscribed together.
     */
    val subscriptions = CompositeSubscription()
    lateinit var onSyncFinished: Subscription

    var searchQuery = ""
    /**
     * Replaced by each showLoading result; loadMoreChallenges appends to it without removing
     * duplicates.
     */
    var challenges : MutableList<Challenge> = ArrayList()

    /**
     * Reloads the whole list when the inherited sync listener reports a match.
     */
    class ChallengeRefreshAction(private val presenter: ChallengeOverviewPresenter) : BothSyncsListener() {
        override fun onSyncMatched() {
            presenter.showLoading()
        }
    }

    fun showLoading() {
        // Offline, no request is made and the view only shows the empty state.
        if (!networkDetector.isConnected()) {
            view.showEmptyState()
        } else {
            view.hideError()
            view.showLoading()

            var observables: MutableList<Single<List<Challenge>>> = ArrayList()

            observables.add(retrieveInteractor.fetchChallenges())
            // The first page of an unfiltered search is loaded next to the main fetch, so both
            // result sets are merged below.
            observables.add(retrieveInteractor.searchChallenges("", 1))

            // The merged result is a list of lists; after flattening, entries sharing a
            // challengeId keep only the first, then two stable sorts put joined challenges first,
            // each group by descending progressPercent, e.g. A(not joined, 80), B(joined, 20),
            // C(joined, 50) ends as C, B, A. Any error shows the empty state.
            val ci = RxUtils.merge(observables).subscribe({ listOfChallengeLists ->

                // Concatenate lists.
                val concatenatedChallenges = listOfChallengeLists.flatten()

                // Filter duplicates and sort the challenges.
                challenges = concatenatedChallenges
                        .distinctBy { it.challengeId}
                        .sortedWith(ChallengePointsComparator())
                        .sortedWith(ChallengeJoinedComparator()).toMutableList()

                showChallenges(challenges)
            },
                    Action1<Throwable> { view.showEmptyState() })

            subscriptions.add(ci)
        }
    }

    /**
     * Resets loading and empty views, hands over the list, then picks the empty state for an empty
     * list or the content otherwise.
     */
    fun showChallenges(challenges: List<Challenge>) {
        view.hideEmptyState()
        view.hideLoading()
        view.showChallenges(challenges = challenges)
        if (challenges.isEmpty()) {
            view.showEmptyState()
        } else {
            view.showContent()
        }
    }

    /**
     * Appends one search page to challenges and redraws the whole list; an empty page still
     * triggers the redraw, and a failure shows the empty state while keeping the held list.
     */
    fun loadMoreChallenges(query: String, page: Int) {
        val s = retrieveInteractor.searchChallenges(query, page)
                .subscribe({ t ->
                    view.hideLoading()

                    if (t.isNotEmpty()) challenges.addAll(t)

                    showChallenges(challenges)
            },
                    Action1<Throwable> {
                        view.showEmptyState()
                    })

        subscriptions.add(s)
    }

    /**
     * Generic so it fits any Rx success callback: the value is ignored, the list reloads and the
     * joined message is shown.
     */
    class ChallengeJoinedAction<T>(private val presenter: ChallengeOverviewPresenter) : Action1<T> {
        override fun call(t: T) {
            presenter.showLoading()
            presenter.view.showMessage(presenter.resourceRetriever.getString(R.string.challenge_joined))
        }
    }

    class ChallengeErrorAction<T>(private val presenter: ChallengeOverviewPresenter) : Action1<T> {
        override fun call(t: T) {
            // Expects the throwable to be an ApiException; any other type makes the cast throw.
            presenter.view.showError((t as ApiException).statusMessage)
        }
    }

    /**
     * Swapped arguments put joined challenges first, since true compares above false.
     */
    private class ChallengeJoinedComparator: Comparator<Challenge> {
        override fun compare(o1: Challenge, o2: Challenge): Int {
            return compareValues(o2.joined, o1.joined)
        }
    }

    /**
     * Highest progressPercent first.
     */
    private class ChallengePointsComparator: Comparator<Challenge> {
        override fun compare(o1: Challenge, o2: Challenge): Int {
            return compareValues(o2.progressPercent, o1.progressPercent)
        }
    }
}
