package ch.evtevex.bring.inspirations.views.exoplayer

import android.content.Context
import android.net.Uri
import ch.evtevex.bring.inspirations.widgets.BringExoPlayerView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import io.reactivex.rxjava3.subjects.PublishSubject
import okhttp3.OkHttpClient
import timber.log.Timber
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * Keeps the video players of the inspiration stream, one per video URI, with the disk cache and
 * the HTTP client they load through.
 */
@Singleton
class BringExoPlayerManager @Inject constructor(
    val context: Context,
    @Named("okHttpExoPlayer") val okHttpExoPlayer: OkHttpClient,
) {

    /**
     * One shared disk cache for all videos, created on first use.
     */
    val simpleCache: SimpleCache by lazy { providesSimpleCache(context) }

    /**
     * The players by video URI. The map is replaced, never changed in place.
     */
    var cachedPlayerStates: Map<Uri, BringExoPlayerState> = emptyMap()

    /**
     * The handler of the card that started playing last.
     */
    var bringVideoViewedHandler: BringVideoViewedHandler? = null

    /**
     * endedTrigger receives the watched percentage once playback stops; viewedTrigger the position
     * once the video plays.
     */
    data class BringExoPlayerState(
        val name: String,
        val videoUri: Uri,
        val videoType: ExoPlayerVideoType,
        val player: SimpleExoPlayer,
        val bringExoPlayerViewReference: WeakReference<BringExoPlayerView>,
        val endedTrigger: PublishSubject<Int>,
        val viewedTrigger: PublishSubject<Long>,
    )

    /**
     * Reports on the state's viewedTrigger, once, when its player is ready and playing.
     */
    inner class BringVideoViewedHandler(private val state: BringExoPlayerState) : Player.Listener {

        private var disposed = false

        override fun onPlaybackStateChanged(playbackState: Int) {
            Timber.i("Video ${state.name}: playback state $playbackState")
            reportViewedIfPlaying()
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            reportViewedIfPlaying()
        }

        private fun reportViewedIfPlaying() {
            if (!disposed && state.player.playbackState == Player.STATE_READY && state.player.playWhenReady) {
                Timber.d("Video ${state.name}: video is viewed (current position ${state.player.currentPosition})")
                state.viewedTrigger.onNext(state.player.currentPosition)
                state.viewedTrigger.onComplete()
                disposed = true
            }
        }

        /**
         * Can be called repeatedly; nothing is reported afterwards.
         */
        fun dispose() {
            Timber.i("disposing video viewed handler")
            disposed = true
        }
    }

    companion object {
        @JvmStatic
        fun releaseVideoPlayer(player: SimpleExoPlayer) {
            player.playWhenReady = false
            player.clearVideoSurface()
            player.release()
        }
    }
}
