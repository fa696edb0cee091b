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

/**
 * Picks a player for each playlist item and moves to the next item when a timer finishes or
 * playback is skipped.
 */
class ActivityPlayerController {
    private lateinit var playlist: PlaylistCursor
    lateinit var cardioActivityPlayer: CardioActivityPlayer
    lateinit var strengthRepSetActivityPlayer: StrengthRepSetActivityPlayer
    lateinit var strengthTimeSetActivityPlayer: StrengthTimeSetActivityPlayer
    private var activePlayer: PlayerCallbacks? = null
    lateinit var activityInfoDataMapper: ActivitySaver
    lateinit var cardioDataBus: CardioActivityEvents
    lateinit var strengthDataBus: ActivityStrengthBus
    lateinit var playerViewBus: VideoActivityBus
    lateinit var playerBus: PlaylistEventBus
    lateinit var activityInfoTransformer: ActivityLoader
    lateinit var audioPlayer: AudioPlayer
    private val dataBus = rx.g.b_2()

    fun setPlaylist(playlist: PlaylistCursor) {
        // Stops the current player before the new playlist is taken, so the previous item does not
        // keep playing.
        release()
        this.playlist = playlist
        // The player and playlist are set before the buses are bound, because the bus callbacks
        // read both.
        selectPlayer(playlist.currentItem)
        bindBuses()
    }

    private fun selectPlayer(playlistItem: PlaylistItem) {
        // The outgoing player is paused before another is chosen. If the item matches none of the
        // branches below, activePlayer keeps its previous value.
        activePlayer?.onPause()

        val activityInfo: ActivityDetails = playlistItem.activityInfo
        if (activityInfo.isLocked()) {
            when (activityInfo.activity.setType) {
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

        // The chosen player's timer calls playNext when it finishes, the same path as a skip.
        activePlayer?.setListener(object : PlayerCallbacks.PlaylistTimerListener {
            override fun onTimerFinished() {
                playNext(this@ActivityPlayerController)
            }
        })
    }

    fun release() {
        dataBus.a()
        activePlayer?.onStop()
    }

    fun bindBuses() {
        bindCardioDataBus()
        bindStrengthDataBus()
        bindPlayerViewActivityChanges()
        bindPlaybackStateBus()
        bindPlaybackCompletion()
    }

    private fun createPlaybackCallback(): rx.b.b_2<Any> {
        return object : rx.b.b_2<Any> {
            override fun call(o: Any) {
                activePlayer?.onPlay()
            }
        }
    }

    private fun bindStrengthDataBus() {
        dataBus.a(strengthDataBus.subscribeToClear(createPlaybackCallback()))
    }

    private fun bindCardioDataBus() {
        dataBus.a(cardioDataBus.subscribeToClear(createPlaybackCallback()))
    }

    private fun bindPlayerViewActivityChanges() {
        dataBus.a(playerViewBus.emitStartedPlaying(object : rx.b.b_2<Any> {
            override fun call(o: Any) {
                // The emitted value must be an ActivityDetails. It replaces the current item's
                // details before any player reads that item.
                val activityInfo = o as ActivityDetails
                val playlistItem = playlist.currentItem

                playlistItem.activityInfo = activityInfo
                if (activePlayer is StrengthRepSetActivityPlayer) {
                    val repSetPlayer = activePlayer as StrengthRepSetActivityPlayer
                    // While a strength player is active, the current item must be a
                    // StrengthActivityPlaylistItem, or this cast throws.
                    repSetPlayer.currentPlaylistItem = playlistItem as StrengthActivityPlaylistItem
                    repSetPlayer.playerBus.postSetIndex(repSetPlayer.currentPlaylistItem.setIndex)
                    repSetPlayer.playerBus.postSetValue(repSetPlayer.currentPlaylistItem.repetitions)
                    repSetPlayer.restartTimer()
                } else if (activePlayer is StrengthTimeSetActivityPlayer) {
                    val timeSetPlayer = activePlayer as StrengthTimeSetActivityPlayer
                    timeSetPlayer.currentPlaylistItem = playlistItem as StrengthActivityPlaylistItem
                    val duration = timeSetPlayer.currentPlaylistItem.repetitions
                    timeSetPlayer.playerBus.postSetIndex(timeSetPlayer.currentPlaylistItem.setIndex)
                    timeSetPlayer.playerBus.postSetValue(duration)
                    // repetitions holds seconds for time sets and is converted to milliseconds,
                    // e.g. 30 becomes 30000.
                    timeSetPlayer.timer.setDuration((duration * 1000).toLong())
                    timeSetPlayer.timer.start()
                } else if (activePlayer is CardioActivityPlayer) {
                    val playlistPlayer = activePlayer as CardioActivityPlayer
                    val cardioItem = playlistItem as CardioActivityPlaylistItem
                    playlistPlayer.currentPlaylistItem = cardioItem
                    // The cardio duration is passed to the timer unconverted.
                    playlistPlayer.positionTimer.setDuration(cardioItem.duration.toLong())
                    playlistPlayer.positionTimer.start()
                }
            }
        }))
    }

    private fun bindPlaybackStateBus() {
        dataBus.a(playerViewBus.onPausedPlaying(createPlaybackCallback()))
    }

    private fun bindPlaybackCompletion() {
        dataBus.a(playerViewBus.onSkipPlaylistItem(object : rx.b.b_2<Any> {
            override fun call(o: Any) {
                playNext(this@ActivityPlayerController)
            }
        }))
    }

    companion object {

        /**
         * Called from both the timer listener and the skip bus. It needs setPlaylist to have run
         * first, or the lateinit playlist throws.
         */
        fun playNext(c: ActivityPlayerController) {
            // The sound plays on every advance, including after the last item.
            c.audioPlayer.play()
            val activityDetails = c.playlist.currentItem.activityInfo

            // Inactive activities are only saved when their time lies today or before the end of that day
            var shouldSave = false

            // Active activities, and inactive ones without a time range, are never saved here.
            if (!activityDetails.isActive) {
                val timeRange = activityDetails.timeRange
                if (timeRange != null) {
                    shouldSave = timeRange.isToday || Timestamp.now().isOneMinuteEarly(timeRange.endOfDay())
                }
            }

            if (shouldSave) {
                // Saving runs alongside the move to the next item. The next item does not wait for
                // the save to finish.
                c.activityInfoDataMapper.saveActivity(c.playlist.currentItem.activityInfo).a(ErrorLoggingSubscriber())
            }

            var previousItem: PlaylistItem? = null
            // For example, with 3 items the index goes from 0 to 1 to 2. At index 2 there is no
            // next item and the finished event is posted.
            val hasNext = c.playlist.index < c.playlist.items.size - 1
            if (hasNext) {
                previousItem = c.playlist.currentItem
                c.playlist.index++
                val nextItem = c.playlist.currentItem
                c.selectPlayer(nextItem)
                c.playerBus.postItemChanged(Pair(previousItem, nextItem))
            } else {
                c.playerBus.postPlaylistFinished()
            }
        }
    }
}
