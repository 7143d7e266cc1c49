/*
 * Plays muted inline videos and tracks impressions for an inspiration stream shown in a
 * RecyclerView. onCreateViewHolder builds a card holder for each InspirationViewType and hands it
 * the relays that carry clicks out to the screen. On a full bind, template and post cards are
 * registered with the impression handler. Its visible callback gets or creates an ExoPlayer per
 * video URI in the manager's cachedPlayerStates and starts it. Its invisible callback reports the
 * viewed percentage, stops and releases that player and drops its cache entry. doAfterCellUpdate
 * must run after each cell change so the visibility listeners see the current cell list.
 */
package ch.evtevex.bring.inspirations.ui.stream.recyclerview

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.base.databinding.ViewBringNavigateBackToTopBinding
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.base.recyclerview.viewholders.BringTextViewHolder
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.inspirations.databinding.ViewBringInspirationStreamCardPostBinding
import ch.evtevex.bring.inspirations.databinding.ViewBringInspirationStreamCardTemplateBinding
import ch.evtevex.bring.inspirations.databinding.ViewPromotedFiltersBinding
import ch.evtevex.bring.inspirations.tracking.BringInspirationImpressionHandler
import ch.evtevex.bring.inspirations.tracking.BringInspirationStreamTracker
import ch.evtevex.bring.inspirations.ui.common.InspirationViewType
import ch.evtevex.bring.inspirations.ui.stream.InspirationStreamFilterEvent
import ch.evtevex.bring.inspirations.ui.stream.InspirationStreamPostEvent
import ch.evtevex.bring.inspirations.ui.stream.InspirationStreamTemplateEvent
import ch.evtevex.bring.inspirations.ui.stream.InspirationStreamVideoEvent
import ch.evtevex.bring.inspirations.views.exoplayer.BringExoPlayerManager
import ch.evtevex.bring.inspirations.views.exoplayer.ExoPlayerVideoType
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.Util
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.subjects.PublishSubject
import timber.log.Timber
import java.lang.ref.WeakReference
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Adapter for the stream; it owns the event relays and the per-URI video handlers, and shares the
 * player cache with the BringExoPlayerManager it is given.
 */
