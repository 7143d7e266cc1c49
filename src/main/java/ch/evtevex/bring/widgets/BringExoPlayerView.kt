package ch.evtevex.bring.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import ch.evtevex.bring.R
import ch.evtevex.bring.utils.VisibilityUtil
import ch.evtevex.bring.views.exoplayer.ExoPlayerVideoType
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.jakewharton.rxbinding2.view.RxView
import com.squareup.picasso.Picasso
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.bring_exo_player_view.view.*
import org.jetbrains.anko.backgroundColor
import timber.log.Timber

class BringExoPlayerView
constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr), Player.EventListener, SimpleExoPlayer.VideoListener {

    private var videoUrl: String? = null
    private var videoType: ExoPlayerVideoType? = null
    private var disposables = CompositeDisposable()

    init {
        LayoutInflater.from(context).inflate(R.layout.bring_exo_player_view, this)
        // The controller hides after 2000 ms without interaction.
        exoPlayerView.controllerShowTimeoutMs = 2000
    }

    var fullscreen: Boolean = false
        set(fullscreen) {
            VisibilityUtil.toggleMutualExclusiveVisibilityGone(exo_fullscreen_enter, exo_fullscreen_exit, !fullscreen)
            field = fullscreen
        }


    // Each call adds three more click subscriptions, so resetPlayer must run before another player
    // is set, or every click is handled more than once.
    fun setPlayer(player: SimpleExoPlayer) {
        Timber.d("setting player")
        disposables.add(RxView.clicks(exo_replay)
                .doOnNext {
                    exo_replay.visibility = View.GONE
                    // Playback restarts from position 0 of the ended media.
                    exoPlayerView.player.seekTo(0)
                    exoPlayerView.hideController()
                }
                .subscribe({}) { e -> Timber.e(e, "error in replay") })

        // This button is tapped while muted, so its click turns the sound on and swaps it for
        // exo_audio_on.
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


        exo_replay.visibility = View.GONE

        // The controller then appears only when playback reaches STATE_ENDED, not on its own when
        // playback starts or stops.
        exoPlayerView.controllerAutoShow = false
        exoPlayerView.player = player

        player.addListener(this)
        player.addVideoListener(this)
    }

    fun resetPlayer() {
        exoPlayerView.hideController()
        exoPlayerView.player = null
        exo_audio_off.visibility = View.GONE
        exo_audio_on.visibility = View.GONE
        exo_fullscreen_enter.visibility = View.GONE
        exo_fullscreen_exit.visibility = View.GONE

        // A disposed CompositeDisposable disposes anything added to it later at once, so a fresh
        // one is needed for the next setPlayer call to keep its click subscriptions.
        disposables.dispose()
        disposables = CompositeDisposable()
    }

    fun configure(videoUrl: String, videoType: ExoPlayerVideoType, placeholderImageUrl: String?, placeholderBackgroundColor: Int, picasso: Picasso) {
        this.videoUrl = videoUrl
        this.videoType = videoType

        exo_audio_off.visibility = View.GONE
        exo_audio_on.visibility = View.GONE
        exo_fullscreen_enter.visibility = View.GONE
        exo_fullscreen_exit.visibility = View.GONE

        // With a null or empty URL no load is started, so the image view keeps whatever it showed
        // before.
        if (!placeholderImageUrl.isNullOrEmpty()) {
            picasso.load(placeholderImageUrl)
                    .fit()
                    .centerCrop()
                    .into(ivVideoPlaceholder)
        }

        // Both backgrounds get the placeholder color so nothing else shows before the first frame
        // is rendered.
        exo_shutter.backgroundColor = placeholderBackgroundColor
        exo_content_frame.backgroundColor = placeholderBackgroundColor
    }

    override fun onRenderedFirstFrame() {
        //video has been loaded and played -> audio button can be shown
        VisibilityUtil.toggleMutualExclusiveVisibilityGone(exo_audio_off, exo_audio_on, true)
        // After a replay, rendering starts again, so the replay button is hidden here too.
        exo_replay.visibility = View.GONE
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> Timber.i("player state: STATE_IDLE")
            Player.STATE_BUFFERING -> Timber.i("player state: STATE_BUFFERING")
            Player.STATE_READY -> Timber.i("player state: STATE_READY")
            Player.STATE_ENDED -> {
                Timber.i("player state: STATE_ENDED")
                exoPlayerView.showController()
                // At the end, replay takes the place of pause in the controller.
                exo_replay.visibility = View.VISIBLE
                exo_pause.visibility = View.GONE
            }
        }
    }

    override fun onTimelineChanged(timeline: Timeline?, manifest: Any?) {
        Timber.d("onTimelineChanged $timeline")
    }

    override fun onLoadingChanged(isLoading: Boolean) {

    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {

    }

    override fun onPlayerError(error: ExoPlaybackException?) {

    }

    override fun onPositionDiscontinuity() {

    }

    override fun onRepeatModeChanged(repeatMode: Int) {

    }

    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {

    }

    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {

    }

    constructor(context: Context) : this(context, null)

    // Passing 0 applies no default style attribute.
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
}
