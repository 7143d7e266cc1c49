/*
 * Binds three kinds of offers hero banner (generic, single brochure, brochure list) to their row
 * views and turns taps on those rows into offer events. Each holder's render casts the incoming
 * cell to its own hero cell type and casts itself to the matching concrete hero view holder, so
 * subclasses must be that class or render throws. Render fills the attribution and title, loads
 * the hero image through Picasso with the shared rounded-corner transformation, and stores the
 * bound data in a field. The click subscription set up at construction reads that field, so taps
 * before the first render emit nothing.
 */
package ch.evtevex.common.offers.ui.adapter

import android.os.Bundle
import android.view.View
import ch.evtevex.bring.base.StringPreferredText
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.bringoffers.ui.offersfront.BringHeroBrochureListViewHolder
import ch.evtevex.bring.bringoffers.ui.offersfront.BringHeroBrochureViewHolder
import ch.evtevex.bring.bringoffers.ui.offersfront.BringHeroGenericViewHolder
import ch.evtevex.common.offers.model.Slide
import ch.evtevex.common.offers.ui.HeroBrochureCell
import ch.evtevex.common.offers.ui.HeroBrochureListCell
import ch.evtevex.common.offers.ui.HeroGenericCell
import ch.evtevex.common.offers.ui.events.OffersEvent.OpenBrochureBrowseViewFromHeroBanner
import ch.evtevex.common.offers.ui.events.OffersEvent.OpenBrochureFromHeroBanner
import ch.evtevex.common.offers.ui.events.OffersEvent.OpenDeeplinkFromHeroBanner
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

/**
 * Holds the three banner view holders and the image transformation they all use.
 */
abstract class OffersHeroAdapter : BringBaseRecyclerViewAdapter() {

    /**
     * Emits OpenDeeplinkFromHeroBanner with the bound slide's deeplink, campaign and tracking data
     * on each tap.
     */
    abstract class OffersFrontGenericViewHolder(
        view: View, openDeeplinkIntent: PublishRelay<OpenDeeplinkFromHeroBanner>, picasso: Picasso
    ) : BringBaseViewHolder(view) {
        val picasso: Picasso = picasso
        /**
         * Null until the first render; the click filter drops taps while it is null.
         */
        var genericHero: Slide.HeroGeneric? = null

        /**
         * addDisposable ties the click subscription to the holder's disposables, so clicks are
         * forwarded for the holder's whole life, across rebinds.
         */
        init {
            addDisposable(
                view
                    .clicks()
                    .filter { genericHero != null }
                    .map { OpenDeeplinkFromHeroBanner(genericHero!!.deeplink, genericHero!!.campaign, genericHero!!.tracking) }
                    .subscribe(openDeeplinkIntent)
            )
        }

        /**
         * Final, so subclasses only supply the concrete views and cannot change how a slide is
         * bound.
         */
        final override fun render(cell: BringRecyclerViewCell, payloads: Bundle) {
            cell as HeroGenericCell

            val genericHero = cell.genericHero

            // The views come from the concrete subclass, and each may be absent, hence the safe
            // calls below.
            val holder = this as BringHeroGenericViewHolder

            holder.tvHeroAttribution?.text = genericHero.attribution
            holder.tvHeroTitle?.text = genericHero.title

            val imageUrl = genericHero.image

            // fit() waits until the image view has a size before loading, and centerCrop fills it.
            // A successful load hides the progress indicator and shows the image.
            holder.ivHero?.let { heroImageView ->
                picasso
                    .load(imageUrl)
                    .transform(ROUNDED_TRANSFORMATION)
                    .fit()
                    .centerCrop()
                    .into(heroImageView, object : Callback {
                        override fun onSuccess() {
                            holder.progressIndicator?.visibility = View.GONE
                            heroImageView.visibility = View.VISIBLE
                        }

                        override fun onError(e: Exception) {}
                    })
            }

            // Stored only after the views are filled, so a tap always maps to the slide currently
            // shown.
            this.genericHero = cell.genericHero
        }
    }