class BringInspirationStreamAdapter(
    context: Context,
    val picasso: Picasso,
    val bringExoPlayerManager: BringExoPlayerManager,
    val inspirationStreamTracker: BringInspirationStreamTracker,
    val visibilityTracker: RecyclerViewViewVisibilityTracker,
    val presentationModeToggle: BinaryFeatureToggle,
) : BringBaseRecyclerViewAdapter() {

    /**
     * Built once from the constructor context and used for the section title layout; the other
     * view types inflate from the parent's context.
     */
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * The holders push UI events into these relays and the screen subscribes to them; a
     * PublishRelay passes each event only to current subscribers and never ends with an error.
     */
    val filterSelection: PublishRelay<InspirationStreamFilterEvent> = PublishRelay.create()
    val openTemplate: PublishRelay<InspirationStreamTemplateEvent> = PublishRelay.create()
    val openLinkOutUrl: PublishRelay<InspirationStreamTemplateEvent> = PublishRelay.create()
    val shareTemplate: PublishRelay<InspirationStreamTemplateEvent> = PublishRelay.create()
    val likeTemplate: PublishRelay<InspirationStreamTemplateEvent> = PublishRelay.create()
    val postPrimaryAction: PublishRelay<InspirationStreamPostEvent> = PublishRelay.create()
    val postSecondaryAction: PublishRelay<InspirationStreamPostEvent> = PublishRelay.create()
    val postShare: PublishRelay<InspirationStreamPostEvent> = PublishRelay.create()
    val videoEvents: PublishRelay<InspirationStreamVideoEvent> = PublishRelay.create()
    val showMoreRecipesClicks: PublishRelay<View> = PublishRelay.create()
    val navigateToTopEvent: PublishRelay<Boolean> = PublishRelay.create()

    /**
     * Handlers keyed by video URI, so the invisible callback can dispose and detach the handler
     * that the visible callback attached for the same URI; a second start for the same URI
     * overwrites the earlier entry.
     */
    private val videoViewedHandlers = mutableMapOf<Uri, BringExoPlayerManager.BringVideoViewedHandler>()

    /**
     * The first lambda runs when a tracked card becomes visible and the second when it leaves
     * view; both ignore every holder that is not a PostCardViewHolder.
     */
    val impressionHandler = BringInspirationImpressionHandler(inspirationStreamTracker, visibilityTracker,
        { _, _, viewHolder ->
            (viewHolder as? PostCardViewHolder)?.let { holder ->
                Timber.d("${holder.cell?.uuid}: gotVisible()")

                val cell = holder.cell
                // Only cards with a video URL and a playable type start playback; this guard is
                // why the NONE branch in the source builder is never reached here.
                if (cell?.videoUrl != null && cell.videoType != ExoPlayerVideoType.NONE) {
                    Timber.i("${cell.uuid}: starting video playback")
                    val exoPlayerManager = holder.exoPlayerManager
                    val playerContext = holder.context
                    val campaign = cell.post.campaign
                    val uri = Uri.parse(cell.videoUrl)
                    val videoType = cell.videoType
                    val videoPost = holder.binding.videoPost

                    // Forget players whose view is gone
                    exoPlayerManager.cachedPlayerStates = exoPlayerManager.cachedPlayerStates
                        .filterValues { it.bringExoPlayerViewReference.get() != null }
                    // A cached state for the same URI is reused, so its player keeps its buffer
                    // and position instead of being rebuilt.
                    val state = if (exoPlayerManager.cachedPlayerStates.containsKey(uri)) {
                        exoPlayerManager.cachedPlayerStates.getValue(uri)
                    } else {
                        val videoUrl = uri.toString()
                        val simpleCache = exoPlayerManager.simpleCache
                        val okHttpClient = exoPlayerManager.okHttpExoPlayer
                        // A new player with adaptive track selection is built only when no live
                        // state exists for this URI.
                        val trackSelector = DefaultTrackSelector(playerContext, AdaptiveTrackSelection.Factory())
                        val player = SimpleExoPlayer.Builder(playerContext).setTrackSelector(trackSelector).build()
                        val userAgent = Util.getUserAgent(playerContext, "Bring!")
                        val dataSourceFactory = OkHttpDataSource.Factory(okHttpClient).setUserAgent(userAgent)
                        val extractorsFactory = DefaultExtractorsFactory()
                        // Both video types read through a CacheDataSource backed by the manager's
                        // simpleCache with OkHttp as upstream; STANDARD uses a progressive source
                        // with the default extractors and DASH uses a DASH source.
                        val mediaSource: BaseMediaSource = when (videoType) {
                            ExoPlayerVideoType.STANDARD -> {
                                val cacheDataSourceFactory = CacheDataSource.Factory()
                                    .setCache(simpleCache)
                                    .setUpstreamDataSourceFactory(dataSourceFactory)
                                ProgressiveMediaSource.Factory(cacheDataSourceFactory, extractorsFactory)
                                    .createMediaSource(MediaItem.fromUri(videoUrl))
                            }
                            ExoPlayerVideoType.DASH -> {
                                val cacheDataSourceFactory = CacheDataSource.Factory()
                                    .setCache(simpleCache)
                                    .setUpstreamDataSourceFactory(dataSourceFactory)
                                DashMediaSource.Factory(cacheDataSourceFactory)
                                    .createMediaSource(MediaItem.fromUri(videoUrl))
                            }
                            // The when must cover every enum value; this case only throws and is
                            // kept out by the guard above.
                            ExoPlayerVideoType.NONE -> throw IllegalStateException("videoType need to be != NONE")
                        }
                        // The player is prepared paused at the start, and playback begins only
                        // further down once the view is attached.
                        player.setMediaSource(mediaSource)
                        player.playWhenReady = false
                        player.prepare()
                        player.seekTo(0L)
                        player.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                        // The state holds the post view only through a WeakReference, which lets
                        // the filter above drop entries whose view has been collected.
                        val newState = BringExoPlayerManager.BringExoPlayerState(
                            campaign,
                            uri,
                            videoType,
                            player,
                            WeakReference(videoPost),
                            PublishSubject.create(),
                            PublishSubject.create(),
                        )
                        // cachedPlayerStates is an immutable map, so adding an entry replaces the
                        // whole map.
                        exoPlayerManager.cachedPlayerStates = exoPlayerManager.cachedPlayerStates + (uri to newState)
                        newState
                    }

                    val player = state.player
                    // A finished video restarts from zero; otherwise playback resumes one
                    // millisecond past the current position.
                    player.seekTo(if (player.playbackState == Player.STATE_ENDED) 0L else player.currentPosition + 1L)
                    // Set the player to the view.
                    state.bringExoPlayerViewReference.get()?.setPlayer(player)
                    // Videos always autoplay muted.
                    player.volume = 0F
                    player.playWhenReady = true
                    // The handler listens to the player and is kept both in the manager and in
                    // videoViewedHandlers, so it can be disposed when the card hides.
                    val videoViewedHandler = exoPlayerManager.BringVideoViewedHandler(state)
                    player.addListener(videoViewedHandler)
                    // The manager keeps only the latest handler. The invisible callback disposes
                    // the handler kept for its own URI.
                    exoPlayerManager.bringVideoViewedHandler = videoViewedHandler
                    videoViewedHandlers[uri] = videoViewedHandler
                    Timber.i("Video $campaign: started playback for $uri [current state $state]")
                    // Report how much of the video was watched once playback stops
                    state.endedTrigger.subscribe(PostCardViewHolderGotVisibleConsumer(holder, cell))
                }
            }
            // Ends the lambda with Unit whatever the let expression yields.
            Unit
        },
        { _, _, viewHolder ->
            (viewHolder as? PostCardViewHolder)?.let { holder ->
                holder.videoDisposables.dispose()
                Timber.d("${holder.cell?.uuid}: gotInvisible()")

                val cell = holder.cell
                val videoUrl = cell?.videoUrl
                // With a null cell, cell?.videoType is null and so differs from NONE, but the null
                // videoUrl still skips the block.
                if (cell?.videoType != ExoPlayerVideoType.NONE && videoUrl != null) {
                    val exoPlayerManager = holder.exoPlayerManager
                    val uri = Uri.parse(videoUrl)
                    val exoPlayerState = exoPlayerManager.cachedPlayerStates[uri]
                    if (exoPlayerState != null) {
                        val player = exoPlayerState.player
                        // Example: duration 10000 ms and position 4300 ms give 43, then 43 / 5 =
                        // 8.6 rounds to 9, times 5 gives 45; an unknown or zero duration reports
                        // 0.
                        val duration = player.duration.toFloat()
                        // Viewed percentage, rounded to steps of five
                        exoPlayerState.endedTrigger.onNext(
                            if (duration > 0f) (min(duration, player.currentPosition.toFloat()) / duration * 100 / 5).roundToInt() * 5 else 0,
                        )
                        // Completing the subject ends the subscriber attached on visibility after
                        // it has received the one percentage value.
                        exoPlayerState.endedTrigger.onComplete()
                        // Removing the handler by URI keeps it from being disposed twice and stops
                        // it from still receiving player events.
                        val videoViewedHandler = videoViewedHandlers.remove(uri)
                        videoViewedHandler?.dispose()
                        // Pausing before the view lets go of the player avoids audio or frames
                        // continuing off screen.
                        player.playWhenReady = false
                        videoViewedHandler?.let {
                            player.removeListener(it)
                        }
                        exoPlayerState.bringExoPlayerViewReference.get()?.resetPlayer()
                        Timber.i("Video ${exoPlayerState.name}: stopped playback for ${exoPlayerState.videoUri}")
                    }

                    Timber.d("releaseVideoPlayer")
                    // The release runs even when the stop block found no state, then the entry is
                    // dropped so the next visibility builds a fresh player for the URI.
                    val stateToRelease = exoPlayerManager.cachedPlayerStates[uri]
                    if (stateToRelease != null) {
                        BringExoPlayerManager.releaseVideoPlayer(stateToRelease.player)
                        Timber.i("Video ${stateToRelease.name}: released player for ${stateToRelease.videoUri}")
                    }
                    exoPlayerManager.cachedPlayerStates = exoPlayerManager.cachedPlayerStates - uri
                    Timber.i("current state ${exoPlayerManager.cachedPlayerStates}")

                    Timber.i("${holder.cell?.uuid}: stopping video playback")
                }
            }
            Unit
        },
    )

    /**
     * Runs after every cell update so both listeners read the current cells, and the impression
     * listener shares the handler's view position map rather than a copy.
     */
    override fun doAfterCellUpdate() {
        val listener = impressionHandler.listener
        listener.bringViewCells = cells
        listener.viewPositionMap = impressionHandler.viewPositionMap
        impressionHandler.videoVisibilityListener.bringViewCells = cells
    }

    /**
     * Registration happens only on full binds; binds that carry payloads just refresh content and
     * keep the earlier registration.
     */
    override fun onBindViewCellWithPayloads(holder: RecyclerView.ViewHolder, position: Int, cell: BringRecyclerViewCell, payloads: List<Any>) {
        super.onBindViewCellWithPayloads(holder, position, cell, payloads)
        if (payloads.isEmpty()) {
            when (InspirationViewType.entries[position]) {
                InspirationViewType.TEMPLATE, InspirationViewType.POST -> {
                    // Register the card for impression and video visibility tracking
                    val bindingAdapterPosition = holder.bindingAdapterPosition
                    // These maps let the impression callbacks find the adapter position and holder
                    // from the tracked item view.
                    impressionHandler.viewPositionMap[holder.itemView] = bindingAdapterPosition
                    impressionHandler.viewHolderMap[holder.itemView] = holder
                    impressionHandler.visibilityTracker.addView(holder.itemView, 0)
                }
                else -> {}
            }
        }
    }

    /**
     * viewType indexes InspirationViewType.entries, so a value outside the enum throws
     * IndexOutOfBoundsException before any holder is built.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (InspirationViewType.entries[viewType]) {
            InspirationViewType.TEMPLATE -> {
                // The template holder receives the four template relays, so its open, link-out,
                // share and like actions reach the screen.
                TemplateCardViewHolder(
                    ViewBringInspirationStreamCardTemplateBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    picasso,
                    openTemplate,
                    openLinkOutUrl,
                    shareTemplate,
                    likeTemplate,
                    presentationModeToggle,
                )
            }
            InspirationViewType.POST -> {
                // The post holder also gets the player manager, which the visibility callbacks
                // later read as holder.exoPlayerManager.
                PostCardViewHolder(
                    ViewBringInspirationStreamCardPostBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    picasso,
                    bringExoPlayerManager,
                    postPrimaryAction,
                    postSecondaryAction,
                    postShare,
                    videoEvents,
                    presentationModeToggle,
                )
            }
            InspirationViewType.PROMOTED_FILTER -> {
                // The promoted filter holder tracks its own impressions with the shared tracker
                // and visibility tracker, and reports selections through filterSelection.
                BringInspirationStreamPromotedFilterViewHolder(
                    ViewPromotedFiltersBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    picasso, presentationModeToggle, filterSelection,
                    inspirationStreamTracker, visibilityTracker,
                )
            }
            InspirationViewType.SECTION_TITLE -> {
                BringTextViewHolder(
                    layoutInflater.inflate(R.layout.view_inspiration_section_title, parent, false),
                    R.id.tvSectionTitle,
                )
            }
            // This holder inflates the navigate-back-to-top layout and sends the ibNavigate click
            // state to navigateToTopEvent.
            InspirationViewType.SHOW_MORE_BUTTON -> {
                BringSimpleStateViewHolder(
                    ViewBringNavigateBackToTopBinding.inflate(LayoutInflater.from(parent.context), parent, false).root,
                    R.id.ibNavigate,
                    navigateToTopEvent,
                )
            }
        }
    }
}
