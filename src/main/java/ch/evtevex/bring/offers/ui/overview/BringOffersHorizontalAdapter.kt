/*
 * Shows brochures in a horizontal list and turns taps into events. The adapter inflates one of two
 * brochure layouts or a more item by view type, renders brochure cells through a holder, and
 * reports each bind to the impression tracker. Holders push open-brochure events into the
 * adapter's shared itemClicked relay, reading the cell they hold at tap time. In development mode
 * a long press copies the brochure id. Image loading shows a spinner until Picasso reports success
 * or failure.
 */
package ch.evtevex.bring.offers.ui.overview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.offers.R
import ch.evtevex.bring.offers.manager.BringOffersManager
import ch.evtevex.bring.offers.utils.getOffersOverviewImageUrl
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import ch.evtevex.bring.ui.recyclerview.viewholders.BringMoreViewHolder
import ch.evtevex.bring.ui.widgets.showSnackAndCopyToClipboard

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.longClicks
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.view_bring_offers_brochure.*

import org.joda.time.DateTime

import timber.log.Timber

class BringOffersHorizontalAdapter(
    context: Context,
    private val offersManager: BringOffersManager,
    private val brongOffersImpressionTracker: BringOffersImpressionTracker,
    private val picasso: Picasso,
    private val developmentMode: FeatureToggle
) : BringBaseRecyclerViewAdapter() {

    /**
     * One relay serves every holder this adapter creates; each tap emits the brochure with its
     * row, column and promoted flag.
     */
    val itemClicked: PublishRelay<BringOpenBrochureEvent> = PublishRelay.create()
    val moreClicked: PublishRelay<Boolean> = PublishRelay.create()

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Types 2 and 7 share one holder and differ only by layout; type 7 inflates the
            // main-view brochure layout.
            2, 7 -> {
                val layout = if (viewType == 7) R.layout.view_bring_main_view_offers_brochure else R.layout.view_bring_offers_brochure
                val view = layoutInflater.inflate(layout, parent, false)
                BringOffersBrochureViewHolder(view, offersManager, picasso, itemClicked, developmentMode)
            }
            8 -> {
                val view = layoutInflater.inflate(R.layout.view_bring_more, parent, false)
                BringMoreViewHolder(view, moreClicked)
            }
            else -> {
                throw IllegalStateException("unknown viewtype")
            }
        }
    }

    override fun onBindViewCell(holder: RecyclerView.ViewHolder, itemViewType: Int, cell: BringRecyclerViewCell) {
        when (itemViewType) {
            // Only brochure types are bound, and the more item (type 8) gets no bind. The cell
            // must be a BringOffersBrochureCell or a subclass, or the cast throws.
            2, 7 -> {
                (holder as BringOffersBrochureViewHolder).render(cell as BringOffersBrochureCell)
                // Runs after render, so the holder already shows this cell.
                brongOffersImpressionTracker.onBindView(holder, cell)
            }
        }
    }

    class BringOffersBrochureViewHolder(override val containerView: View,
                                        offersManager: BringOffersManager,
                                        private val picasso: Picasso,
                                        itemClicked: PublishRelay<BringOpenBrochureEvent>,
                                        developmentMode: FeatureToggle) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        /**
         * Set by render and read at tap time, so a recycled holder reports the brochure it shows
         * now; it is null until the first render.
         */
        private var cell: BringOffersBrochureCell? = null

        init {
            // Subscribed once per holder; the filter drops any clicks that come before the first
            // render.
            itemView.clicks()
                    .filter { cell != null }
                    .map { BringOpenBrochureEvent(cell!!.cellItem, cell!!.row, cell!!.column, cell!!.isInPromotedCategory) }
                    .subscribe(itemClicked)

            // Long-press copying is wired only if the toggle is on when the holder is created;
            // holders that already exist keep their setup.
            if (developmentMode.isEnabled) {
                itemView.longClicks()
                        .filter { cell != null }
                        .doOnNext { containerView.showSnackAndCopyToClipboard("Brochure ID", cell!!.cellItem.id.toString()) }
                        .subscribe()
            }
        }

        fun render(cell: BringOffersBrochureCell) {
            this.cell = cell
            val brochure = cell.cellItem
            itemView.tag = brochure
            tvBrochureTitle.text = brochure.companyName
            val validToDate = brochure.validTo
            // INVISIBLE rather than GONE keeps the validity line's space in the layout.
            if (validToDate != null) {
                tvBrochureValidity.visibility = View.VISIBLE
            } else {
                tvBrochureValidity.visibility = View.INVISIBLE
            }
            // Joda's DateTime reads validTo as epoch milliseconds. When validTo is null, the old
            // text is left in place but stays hidden by the step above.
            brochure.validTo?.toLong()?.let { validTo ->
                tvBrochureValidity.text = tvBrochureValidity.resources.getString(R.string.OFFERS_BROCHURE_VALID_UNTIL, DateTime(validTo).toString("d MMM YYYY"))
            }
            loadBrochureImage(brochure.titleBrochurePage?.getOffersOverviewImageUrl())
        }

        /**
         * With a URL, the image is hidden and an indeterminate spinner is shown until Picasso's
         * callback runs; success reveals the image, and failure logs the error and shows an empty
         * image.
         */
        private fun loadBrochureImage(brochureImageUrl: String?) {
            brochureImageUrl?.let {
                ivBrochureImage.visibility = View.INVISIBLE
                progress.visibility = View.VISIBLE
                progress.isIndeterminate = true
                picasso.load(brochureImageUrl)
                        .into(ivBrochureImage, object : Callback {
                            override fun onSuccess() {
                                ivBrochureImage.visibility = View.VISIBLE
                                progress.visibility = View.INVISIBLE
                            }

                            override fun onError(e: Exception) {
                                Timber.e(e, "failed to load image from $brochureImageUrl")
                                ivBrochureImage.visibility = View.VISIBLE
                                ivBrochureImage.setImageBitmap(null)
                                progress.visibility = View.INVISIBLE
                            }
                        })
            } ?: kotlin.run {
                // Without a URL, any load still pending on this recycled view is cancelled so an
                // earlier brochure's image cannot land here later, then the view is cleared.
                picasso.cancelRequest(ivBrochureImage)
                ivBrochureImage.visibility = View.VISIBLE
                ivBrochureImage.setImageBitmap(null)
                progress.visibility = View.INVISIBLE
            }
        }

    }
}