    /**
     * Emits OpenBrochureFromHeroBanner, built by HeroBrochureCell::mapHeroBrochureToEvent from the
     * last rendered cell.
     */
    abstract class OffersFrontBrochureViewHolder(
        view: View, openBrochureIntent: PublishRelay<OpenBrochureFromHeroBanner>, picasso: Picasso
    ) : BringBaseViewHolder(view) {
        val picasso: Picasso = picasso
        var cell: HeroBrochureCell? = null

        /**
         * Reads the cell through a property reference, so each tap sees the cell stored by the
         * latest render.
         */
        init {
            addDisposable(
                view.clicks()
                    .mapCellIfNotNull(this::cell, HeroBrochureCell::mapHeroBrochureToEvent)
                    .subscribe(openBrochureIntent)
            )
        }

        final override fun render(cell: BringRecyclerViewCell, payloads: Bundle) {
            cell as HeroBrochureCell
            // Stored before binding, unlike the generic holder, which stores its slide last.
            this.cell = cell

            val brochureHero = cell.brochureHero

            val brochureData = brochureHero.brochure

            val holder = this as BringHeroBrochureViewHolder
            holder.tvHeroAttribution?.text = brochureHero.attribution
            // The hero's own title wins over the brochure title
            holder.tvHeroTitle?.text = brochureHero.title ?: (brochureData?.title ?: "")

            // Falls back to the title page image of the brochure; if both are null, any pending load
            // is cancelled and the image view is cleared.
            var imageUrl = brochureHero.image
            if (imageUrl == null) {
                imageUrl = brochureData?.titleBrochurePage?.brochureImage?.url
            }

            // The image load only starts when there is a URL.
            if (imageUrl != null) {
                holder.ivHero?.let { heroImageView ->
                    picasso
                        .load(imageUrl)
                        .transform(ROUNDED_TRANSFORMATION)
                        .fit()
                        .centerCrop()
                        .into(heroImageView, object : Callback {
                            override fun onSuccess() {
                                holder.progressIndicator?.visibility = View.GONE
                                heroImageView.visibility = View.VISIBLE
                            }

                            override fun onError(e: Exception) {

                            }
                        })
                }
            } else {
                // Cancelling stops an earlier load for this reused view from filling it after the
                // rebind, and clearing the drawable removes the previous banner's image.
                holder.ivHero?.let { heroImageView ->
                    picasso.cancelRequest(heroImageView)
                    heroImageView.setImageDrawable(null)
                }
            }
        }
    }

    /**
     * Emits OpenBrochureBrowseViewFromHeroBanner with the list hero's navigation path and title,
     * campaign and tracking.
     */
    abstract class OffersFrontBrochureListViewHolder(
        view: View, openBrowseViewIntent: PublishRelay<OpenBrochureBrowseViewFromHeroBanner>, picasso: Picasso
    ) : BringBaseViewHolder(view) {
        val picasso: Picasso = picasso
        var cell: HeroBrochureListCell? = null

        init {
            // The lambda runs with the stored HeroBrochureListCell as receiver, which is why
            // brochureListHero is used unqualified.
            addDisposable(
                view.clicks()
                    .mapCellIfNotNull(this::cell) {
                        OpenBrochureBrowseViewFromHeroBanner(
                            brochureListHero.navigation.path,
                            StringPreferredText(brochureListHero.navigation.title),
                            brochureListHero.campaign,
                            brochureListHero.tracking
                        )
                    }
                    .subscribe(openBrowseViewIntent)
            )
        }

        final override fun render(cell: BringRecyclerViewCell, payloads: Bundle) {
            cell as HeroBrochureListCell

            val heroData = cell.brochureListHero

            val holder = this as BringHeroBrochureListViewHolder

            // Visibility is set on every bind, so a recycled row whose new hero has no attribution
            // or title hides the view rather than showing blank space.
            holder.tvHeroAttribution?.visibility = if (heroData.attribution != null) View.VISIBLE else View.GONE
            holder.tvHeroAttribution?.text = heroData.attribution

            holder.tvHeroTitle?.visibility = if (heroData.title != null) View.VISIBLE else View.GONE
            holder.tvHeroTitle?.text = heroData.title

            val imageUrl = heroData.image

            holder.ivHero?.let { heroImageView ->
                picasso
                    .load(imageUrl)
                    .transform(ROUNDED_TRANSFORMATION)
                    .fit()
                    .centerCrop()
                    .into(heroImageView, object : Callback {
                        override fun onSuccess() {
                            holder.progressIndicator?.visibility = View.GONE
                            heroImageView.visibility = View.VISIBLE
                        }

                        override fun onError(e: Exception) {}
                    })
            }

            // Set last, as in the generic holder, so taps map to the newly shown hero.
            this.cell = cell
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
