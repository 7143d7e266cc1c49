/*
 * Builds the inspiration stream's cards: template cards for view type 0 and post cards for view
 * type 3. It forwards every card's user actions into relays that outside code subscribes to. Two
 * impression trackers watch the list. One reports a template or post as shown, with no minimum
 * visibility time, and reads the bound cell from the view's tag. The other is used only for post
 * cards and tells the holder when it turns visible or invisible, with a 33 ms minimum. Binding
 * sets that tag and registers the holder with the trackers, and each cell update refreshes both
 * trackers.
 */
package ch.evtevex.bring.inspirations.ui.stream

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.base.lifecycle.BringLifecycleObservable
import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.inspirations.R
import ch.evtevex.bring.inspirations.views.exoplayer.BringExoPlayerManager
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.ui.recyclerview.BringImpressionTracker
import ch.evtevex.bring.ui.recyclerview.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso

/**
 * The two visibility trackers are not stored; they are only handed to the impression trackers
 * built below.
 */
class BringInspirationStreamAdapter(context: Context,
                                    private val lifecycleObservable: BringLifecycleObservable,
                                    private val picasso: Picasso,
                                    private val bringExoPlayerManager: BringExoPlayerManager,
                                    visibilityTracker: RecyclerViewViewVisibilityTracker,
                                    videoVisibilityTracker: RecyclerViewViewVisibilityTracker,
                                    private val developmentMode: FeatureToggle) : BringBaseRecyclerViewAdapter() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Each relay is created once per adapter and passed to every holder of its type, so all cards
     * share one stream per action. A PublishRelay does not replay, so subscribers only see events
     * emitted after they subscribe.
     */
    val openTemplate: PublishRelay<InspirationStreamTemplateEvent> = PublishRelay.create()
    val removeTemplate: PublishRelay<InspirationStreamTemplateEvent> = PublishRelay.create()
    val openLinkOutUrl: PublishRelay<InspirationStreamTemplateEvent> = PublishRelay.create()
    val shareTemplate: PublishRelay<InspirationStreamTemplateEvent> = PublishRelay.create()
    val saveTemplate: PublishRelay<InspirationStreamTemplateEvent> = PublishRelay.create()
    val editTemplate: PublishRelay<InspirationStreamTemplateEvent> = PublishRelay.create()
    val shopTemplate: PublishRelay<InspirationStreamTemplateEvent> = PublishRelay.create()
    val templateShown: PublishRelay<InspirationStreamTemplateEvent> = PublishRelay.create()

    /**
     * Post events carry the post view model itself, while template events wrap the card view
     * together with its template.
     */
    val postShown: PublishRelay<BringInspirationPostViewModel> = PublishRelay.create()
    val postPrimaryAction: PublishRelay<BringInspirationPostViewModel> = PublishRelay.create()
    val postSecondaryAction: PublishRelay<BringInspirationPostViewModel> = PublishRelay.create()
    val postDismiss: PublishRelay<BringInspirationPostViewModel> = PublishRelay.create()
    val postShare: PublishRelay<BringInspirationPostViewModel> = PublishRelay.create()

    val videoEvents: PublishRelay<InspirationStreamVideoEvent> = PublishRelay.create()

    val showMoreRecipesClicks: PublishRelay<View> = PublishRelay.create()

    // the view's tag holds the bound cell (set in onBindViewCell)
    private val templateStreamImpressionTracker: BringImpressionTracker<View> = BringImpressionTracker<View>(visibilityTracker, minViewVisibilityDurationInMs = 0, onViewsBecameVisible = { view, tag, _ ->
        if (tag is TemplateCell) {
            // Any tag that is neither a TemplateCell nor a PostCell is ignored, so other cell
            // kinds never emit a shown event.
            templateShown.accept(InspirationStreamTemplateEvent(view, tag.template))
        } else if (tag is PostCell) {
            postShown.accept(tag.post)
        }
    })

    /**
     * Only PostCardViewHolder reacts to these callbacks; any other holder type passed in is
     * silently skipped by the when.
     */
    private val videoImpressionTracker: BringImpressionTracker<View> = BringImpressionTracker(videoVisibilityTracker, minViewVisibilityDurationInMs = 33,
            onViewsBecameVisible = { _, _, viewHolder ->
                when (viewHolder) {
                    is PostCardViewHolder -> viewHolder.gotVisible()
                }
            },
            onViewsBecameInvisible = { _, _, viewHolder ->
                when (viewHolder) {
                    is PostCardViewHolder -> viewHolder.gotInvisible()
                }
            }
    )

    /**
     * The base update runs first so that the trackers re-check visibility against the new cell
     * list.
     */
    override fun doAfterCellUpdate() {
        super.doAfterCellUpdate()
        templateStreamImpressionTracker.cellsUpdated()
        videoImpressionTracker.cellsUpdated()
    }

    /**
     * Cells must report view type 0 or 3. For example, a cell with view type 1 reaches the else
     * branch and crashes with IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                TemplateCardViewHolder(view = layoutInflater.inflate(R.layout.view_bring_inspiration_stream_card_template, parent, false),
                        parent = parent,
                        picasso = picasso,
                        openTemplateWithAnimationRelay = openTemplate,
                        openLinkOutUrlRelay = openLinkOutUrl,
                        shareTemplateRelay = shareTemplate,
                        removeTemplateRelay = removeTemplate,
                        saveTemplateRelay = saveTemplate,
                        editTemplateRelay = editTemplate,
                        shopTemplateRelay = shopTemplate,
                        developmentMode = developmentMode,
                        impressionTrackers = listOf(templateStreamImpressionTracker))
            }
            // Post cards get both trackers, which matches onBindViewCell registering type 3
            // holders with the video tracker as well.
            3 -> {
                PostCardViewHolder(view = layoutInflater.inflate(R.layout.view_bring_inspiration_stream_card_post, parent, false),
                        picasso = picasso,
                        bringExoPlayerManager = bringExoPlayerManager,
                        lifecycleObservable = lifecycleObservable,
                        parent = parent,
                        primaryActionRelay = postPrimaryAction,
                        secondaryActionRelay = postSecondaryAction,
                        dismissActionRelay = postDismiss,
                        shareActionRelay = postShare,
                        videoEventRelay = videoEvents,
                        developmentMode = developmentMode,
                        impressionTrackers = listOf(templateStreamImpressionTracker, videoImpressionTracker))
            }
            else -> throw IllegalStateException("unknown viewtype $viewType")
        }
    }

    /**
     * Every holder is registered with the stream tracker. Only view type 3 holders are also
     * registered with the video tracker.
     */
    override fun onBindViewCell(holder: RecyclerView.ViewHolder, itemViewType: Int, cell: BringRecyclerViewCell) {
        templateStreamImpressionTracker.onBindView(holder)

        // Rebinding a recycled view overwrites the tag, so the impression callback reads the cell
        // currently shown rather than an earlier one.
        holder.itemView.tag = cell

        if (itemViewType == 3) {
            videoImpressionTracker.onBindView(holder)
        }
    }
}
