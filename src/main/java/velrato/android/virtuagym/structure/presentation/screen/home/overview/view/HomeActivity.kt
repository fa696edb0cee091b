/*
 * Hosts the home screen, which is a bottom navigation bar over a fragment pager plus a floating
 * button that opens a blurred feature menu. The pager's pages are the fragments of the
 * BottomNavigationItem list that HomePresenter supplies through setTabs, and the feature menu is
 * opened and closed by HomeOverviewPresenter through showFeatures and hideFeatures. onCreate
 * injects dependencies, wires the views, records any deep link and tracks launch analytics.
 * onResume rebuilds stale tabs, registers sync and tile-click subscriptions and then hands off the
 * deep link, and onPause cancels wifi connects and clears those subscriptions. Tab taps go through
 * onTabSelected, and activity results are routed by request code.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.overview.view

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.google.android.material.snackbar.Snackbar
import velrato.android.common.VelratoAppBase
import velrato.android.common.AnalyticsTracker
import velrato.android.common.structure.data.analytics2.ActionAnalyticsEvent
import velrato.android.common.structure.data.analytics2.AppAnalyticsEvent
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent
import velrato.android.common.structure.data.analytics.event.ActionEvent
import velrato.android.common.structure.data.analytics.event.AppEvent
import velrato.android.common.structure.data.analytics.event.ScreenEvent
import velrato.android.common.structure.data.metrics.Timestamp
import velrato.android.common.structure.domain.ProfileHelper
import velrato.android.common.structure.domain.color.ActivityCounter
import velrato.android.common.structure.domain.color.SessionCounter
import velrato.android.common.structure.domain.model.club.ClubFeatures
import velrato.android.common.structure.domain.sync.SyncBus
import velrato.android.common.structure.extensions.hide
import velrato.android.common.structure.extensions.onClick
import velrato.android.common.structure.extensions.show
import velrato.android.common.structure.extensions.subscribeSilently
import velrato.android.common.structure.extensions.applySchedulers
import velrato.android.virtuagym.Virtuagym
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.activity.LaunchActivity
import velrato.android.virtuagym.structure.presentation.navigation.DeepLinkHandler
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.navigation.TileClickEvents
import velrato.android.virtuagym.structure.location.LocationSettingsBus
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.view.CheckInBarcodesActivity
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.bluetooth.controller.BluetoothScanController
import velrato.android.virtuagym.structure.presentation.screen.home.community.view.CommunityGroupsFragment
import velrato.android.virtuagym.structure.presentation.screen.home.overview.model.HomeTab
import velrato.android.virtuagym.structure.presentation.screen.home.overview.presenter.HomeOverviewPresenter
import velrato.android.virtuagym.structure.presentation.screen.home.overview.presenter.HomePresenter
import velrato.android.virtuagym.structure.presentation.widget.NavigationItemView
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.item.BottomNavigationItem
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem
import kotlinx.android.synthetic.main.activity_home.*
import javax.inject.Inject

class HomeActivity : LaunchActivity(), AHBottomNavigation.OnTabSelectedListener, HomePresenter.HomeView, HomeOverviewPresenter.HomeOverviewView {

    /**
     * Injected in onCreate before any other member is used; onTabSelected and
     * bottomNavigationSocialFragment check navigationPresenter with isInitialized because
     * callbacks can arrive before injection.
     */
    @Inject lateinit var presenter: HomeOverviewPresenter
    @Inject lateinit var navigationPresenter: HomePresenter
    @Inject lateinit var prefs: SessionCounter
    @Inject lateinit var analyticsBus: AnalyticsTracker
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var currentClub: ClubFeatures
    @Inject lateinit var deeplinkHandler: DeepLinkHandler
    @Inject lateinit var googleFitController: BluetoothScanController
    @Inject lateinit var commonDomain: ProfileHelper
    @Inject lateinit var accentColor: ActivityCounter
    /**
     * Set in onCreate only when the activity is recreated from saved state, and consumed once in
     * onResume, which forces the first tab.
     */
    private var shouldSelectHomeTab = false
    // A deep link from the intent waits for onResume, where the tile-click listeners it may emit to subscribe.
    private var deepLink: Uri? = null

    private var snackbar: Snackbar? = null
    /**
     * Created in onCreate; its page count and fragments come from bottomNavigationItems, so
     * setTabs must be followed by onRefresh for the pager to see new tabs.
     */
    private lateinit var adapter: HomePagerAdapter
    /**
     * Replaced wholesale by setTabs; empty until the first tab rebuild in onResume.
     */
    private var bottomNavigationItems: List<BottomNavigationItem> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        ComponentFactory.createActivityComponent(this).inject(this)
        adapter = HomePagerAdapter(supportFragmentManager)
        view_pager.adapter = adapter
        // Keeps up to five pages on each side of the current one attached, so switching tabs
        // reuses fragments instead of recreating them.
        view_pager.offscreenPageLimit = 5
        view_pager.setPagingEnabled(false)

        // The menu overlay views start hidden with a zero argument, while hideFeatures passes 200
        // for the same views.
        navigation_blur.hide(0)
        navigation_blur.setBlurRadius(10f)
        overlay.hide(0)
        expanded_items_holder.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View) {
                presenter.toggleFeatures()
            }
        })
        // The holder only becomes clickable while the menu is shown, and a tap on it toggles the
        // menu closed.
        expanded_items_holder.isClickable = false
        navigation_question.hide(0)
        fab_button.isHapticFeedbackEnabled = true

        fab_button.onClick {
            fab_button.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            presenter.toggleFeatures()
        }
        bottom_navigation.setForceTint(true)
        bottom_navigation.isBehaviorTranslationEnabled = false
        bottom_navigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW)
        bottom_navigation.setDefaultBackgroundColor(Color.TRANSPARENT)
        bottom_navigation.setOnTabSelectedListener(this)
        bottom_navigation.setNotificationBackgroundColor(resources.getColor(R.color.pastel_red))

        val intent = intent
        val action = intent.action
        // A deep link is only taken when the user is logged in and the intent is an ACTION_VIEW
        // with data. If the intent also carries the notification flag, a resume event is tracked
        // with the full URI string.
        if (Virtuagym.prefs.isLoggedIn() && Intent.ACTION_VIEW == action) {
            val data = intent.data
            if (data != null) {
                if (intent.getBooleanExtra("opened_from_notification", false)) {
                    val appResumeEvent = ActionAnalyticsEvent(ActionEvent.APP_RESUME_NOTIFICATION, data.toString())
                    analyticsBus.track(appResumeEvent)
                }
                deepLink = data
            }
        }

        // Every fragment left in the manager is removed, so the pager always gets its pages
        // through HomePagerAdapter and the current tab list.
        if (supportFragmentManager != null) { // Remove all fragments
            val fragmentManager = supportFragmentManager
            for (currentFragment in fragmentManager.fragments) {
                supportFragmentManager.beginTransaction().remove(currentFragment).commit()
            }
        }
        presenter.view = this
        // A stored first-launch value of 0 is treated as a fresh install and tracked once here.
        if (VelratoAppBase.prefs.getLong("app.first_launch") == 0L) {
            presenter.analyticsBus.track(AppAnalyticsEvent(AppEvent.INSTALL))
        }

        // The screen event depends on the club setting: HOME when a custom home screen is enabled,
        // PLAN otherwise.
        if (ClubFeatures.isCustomHomescreenEnabled()) {
            presenter.analyticsBus.track(ScreenAnalyticsEvent(ScreenEvent.HOME))
        } else {
            presenter.analyticsBus.track(ScreenAnalyticsEvent(ScreenEvent.PLAN))
        }
        navigationPresenter.setView(this)
        // A non-null saved state means recreation; with restoreState ignored and fragments
        // removed, onResume resets the selection to tab 0.
        shouldSelectHomeTab = savedInstanceState != null
    }

    override fun onResume() {
        super.onResume()

        // Rebuild the tabs only when the stored update time differs from the last one used
        val prefUpdateTime = VelratoAppBase.prefs.getLastUpdateTime()
        // If the stored update time is unchanged since the last rebuild, the existing tabs are
        // kept. Otherwise the tabs are fetched again, pushed to the bar and the adapter refreshed,
        // and the time is recorded so the next resume skips the work.
        if (navigationPresenter.lastUpdateTime != prefUpdateTime) {
            navigationPresenter.tabs = navigationPresenter.homeScreenTabsInteractor.getTabs()
            navigationPresenter.view.setTabs(navigationPresenter.tabs)
            navigationPresenter.view.onRefresh()
            navigationPresenter.lastUpdateTime = prefUpdateTime
        }

        // Badge counts are reloaded on every resume, not only when the tabs were rebuilt.
        navigationPresenter.loadUnreadCount()
        // This listener and the ones added to presenter.subscriptions below are registered on each
        // resume and cleared in onPause, so the pairing must stay balanced or listeners would pile
        // up.
        navigationPresenter.subscriptions.add(SyncBus.onSyncFinished(velrato.android.virtuagym.structure.presentation.screen.home.overview.presenter.HomeSyncListener(navigationPresenter)))

        // Starts the navigation interactor's initialization on the schedulers from
        // applySchedulers; its result is not used here.
        presenter.subscriptions.add(presenter.homeNavigationInteractor.initialize().applySchedulers().subscribeSilently())
        presenter.subscriptions.add(SyncBus.onSyncFinished(HomeOverviewPresenter.DeviceSyncTask(presenter)))
        presenter.subscriptions.add(TileClickEvents.subscribeWifiTileClicks(HomeOverviewPresenter.PicoPointConnector<Int>(presenter)))
        presenter.subscriptions.add(TileClickEvents.subscribeVirtualCyclingClicks(HomeOverviewPresenter.VirtualCyclingConnector<Int>(presenter)))
        // Those subscriptions take effect as posted messages, so the link is handled in one posted after them.
        deepLink?.let { link -> view_pager.post { deeplinkHandler.handleDeepLink(link) } }
        // Cleared so the same link is handled once, not again on later resumes.
        deepLink = null

        // Paired with startToBackgroundSync in onPause.
        presenter.syncCommander.startFromBackgroundSync()

        setStatusBarColor()
        // The accent colour is reapplied on every resume, and animateFabColor reads the same
        // value.
        bottom_navigation.accentColor = accentColor.count()

        // After a recreation both the bar and the pager are moved to position 0 so they agree.
        if (shouldSelectHomeTab) {
            bottom_navigation.currentItem = 0
            view_pager.currentItem = 0
            shouldSelectHomeTab = false
        }
    }

    override fun onPause() {
        super.onPause()
        // Pending wifi connect attempts from both tile connectors are cancelled before their click
        // subscriptions are cleared.
        presenter.virtualCyclingController.wifiConnectInteractor.cancel()
        presenter.picoPointInteractor.wifiConnectInteractor.cancel()
        presenter.subscriptions.clear()
        presenter.syncCommander.startToBackgroundSync()
        navigationPresenter.subscriptions.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each branch acts only on its own request code. Codes not listed fall through to the
        // Google Fit check and the superclass.
        when (requestCode) {
            REQUEST_CODE_LOAD_WORKOUT_IMAGE -> if (resultCode == Activity.RESULT_OK) {
                val today = Timestamp.now()
                navigator.openDiary(today, true)
            }
            // The returned stream item, when present with RESULT_OK, replaces its entry in the
            // community feed, if that tab exists.
            REQUEST_CODE_NAVIGATE_WITH_STREAM_ITEM_COMMENT -> if (data != null) {
                if (data.hasExtra("extra_stream_item") && resultCode == Activity.RESULT_OK) {
                    val streamItem = data.getSerializableExtra("extra_stream_item") as StreamItem?
                    if (streamItem != null) {
                        val communityFragment = presenter.view.getCommunityFragment()
                        communityFragment?.updateStreamItem(streamItem)
                    }
                }
            }
            REQUEST_CODE_START_FITNESS -> {
                // The location settings result is forwarded as a boolean whatever it was, so
                // listeners hear both accept and cancel.
                LocationSettingsBus.postDialogClicked(resultCode == Activity.RESULT_OK)
            }
            REQUEST_CODE_LOAD_COMMUNITY_EVENT_IMAGE -> if (resultCode == Activity.RESULT_OK) {
                val communityFragment = presenter.view.getCommunityFragment()
                communityFragment?.refreshStream()
            }
            // The QR result is passed on unfiltered, including a null intent and any result code.
            REQUEST_CODE_SCAN_QR_CODE -> presenter.qrScannerResultHandler.onActivityResult(requestCode, resultCode, data)
            // A barcode saved from the club barcode link is shown in the barcode list.
            REQUEST_CODE_CREATE_CHECK_IN_BARCODE -> if (resultCode == Activity.RESULT_OK) {
                startActivity(Intent(this, CheckInBarcodesActivity::class.java))
            }
        }
        // Google Fit request codes call super first and then hand the result code to the
        // controller, returning early so super is not called twice.
        if (googleFitController.isGoogleFitRequestCode(requestCode)) {
            super.onActivityResult(requestCode, resultCode, data)
            googleFitController.handleResult(resultCode)
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returning true in every branch tells the bar to accept the selection.
     */
    override fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
        if (!this::navigationPresenter.isInitialized)
            return true
        // Position is clamped to the last bar item; for example, 6 with 4 items becomes 3.
        val pos = Math.min(position, bottom_navigation.itemsCount - 1)
        // The middle position is ignored and the page does not change. For example, with 5 tabs (5
        // - 1) / 2 = 2, and with no tabs the integer division gives 0.
        if (pos == (navigationPresenter.tabs.size - 1) / 2)
            return true

        navigationPresenter.view.selectTab(pos)
        navigationPresenter.view.showTab(pos)
        // Both the stored and the new index are clamped to the tab list, because the bar and the
        // list may differ in size.
        if (!navigationPresenter.tabs.isEmpty()) {
            val tabsSize = navigationPresenter.tabs.size - 1
            val selectedTabIndex = Math.min(navigationPresenter.selectedTab, tabsSize)
            val newTabIndex = Math.min(pos, tabsSize)
            val selectedTab = navigationPresenter.tabs[selectedTabIndex]
            val newTab = navigationPresenter.tabs[newTabIndex]
            // Tapping the tab that is already selected only notifies its listener that it was
            // exited. Otherwise the old tab is deselected and the new one selected before
            // selectedTab is updated.
            if (wasSelected == true) {
                selectedTab.listener.onTabExited()
            } else {
                selectedTab.deselect()
                newTab.select()
            }
            navigationPresenter.selectedTab = newTabIndex
        }
        return true
    }

    override fun setTabs(items: List<BottomNavigationItem>) {
        // Badges are cleared on the old items before they are removed, and with no items the range
        // 0..-1 is empty.
        for (i in 0..bottom_navigation.itemsCount-1) {
            setUnreadCount(i, 0)
        }
        bottom_navigation.removeAllItems()
        // Stored before the items are added so the adapter's count and fragments match the bar.
        bottomNavigationItems = items
        bottom_navigation.addItems(items as MutableList<AHBottomNavigationItem>)
    }

    override fun onRefresh() {
        adapter.notifyDataSetChanged()
    }

    override fun selectTab(tabPosition: Int) {
        view_pager.setCurrentItem(tabPosition, false)
    }

    override fun setUnreadCount(position: Int, count: Int) {
        // Clamps like onTabSelected, and a count of zero or less clears the badge with an empty
        // string.
        val fixedPos = Math.min(position, bottom_navigation.itemsCount-1)
        if (count > 0) {
            bottom_navigation.setNotification(count.toString(), fixedPos)
        } else {
            bottom_navigation.setNotification("", fixedPos)
        }
    }

    override fun showMessage(text: String) {
        showSnackbarWithDuration(text, Snackbar.LENGTH_LONG)
    }

    override fun showProgressMessage(text: String) {
        showSnackbarWithDuration(text, Snackbar.LENGTH_INDEFINITE)
    }

    /**
     * Any visible snackbar is dismissed first, so at most one is shown; a progress message stays
     * until the next message or showDisconnected.
     */
    private fun showSnackbarWithDuration(text: String, duration: Int) {
        showDisconnected()
        snackbar = Snackbar.make(view_pager, text, duration)
        snackbar?.show()
    }

    override fun showDisconnected() {
        snackbar?.dismiss()
    }

    private val bottomNavigationSocialFragment: CommunityGroupsFragment?
        get() {
            // Only when injection has happened and the tab interactor reports a community tab is
            // that tab's fragment cast and returned; otherwise callers get null and skip their
            // update.
            if (this::navigationPresenter.isInitialized && navigationPresenter.homeScreenTabsInteractor.hasCommunityTab()) {
                return navigationPresenter.homeScreenTabsInteractor.communityNavItem.fragment as CommunityGroupsFragment
            }
            return null
        }

    override fun getCommunityFragment(): CommunityGroupsFragment? = bottomNavigationSocialFragment

    override fun showFeatures(items : List<HomeTab>) {
        navigation_blur.show()
        overlay.show()
        navigation_question.show()
        expanded_items_holder.isClickable = true
        // The previous rotation is cleared, then the button turns from 0 to 135 degrees, which
        // hideFeatures reverses.
        fab_button.clearAnimation()
        animateFabRotation(0f, 135f)

        setMenuExpanded(true)
        // The list is rebuilt from items on every opening.
        navigation_list.removeAllViews()

        val listener = object: NavigationItemView.OnItemClickListener {
            // Each pick is tracked with the item's label and opens its screen, then toggles the
            // menu closed.
            override fun onItemClicked(item: HomeTab) {
                presenter.analyticsBus.track(ActionAnalyticsEvent(ActionEvent.MENU_FAB_ITEM, item.analyticsLabel))
                when (item) {
                    HomeTab.PROGRESS -> presenter.navigator.openProgressTracker(false, false)
                    HomeTab.SCHEDULE -> presenter.navigator.openSchedule(null)
                    HomeTab.ACTIVITIES -> presenter.navigator.openActivityBrowser(Timestamp.now())
                    HomeTab.WORKOUTS -> presenter.navigator.openWorkouts(Timestamp.now())
                    // The heart rate measure screen opens on API 18 or higher when either sensor
                    // is connected; otherwise the connection overview opens.
                    HomeTab.HEART_RATE -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (presenter.neoHealthGo.isConnected() || presenter.neoHealthPulse.isConnected())) {
                        presenter.navigator.openHeartRateMeasure(0L)
                    } else {
                        presenter.navigator.openConnectionOverview()
                    }
                    HomeTab.NUTRITION -> presenter.foodAppNavigator.showNutritionAppPrompt()
                    HomeTab.QR_SCANNER -> presenter.navigator.openQrCapture()
                }
                presenter.toggleFeatures()
            }
        }

        val size = items.count()
        val featuresDisplay = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(featuresDisplay)
        val margins = resources.getDimension(R.dimen.navigation_list_margin_bottom) + resources.getDimension(R.dimen.navigation_list_margin_top)
        val availableHeight = featuresDisplay.heightPixels - margins
        val separatorHeight = resources.getDimension(R.dimen.content_spacing)
        // Items share the screen height minus margins and one separator each, capped at the
        // maximum item height. For example, 1920 px minus 200 px of margins is 1720, minus 6 × 16
        // for separators is 1624, and 1624 / 6 ≈ 270 px unless the cap is lower.
        val itemHeight = Math.min((availableHeight - separatorHeight * size) / size, resources.getDimension(R.dimen.navigation_item_max_height))

        for (item in items) {
            val navigationItem = NavigationItemView(this, item, listener)
            navigationItem.setViewHeight(itemHeight.toInt())
            navigation_list.addView(navigationItem)
            navigationItem.clearAnimation()
            val slideShowAnimation = AnimationUtils.loadAnimation(this, R.anim.navigation_item_slide_show)
            val fadeAnimation = createFadeAnimation(0f, 1f)

            // Slide and fade run together under one decelerating interpolator, starting 20 ms
            // late.
            val animationSet = AnimationSet(true)
            animationSet.addAnimation(slideShowAnimation)
            animationSet.addAnimation(fadeAnimation)
            animationSet.interpolator = DecelerateInterpolator(4.5f)
            animationSet.startOffset = 20
            navigationItem.startAnimation(animationSet)
        }
    }

    override fun hideFeatures() {
        navigation_blur.hide(200)
        overlay.hide(200)
        navigation_question.hide(200)
        expanded_items_holder.isClickable = false
        fab_button.clearAnimation()
        animateFabRotation(135f, 0f)
        setMenuExpanded(false)

        // With no children max is -1 and the loop does nothing.
        val max = navigation_list.childCount - 1
        for (i in 0..max) {
            val fadeAnimation = createFadeAnimation(1f, 0f)
            if (i == max) {
                // Only the last item's fade removes all views when it ends, so every item finishes
                // fading before the list is emptied.
                fadeAnimation.setAnimationListener(object : Animation.AnimationListener{
                    override fun onAnimationEnd(animation: Animation?) {
                        navigation_list.removeAllViews()
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                    override fun onAnimationStart(animation: Animation?) {
                    }
                })
            }
            navigation_list[i].clearAnimation()
            navigation_list[i].startAnimation(fadeAnimation)
        }
    }

    private fun animateFabRotation(rotateFrom: Float, rotateTo: Float) {
        // Rotates about the button's centre, and fillAfter keeps the final angle after the 280 ms
        // run.
        val rotate = RotateAnimation(rotateFrom, rotateTo,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        rotate.interpolator = AccelerateInterpolator(1.5f)
        rotate.duration = 280
        rotate.fillAfter = true
        fab_button.animation = rotate
    }

    private fun setMenuExpanded(isMenuExpanding: Boolean) {
        updateFabIcon(isMenuExpanding)
        animateFabColor(isMenuExpanding)
    }

    /**
     * The icon is black while the menu is open and white when it is closed, the reverse of the
     * background fade in animateFabColor.
     */
    private fun updateFabIcon(isMenuExpanding: Boolean) {
        val fabIconColor = if (isMenuExpanding) Color.BLACK else Color.WHITE
        val icon = resources.getDrawable(R.drawable.ic_plus)
        // mutate gives this drawable its own state, so the colour filter does not leak to other
        // uses of ic_plus.
        icon.mutate().setColorFilter(fabIconColor, PorterDuff.Mode.MULTIPLY)
        fab_button.setImageDrawable(icon)
    }

    private fun animateFabColor(isMenuExpanding: Boolean) {
        // Opening fades the background from the accent colour to white, and closing fades it back,
        // over the same 280 ms as the rotation.
        val fromColor = if (isMenuExpanding) ((accentColor.count())) else Color.WHITE
        val toColor = if (isMenuExpanding) Color.WHITE else ((accentColor.count()))
        val valueAnimator = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor)
        valueAnimator.duration = 280.toLong()
        valueAnimator.addUpdateListener { animator ->
            val fabDrawable = DrawableCompat.wrap(fab_button.background)
            val tintColor = animator.animatedValue as Int
            DrawableCompat.setTint(fabDrawable, tintColor)
            DrawableCompat.setTintMode(fabDrawable, PorterDuff.Mode.SRC_OVER)
        }
        valueAnimator.start()
    }
    override fun showTab(pos: Int) {
        // Records the shown position as an extra on the activity's own intent.
        intent.putExtra("extra_selected_tab_position", pos)
    }

    inner class HomePagerAdapter(private val fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(i: Int): Fragment {
            // A fragment already in the manager at index i is reused first. Otherwise the index is
            // clamped to the last tab; for example, i = 5 with 3 tabs gives tab 2.
            val fragments = fm.fragments
            if (!fragments.isEmpty() && i < fragments.size) {
                val fragment = fragments[i]
                if (fragment != null)
                    return fragment
            }
            val maxIndex = Math.min((bottomNavigationItems.count() - 1), i)
            return bottomNavigationItems[maxIndex].fragment
        }

        /**
         * Together with the fragment removal in onCreate, a recreated pager starts from the
         * current tabs, not from saved pages.
         */
        override fun restoreState(parcelable: Parcelable?, classLoader: ClassLoader?) {
            // Saved pager state is not restored
        }

        override fun getCount(): Int = bottomNavigationItems.count()
    }

    companion object {
        /**
         * Request codes routed by onActivityResult; they must stay distinct from each other and
         * from Google Fit's codes.
         */
        const val REQUEST_CODE_LOAD_WORKOUT_IMAGE = 1
        const val REQUEST_CODE_NAVIGATE_WITH_STREAM_ITEM_COMMENT = 20
        const val REQUEST_CODE_START_FITNESS = 18
        const val REQUEST_CODE_LOAD_COMMUNITY_EVENT_IMAGE = 12
        const val REQUEST_CODE_SCAN_QR_CODE = 8
        const val REQUEST_CODE_CREATE_CHECK_IN_BARCODE = 7

        /**
         * The 200 ms length matches the hide(200) durations used when the menu closes.
         */
        private fun createFadeAnimation(fromAlpha: Float, toAlpha: Float): AlphaAnimation {
            val fadeAnimation = AlphaAnimation(fromAlpha, toAlpha)
            fadeAnimation.duration = 200
            return fadeAnimation
        }
    }
}
