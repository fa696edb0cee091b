/*
 * Shows a coach's paginated, searchable client list as one tab of a bottom navigation, and acts as
 * the passive view that ClientListPresenter drives. onCreate injects the dependencies.
 * onViewCreated wires the search bar, scroll listeners, adapter and floating buttons, then hands
 * itself to the presenter as its view. The presenter then calls back into the view methods to
 * toggle buttons, banners, dialogs, empty states and the toolbar title. Rx subscriptions created
 * here for sync events, paging, contact lookup and client removal go into presenter.subscriptions,
 * which onResume fills and onPause and onDestroy clear. The options menu reads three boolean flags
 * that view callbacks set before invalidating it.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.clientlist

import velrato.android.common.structure.domain.sync.SyncBus
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.DimenRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.structure.data.analytics2.ActionAnalyticsEvent
import velrato.android.common.structure.data.analytics.event.ActionEvent
import velrato.android.common.structure.domain.color.ActivityCounter
import velrato.android.common.structure.presentation.widget.recyclerview.pagination.EndlessScrollListener
import velrato.android.common.structure.presentation.widget.search.SearchBar
import velrato.android.common.structure.data.RxUtils
import velrato.android.common.ui.dialog.DialogFactory
import velrato.android.common.ui.dialog.LoadingDialog
import velrato.android.common.ui.dialog2.OkCancelDialog
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.domain.model.coachclient.Member
import velrato.android.virtuagym.structure.presentation.coachclient.item.CoachClientItem
import velrato.android.virtuagym.structure.presentation.coachclient.list.CoachClientListAdapter
import velrato.android.common.structure.domain.model.club.ClubFeatures
import velrato.android.common.structure.extensions.hide
import velrato.android.common.structure.extensions.show
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.coachclient.DeleteCoachClientFunc
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.coachclient.ReturnTrueSingleFunc
import velrato.android.virtuagym.structure.presentation.screen.coach.clients.list.presenter.ClientListPresenter
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.item.BottomNavigationItem
import velrato.android.virtuagym.structure.presentation.widget.dialog.membership.UpgradeMembershipDialog

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_coach_client_list.*

class CoachClientListFragment : Fragment(), ClientListPresenter.ClientListView, BottomNavigationItem.NavigationItemListener {

    // The presenter's view is only assigned at the end of onViewCreated, so the presenter.view
    // calls in this class assume the view has already been created.
    @Inject lateinit var presenter: ClientListPresenter
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var dialogUpgradeMembership: UpgradeMembershipDialog
    // Its count() result is used only as the progress colour of the loading dialog built in
    // showNoContacts.
    @Inject lateinit var accent: ActivityCounter

    // The search menu item is visible only while this is true and optionsMenuEnabled is true;
    // showAddMemberButton sets it and showNoticeBanner clears it.
    private var searchDisabled = false
    // Gates setClientCount so the toolbar title is only rewritten while this tab is entered;
    // onTabExited and onTabLeft turn it off.
    private var titleEnabled = true
    // The add menu item is visible only while this and optionsMenuEnabled are both true.
    private var addClientEnabled = true
    // Null until setMembershipLimit first inflates notice_stub; later calls reuse the same
    // TextView.
    private var maxAmountOfClientsNotice: TextView? = null
    // Null until showLimitReachedState first inflates upgrade_button_stub; showMemberLimitReached
    // only acts once it exists.
    private var freemiumUpgradeButton: View? = null
    // Overrides both menu items; showInviteButton and showUpgradeButton flip it and invalidate the
    // menu so onPrepareOptionsMenu runs again.
    private var optionsMenuEnabled = true
    // Replaced on each showNoContacts call, so hideLoading dismisses only the most recently
    // created dialog.
    private var progressDialog: LoadingDialog? = null
    // Both are assigned in onViewCreated; calling showClients, updateClients or showClients' reset
    // before then throws UninitializedPropertyAccessException.
    private lateinit var coachClientAdapter: CoachClientListAdapter
    private lateinit var paginationHandler: EndlessScrollListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before any callback reads the lateinit fields; setHasOptionsMenu makes
        // the host call this fragment's menu callbacks.
        ComponentFactory.createScreenComponent(activity).inject(this)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_coach_client_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Search Bar
        search_bar.setOnQueryTextChangedListener(object : SearchBar.OnQueryTextChangedListener {
            override fun onQueryTextChanged(query: String?) {
                // Each text change replaces the model filter and reloads from the start, so the
                // shown results follow the latest query; a null query is passed through as is.
                presenter.model.filter = query
                presenter.loadClients()
            }
        })

        setupToolbar()

        coach_client_list.layoutManager = LinearLayoutManager(activity)
        coach_client_list.itemAnimator = DefaultItemAnimator()
        coach_client_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only a user drag closes the search bar; programmatic scrolls such as
                // scrollToPosition in onTabExited leave it open.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    search_bar.setOpen(false)
                }

                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        // The listener watches the list through its LinearLayoutManager and reports page numbers
        // to onLoadPage; showClients resets it whenever a fresh list replaces the items.
        paginationHandler = EndlessScrollListener(coach_client_list, coach_client_list.layoutManager as LinearLayoutManager, 10)
        paginationHandler.setLoadListener(object : EndlessScrollListener.PageLoadListener {
            override fun onLoadPage(page: Int) {
                // Each requested page is loaded on the RxUtils schedulers and delivered to
                // ClientsUpdatedHandler; tracking the subscription lets onPause cancel a page load
                // still in flight.
                val subscription = RxUtils.subscribe(RxUtils.applySchedulers(presenter.model.loadPage(page)),
                        ClientListPresenter.ClientsUpdatedHandler(presenter))
                presenter.subscriptions.add(subscription)
            }
        })
        coachClientAdapter = CoachClientListAdapter(false, object : CoachClientListAdapter.CoachClientListener {
            override fun onCoachClientClicked(item: CoachClientItem) {
                // Until club features are configured the membership limit is not checked and a tap
                // selects the client directly.
                if (!ClubFeatures.isConfigReady()) {
                    presenter.selectClient(item.coachClient)
                    return
                }

                val coachClient = item.coachClient
                // Above the membership limit a tap does not open the client; it offers to
                // unsubscribe them, with the membership's maxClients in the message.
                if (presenter.isAboveMembershipLimit) {
                    presenter.view.showClientDetails(coachClient, presenter.coachMembership.maxClients)
                    return
                }

                presenter.selectClient(coachClient)
            }

            override fun onCoachClientSelectionChanged(item: CoachClientItem) {
            }
        })
        coach_client_list.adapter = coachClientAdapter
        // The search fab, the menu search item and nothing else open the search bar; a drag on the
        // list closes it.
        fab_search.setOnClickListener { search_bar.setOpen(true) }
        fab_extended.setIconResource(R.drawable.fab_add)
        // Every add entry point calls the same presenter method with a different action object, so
        // the presenter runs its checks first and then the chosen action: error, clear contact or
        // request contact permission.
        fab_extended.setOnClickListener {
            presenter.onAddClientClicked(ClientListPresenter.ShowErrorAction(presenter))
        }
        fab_item_add.setOnClickListener {
            presenter.onAddClientClicked(ClientListPresenter.ClearContactAction(presenter))
            // Closes the expanded fab menu after either mini item is chosen.
            fab_collapsed.close(true)
        }
        fab_item_add_from_contacts.setOnClickListener {
            presenter.onAddClientClicked(ClientListPresenter.RequestContactPermissionAction(presenter))
            fab_collapsed.close(true)
        }
        // Assigned last, after every widget and the adapter exist, so presenter callbacks into
        // this view find them initialised.
        presenter.view = this
    }

    override fun onTabEntered() {
        // Title updates are re-enabled before the refresh so the presenter's count can reach the
        // toolbar.
        titleEnabled = true
        presenter.updateViewState()
    }

    override fun onTabExited() {
        // Title updates stop and the list jumps to its first item, so re-entering the tab starts
        // at the top.
        titleEnabled = false
        coach_client_list.scrollToPosition(0)
    }

    override fun onTabShown() {}

    override fun onTabTitleChanged(title: String) {}

    override fun onTabLeft() {
        // Goes through the presenter's view, which here is this fragment, so it only closes the
        // expanded fab menu.
        presenter.view.showLoadingIndicator()
        titleEnabled = false
    }

    override fun onTabHidden() {}

    override fun onResume() {
        super.onResume()
        // Sync completion is observed only while resumed: this subscription is added here and
        // dropped by the clear in onPause.
        presenter.subscriptions.add(SyncBus.onSyncFinished(ClientListPresenter.ClientSyncListener(presenter)))
        presenter.loadClients()
    }

    override fun onPause() {
        super.onPause()
        // Clearing cancels every tracked request, including pending page loads, contact lookups
        // and unsubscribe requests started from a dialog.
        presenter.subscriptions.clear()
    }

    override fun onDestroy() {
        presenter.subscriptions.clear()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_coach_client_list, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val addClientButton = menu?.findItem(R.id.menu_item_add)
        // Example: after showUpgradeButton optionsMenuEnabled is false, so both items hide
        // whatever addClientEnabled and searchDisabled hold.
        addClientButton?.isVisible = addClientEnabled && optionsMenuEnabled

        val searchButton = menu?.findItem(R.id.menu_item_search)
        searchButton?.isVisible = searchDisabled && optionsMenuEnabled

        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_add) {
            // The add item shows the add-client permission warning message rather than starting
            // the add flow.
            presenter.view.showAddClientDialog()
            return true
        } else if (item.itemId == R.id.menu_item_search) {
            search_bar.setOpen(true)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // a contact was picked from the contacts app
        if (requestCode == 16 && data?.data != null) {
            // Only request code 16 with a non-null data URI is handled; the repository resolves
            // the URI to contact details off the main thread and ContactPickedHandler receives the
            // result.
            val contactDetailsUri = data.data
            val subscription = RxUtils.subscribe(RxUtils.applySchedulers(presenter.clientRepository.getContactDetailsFromUri(contactDetailsUri!!)),
                    ClientListPresenter.ContactPickedHandler(presenter))
            presenter.subscriptions.add(subscription)
        }
    }

    // This method and showAddMemberButton only set flags without invalidating the menu, so the
    // change shows at the next onPrepareOptionsMenu, for example after showInviteButton or
    // showUpgradeButton.
    override fun showNoticeBanner() {
        addClientEnabled = true
        searchDisabled = false
    }

    override fun showAddMemberButton() {
        addClientEnabled = false
        searchDisabled = true
    }

    override fun showInviteButton() {
        optionsMenuEnabled = true
        (activity as AppCompatActivity).invalidateOptionsMenu()
    }

    override fun showUpgradeButton() {
        optionsMenuEnabled = false
        (activity as AppCompatActivity).invalidateOptionsMenu()
    }

    override fun setClientCount(count: Int) {
        // Skipped while detached or while the tab is not entered. Example: count 3 gives the
        // clients string followed by " (3)", while count 0 leaves the plain string. setupToolbar
        // runs first so the support action bar set here is non-null.
        if (activity != null && titleEnabled) {
            setupToolbar()
            var title = resources.getString(R.string.clients)
            if (count > 0) {
                title += " ($count)"
            }

            (activity as AppCompatActivity).supportActionBar!!.title = title
        }
    }

    override fun showClients(items: List<CoachClientItem>) {
        // Pagination is reset before the items are replaced, so page counting restarts with the
        // new list, for example after a new search filter.
        paginationHandler.reset()
        coachClientAdapter.setItems(items)
    }

    override fun showEmptyView() {
        // Makes the list visible, while showLoaded sets it to GONE so it takes no layout space.
        coach_client_list.visibility = View.VISIBLE
    }

    override fun hideEmptyView() {
        fab_search.show(200)
    }

    override fun showLoaded() {
        coach_client_list.visibility = View.GONE
    }

    override fun showMaleEmptyState() {
        // Uses the no-content text with the no-items image; the two hint variants share the
        // no-clients text and differ only in their gendered image.
        val text = resources.getString(R.string.no_content_coach_clients)
        val imageResource = R.drawable.no_items_found
        showEmptyState(imageResource, text)
    }

    override fun showMaleHint() {
        val text = resources.getString(R.string.coach_no_clients)
        val imageResource = R.drawable.ic_gender_profiles_male
        showEmptyState(imageResource, text)
    }

    override fun showFemaleHint() {
        val text = resources.getString(R.string.coach_no_clients)
        val imageResource = R.drawable.ic_gender_profiles_female
        showEmptyState(imageResource, text)
    }

    override fun showClientsLoaded() {
        // Hides the empty-state view that showEmptyState made visible.
        no_content.visibility = View.GONE
    }

    override fun showLoadingIndicator() {
        fab_collapsed.close(false)
    }

    override fun updateClients(items: List<CoachClientItem>) {
        // Appends a loaded page, unlike showClients, which replaces all items and resets
        // pagination.
        coachClientAdapter.appendItems(items)
    }

    override fun showLimitDialog() {
        dialogFactory.createMessageDialogRes(R.string.warning_limit_clients_reached).show()
    }

    override fun showUpgradeDialog() {
        // Shown with an empty tag on the activity's fragment manager; requireActivity throws if
        // the fragment is detached.
        dialogUpgradeMembership.show(requireActivity().supportFragmentManager, "")
    }

    override fun showAddClientDialog() {
        dialogFactory.createMessageDialogRes(R.string.permission_warning_add_client).show()
    }

    override fun showLimitReachedState() {
        // The first call inflates the stub, pins the button to the bottom of fragment_holder with
        // keyline1 margins, anchors fab_search above it, and makes a click track an analytics
        // event and open the coach membership screen. Later calls only restore padding and
        // visibility, because a ViewStub cannot be inflated twice.
        if (freemiumUpgradeButton == null) {
            freemiumUpgradeButton = upgrade_button_stub.inflate()
            freemiumUpgradeButton!!.visibility = View.VISIBLE
            // pin the upgrade button to the bottom of the holder
            val freemiumParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            freemiumParams.bottomToBottom = fragment_holder.id

            val margin = resources.getDimension(R.dimen.keyline1).toInt()
            freemiumParams.setMargins(margin, margin, margin, margin)
            freemiumUpgradeButton!!.layoutParams = freemiumParams

            // Raises the bottom padding of the collapsed fab menu so it sits above the upgrade
            // button.
            updateFabPadding(R.dimen.fab_above_freemium_button)

            // place the search fab above the freemium upgrade button
            val fabParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            fabParams.bottomToTop = freemiumUpgradeButton!!.id
            fabParams.rightToRight = fragment_holder.id

            val margin1 = resources.getDimension(R.dimen.keyline1).toInt()
            fabParams.setMargins(margin1, margin1, margin1, margin1)
            fab_search.layoutParams = fabParams

            freemiumUpgradeButton!!.setOnClickListener {
                presenter.analytics.track(ActionAnalyticsEvent(ActionEvent.UPGRADE_PREMIUM_BUTTON_CLIENT_LIST))
                presenter.navigator.openCoachMembership()
            }
        } else {
            updateFabPadding(R.dimen.fab_above_freemium_button)
            freemiumUpgradeButton!!.visibility = View.VISIBLE
        }
    }

    override fun showUpgradeOption() {
        // Hides the notice only if setMembershipLimit has already inflated it; before that there
        // is nothing to hide.
        if (maxAmountOfClientsNotice != null) {
            maxAmountOfClientsNotice!!.visibility = View.GONE
        }
    }

    override fun showMemberLimitReached() {
        if (freemiumUpgradeButton != null) {
            // Restores the normal keyline1 bottom padding that showLimitReachedState raised, then
            // hides the button.
            updateFabPadding(R.dimen.keyline1)
            freemiumUpgradeButton!!.visibility = View.GONE
        }
    }

    override fun setMembershipLimit(maxAmountOfClients: Int) {
        // The first call inflates the notice below the toolbar and re-anchors the list between the
        // notice and the bottom of fragment_holder; later calls only show the notice again. The
        // text is set on every call, so a limit of 5 is formatted into the warning string each
        // time.
        if (maxAmountOfClientsNotice == null) {
            val view = notice_stub.inflate()
            view.visibility = View.VISIBLE
            maxAmountOfClientsNotice = view as TextView

            val layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // In ConstraintLayout, zero width and height mean the size comes from the constraints,
            // overriding MATCH_PARENT and WRAP_CONTENT given to the constructor.
            layoutParams.width = 0
            layoutParams.height = 0
            layoutParams.leftToLeft = fragment_holder.id
            layoutParams.rightToRight = fragment_holder.id
            layoutParams.topToBottom = maxAmountOfClientsNotice!!.id
            layoutParams.bottomToBottom = fragment_holder.id

            coach_client_list.layoutParams = layoutParams

            val layoutParamsNotice = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParamsNotice.topToBottom = toolbar.id

            maxAmountOfClientsNotice!!.layoutParams = layoutParamsNotice
        } else {
            maxAmountOfClientsNotice!!.visibility = View.VISIBLE
        }

        maxAmountOfClientsNotice!!.text = resources.getString(R.string.freemium_warning_max_clients_for_coaching, maxAmountOfClients)
    }

    override fun showClientDetails(coachClient: Member, maxClients: Int) {
        // The message joins the max-clients warning and the unsubscribe question naming this
        // client with a single space.
        val message = resources.getString(R.string.freemium_warning_max_clients, maxClients.toString()) + " " +
                resources.getString(R.string.want_to_unsubscribe, coachClient.fullName)
        val confirmDialog = dialogFactory.createCountedCancelableDialog(null, message, R.string.unsubscribe)
        confirmDialog.setListener(object : OkCancelDialog.OkCancelListener {
            override fun onOkClicked(dialog: Dialog?) {
                // On confirm, a non-cancelable loading dialog opens. The client is then updated,
                // deleted through DeleteCoachClientFunc and mapped to a Boolean by
                // ReturnTrueSingleFunc before ReloadAfterSyncHandler receives it. An error
                // anywhere in the chain goes to LoadErrorHandler instead.
                presenter.view.showNoContacts()
                val reloadHandler = ClientListPresenter.ReloadAfterSyncHandler(presenter)
                val loadErrorHandler = ClientListPresenter.LoadErrorHandler(presenter)
                val interactor = presenter.clientAccountInteractor
                val subscription = RxUtils.applySchedulers(interactor.updateCoachClient(coachClient)
                        .flatMap(DeleteCoachClientFunc<Member, rx.Single<Int>>(interactor))
                        .map(ReturnTrueSingleFunc.INSTANCE as rx.functions.Func1<Int, Boolean>))
                        .subscribe({ reloadHandler(it) }, { loadErrorHandler(it) })
                presenter.subscriptions.add(subscription)

                // The dialog closes at once while the request keeps running in
                // presenter.subscriptions, so pausing the screen cancels it.
                dialog?.dismiss()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.dismiss()
            }
        })
        confirmDialog.show()
    }

    override fun showNoContacts() {
        // A new dialog is built on every call and made non-cancelable, so the back key cannot
        // close it and only hideLoading can.
        progressDialog = LoadingDialog(activity, R.string.please_wait)
        progressDialog!!.setProgressColor(accent.count())
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

    override fun showRetryError() {
        dialogFactory.createMessageDialogRes(R.string.signuplogin_error_network_message).show()
    }

    override fun hideRetryError() {
        // Lists the add-client options array. Index 0 opens the add-client screen with a null
        // argument and any other index requests contact permission; the dialog closes after either
        // choice.
        val resourceArray = resources.getStringArray(R.array.add_client_options)
        val optionsList = listOf(*resourceArray)
        dialogFactory.createTitledListDialog(optionsList, { dialog, which ->
            if (which == 0) {
                presenter.navigator.openAddClient(null)
            } else {
                presenter.requestContactPermission()
            }
            dialog.dismiss()
        }, null).show()
    }

    override fun hideAddButton() {
        // These four methods toggle fab_extended and fab_collapsed through the shared show and
        // hide extensions, each with the argument 200.
        fab_extended.show(200)
    }

    override fun hideInviteButton() {
        fab_extended.hide(200)
    }

    override fun showPrimaryActions() {
        fab_collapsed.show(200)
    }

    override fun hideUpgradeButton() {
        // Hiding fab_search is delegated to RxUtils.collapse.
        RxUtils.collapse(fab_search)
    }

    override fun showSecondaryActions() {
        fab_collapsed.hide(200)
    }

    // Installs the layout's toolbar as the activity's support action bar and resets its title;
    // does nothing when detached. It runs from onViewCreated and before each title change in
    // setClientCount.
    private fun setupToolbar() {
        if (activity != null) {
            (activity as AppCompatActivity).setSupportActionBar(toolbar)
            val actionBar = (activity as AppCompatActivity).supportActionBar
            if (actionBar != null) {
                actionBar.setTitle(R.string.clients)
            }
        }
    }

    private fun showEmptyState(imageRes: Int, text: String) {
        // Shared by the three empty-state variants; showClientsLoaded hides the view again.
        no_content.setImageAndText(imageRes, text)
        no_content.visibility = View.VISIBLE
    }

    private fun updateFabPadding(@DimenRes bottomPaddingResource: Int) {
        // Example: with fab_above_freemium_button the collapsed menu keeps keyline1 padding on its
        // left, top and right but takes that dimension as its bottom padding; bringToFront keeps
        // it drawn above its siblings.
        val bottomPadding = resources.getDimension(bottomPaddingResource).toInt()
        val regularPadding = resources.getDimension(R.dimen.keyline1).toInt()
        fab_collapsed.setPadding(regularPadding, regularPadding, regularPadding, bottomPadding)
        fab_collapsed.bringToFront()
    }

    companion object
}
