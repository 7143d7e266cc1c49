/*
 * Shows a list of cells in a RecyclerView as template cards and post cards, and passes each card's
 * user actions out through public relays that callers subscribe to. New cell lists enter through
 * render and go to the updater. The updater's stream sends back the current cells and a diff
 * result, which is dispatched to this adapter. After each dispatch, both impression trackers are
 * told the cells changed, and then the fragment is notified. Binding tags each item view with its
 * cell, so the general tracker can tell templates from posts, while the video tracker switches
 * visibility on post holders.
 */
package ch.evtevex.bring.activities.inspirationstream

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.templates.BringExoPlayerManager
import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewUpdater
import ch.evtevex.bring.ui.recyclerview.VisibilityTracker
import ch.evtevex.bring.views.recyclerview.BringImpressionTracker

import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso

class BringInspirationStreamAdapter(
        context: Context,
        fragment: BringInspirationStreamFragment,
        private val picasso: Picasso,
        private val bringExoPlayerManager: BringExoPlayerManager,
        visibilityTracker: VisibilityTracker,
        videoVisibilityTracker: VisibilityTracker) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    val openTemplate: PublishRelay<InspirationStreamTemplateEvent> = PublishRelay.create()
    val removeTemplate: PublishRelay<InspirationStreamTemplateEvent> = PublishRelay.create()
    val openLinkOutUrl: PublishRelay<InspirationStreamTemplateEvent> = PublishRelay.create()
    val shareTemplate: PublishRelay<InspirationStreamTemplateEvent> = PublishRelay.create()
    val saveTemplate: PublishRelay<InspirationStreamTemplateEvent> = PublishRelay.create()
    val editTemplate: PublishRelay<InspirationStreamTemplateEvent> = PublishRelay.create()
    val templateShown: PublishRelay<InspirationStreamTemplateEvent> = PublishRelay.create()

    val postShown: PublishRelay<BringInspirationPostViewModel> = PublishRelay.create()
    val postPrimaryAction: PublishRelay<BringInspirationPostViewModel> = PublishRelay.create()
    val postSecondaryAction: PublishRelay<BringInspirationPostViewModel> = PublishRelay.create()
    val postDismiss: PublishRelay<BringInspirationPostViewModel> = PublishRelay.create()

    val videoEvents = PublishRelay.create<InspirationStreamVideoEvent>()

    val showMoreRecipesClicks = PublishRelay.create<View>()

    /**
     * Replaced only inside the updater subscription, just before the diff is dispatched, so item
     * counts and positions match the diff being applied.
     */
    private var cells: List<BringRecyclerViewCell<*>> = ArrayList()

    /**
     * The callback reads the view's tag, which onBindViewHolder sets to the bound cell, to choose
     * between templateShown and postShown; views tagged with any other cell type emit nothing.
     */
    private val bringViewImpressionTracker = BringImpressionTracker(visibilityTracker, 0, { view, tag, _ ->
        if (tag is TemplateCell) {
            templateShown.accept(InspirationStreamTemplateEvent(view, tag.template))
        } else if (tag is PostCell) {
            postShown.accept(tag.post)
        }
    })

    /**
     * Only PostCardViewHolder instances react: the first callback calls gotVisible and the second
     * calls gotInvisible, and any other holder passed in is ignored.
     */
    private val videoImpressionTracker = BringImpressionTracker(videoVisibilityTracker,
            33,
            { _, _, holder ->
                if (holder is PostCardViewHolder) {
                    holder.gotVisible()
                }
            },
            { _, _, holder ->
                if (holder is PostCardViewHolder) {
                    holder.gotInvisible()
                }
            }
    )

    private val updater = BringRecyclerViewUpdater<BringInspirationStreamViewState>()

    /**
     * The subscription starts from the empty initial list, so the first render produces a diff
     * from zero items.
     */
    init {
        updater
                .cellsStream(cells)
                .subscribe { updates ->
                    cells = updates.currentCells
                    // cells is assigned on the line above, before this dispatch, so getItemCount
                    // and getItemViewType already see the new list when RecyclerView processes the
                    // notifications.
                    updates.diffResult.dispatchUpdatesTo(this)
                    bringViewImpressionTracker.cellsUpdated()
                    videoImpressionTracker.cellsUpdated()
                    // The fragment is told only after the adapter and both trackers have been
                    // brought up to date.
                    fragment.updatesDispatched()
                }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type comes from the cell through getItemViewType: 0 builds a template card, 3
        // builds a post card, and any other value throws.
        return when (viewType) {
            0 -> {
                TemplateCardViewHolder(
                        itemView = layoutInflater.inflate(R.layout.inspirationstream_templateview_cardcell, parent, false),
                        picasso = picasso,
                        parent = parent,
                        openTemplate = openTemplate,
                        openLinkOutUrl = openLinkOutUrl,
                        shareTemplate = shareTemplate,
                        removeTemplate = removeTemplate,
                        saveTemplate = saveTemplate,
                        editTemplate = editTemplate
                )
            }
            3 -> {
                PostCardViewHolder(
                        itemView = layoutInflater.inflate(R.layout.inspirationstream_postview_cardcell, parent, false),
                        picasso = picasso,
                        bringExoPlayerManager = bringExoPlayerManager,
                        parent = parent,
                        primaryAction = postPrimaryAction,
                        secondaryAction = postSecondaryAction,
                        dismiss = postDismiss,
                        videoEvents = videoEvents
                )
            }
            else -> {
                throw IllegalStateException("unknown viewtype $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        val cell = cells[position]

        // Every bound holder is registered with the general tracker, while only post holders are
        // registered with the video tracker below.
        bringViewImpressionTracker.onBindView(holder)

        // This tag is what the impression callback inspects to decide which shown event to emit.
        holder.itemView.tag = cell

        when (viewType) {
            // The casts rely on type 3 always pairing with PostCell and type 0 with TemplateCell;
            // any other pairing throws ClassCastException.
            3 -> {
                (holder as PostCardViewHolder).render((cell as PostCell).cellItem)
                videoImpressionTracker.onBindView(holder)
            }
            0 -> {
                (holder as TemplateCardViewHolder).render((cell as TemplateCell).cellItem)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return cells[position].viewType
    }

    override fun getItemCount(): Int {
        return cells.size
    }

    /**
     * The list is not applied here; it takes effect only when the updater emits and the init
     * subscription runs.
     */
    fun render(newCells: List<BringRecyclerViewCell<*>>) {
        updater.newCells(newCells)
    }

}
