/*
 * Hosts a three-tab screen (player, statistics, muscle groups) for one entry of an ActivityRange
 * list that arrives as JSON in the intent, together with a selected index. The intent also acts as
 * this screen's state: the index is rewritten by scrollToPosition, both extras are copied into the
 * saved bundle, and they are copied back on restore. onCreate builds the pager from the current
 * entry and then attaches the presenter. onResume creates three MediaPlayers and subscribes
 * presenter handlers to event buses, and onPause releases all of it, so the two calls must stay
 * paired. onActivityResult sends results for request codes 6, 9 and 14 to the presenter.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.player.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import velrato.android.common.AnalyticsTracker
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent as ScreenEvent
import velrato.android.common.structure.data.analytics.event.ScreenEvent as AnalyticsScreen
import velrato.android.common.structure.domain.tooltip.TooltipController
import velrato.android.common.structure.presentation.activity.BaseActivity
import velrato.android.common.structure.presentation.widget.tab.TabPagerAdapter
import velrato.android.common.structure.data.RxUtils
import velrato.android.ui.activity.presentation.screen.activity.player.model.ActivityRange
import velrato.android.ui.activity.presentation.screen.activity.details.ActivityPlayerPresenter
import velrato.android.ui.activity.presentation.screen.activity.details.DelayedRunnable
import velrato.android.ui.activity.presentation.screen.activity.details.ActivityStartAction
import velrato.android.ui.activity.presentation.screen.activity.details.ActivityUpdateHandler
import velrato.android.ui.activity.presentation.screen.activity.details.CaloriesTotalsHandler
import velrato.android.ui.activity.presentation.screen.activity.details.CardioStartFunc
import velrato.android.ui.activity.presentation.screen.activity.details.PlaylistItemHandler
import velrato.android.ui.activity.playlist.PlaylistEventBus
import velrato.android.ui.activity.playlist.PlaylistItem
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioActivityEvents
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails
import android.util.Pair
import rx.functions.Action1
import velrato.android.ui.activity.presentation.screen.activity.list.ActivityListView
import velrato.android.ui.activity.presentation.screen.activitystatistics.ActivityStatistics
import velrato.android.ui.activity.presentation.screen.musclegroups.ActivityMuscleGroups
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutCompletedDialog
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.screen.activity.player.playback.ActivityPlayerFragment

import it.sephiroth.android.library.tooltip.Tooltip

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_activity_detail.*

class ActivityPlayerActivity : BaseActivity(), ActivityListView {

    // Both injected properties are lateinit, so reading them before the inject call in onCreate
    // throws UninitializedPropertyAccessException.
    lateinit var presenter: ActivityPlayerPresenter @Inject set
    lateinit var analyticsBus: AnalyticsTracker @Inject set

    // Kept as a field so the page-change listener can call reload on the same fragment instance
    // the adapter holds.
    private lateinit var statisticsPage: ActivityStatistics
    // Set by showEmptyState and hideEmptyState, and read in onPrepareOptionsMenu to decide whether
    // the instructions item is visible.
    private var instructionsVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_detail)

        // Must run before anything reads presenter or analyticsBus, including the page listener
        // and presenter.attach below.
        ComponentFactory.createActivityComponent(this).inject(this)

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)

        // Each access to currentItem parses the JSON extra again, so these three tab constructions
        // parse it three times.
        statisticsPage = ActivityStatistics.newInstance(currentItem.end,
                currentItem.start)

        val adapter = TabPagerAdapter(supportFragmentManager)
        adapter.addTab(getString(R.string.activity_tab_player), ActivityPlayerFragment.newInstance(currentItem.start, currentItem.end))
        adapter.addTab(getString(R.string.activity_tab_statistics), statisticsPage)
        adapter.addTab(getString(R.string.activity_tab_musclegroups), ActivityMuscleGroups.newInstance(currentItem.end))

        // With three tabs, a limit of 2 keeps every page created from any position, so
        // statisticsPage stays alive while other tabs are shown.
        pager.offscreenPageLimit = 2
        pager.adapter = adapter

        pager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {
                // Do nothing
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Do nothing
            }

            // Positions 0, 1 and 2 follow the addTab order above, so reordering the tabs means
            // changing these branches too. The TooltipControllers here have empty text and no
            // anchor and are built only to mark a tooltip as done. Their keys match those in
            // getTooltips, so opening a tab marks its tooltip as seen.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    analyticsBus.track(ScreenEvent(AnalyticsScreen.ACTIVITY_PLAYER))
                } else if (position == 1) {
                    TooltipController("activity_player_statistics", "", null, Tooltip.Gravity.BOTTOM,
                            true).markActionDone()
                    statisticsPage.reload()
                    analyticsBus.track(ScreenEvent(AnalyticsScreen.ACTIVITY_STATISTICS))
                } else if (position == 2) {
                    TooltipController("activity_player_muscles", "", null, Tooltip.Gravity.BOTTOM,
                            true).markActionDone()
                    analyticsBus.track(ScreenEvent(AnalyticsScreen.ACTIVITY_MUSCLES))
                }
            }
        })
        // Called after the adapter is set, so the tab titles come from the adapter's addTab
        // titles.
        tab_layout!!.setupWithViewPager(pager)

        // Attached last, once the pager and its fragments exist.
        presenter.attach(this)
    }

    // Puts the saved extras back into the intent before super, so getItems and getSelectedCount
    // read the saved values afterwards.
    override protected fun onRestoreInstanceState(inState: Bundle) {
        intent.putExtra(itemsExtraKey, inState.getString(itemsExtraKey))
        intent.putExtra(startingIndexExtraKey, inState.getInt(startingIndexExtraKey))
        super.onRestoreInstanceState(inState)
    }

    override fun onResume() {
        super.onResume()
        presenter.activityPlayerController.bindBuses()
        // New players are created on every resume because onPause releases them and sets them to
        // null.
        presenter.activityPlayerController.audioPlayer.firstPlayer = MediaPlayer()
        presenter.activityPlayerController.audioPlayer.secondPlayer = MediaPlayer()
        presenter.activityPlayerController.audioPlayer.thirdPlayer = MediaPlayer()

        // Each subscription goes into presenter.subscriptions so that onPause can cancel all three
        // together with clear.
        presenter.subscriptions.add(CardioActivityEvents.subscribeToUpdate(ActivityUpdateHandler<Any>(presenter) as Action1<ActivityDetails>))
        presenter.subscriptions.add(PlaylistEventBus.subscribeItems(PlaylistItemHandler<Any>(presenter) as Action1<Pair<PlaylistItem, PlaylistItem>>))
        presenter.subscriptions.add(PlaylistEventBus.subscribeFinished(CaloriesTotalsHandler<Any>(presenter) as Action1<Void>))

        presenter.restartCurrentTimer()
    }

    // Persists the intent state; a missing index is saved as 0.
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(itemsExtraKey, intent.getStringExtra(itemsExtraKey))
        outState.putInt(startingIndexExtraKey, intent.getIntExtra(startingIndexExtraKey, 0))
        super.onSaveInstanceState(outState)
    }

    // The anonymous TypeToken subclass keeps the generic type ArrayList<ActivityRange>, so Gson
    // builds ActivityRange elements instead of maps; the list is parsed again on each call.
    override fun getItems(): List<ActivityRange> {
            val type = object : TypeToken<ArrayList<ActivityRange>>() {
            }.type
            return Gson().fromJson<MutableList<ActivityRange>>(intent.getStringExtra(itemsExtraKey), type)
        }

    // Defaults to 0 when the extra is absent; scrollToPosition overwrites it.
    override fun getSelectedCount(): Int =
        intent.getIntExtra(startingIndexExtraKey, 0)

    // For example, with three items and index 1 this yields the second range; an index at or past
    // the list size throws IndexOutOfBoundsException.
    private val currentItem: ActivityRange
        get() = getItems()[getSelectedCount()]

    // Releases the controller, then releases each player and sets it to null, and clears the
    // subscriptions so bus events stop reaching the presenter while paused.
    override fun onPause() {
        super.onPause()
        presenter.activityPlayerController.release()
        presenter.activityPlayerController.audioPlayer.firstPlayer?.release()
        presenter.activityPlayerController.audioPlayer.firstPlayer = null
        presenter.activityPlayerController.audioPlayer.secondPlayer?.release()
        presenter.activityPlayerController.audioPlayer.secondPlayer = null
        presenter.activityPlayerController.audioPlayer.thirdPlayer?.release()
        presenter.activityPlayerController.audioPlayer.thirdPlayer = null
        presenter.subscriptions.clear()
        presenter.tooltipsInteractor.tooltipPresenter.hideAllTooltips()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_activity_detail, menu)
        return super.onCreateOptionsMenu(menu)
    }


    // Runs again after each invalidateOptionsMenu call from the empty-state methods.
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.menu_item_instructions).isVisible = instructionsVisible
        return super.onPrepareOptionsMenu(menu)
    }

    // The instructions item is consumed (returns true) even when there is no playlist and no
    // dialog is shown.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_instructions) {
            if (presenter.playlist != null) {
                val currentItem = presenter.playlist!!.currentItem
                val details = currentItem.activityInfo
                val instructionsDialog = presenter.dialogFactory.createInstructionsDialog(details.tags)
                presenter.view.showDialog(instructionsDialog)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the exit animation applies to this closing transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    // Code 6 requires RESULT_OK and delays the cardio start by 200 ms on this thread's Handler;
    // codes 9 and 14 need only non-null data. For 14, the update runs only when
    // replaceActivityInfo returns true, and ActivityStartAction runs on the main thread after the
    // IO call. The subscription is added to presenter.subscriptions, so a later onPause cancels
    // it.
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        when (requestCode) {
            6 -> if (intent != null && resultCode == Activity.RESULT_OK) {
                val details = ActivityPlayerPresenter.parseActivityInfo(intent)
                Handler().postDelayed(DelayedRunnable(CardioStartFunc(presenter, details)), 200)
            }

            9 -> if (intent != null) {
                presenter.handleActivityResult(intent)
            }

            14 -> if (intent != null) {
                val details = ActivityPlayerPresenter.parseActivityInfo(intent)

                if (presenter.replaceActivityInfo(details)) {
                    presenter.subscriptions.add(RxUtils.subscribeOnIoObserveMain(
                            presenter.retrieveInteractor.updateActivity(details),
                            ActivityStartAction<Any>(presenter, details)))
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    // Shows the text as the action bar title rather than as a popup.
    override fun showMessage(title: String) {
        supportActionBar?.title = title
    }

    // Showing the empty state makes the instructions menu item visible; hideEmptyState hides it
    // again.
    override fun showEmptyState() {
        instructionsVisible = true
        invalidateOptionsMenu()
    }

    override fun hideEmptyState() {
        instructionsVisible = false
        invalidateOptionsMenu()
    }

    // Only stores the index in the intent without moving the pager. It then affects currentItem
    // and what onSaveInstanceState persists.
    override fun scrollToPosition(index: Int) {
        intent.putExtra(startingIndexExtraKey, index)
    }

    override fun showDialog(dialog: Dialog) {
        dialog.show()
    }

    override fun showPickerDialog(duration: Int, calories: Int, listener: WorkoutCompletedDialog.DismissListener) {
        val dialog = WorkoutCompletedDialog.newInstance(duration, calories).apply {
            dismissListener = listener
        }
        // The fragment is added under the tag "completed".
        dialog.show(supportFragmentManager, "completed")
    }

    // Child 0 of tab_layout is the strip that holds the tab views, so children 1 and 2 are the
    // statistics and muscle-group tabs in addTab order. The tooltip keys match those marked done
    // in onPageSelected.
    override fun getTooltips(): ArrayList<TooltipController> {
        val tooltips = ArrayList<TooltipController>()
        val musclesToolTip = TooltipController("activity_player_muscles",
                resources.getString(R.string.tooltip_activity_player_muscles),
                (tab_layout!!.getChildAt(0) as ViewGroup).getChildAt(2),
                Tooltip.Gravity.BOTTOM,
                true)
        tooltips.add(musclesToolTip)
        val statsToolTip = TooltipController("activity_player_statistics",
                resources.getString(R.string.tooltip_activity_player_stats),
                (tab_layout!!.getChildAt(0) as ViewGroup).getChildAt(1),
                Tooltip.Gravity.BOTTOM,
                true)
        tooltips.add(statsToolTip)
        return tooltips
    }

    companion object {
        /**
         * Used both as intent extra keys and as saved-bundle keys, so the two must stay identical
         * across both uses.
         */
        var itemsExtraKey = "extra_activity_player_items"
        var startingIndexExtraKey = "extra_activity_player_starting_index"
    }
}
