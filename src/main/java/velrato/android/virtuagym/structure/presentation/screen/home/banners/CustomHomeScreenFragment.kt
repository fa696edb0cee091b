/*
 * Shows the home screen as a grid of tiles and serves as the view that HomeTilesPresenter drives.
 * onCreate injects the dependencies, onViewCreated builds the grid and a fresh adapter and then
 * attaches itself to the presenter, and onResume asks for tiles and subscribes to sync and banner
 * events that onPause drops again. The presenter answers through setItems, setColumnCount and the
 * background methods. spanCount, adapter and items are shared with the span lookup and the column
 * logic, so column flags only reach items that setItems has already stored.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.banners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import velrato.android.common.VelratoAppBase
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent
import velrato.android.common.structure.data.analytics.event.ScreenEvent
import velrato.android.common.structure.domain.color.SessionCounter
import velrato.android.common.structure.extensions.hide
import velrato.android.common.structure.extensions.show
import velrato.android.common.structure.presentation.adapter.ListItem
import velrato.android.common.structure.presentation.image.picasso.ImageLoader
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.navigation.ExternalIntentLauncher
import velrato.android.common.structure.domain.model.user2.UserMapper
import velrato.android.common.structure.domain.sync.SyncBus
import velrato.android.virtuagym.structure.presentation.screen.home.banner.HomeBannerBus
import velrato.android.virtuagym.structure.presentation.screen.home.banner.model.Tile
import velrato.android.virtuagym.structure.presentation.screen.home.tiles.ItemClickHandler
import velrato.android.virtuagym.structure.presentation.screen.home.tiles.SyncRefreshListener
import rx.functions.Action1
import velrato.android.virtuagym.structure.presentation.screen.home.tiles.HomeTilesPresenter
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.item.BottomNavigationItem
import kotlinx.android.synthetic.main.fragment_custom_home_screen.*
import javax.inject.Inject

class CustomHomeScreenFragment : Fragment(), HomeTilesPresenter.TilesView, BottomNavigationItem.NavigationItemListener {

    companion object {}

    @Inject lateinit var presenter: HomeTilesPresenter
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var externalActionHandler: ExternalIntentLauncher
    @Inject lateinit var sessionCounter: SessionCounter

    /**
     * Starting column count until the presenter calls setColumnCount; GridSpanSizeLookup reads it
     * so headers and banners fill a whole row.
     */
    private var spanCount: Int = 2
    private var adapter = HomeDelegationAdapter()
    private var items: List<ListItem> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before onViewCreated and onResume, because they read the lateinit
        // fields and would throw if these were unset.
        ComponentFactory.createScreenComponent(activity).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_custom_home_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val gridLayoutManager = GridLayoutManager(activity, spanCount)
        gridLayoutManager.spanSizeLookup = GridSpanSizeLookup(this)
        list.layoutManager = gridLayoutManager
        // A fresh adapter is built for each new view so a recreated view never shares adapter
        // state with a destroyed one; items stay empty until setItems runs.
        adapter = HomeDelegationAdapter()
        list.adapter = adapter

        switch_club.setOnClickListener(SwitchClubClickListener(this))

        // Attached only after the list and adapter exist, so presenter callbacks find a ready
        // view.
        presenter.view = this
    }

    override fun onResume() {
        super.onResume()

        val clubIds = UserMapper.createCurrentUser().clubIds

        // The club switcher is offered to members of several clubs or when the club features allow it.
        if (clubIds.size > 1 || presenter.clubFeatures.isClubPickerEnabled) {
            // showProgress and hideProgress here only show or hide the club switch button.
            presenter.view.showProgress()
        } else {
            presenter.view.hideProgress()
        }

        // Each resume reloads the tiles, so the grid is refreshed whenever the screen comes back.
        presenter.loadTiles()

        presenter.subscriptions.add(
                SyncBus.onSyncFinished(SyncRefreshListener(presenter))
        )

        presenter.subscriptions.add(
                HomeBannerBus.subscribe(ItemClickHandler<Any>(presenter) as Action1<Tile>)
        )
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the two adds in onResume, so repeated resume and pause cycles do not stack
        // duplicate subscriptions.
        presenter.subscriptions.clear()
    }

    override fun showProgress() {
        switch_club.show()
    }

    override fun hideProgress() {
        switch_club.hide()
    }

    override fun setBackgroundColor(primaryColor: Int) {
        screen_container.setBackgroundColor(primaryColor)
    }

    override fun setBackgroundImage(thumbUrl: String) {
        screen_bg_image.show()
        imageLoader.loadThumbnail(thumbUrl, ThumbnailSize.IMAGE_ZOOM_THUMB_1280_1280).into(screen_bg_image)
    }

    override fun showDefaultBackground() {
        screen_bg_image.show()
        imageLoader.loadResource(R.drawable.chs_default_background).into(screen_bg_image)
    }

    override fun hideBackgroundImage() {
        screen_bg_image.hide()
    }

    override fun setBackgroundOverlay(color: Int, fraction: Float) {
        bg_overlay.show()
        bg_overlay.setBackgroundColor(color)
        bg_overlay.alpha = fraction
    }

    override fun hideBackgroundOverlay() {
        bg_overlay.hide()
    }

    override fun setColumnCount(count: Int) {
        spanCount = count
        (list.layoutManager as GridLayoutManager).spanCount = spanCount
        list.invalidate()
        // Every tile that is not in the first column gets flagged.
        for (i in items.indices) {
            val item = items[i]
            if (item.viewType == ViewTypes.getSecondType()) {
                // The index counts every item, headers included; with items [header, tile, tile]
                // and count 2, index 1 gives 1 % 2 = 1 and is flagged, while index 2 gives 0 and
                // is not.
                val selected = i % count != 0
                // The cast relies on every item of the tile type being a Tile.
                val tile = item as Tile
                if (tile.selected != selected) {
                    tile.selected = selected
                    // Only tiles whose flag actually changed are rebound, which avoids redrawing
                    // the whole grid.
                    adapter.notifyItemChanged(i)
                }
            }
        }
    }

    override fun setItems(items: List<ListItem>) {
        // A reference is kept so setColumnCount walks the same list the adapter shows.
        this.items = items
        adapter.setItems(items)
    }

    override fun setAlphaEffectEnabled(enabled: Boolean) {
        val bottomNavHeight = resources.getDimension(R.dimen.bottom_navigation_height_with_gap).toInt()
        val bottomNavWithFabHeight = resources.getDimension(R.dimen.bottom_navigation_with_fab_height).toInt()

        // With the effect disabled the list reserves the taller space of the bar with its floating
        // button; getDimension yields pixels as a float and toInt truncates them.
        val bottomPadding = if (!enabled) bottomNavWithFabHeight else bottomNavHeight
        list.setPadding(0, 0, 0, bottomPadding)
    }

    override fun openWebshop(appLink: String) {
        externalActionHandler.openWebUrl(VelratoAppBase.getAutologinUrl(activity, appLink))
    }

    override fun onTabEntered() {
        // The tab can be entered before onCreate has injected the presenter, and reading it then
        // would throw UninitializedPropertyAccessException.
        if (::presenter.isInitialized) {
            presenter.analyticsBus.track(ScreenAnalyticsEvent(ScreenEvent.HOME))
        }
    }

    /**
     * This tab callback and the next three need no handling on this screen.
     */
    override fun onTabTitleChanged(title: String) {

    }

    override fun onTabShown() {
    }

    override fun onTabHidden() {
    }

    override fun onTabLeft() {

    }

    override fun onTabExited() {
        // The synthetic view reference is null when no view exists, for instance after
        // onDestroyView, so the scroll back to the top is skipped then.
        val view = list

        if (view != null) {
            view.scrollToPosition(0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class SwitchClubClickListener internal constructor(private val fragment: CustomHomeScreenFragment) : View.OnClickListener {

        override fun onClick(v: View) {
            // The listener holds the fragment to reach the presenter's navigator at click time,
            // after injection has run.
            fragment.presenter.navigator.openClubSwitcher()
        }
    }

    private class GridSpanSizeLookup internal constructor(private val fragment: CustomHomeScreenFragment) : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            // With spanCount 3, header and banner items take all 3 spans and so sit alone on a
            // row, while tiles and any other type take 1, which puts three tiles side by side.
            return when (fragment.adapter.getItemViewType(position)) {
                ViewTypes.getHeaderType() -> fragment.spanCount
                ViewTypes.getSecondType() -> 1
                ViewTypes.getBannerType() -> fragment.spanCount
                else -> 1
            }
        }
    }
}
