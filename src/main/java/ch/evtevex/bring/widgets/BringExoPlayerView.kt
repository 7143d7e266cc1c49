/*
 * Hosts an ExoPlayer video in a FrameLayout and runs the replay, mute and fullscreen buttons
 * around playback. configure stores the video and placeholder settings, hides the audio and
 * fullscreen buttons, and paints the area before the first frame. Setting player then subscribes
 * the button clicks into one CompositeDisposable and registers this view as the player's listener.
 * The first rendered frame reveals the audio toggle, and the end of playback reveals replay.
 * resetPlayer cuts the listener and view binding and disposes the subscriptions, so it must run
 * before a new player is set.
 */
package ch.evtevex.bring.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import ch.evtevex.bring.R
import ch.evtevex.bring.utils.VisibilityUtil
import ch.evtevex.bring.views.exoplayer.ExoPlayerVideoType
import android.widget.ImageView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.jakewharton.rxbinding2.view.RxView
import com.squareup.picasso.Picasso
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * Receives player callbacks only while attachPlayer has registered it and until the setter or
 * resetPlayer removes it.
 */
class BringExoPlayerView
constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr), Player.Listener {

    // The views of R.layout.bring_exo_player_view and of the player's controller layout.
    private val exoPlayerView: PlayerView by lazy { findViewById<PlayerView>(R.id.exoPlayerView) }
    private val ivVideoPlaceholder: ImageView by lazy { findViewById<ImageView>(R.id.ivVideoPlaceholder) }
    private val exo_replay: View by lazy { findViewById<View>(R.id.exo_replay) }
    private val exo_pause: View by lazy { findViewById<View>(R.id.exo_pause) }
    private val exo_audio_off: View by lazy { findViewById<View>(R.id.exo_audio_off) }
    private val exo_audio_on: View by lazy { findViewById<View>(R.id.exo_audio_on) }
    private val exo_fullscreen_enter: View by lazy { findViewById<View>(R.id.exo_fullscreen_enter) }
    private val exo_fullscreen_exit: View by lazy { findViewById<View>(R.id.exo_fullscreen_exit) }
    private val exo_shutter: View by lazy { findViewById<View>(R.id.exo_shutter) }
    private val exo_content_frame: View by lazy { findViewById<View>(R.id.exo_content_frame) }

    private var videoUrl: String? = null
    private var videoType: ExoPlayerVideoType? = null
    private var disposables = CompositeDisposable()

    init {
        LayoutInflater.from(context).inflate(R.layout.bring_exo_player_view, this)
        // The controller hides 2000 ms after it was last shown or touched.
        exoPlayerView.controllerShowTimeoutMs = 2000
    }

    // The setter only swaps the enter and exit buttons; it does not resize the view or change the
    // player.
    var fullscreen: Boolean = false
        set(fullscreen) {
            VisibilityUtil.toggleMutualExclusiveVisibilityGone(exo_fullscreen_enter, exo_fullscreen_exit, !fullscreen)
            field = fullscreen
        }


    /**
     * The player shown in this view. Setting one wires the replay and audio buttons to it; each
     * set adds three more click subscriptions, so resetPlayer must run before another player is
     * set, or every click is handled more than once.
     */
    var player: SimpleExoPlayer? = null
        set(value) {
            // Unregisters from the previous player first, so a replaced player no longer drives
            // this view's buttons.
            field?.removeListener(this)
            field = value
            if (value != null) {
                attachPlayer(value)
            }
        }

    private fun attachPlayer(player: SimpleExoPlayer) {
        Timber.d("setting player")
        // Replay acts on exoPlayerView.player at click time, while the audio handlers act on the
        // player captured here.
        disposables.add(RxView.clicks(exo_replay)
                .doOnNext {
                    exo_replay.visibility = View.GONE
                    exoPlayerView.player?.seekTo(0)
                    exoPlayerView.hideController()
                }
                .subscribe({}) { e -> Timber.e(e, "error in replay") })

        disposables.add(RxView.clicks(exo_audio_off)
                .doOnNext {
                    Timber.i("audio on")
                    player.volume = 1.0f
                    VisibilityUtil.toggleMutualExclusiveVisibilityGone(exo_audio_off, exo_audio_on, false)
                }
                .subscribe({}) { e -> Timber.e(e, "error in unmuting audio") })

        disposables.add(RxView.clicks(exo_audio_on)
                .doOnNext {
                    Timber.i("audio off")
                    player.volume = 0.0f
                    VisibilityUtil.toggleMutualExclusiveVisibilityGone(exo_audio_off, exo_audio_on, true)
                }
                .subscribe({}) { e -> Timber.e(e, "error in muting audio") })


        // Replay starts hidden and is shown again only when playback reaches STATE_ENDED.
        exo_replay.visibility = View.GONE

        // With auto-show off, the controller appears only on touch or through the explicit
        // showController on STATE_ENDED.
        exoPlayerView.controllerAutoShow = false
        exoPlayerView.player = player

        // Player.Listener carries the video callbacks (onRenderedFirstFrame) too.
        player.addListener(this)
    }

    fun resetPlayer() {
        // The player property keeps its value; only the listener and the PlayerView binding are
        // cut.
        player?.removeListener(this)
        exoPlayerView.hideController()
        exoPlayerView.player = null
        exo_audio_off.visibility = View.GONE
        exo_audio_on.visibility = View.GONE
        exo_fullscreen_enter.visibility = View.GONE
        exo_fullscreen_exit.visibility = View.GONE

        disposables.dispose()
        // A disposed CompositeDisposable disposes anything added later at once, so attachPlayer
        // needs a fresh one.
        disposables = CompositeDisposable()
    }

    fun configure(videoUrl: String, videoType: ExoPlayerVideoType, placeholderImageUrl: String?, placeholderBackgroundColor: Int, picasso: Picasso) {
        this.videoUrl = videoUrl
        this.videoType = videoType

        exo_audio_off.visibility = View.GONE
        exo_audio_on.visibility = View.GONE
        exo_fullscreen_enter.visibility = View.GONE
        exo_fullscreen_exit.visibility = View.GONE

        // A null or empty URL skips loading, so ivVideoPlaceholder keeps whatever it already
        // shows.
        if (!placeholderImageUrl.isNullOrEmpty()) {
            picasso.load(placeholderImageUrl)
                    .fit()
                    .centerCrop()
                    .into(ivVideoPlaceholder)
        }

        // Shutter and content frame get the same color, so the area looks uniform until video
        // frames are drawn.
        exo_shutter.setBackgroundColor(placeholderBackgroundColor)
        exo_content_frame.setBackgroundColor(placeholderBackgroundColor)
    }

    override fun onRenderedFirstFrame() {
        //video has been loaded and played -> audio button can be shown
        VisibilityUtil.toggleMutualExclusiveVisibilityGone(exo_audio_off, exo_audio_on, (player?.volume ?: 0.0f) == 0.0f)
        exo_replay.visibility = View.GONE
    }

    @Deprecated("ExoPlayer 2.19 still calls it; onPlaybackStateChanged is its successor")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Only STATE_ENDED changes the UI; the other states are just logged.
        when (playbackState) {
            Player.STATE_IDLE -> Timber.i("player state: STATE_IDLE")
            Player.STATE_BUFFERING -> Timber.i("player state: STATE_BUFFERING")
            Player.STATE_READY -> Timber.i("player state: STATE_READY")
            Player.STATE_ENDED -> {
                Timber.i("player state: STATE_ENDED")
                // At the end the controller is forced visible, and replay takes the place of the
                // pause button.
                exoPlayerView.showController()
                exo_replay.visibility = View.VISIBLE
                exo_pause.visibility = View.GONE
            }
        }
    }

    // Both shorter constructors chain to the three-argument one, with null attrs and defStyleAttr
    // 0, so init always inflates the layout.
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
}
