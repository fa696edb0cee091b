/*
 * Drives a workout playlist by picking one of three timers for the current item: a repetition
 * strength timer, a seconds strength timer or a cardio player. setPlaylist must run first; it
 * drops old subscriptions, picks the player and subscribes to the static buses. A video start
 * loads the item into the player, a pause stops it and a clear event calls onPlay. A finished
 * timer or a skip calls playNext, which may save the activity and then advances or announces the
 * end.
 */
package velrato.android.ui.activity.playlist

import android.util.Pair
import velrato.android.common.structure.data.metrics.Timestamp
import velrato.android.common.structure.data.subscriber.ErrorLoggingSubscriber
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails
import velrato.android.common.structure.domain.model.activitydetails.ActivityLoader
import velrato.android.common.structure.domain.model.activitydetails.ActivitySaver
import velrato.android.common.structure.domain.model.workout.set.SetType
import velrato.android.ui.activity.presentation.screen.activity.player.model.settings.AudioPlayer
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioActivityEvents
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthBus
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.VideoActivityBus

class ActivityPlayerController {
    /**
     * Only setPlaylist assigns this, and the bus callbacks and playNext read it, so none of them
     * may fire before a playlist is given.
     */
    private lateinit var playlist: PlaylistCursor
    lateinit var cardioActivityPlayer: PlaylistPlayer
    lateinit var strengthRepSetActivityPlayer: TenthSecondPlaylistTimer
    lateinit var strengthTimeSetActivityPlayer: SecondPlaylistTimer
    /**
     * Null until an item matches a branch in selectPlayer; an item that matches none leaves the
     * previous player selected and gives it a fresh listener.
     */
    private var activePlayer: PlayerCallbacks? = null
    lateinit var activityInfoDataMapper: ActivitySaver
    lateinit var cardioDataBus: CardioActivityEvents
    lateinit var strengthDataBus: ActivityStrengthBus
    lateinit var playerViewBus: VideoActivityBus
    lateinit var playerBus: PlaylistEventBus
    lateinit var activityInfoTransformer: ActivityLoader
    lateinit var audioPlayer: AudioPlayer
    /**
     * Holds every subscription made by bindBuses so that release can drop them together.
     */
    private val dataBus = rx.subscriptions.CompositeSubscription()

    fun setPlaylist(playlist: PlaylistCursor) {
        // Drops the old subscriptions and stops the old player before binding, so no event is
        // handled twice after a playlist switch.
        release()
        this.playlist = playlist
        selectPlayer(playlist.currentItem)
        bindBuses()
    }

    private fun selectPlayer(playlistItem: PlaylistItem) {
        activePlayer?.onPause()

        val activityInfo: ActivityDetails = playlistItem.activityInfo
        // Locked items get a strength timer chosen by how the set is measured, and enabled items
        // that are not locked get the cardio player; any other measurement keeps the previous
        // player.
        if (activityInfo.isLocked()) {
            when (activityInfo.workout.measurement) {
                SetType.REPS -> {
                    activePlayer = strengthRepSetActivityPlayer
                }
                SetType.SECONDS -> {
                    activePlayer = strengthTimeSetActivityPlayer
                }
            }
        } else if (activityInfo.isEnabled()) {
            activePlayer = cardioActivityPlayer
        }

        // Every player that gets chosen gets a listener that advances the playlist when its timer
        // finishes.
        activePlayer?.setListener(object : PlayerCallbacks.PlaylistTimerListener {
            override fun onFinished() {
                playNext(this@ActivityPlayerController)
            }
        })
    }

    fun release() {
        // clear unsubscribes everything held but leaves the composite usable, so bindBuses can add
        // new subscriptions afterwards.
        dataBus.clear()
        activePlayer?.onStop()
    }

    /**
     * Starts the timer of the current item again from where it stands.
     */
    fun restartTimer() {
        activePlayer?.onStop()
        activePlayer?.onPlay()
    }

    /**
     * Adds one subscription per bus; calling this twice without release in between subscribes each
     * handler twice.
     */
    fun bindBuses() {
        bindCardioDataBus()
        bindStrengthDataBus()
        bindPlayerViewActivityChanges()
        bindPlaybackStateBus()
        bindPlaybackCompletion()
    }

    private fun createPlaybackCallback(): rx.functions.Action1<Any> {
        return object : rx.functions.Action1<Any> {
            override fun call(o: Any?) {
                activePlayer?.onPlay()
            }
        }
    }

    private fun bindStrengthDataBus() {
        dataBus.add(ActivityStrengthBus.subscribeToClear(createPlaybackCallback()))
    }

    private fun bindCardioDataBus() {
        dataBus.add(CardioActivityEvents.subscribeToClear(createPlaybackCallback()))
    }

