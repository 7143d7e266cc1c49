/*
 * Keeps one SimpleExoPlayer for each video Uri, muted and autoplaying into a view, and reports
 * when a video has played past a threshold. startPlayback creates the player on the first call for
 * a Uri, resumes it on later calls, and attaches a BringVideoViewedHandler. That handler polls the
 * position while the player is ready and playing, and fires the state's viewedTrigger.
 * stopPlayback pauses the player, detaches the handler and returns the progress rounded to 5
 * percent. releaseAllVideoPlayers releases every player and empties the state. Both maps are
 * replaced as whole immutable maps on each change.
 */
package ch.evtevex.bring.templates

import android.content.Context
import android.net.Uri
import ch.evtevex.bring.views.exoplayer.ExoPlayerVideoType
import ch.evtevex.bring.views.exoplayer.prepareExoplayer
import ch.evtevex.bring.widgets.BringExoPlayerView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * The ExoPlayerManager manages the lifecycle of Video Players
 */
class BringExoPlayerManager {

  /**
   * An entry is added on the first startPlayback for a Uri. It survives stopPlayback and is
   * removed only by releaseAllVideoPlayers.
   */
  private var state: Map<Uri, BringExoPlayerState> = emptyMap()

  /**
   * Holds at most one handler per Uri: startPlayback replaces it and stopPlayback removes it.
   */
  private var bringVideoViewedHandlers: Map<Uri, BringVideoViewedHandler> = emptyMap()

  data class BringExoPlayerState(
    val name: String,
    val videoUri: Uri,
    private val videoType: ExoPlayerVideoType,
    val player: SimpleExoPlayer,
    private val isPlayerPlaying: Boolean,
    val bringExoPlayerView: BringExoPlayerView,
    val videoSeenThresholdMillis: Long,
    val viewedTrigger: PublishSubject<Long>
  )

  /**
   * State is created only when the Uri is absent. On later calls for the same Uri, the name,
   * videoType, view and threshold passed in are ignored in favour of the stored ones.
   */
  fun startPlayback(context: Context, name: String, uri: Uri, videoType: ExoPlayerVideoType, exoPlayerView: BringExoPlayerView, videoSeenThresholdMillis: Long): BringExoPlayerManager.BringExoPlayerState? {

    // create player if it not exists yet
    if (state[uri] == null) {
      val videoUrl = uri.toString()
      val player = prepareExoplayer(context, videoUrl, videoType, null)
      player.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING

      state += (uri to BringExoPlayerState(name, uri, videoType, player, false, exoPlayerView, videoSeenThresholdMillis, PublishSubject.create()))
    }

    // start the playback from current position
    state[uri]?.apply {
      // A finished video restarts from 0. Otherwise playback resumes 1 ms past the current
      // position, so a pause at 4200 resumes from 4201.
      if (player.playbackState == Player.STATE_ENDED) {
        player.seekTo(0)
      } else {
        player.seekTo(player.currentPosition + 1)
      }

      // Binds the view stored at creation to the player. Volume 0 means playback is muted.
      bringExoPlayerView.player = player
      player.volume = 0.0f
      player.playWhenReady = true

      // One handler per URI; stopPlayback disposes and removes the handler of its own URI. A
      // handler left from an earlier start of the same URI is removed here.
      bringVideoViewedHandlers[uri]?.let { previous ->
        previous.dispose()
        player.removeVideoListener(previous)
        player.removeListener(previous)
      }
      // The new handler is registered both as a video listener and as an event listener, so
      // stopPlayback removes it from both.
      val bringVideoViewedHandler = BringVideoViewedHandler(this)
      bringVideoViewedHandlers += (uri to bringVideoViewedHandler)
      player.addVideoListener(bringVideoViewedHandler)
      player.addListener(bringVideoViewedHandler)
      Timber.i("Video $name: started playback for $uri [current state $state]")
    }

    return state[uri]
  }


