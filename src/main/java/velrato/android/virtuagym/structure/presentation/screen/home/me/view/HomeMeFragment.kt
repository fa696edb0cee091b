/*
 * Shows the account tab as a fragment and wires it to an injected header presenter. Dependencies
 * are injected in onCreate, and onViewCreated then sets up the toolbar and swipe refresh and
 * assigns this fragment as the presenter's view. While resumed, listener objects wrapping the
 * presenter are registered on the profile-image and sync buses. Their subscriptions go into
 * presenter.subscriptions, and onPause clears them together with each child card's subscriptions.
 * Image picking runs from showImagePicker's dialog to gallery or camera, and the result comes back
 * through onActivityResult to the presenter's image picker.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.me.view

import velrato.android.common.structure.domain.sync.SyncBus
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import velrato.android.common.AnalyticsTracker
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent
import velrato.android.common.structure.data.analytics.event.ScreenEvent
import velrato.android.common.ui.dialog.DialogFactory
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.screen.home.me.presenter.MeHeaderPresenter
import velrato.android.virtuagym.structure.presentation.screen.home.me.view.header.ProfileImageBus
import velrato.android.virtuagym.structure.presentation.widget.imagepicker.ImagePicker
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.item.BottomNavigationItem
import kotlinx.android.synthetic.main.fragment_home_me.*
import java.util.ArrayList
import java.util.Arrays

class HomeMeFragment : Fragment(), MeHeaderPresenter.View2, BottomNavigationItem.NavigationItemListener {

    lateinit var presenter: MeHeaderPresenter
    lateinit var dialogFactory: DialogFactory
    lateinit var analyticsBus: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag onCreateOptionsMenu is not called, so the settings item handled in
        // onOptionsItemSelected would never appear.
        setHasOptionsMenu(true)
        // Injection fills the three lateinit fields, and any access to them before this line
        // throws UninitializedPropertyAccessException.
        ComponentFactory.createScreenComponent(activity).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home_me, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        // A pull-to-refresh gesture starts a settings sync through the presenter's sync commander.
        swipe_refresh.setOnRefreshListener(SyncRefreshListener())

        // This relies on the presenter already being injected in onCreate, which always runs
        // before onViewCreated.
        presenter.view = this
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request codes that ImagePicker recognises are passed on to it, and every other
        // result is dropped.
        if (ImagePicker.isPickerRequest(requestCode)) {
            presenter.imagePicker.onActivityResult(requestCode, resultCode, data, MeHeaderPresenter.ImagePickerListener(presenter))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater?.inflate(R.menu.menu_settings, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun showImagePicker() {
        // The spread operator turns the string array into varargs, and the list is then copied
        // into an ArrayList for the dialog factory.
        val items = ArrayList(Arrays.asList(*resources.getStringArray(R.array.image_pick_options)))
        dialogFactory.createTitledListDialog(items, DialogInterface.OnClickListener { dialog, index ->
            if (index == 0) {
                presenter.imagePicker.launchGallery(presenter)
            } else {
                presenter.imagePicker.launchCamera(presenter)
            }
            dialog.dismiss()
        }, null).show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.settings -> {
                presenter.navigator.openSettings()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Subscribes the presenter to header clicks and sync events
        presenter.subscriptions.add(ProfileImageBus.subscribeToProfileImageClicks(MeHeaderPresenter.ImagePickerClickAction(presenter)))
        presenter.subscriptions.add(SyncBus.onSyncFinished(MeHeaderPresenter.ProfileSyncListener(presenter)))
        presenter.subscriptions.add(SyncBus.onToBackgroundSync(MeHeaderPresenter.ProfileUpdateStartedAction(presenter)))
        presenter.subscriptions.add(SyncBus.onResponse(MeHeaderPresenter.ProfileUpdateRetryAction(presenter)))
        presenter.subscriptions.add(SyncBus.onAuthSync(MeHeaderPresenter.ProfileUpdateAction(presenter)))
        // Once the subscriptions are in place, every child card is refreshed through
        // showProfileImage.
        showProfileImage()
    }

    override fun onPause() {
        super.onPause()
        // This empties the collection filled in onResume, so each resume adds its five
        // subscriptions to an empty collection rather than stacking them.
        presenter.subscriptions.clear()
        // The presenter's view is this fragment, so this call runs showProgress below, which only
        // turns off the swipe refresh spinner.
        presenter.view.showProgress()
        club_account_view.onDetach()
        my_products_view.presenter.subscriptions.clear()
        body_composition_view.clearSubscriptions()
        history_card.clearSubscriptions()
        me_profile_header.presenter.subscriptions.clear()
        progress_card.clearSubscriptions()
    }

    override fun showError() {
        Toast.makeText(activity, R.string.upload_profile_image_error, Toast.LENGTH_SHORT).show()
    }

    override fun hideProgress() {
        // Despite its name, this restarts the header's presenter.
        me_profile_header.startPresenter()
    }

    override fun showProgress() {
        swipe_refresh.isRefreshing = false
    }

    override fun showProfileImage() {
        // This onAttach pairs with the onDetach call made in onPause.
        club_account_view.onAttach()
        my_products_view.refresh()
        me_profile_header.startPresenter()
        body_composition_view.refresh()
        history_card.refresh()
        achievement_card.refresh()
        devices_connections.refresh()
        pro_promotion.updateVisibility()
        progress_card.refresh()
    }

    override fun onTabTitleChanged(title: String?) {
    }

    override fun onTabEntered() {
        setupToolbar()
        // The ACCOUNT screen event is tracked on every tab entry, including repeated entries.
        analyticsBus.track(ScreenAnalyticsEvent(ScreenEvent.ACCOUNT))
    }

    override fun onTabExited() {
        // The synthetic view lookup yields null when the fragment's view does not exist, so a tab
        // exit without a view skips the scroll reset.
        if(scrollview != null) {
            scrollview.scrollTo(0,0)
        }
    }

    override fun onTabShown() {
    }

    override fun onTabHidden() {
    }

    override fun onTabLeft() {
    }

    override fun onDestroyView() {
        super<Fragment>.onDestroyView()
    }

    /**
     * The class is inner so that it can reach the fragment's injected presenter.
     */
    inner class SyncRefreshListener : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            presenter.syncCommander.startSettingsSync()
        }
    }

    private fun setupToolbar() {
        // Activity is null while the fragment is detached, and the cast assumes an
        // AppCompatActivity host, throwing ClassCastException otherwise.
        if (activity != null){
            val appCompatActivity = activity as AppCompatActivity
            appCompatActivity.setSupportActionBar(toolbar)
            val supportActionBar = appCompatActivity.supportActionBar
            if (supportActionBar != null) {
                supportActionBar.setTitle(R.string.me)
            }
        }
    }

    companion object
}