    private fun bindPlayerViewActivityChanges() {
        // On video start, the current item takes the loaded details. The active player then gets
        // that item, its index and count are published, and its timer starts.
        dataBus.add(VideoActivityBus.subscribeToStartedPlaying(object : rx.functions.Action1<ActivityDetails> {
            override fun call(o: ActivityDetails) {
                val activityInfo = o as ActivityDetails
                val playlistItem = playlist.currentItem

                playlistItem.activityInfo = activityInfo
                if (activePlayer is TenthSecondPlaylistTimer) {
                    val repSetPlayer = activePlayer as TenthSecondPlaylistTimer
                    // While a strength player is active, the current item must be a
                    // SetPlaylistItem, or this cast throws.
                    repSetPlayer.playlistItem = playlistItem as SetPlaylistItem
                    PlaylistEventBus.notifyIndex(repSetPlayer.playlistItem.setIndex)
                    PlaylistEventBus.notifyCount(repSetPlayer.playlistItem.repetitions)
                    repSetPlayer.restartTimer()
                } else if (activePlayer is SecondPlaylistTimer) {
                    val timeSetPlayer = activePlayer as SecondPlaylistTimer
                    timeSetPlayer.playlistItem = playlistItem as SetPlaylistItem
                    // For time sets the repetitions value is a count of seconds: 45 gives a 45000
                    // ms timer.
                    val duration = timeSetPlayer.playlistItem.repetitions
                    PlaylistEventBus.notifyIndex(timeSetPlayer.playlistItem.setIndex)
                    PlaylistEventBus.notifyCount(duration)
                    timeSetPlayer.timer.setDuration((duration * 1000).toLong())
                    timeSetPlayer.timer.start()
                } else if (activePlayer is PlaylistPlayer) {
                    val playlistPlayer = activePlayer as PlaylistPlayer
                    val cardioItem = playlistItem as TimedPlaylistItem
                    playlistPlayer.currentPlaylistItem = cardioItem
                    // The cardio duration is given to the timer in milliseconds.
                    playlistPlayer.positionTimer.setDuration(cardioItem.duration.totalSeconds * 1000L)
                    playlistPlayer.positionTimer.start()
                }
            }
        }))
    }

    private fun bindPlaybackStateBus() {
        // A pause from the video stops the active player; a later clear event calls onPlay on it
        // again.
        dataBus.add(VideoActivityBus.subscribeToPausedPlaying(rx.functions.Action1<Any?> { activePlayer?.onStop() }))
    }

    private fun bindPlaybackCompletion() {
        dataBus.add(VideoActivityBus.subscribeToSkipPlaylistItem(object : rx.functions.Action1<Any> {
            override fun call(o: Any?) {
                playNext(this@ActivityPlayerController)
            }
        }))
    }

    companion object {

        /**
         * Shared by the timer listener and the skip subscription; it works on the item the cursor
         * points at before it advances.
         */
        fun playNext(c: ActivityPlayerController) {
            c.audioPlayer.play()
            val activityDetails = c.playlist.currentItem.activityInfo

            // Inactive activities are only saved when their time lies today or before the end of that day
            var shouldSave = false

            // Active activities are never saved here. An inactive one is saved when its range is
            // today, or when now is at least 60000 ms past the range's end of day, such as
            // yesterday's range seen this morning.
            if (!activityDetails.isActive) {
                val timeRange = activityDetails.timeRange
                if (timeRange != null) {
                    shouldSave = timeRange.isToday || Timestamp.now().isOneMinuteEarly(timeRange.endOfDay())
                }
            }

            if (shouldSave) {
                // The save runs before the index moves, so it writes the finished item; its errors
                // go to the logging subscriber.
                c.activityInfoDataMapper.saveActivity(c.playlist.currentItem.activityInfo).subscribe(ErrorLoggingSubscriber())
            }

            var previousItem: PlaylistItem? = null
            // With three items, index 1 gives 1 < 2 and moves to index 2; at index 2, 2 < 2 is
            // false and the finish event is sent.
            val hasNext = c.playlist.index < c.playlist.items.size - 1
            if (hasNext) {
                previousItem = c.playlist.currentItem
                c.playlist.index++
                val nextItem = c.playlist.currentItem
                c.selectPlayer(nextItem)
                PlaylistEventBus.notifyItems(Pair(previousItem, nextItem))
            } else {
                PlaylistEventBus.notifyFinished()
            }
        }
    }
}

/**
 * Whether the other time lies at least one minute before this one (an activity's day that has passed, as the
 * inserter's "up to the end of today counts as done").
 */
private fun Timestamp.isOneMinuteEarly(other: Timestamp): Boolean = millis - other.millis >= 60_000L