  /**
   * Rounds to the nearest multiple of 5. For example, position 37000 of duration 100000 gives 37 /
   * 5 = 7.4, which rounds to 7, times 5 = 35.
   */
  private fun SimpleExoPlayer.getPlayedPercentage(): Int {
    val totalDuration = duration.toFloat()
    val playDuration: Long = currentPosition

    // we round to full five to track only these progress values
    return Math.round(playDuration / totalDuration * 100 / 5) * 5
  }

  /**
   * Returns the rounded percentage, or -1 if no player exists for the Uri. The player stays in
   * state, so a later startPlayback resumes it.
   */
  fun stopPlayback(uri: Uri): Int {
    // pauses the player if it exists, keeps playback progress
    val playedPercentage = state[uri]?.let {
      val percentage = it.player.getPlayedPercentage()
      // The handler is removed from the map and disposed first, which stops its polling. It may be
      // null if none is registered.
      val bringVideoViewedHandler = bringVideoViewedHandlers[uri]
      bringVideoViewedHandlers -= uri
      bringVideoViewedHandler?.dispose()
      it.player.playWhenReady = false
      it.player.clearVideoSurface()

      it.player.removeVideoListener(bringVideoViewedHandler)
      it.player.removeListener(bringVideoViewedHandler)

      it.bringExoPlayerView.resetPlayer()

      Timber.i("Video ${it.name}: stopped playback for ${it.videoUri} [current state $state]")
      return@let percentage
    }
    return playedPercentage ?: -1
  }

  /**
   * After the map is cleared, the next startPlayback for any Uri builds a new player.
   */
  fun releaseAllVideoPlayers() {
    // release all players
    state.forEach { (_, value) ->
      value.apply {
        player.playWhenReady = false
        player.clearVideoSurface()
        player.release()
      }
    }
    state = emptyMap()
    Timber.i("released all players playback for [current state $state]")
  }

  fun goToBackground() {
  }

  fun goToForeground() {
  }

  /**
   * Watches one player. While it is READY and playWhenReady is true, the handler polls every 250
   * ms. Once the position passes the threshold with playback on, it emits the threshold on
   * viewedTrigger and completes it.
   */
  class BringVideoViewedHandler(private val state: BringExoPlayerState) : Player.EventListener, SimpleExoPlayer.VideoListener {

    private var dispposable: Disposable? = null

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {
      Timber.i("onPlaybackParametersChanged(playbackParameters: $playbackParameters)")
    }

    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {
      Timber.i("onTracksChanged(trackGroups: $trackGroups, trackSelections: $trackSelections)")
    }

    override fun onPlayerError(error: ExoPlaybackException?) {
      Timber.e("onPlayerError(error : $error)")
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
      Timber.i("onPlayerStateChanged(playWhenReady: $playWhenReady, playbackState: $playbackState)")
      // stop video viewed check if player does stop
      if (playbackState != Player.STATE_READY) {
        dispose()
        return
      }

      if (playWhenReady) {
        // takeUntil ends the stream on the first tick that meets the condition, and the completion
        // callback then fires the trigger. Errors are ignored. Because the PublishSubject
        // completes, any onNext sent after a later restart goes nowhere.
        dispposable = Observable.interval(250, TimeUnit.MILLISECONDS)
          .takeUntil {
            state.player.currentPosition > state.videoSeenThresholdMillis &&
              state.player.playWhenReady
          }
          .subscribe({
            Timber.d("Video ${state.name}: current position ${state.player.currentPosition}")
          }, {
          }, {
            Timber.d("Video ${state.name}: video is viewed (current position ${state.player.currentPosition})")
            state.viewedTrigger.onNext(state.videoSeenThresholdMillis)
            state.viewedTrigger.onComplete()
          })

      } else {
        dispose()
      }
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onPositionDiscontinuity() {
    }

    override fun onTimelineChanged(timeline: Timeline?, manifest: Any?) {
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }


    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
    }

    /**
     * Setting the field to null makes repeated calls do nothing after the first.
     */
    fun dispose() {
      Timber.i("disposing video viewed handler")
      dispposable?.dispose()
      dispposable = null
    }
  }

}
