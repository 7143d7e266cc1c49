/*
 * Brochure tile holder that turns user gestures into events on the relays it receives. Clicks on
 * the tile and on the optional favourite icon are mapped from the bound cell via mapCellIfNotNull
 * and pushed to their relays. Each subscription is registered with addDisposable. When the
 * presentation-mode toggle is on, a long click also copies the brochure identifier through a
 * snackbar helper.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.isVisible

import ch.evtevex.bring.R
import ch.evtevex.bring.base.extensions.showSnackAndCopyToClipboard
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import ch.evtevex.common.offers.ui.events.OffersEvent
import ch.evtevex.common.offers.ui.viewholder.BrochureViewHolder

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.longClicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

import org.joda.time.format.DateTimeFormat

class BringBrochureViewHolder(
        view: View,
        val picasso: Picasso,
        itemClicked: PublishRelay<OffersEvent.OpenBrochure>,
        favouriteCompanyClicked: PublishRelay<OffersEvent.BrochureFavourite>,
        presentationModeToggle: BinaryFeatureToggle,
        showFavourite: Boolean
) : BrochureViewHolder(view) {
    private val dateFormatter = DateTimeFormat.forPattern("dd.MM")
    val ivBrochureImage: ImageView = view.findViewById(R.id.ivBrochureImage)
    val progress: ProgressBar = view.findViewById(R.id.progress)
    val tvBrochureTitle = view.findViewById<TextView>(R.id.tvBrochureTitle)
    val tvBrochureValidity = view.findViewById<TextView>(R.id.tvBrochureValidity)
    /**
     * This view is nullable because the layout may lack it. Every use below goes through safe
     * calls.
     */
    val ivBrochureFavourite: ImageView? = view.findViewById(R.id.ivBrochureFavourite)
    val tvBrochureIsNew = view.findViewById<View>(R.id.tvBrochureIsNew)
    val ivUnreadStatus = view.findViewById<View>(R.id.ivUnreadStatus)

    init {
        itemView.clicks()
                .mapCellIfNotNull(::cell) { OffersEvent.OpenBrochure(brochure) }
                .subscribe(itemClicked)
                .let(::addDisposable)

        // The event carries the negated favourite flag. A favourite brochure emits false, and a
        // non-favourite emits true.
        ivBrochureFavourite
                ?.clicks()
                ?.mapCellIfNotNull(::cell) { OffersEvent.BrochureFavourite(brochure, !favourite) }
                ?.subscribe(favouriteCompanyClicked)
                ?.let(::addDisposable)

        if (presentationModeToggle.isEnabled) {
            // Long click copies the brochure id to the clipboard
            itemView.longClicks()
                    .filter { cell != null }
                    .doOnNext {
                        // The filter above drops long clicks while no cell is bound, and the !!
                        // relies on that.
                        val brochureId = cell!!.brochure.identifier
                        showSnackAndCopyToClipboard(view, "Brochure ID", brochureId)
                    }
                    .subscribe()
                    .let(::addDisposable)
        }
        // Visibility is set once, at construction, from showFavourite. If the view is absent, this
        // does nothing.
        ivBrochureFavourite?.isVisible = showFavourite
    }
}
