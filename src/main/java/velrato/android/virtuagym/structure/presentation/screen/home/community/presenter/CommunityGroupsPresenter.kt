/*
 * Builds the community groups list for a view: a group header, a delegate row, a content filter
 * row, then pages of social updates. load() fetches the groups and page 1 together and rebuilds
 * the shared items list. Later pages come from load(page) and are appended by addStreamItems,
 * which the fragment calls. subscribeToBuses() adds the listeners that trigger reloads and refresh
 * changes. Every subscription goes into one CompositeSubscription. view must be assigned before
 * any of these run.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.community.presenter

import velrato.android.common.structure.data.RxUtils
import velrato.android.common.AnalyticsTracker
import velrato.android.common.structure.data.logging.ErrorLogger
import velrato.android.common.structure.domain.api.socialupdate.service.SocialUpdateService.UpdateAudience
import velrato.android.common.structure.domain.sync.SyncBus
import velrato.android.common.structure.domain.sync.SyncEvent
import velrato.android.common.structure.domain.sync.SyncManager
import velrato.android.common.structure.domain.sync.SyncServiceStarter
import velrato.android.common.structure.domain.sync.SyncTypeListener
import velrato.android.common.structure.presentation.adapter.ListItem
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.screen.home.community.SocialUpdateStream
import velrato.android.virtuagym.structure.presentation.screen.home.community.loader.SocialUpdateLoader
import velrato.android.virtuagym.structure.presentation.screen.home.community.view.compose.item.GroupHeaderDelegate
import velrato.android.virtuagym.structure.presentation.screen.home.community.view.groups.model.GroupHeaderItem
import velrato.android.virtuagym.structure.presentation.screen.home.community.view.groups.model.GroupListLoader
import velrato.android.virtuagym.structure.presentation.screen.home.contentfilter.item.ContentTypeFilterItem
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItemKey
import rx.subscriptions.CompositeSubscription
import rx.functions.Action1

class CommunityGroupsPresenter {

    lateinit var retrieveInteractor: SocialUpdateLoader
    lateinit var groupCardItemRepository: GroupListLoader
    lateinit var analyticsBus: AnalyticsTracker
    lateinit var syncCommander: SyncServiceStarter
    lateinit var syncBus: SyncBus
    lateinit var bus: SocialUpdateStream
    lateinit var view: CommunityGroupsView
    lateinit var navigator: Navigator

    /**
     * When true, subscribeToBuses reloads the group header at once; the fragment sets it on its
     * first tab entry.
     */
    var hasSynced: Boolean = false

    /**
     * Holds every bus listener and load; the fragment clears it on pause, so a load still pending
     * then never reaches the view.
     */
    val subscriptions: CompositeSubscription = CompositeSubscription()

    /**
     * Rows handed to the view. load replaces them, later pages are appended, and index 0 holds the
     * group header that resetPagination updates.
     */
    var items: MutableList<ListItem> = mutableListOf()

    /**
     * Audience filter used for every page request and shown by the filter row; a stream event
     * replaces it.
     */
    private var contentType: UpdateAudience = UpdateAudience.ALL

    interface CommunityGroupsView {
        fun showItems(items: List<ListItem>)
        fun hideRefresh()
        fun showRefresh()
        fun showError()
        fun resetPagination()
        fun notifyItemChanged(position: Int)
    }

    /**
     * Runs on every resume and from the error snackbar's retry action, re-adding listeners after
     * the pause has cleared them.
     */
    fun subscribeToBuses() {
        subscriptions.add(SyncBus.onSyncFinished(ResetPaginationSyncEvent()))
        subscriptions.add(SocialUpdateStream.subscribe {
            // Stored before load so that page 1 is fetched with the new audience.
            contentType = it
            load()
        })
        subscriptions.add(SyncBus.onToBackgroundSync { view.hideRefresh() })
        subscriptions.add(SyncBus.onResponse { view.hideRefresh() })
        subscriptions.add(SyncBus.onAuthSync {
            view.hideRefresh()
            view.showError()
        })
        if (hasSynced) {
            resetPagination()
        }
    }

    /**
     * Reacts only to a finished sync of type GROUPS.
     */
    private inner class ResetPaginationSyncEvent : SyncTypeListener(SyncManager.SyncType.GROUPS) {
        override fun onSyncMatched() {
            resetPagination()
        }
    }

    /**
     * Reloads only the groups and swaps them into the existing header, keeping the stream rows. If
     * items is empty or row 0 is not a header, for example before the first load has finished, the
     * result is dropped.
     */
    fun resetPagination() {
        val groupItemsSubscription = RxUtils.applySchedulers(groupCardItemRepository.loadGroups()).subscribe( {
            if (items.isNotEmpty() && items[0] is GroupHeaderItem) {
                (items[0] as GroupHeaderItem).groupItems = it
                view.showItems(items)
            }
        }, ErrorLogger() as Action1<Throwable>)
        subscriptions.add(groupItemsSubscription)
    }

    fun load() {
        view.showRefresh()

        // Zip waits for both the groups and page 1. The list is rebuilt only if both succeed.
        // Either failure goes to the error callback, and the old items stay.
        val zip = rx.Single.zip(RxUtils.applySchedulers(groupCardItemRepository.loadGroups()), load(1)) { groupItems, streamItems ->
            items = mutableListOf(GroupHeaderItem(groupItems), GroupHeaderDelegate(), ContentTypeFilterItem(contentType))

            // Resets the scroll listener's page count before page 1 is added, so the next scroll
            // asks for page 2 again.
            view.resetPagination()
            addStreamItems(1, streamItems)
        }

        val subscription = zip.subscribe({
        }, {
            ErrorLogger().call(it)
            view.showError()
        })
        subscriptions.add(subscription)
    }

    /**
     * Fetches one page for the current contentType, with RxUtils schedulers applied; the fragment
     * uses this for pages after 1.
     */
    fun load(page: Int): rx.Single<List<StreamItem>> {
        return RxUtils.applySchedulers(retrieveInteractor.getUpdates(contentType, page))
    }

    fun addStreamItems(page: Int, streamItems: List<StreamItem>) {
        // An empty page 1 gives header, delegate, filter and a message row, four rows in all. An
        // empty later page adds nothing but still redraws and stops the refresh.
        if (page == 1 && streamItems.isEmpty()) {
            items.add(StreamItemKey(R.string.social_group_messages_no_content))
        } else {
            items.addAll(streamItems)
        }

        view.showItems(items)
        view.hideRefresh()
    }
}
