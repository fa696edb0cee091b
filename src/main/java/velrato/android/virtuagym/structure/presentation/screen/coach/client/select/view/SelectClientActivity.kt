/*
 * Lets a coach pick up to 10 clients from a paged, searchable list, then returns the picks as
 * UserWeight entries in the result Intent. onCreate sets up two RecyclerViews: a horizontal strip
 * of chosen clients and a vertical full list paged by EndlessScrollListener. It then makes itself
 * the view of ClientSelectPresenter and starts the first load. Checkbox changes go through
 * ClientSelectListener, which updates the presenter's interactor and calls back through
 * presenter.view to add or remove chips, resize the strip and show snackbars. Search text and page
 * requests go to presenter.model, and the confirm button builds the result from the interactor's
 * selection.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.select.view

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import velrato.android.common.structure.domain.ProfileHelper
import velrato.android.common.structure.domain.model.user2.UserWeight
import velrato.android.common.structure.presentation.activity.BaseActivity
import velrato.android.common.structure.presentation.widget.recyclerview.pagination.EndlessScrollListener
import velrato.android.common.structure.presentation.widget.search.SearchBar
import velrato.android.common.structure.data.RxUtils
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.coachclient.item.CoachClientItem
import velrato.android.virtuagym.structure.presentation.coachclient.list.CoachClientListAdapter
import velrato.android.virtuagym.structure.presentation.screen.coach.client.presenter.ClientSelectPresenter
import velrato.android.virtuagym.structure.presentation.screen.coach.client.list.ClientSelectAdapter
import velrato.android.virtuagym.structure.presentation.screen.coach.client.list.ScaleInItemAnimator
import kotlinx.android.synthetic.main.activity_select_client.*
import java.io.Serializable
import javax.inject.Inject

class SelectClientActivity : BaseActivity(), ClientSelectPresenter.ClientSelectView {

    private lateinit var selectedClientAdapter: ClientSelectAdapter
    private lateinit var clientAdapter: CoachClientListAdapter
    private lateinit var paginationHandler: EndlessScrollListener
    private var snackbar: Snackbar? = null
    /**
     * Tracks whether the selected strip is expanded, so setActionsEnabled animates only when the
     * state actually changes.
     */
    private var selectedListVisible: Boolean = false
    /**
     * Read by onPrepareOptionsMenu; starts true so the search icon shows on first menu build.
     */
    private var searchVisible: Boolean = true

    @Inject
    lateinit var presenter: ClientSelectPresenter

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_select_client)

        // Injection must run before presenter is touched at the end of onCreate, or the lateinit
        // access throws.
        ComponentFactory.createActivityComponent(this).inject(this)

        setSupportActionBar(toolbar)
        displayCancel(toolbar)
        supportActionBar?.title = resources.getString(R.string.select_clients)

        search_bar.setOnQueryTextChangedListener(SearchQueryListener())

        selected_clients_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        selectedClientAdapter = ClientSelectAdapter(SelectedClientListener())
        selected_clients_list.itemAnimator = ScaleInItemAnimator()
        selected_clients_list.adapter = selectedClientAdapter

        client_list.layoutManager = LinearLayoutManager(this)
        client_list.addOnScrollListener(ClientListScrollListener())

        paginationHandler = EndlessScrollListener(
                client_list,
                client_list.layoutManager as LinearLayoutManager,
                20
        )
        // Page requests from scrolling are forwarded through PaginationListener to
        // presenter.model.loadPage.
        paginationHandler.setLoadListener(PaginationListener())


        clientAdapter = CoachClientListAdapter(true, ClientSelectListener())
        client_list.adapter = clientAdapter

        fab_continue.setOnClickListener(ConfirmClickListener())

        // The view is assigned before loadClients so the presenter's callbacks land on this
        // activity.
        presenter.view = this
        presenter.loadClients()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // searchVisible is flipped by hideNoResults and hideError, which call
        // invalidateOptionsMenu so this runs again.
        menu?.findItem(R.id.search)?.isVisible = searchVisible
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.search) {
            search_bar.setOpen(true)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending page loads so their results are not delivered once the screen is gone.
        presenter.subscriptions.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun showSubscriptions(subscriptions: List<UserWeight>) {
        // Reuses the launching intent as the result carrier; the list built in
        // ConfirmClickListener comes from filterNotNull, an ArrayList, so the Serializable cast
        // holds.
        intent.putExtra(EXTRA_SELECTED_USERS, subscriptions as Serializable)
        setResult(android.app.Activity.RESULT_OK, intent)
        finish()
    }

    override fun hideLoading() {
        RxUtils.hide(client_list)
    }

    override fun hideContent() {
        RxUtils.show(client_list)
    }

    override fun hideEmptyState() {
        RxUtils.hide(selected_clients_list)
    }

    override fun showEmptyState() {
        RxUtils.show(selected_clients_list)
    }

    override fun showClients(clients: List<CoachClientItem>) {
        // The whole list is replaced here (first load or new filter), so paging state is reset
        // too, while updateClients only appends later pages.
        paginationHandler.reset()
        clientAdapter.setItems(clients)
    }

    override fun updateClients(clients: List<CoachClientItem>) {
        clientAdapter.appendItems(clients)
    }

    override fun showSelectedCount(position: Int) {
        clientAdapter.notifyItemChanged(position)
    }

    /**
     * Example: if the dimension resolves to 80 px, enabling animates the height 0→80 over 200 ms
     * and disabling animates 80→0. A second call with the same value does nothing.
     */
    override fun setActionsEnabled(enabled: Boolean) {
        if (enabled != selectedListVisible) {
            selectedListVisible = enabled
            val m = resources.getDimension(R.dimen.selected_client_list_height).toInt()
            val v = if (selectedListVisible) m else 0
            val animator = ValueAnimator.ofInt(if (selectedListVisible) 0 else m, v)
            animator.duration = 200
            animator.addUpdateListener(HeightUpdateListener())
            animator.start()
        }
    }

    override fun showClientSelected(clientUser: CoachClientItem) {
        selectedClientAdapter.items.add(clientUser)
        // The adapter is notified after the add, so the new chip is announced against the grown
        // list.
        selectedClientAdapter.notifyItemInserted(selectedClientAdapter.items.size)
    }

    /**
     * Matches by clientId rather than object identity. The last match wins, and no match leaves
     * the strip untouched.
     */
    override fun hideClient(clientUser: CoachClientItem) {
        var position = -1
        for ((index, item) in selectedClientAdapter.items.withIndex()) {
            if (item.clientId == clientUser.clientId) {
                position = index
            }
        }
        if (position >= 0) {
            selectedClientAdapter.items.removeAt(position)
            selectedClientAdapter.notifyItemRemoved(position)
        }
    }

    override fun clearSearch() {
        // Scrolls the strip toward its end, where showClientSelected appends new chips.
        selected_clients_list.smoothScrollToPosition(selectedClientAdapter.itemCount)
    }

    override fun hideNoResults() {
        searchVisible = true
        invalidateOptionsMenu()
    }

    override fun hideError() {
        searchVisible = false
        invalidateOptionsMenu()
    }

    override fun showError() {
        fab_continue.hide()
    }

    override fun showRetry() {
        RxUtils.show(fab_continue)
    }

    override fun showContent() {
        no_content.setImageAndText(null, getString(R.string.no_active_clients_add_clients_first))
        no_content.visibility = View.VISIBLE
    }

    override fun hideRetry() {
        no_content.visibility = View.GONE
    }

    override fun showNoResults() {
        no_content.setImageAndText(R.drawable.no_items_found, resources.getString(R.string.no_content_coach_clients))
        no_content.visibility = View.VISIBLE
    }

    override fun showProgress() {
        // The isSnackbarShown guard stops repeated taps from stacking messages while one is still
        // visible.
        if (!isSnackbarShown) {
            showMessage(resources.getString(R.string.action_requires_client))
        }
    }

    override fun hideProgress() {
        if (!isSnackbarShown) {
            // The 10 filled into the message is the same cap enforced in ClientSelectListener.
            showMessage(String.format(resources.getString(R.string.action_max_clients_selected), 10))
        }
    }

    /**
     * False until showMessage has created a snackbar at least once.
     */
    private val isSnackbarShown: Boolean
        get() {
            return if (snackbar != null) {
                snackbar!!.isShown
            } else false
        }

    private fun showMessage(message: String) {
        val container = layout_holder
        snackbar = Snackbar.make(container, message, Snackbar.LENGTH_SHORT)
        RxUtils.showSnackbar(snackbar!!, this)
    }

    private inner class ClientSelectListener : CoachClientListAdapter.CoachClientListener {

        /**
         * member.selected already holds the new checkbox state when this is called; the branch
         * below either commits it to the interactor or rolls it back.
         */
        override fun onCoachClientSelectionChanged(member: CoachClientItem) {
            val interactor = presenter.coachClientSelectInteractor
            if (member.selected) {
                var added = false
                // At most 10 clients can be selected at once
                if (interactor.selectedItems.size < 10) {
                    member.selected = true
                    added = interactor.selectedItems.add(member)
                }
                // The add is rolled back when the cap was reached or when the add reports false.
                // In that case the max-clients message shows, the flag is cleared and the row is
                // redrawn so its checkbox unticks.
                if (!added) {
                    presenter.view.hideProgress()
                    member.selected = false
                    presenter.view.showSelectedCount(presenter.clients.indexOf(member))
                } else {
                    presenter.view.showClientSelected(member)
                    presenter.view.clearSearch()
                }
            } else {
                // Deselect path: remove from the interactor first, then drop the chip from the
                // strip.
                interactor.removeClient(member)
                presenter.view.hideClient(member)
            }

            // Runs on every path, so the strip expands on the first selection and collapses after
            // the last removal.
            presenter.view.setActionsEnabled(interactor.hasSelectedClients())
        }

        override fun onCoachClientClicked(member: CoachClientItem) {
            // Plain clicks (without the checkbox) have no action on this screen
        }
    }

    private inner class SelectedClientListener : ClientSelectAdapter.ClientSelectListener {

        override fun onClientClicked(item: CoachClientItem) {
            // Tapping a selected client deselects it in the client list as well
            item.selected = false
            // The inner listener holds no state, so a fresh instance reuses the deselect path:
            // removeClient, hideClient and setActionsEnabled.
            ClientSelectListener().onCoachClientSelectionChanged(item)
            // indexOf relies on equals; -1 means the item is not in the loaded list, and no row is
            // refreshed.
            val position = presenter.clients.indexOf(item)
            if (position >= 0) {
                clientAdapter.notifyItemChanged(position)
            }
        }
    }

    private inner class HeightUpdateListener : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val params = selected_clients_list.layoutParams
            // animatedValue is an Int because the animator was built with ofInt.
            params.height = animation.animatedValue as Int
            selected_clients_list.layoutParams = params
        }
    }

    private inner class ConfirmClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            val interactor = presenter.coachClientSelectInteractor
            if (interactor.hasSelectedClients()) {
                // Clients whose memberId is null yield null from let and are dropped by
                // filterNotNull, so the result can hold fewer entries than were selected.
                val clients: List<UserWeight> = interactor.getSelectedClients().map { clientItem ->
                    val member = clientItem.coachClient
                    member.memberId?.toLong()?.let {
                        presenter.repository
                        UserWeight(
                                it,
                                member.weight,
                                ProfileHelper.getWeightUnit()
                        )
                    }
                }.filterNotNull()
                presenter.view.showSubscriptions(clients)
            } else {
                // With nothing selected, confirming shows the "action requires client" snackbar
                // instead of finishing.
                presenter.view.showProgress()
            }
        }
    }

    private inner class ClientListScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Closes the search bar as soon as the user starts dragging the list.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                search_bar.setOpen(false)
            }
            super.onScrollStateChanged(recyclerView, newState)
        }
    }

    private inner class PaginationListener : EndlessScrollListener.PageLoadListener {

        override fun onLoadPage(page: Int) {
            // The page subscription is registered in presenter.subscriptions, which onDestroy
            // clears; ClientListUpdater receives the loaded page.
            presenter.subscriptions.add(
                    RxUtils.subscribe(
                            RxUtils.applySchedulers(presenter.model.loadPage(page)),
                            ClientSelectPresenter.ClientListUpdater(presenter)
                    )
            )
        }
    }

    private inner class SearchQueryListener : SearchBar.OnQueryTextChangedListener {

        override fun onQueryTextChanged(query: String) {
            // Each query change sets the model filter and reloads from scratch; showClients then
            // resets paging for the new results.
            presenter.model.filter = query
            presenter.loadClients()
        }
    }

    companion object {

        /**
         * Intent extra key under which the List<UserWeight> result is returned to the caller.
         */
        const val EXTRA_SELECTED_USERS: String = "extra_selected_users"
    }
}
