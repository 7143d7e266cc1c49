/*
 * Defines three hero banner view holders for the offers front: generic, single brochure and
 * brochure list. Each renders one kind of hero cell and turns taps anywhere on its item into an
 * event pushed into a relay passed in by the caller. In each, render fills the title and
 * attribution and loads the image through Picasso with a shared rounded-corner transformation.
 * Once the image loads, the progress indicator is hidden. Render also stores the current cell or
 * slide in a field that the click stream reads at tap time, so a tap reports the last rendered
 * item. Each holder casts itself to a concrete holder type to reach its views.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import android.os.Bundle
import android.view.View

import ch.evtevex.bring.base.StringPreferredText
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringOfferHeroListViewHolder.OpenBrochureFromHeroBanner
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringOfferHeroListViewHolder.OpenDeeplinkFromHeroBanner
import ch.evtevex.common.offers.model.Slide
import ch.evtevex.common.offers.ui.HeroBrochureCell
import ch.evtevex.common.offers.ui.HeroBrochureListCell
import ch.evtevex.common.offers.ui.HeroGenericCell
import ch.evtevex.common.offers.ui.events.OffersEvent.OpenBrochureBrowseViewFromHeroBanner

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

sealed class OffersHeroAdapter : BringBaseRecyclerViewAdapter() {

    /**
     * Emits a deeplink event carrying the slide's deeplink, campaign and tracking.
     */
    abstract class OffersFrontGenericViewHolder(
        view: View,
        openDeeplinkIntent: PublishRelay<OpenDeeplinkFromHeroBanner>,
        private val picasso: Picasso
    ) : BringBaseViewHolder<HeroGenericCell>(view) {

        /**
         * Stays null until the first render; the click filter drops taps while it is null.
         */
        private var genericHero: Slide.HeroGeneric? = null

        init {
            this.addDisposable(
                itemView.clicks()
                    .filter { this.genericHero != null }
                    .map {
                        // The assertion holds because the filter just above checked the same field
                        // for the same tap.
                        this.genericHero!!.let { own ->
                            OpenDeeplinkFromHeroBanner(
                                deeplink = own.deeplink,
                                campaign = own.campaign,
                                tracking = own.tracking
                            )
                        }
                    }
                    .subscribe(openDeeplinkIntent)
            )
        }

        override fun render(cellItem: HeroGenericCell, payloads: Bundle) {
            val genericHero = cellItem.genericHero
            // Views are reached through this cast, so a concrete subclass must be a
            // BringHeroGenericViewHolder or render throws.
            val holder = this as BringHeroGenericViewHolder

            holder.tvHeroAttribution?.text = genericHero.attribution
            holder.tvHeroTitle?.text = genericHero.title

            val imageUrl = genericHero.image
            // Without an image view, no load is started and the progress indicator is left as is.
            holder.ivHero?.let {
                this.picasso.load(imageUrl)
                    .transform(ROUNDED_TRANSFORMATION)
                    .fit()
                    .centerCrop()
                    .into(
                        it,
                        object : Callback {
                            // Only a successful load hides the progress indicator and reveals the
                            // image.
                            override fun onSuccess() {
                                this@OffersFrontGenericViewHolder
                                    .progressIndicator?.visibility = View.GONE
                                it.visibility = View.VISIBLE
                            }

                            // A failed load changes nothing, so the progress indicator keeps its
                            // current visibility.
                            override fun onError(e: Exception) {
                            }
                        }
                    )
            }
            // Stored after the image load has started; until then, taps still report the
            // previously rendered slide.
            this.genericHero = cellItem.genericHero
        }
    }

    /**
     * Emits a brochure event built from the hero's brochure, campaign and tracking.
     */
    abstract class OffersFrontBrochureViewHolder(
        view: View,
        openBrochureIntent: PublishRelay<OpenBrochureFromHeroBanner>,
        private val picasso: Picasso
    ) : BringBaseViewHolder<HeroBrochureCell>(view) {

        private var cell: HeroBrochureCell? = null

        init {
            this.addDisposable(
                itemView.clicks()
                    .mapCellIfNotNull({ cell }) {
                        brochureHero.let { own ->
                            OpenBrochureFromHeroBanner(
                                brochure = own.brochure,
                                campaign = own.campaign,
                                tracking = own.tracking
                            )
                        }
                    }
                    .subscribe(openBrochureIntent)
            )
        }

        override fun render(cellItem: HeroBrochureCell, payloads: Bundle) {
            // Stored first, so a tap right after render reports this cell.
            this.cell = cellItem
            val brochureHero = cellItem.brochureHero
            val brochure = brochureHero.brochure
            val holder = this as BringHeroBrochureViewHolder

            holder.tvHeroAttribution?.text = brochureHero.attribution
            // Falls back from the hero title to the brochure title and then to an empty string; a
            // hero with no title and no brochure shows "".
            holder.tvHeroTitle?.text = brochureHero.title ?: brochure?.title.orEmpty()

            // Prefers the hero's own image and otherwise uses the brochure's title page image URL;
            // this is null if any link in that chain is missing.
            val imageUrl = brochureHero.image ?: brochure?.titleBrochurePage?.brochureImage?.url
            // With no URL at all, no load is started; any pending load is cancelled and the image cleared.
            if (imageUrl != null) {
                holder.ivHero?.let {
                    this.picasso.load(imageUrl)
                        .transform(ROUNDED_TRANSFORMATION)
                        .fit()
                        .centerCrop()
                        .into(
                            it,
                            object : Callback {
                                override fun onSuccess() {
                                    this@OffersFrontBrochureViewHolder
                                        .progressIndicator?.visibility = View.GONE
                                    it.visibility = View.VISIBLE
                                }

                                override fun onError(e: java.lang.Exception) {
                                }
                            }
                        )
                }
            } else {
                holder.ivHero?.let {
                    this.picasso.cancelRequest(it)
                    // Clearing the drawable keeps a recycled view from showing the previous item's
                    // image.
                    it.setImageDrawable(null)
                }
            }
        }
    }

    /**
     * Emits an event that opens the brochure browse view for the hero's navigation target.
     */
    abstract class OffersFrontBrochureListViewHolder(
        view: View,
        openBrowseViewIntent: PublishRelay<OpenBrochureBrowseViewFromHeroBanner>,
        private val picasso: Picasso
    ) : BringBaseViewHolder<HeroBrochureListCell>(view) {

        private var cell: HeroBrochureListCell? = null

        init {
            this.addDisposable(
                itemView.clicks()
                    .mapCellIfNotNull({ cell }) {
                        // Passes the navigation path as the data path and wraps the navigation
                        // title in StringPreferredText.
                        brochureListHero.let { own ->
                            OpenBrochureBrowseViewFromHeroBanner(
                                dataPath = own.navigation.path,
                                title = StringPreferredText(own.navigation.title),
                                campaign = own.campaign,
                                tracking = own.tracking
                            )
                        }
                    }
                    .subscribe(openBrowseViewIntent)
            )
        }

        override fun render(cellItem: HeroBrochureListCell, payloads: Bundle) {
            val brochureListHero = cellItem.brochureListHero
            val holder = this as BringHeroBrochureListViewHolder

            // title and attribution are hidden when missing
            holder.tvHeroTitle?.visibility =
                if (brochureListHero.title != null) View.VISIBLE else View.GONE
            holder.tvHeroTitle?.text = brochureListHero.title
            holder.tvHeroAttribution?.visibility =
                if (brochureListHero.attribution != null) View.VISIBLE else View.GONE
            holder.tvHeroAttribution?.text = brochureListHero.attribution

            // The image is loaded as given, with no fallback and no null branch.
            brochureListHero.image.let { url ->
                holder.ivHero?.let {
                    this.picasso.load(url)
                        .transform(ROUNDED_TRANSFORMATION)
                        .fit()
                        .centerCrop()
                        .into(
                            it,
                            object : Callback {
                                override fun onSuccess() {
                                    this@OffersFrontBrochureListViewHolder
                                        .progressIndicator?.visibility = View.GONE
                                    it.visibility = View.VISIBLE
                                }

                                override fun onError(e: Exception) {
                                }
                            }
                        )
                }
            }
            // Stored after the load starts, as in the generic holder.
            this.cell = cellItem
        }
    }

    companion object {
        @JvmField
        val ROUNDED_TRANSFORMATION: Transformation = RoundedTransformationBuilder()
            .cornerRadiusDp(8f)
            .oval(false)
            .build()
    }
}
