/*
 * Binds the three kinds of hero slide on the offers front to one shared hero layout and turns taps
 * into events pushed onto the relays passed to the adapter. onCreateViewHolder picks a holder by
 * view type (0 generic, 1 brochure, 2 brochure list), and each holder inflates the same binding
 * and uses the same Picasso and rounded-corner transformation. Each holder subscribes to its own
 * clicks once, in init, and reads a field that render overwrites on every bind, so a recycled view
 * emits the event for the cell it last showed. Binds without payloads are also reported to the
 * impression tracker.
 */
package ch.evtevex.bring.offers.ui.offersfront

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.base.StringPreferredText
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.offers.databinding.ViewOffersfrontHeroBinding
import ch.evtevex.bring.offers.model.BringOffersfront
import ch.evtevex.bring.offers.ui.common.BringOffersNavigationType
import ch.evtevex.bring.offers.ui.common.BringOpenBrochureEvent
import ch.evtevex.bring.offers.ui.common.BringOpenDeeplinkEvent
import ch.evtevex.bring.offers.ui.common.BringOpenNavigationViewEvent
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.orDefault

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

import kotlin.NoWhenBranchMatchedException

/**
 * The three relays belong to the caller and holders only push into them, so whoever subscribes to
 * a relay receives taps from every hero of that kind.
 */
class BringOfferHeroAdapter(context: Context,
                            val offersImpressionTracker: BringOffersImpressionTracker,
                            val picasso: Picasso,
                            val openBrochureIntent: PublishRelay<BringOpenBrochureEvent>,
                            val openBrowseViewIntent: PublishRelay<BringOpenNavigationViewEvent>,
                            val openDeeplinkIntent: PublishRelay<BringOpenDeeplinkEvent>) :
    BringBaseRecyclerViewAdapter() {

    override fun onBindViewCellWithPayloads(holder: RecyclerView.ViewHolder, position: Int, cell: BringRecyclerViewCell, payloads: List<Any>) {
        super.onBindViewCellWithPayloads(holder, position, cell, payloads)
        // Only binds without payloads reach the tracker, so a partial rebind of a cell already on
        // screen is not reported again as an impression.
        if (payloads.isEmpty()) {
            offersImpressionTracker.onBindView(holder, cell)
        }
    }

    /**
     * viewType is used as an index into BringHeroesViewType, so a value outside its range throws
     * from the array lookup before the when is reached; the brochure and brochure-list cells
     * supply 1 and 2.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // ordinal 0: generic hero, 1: brochure hero, 2: brochure list hero
        return when (BringHeroesViewType.values()[viewType].ordinal) {
            0 -> OffersfrontGenericViewHolder(
                ViewOffersfrontHeroBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                openDeeplinkIntent,
                picasso,
            )
            1 -> OffersfrontBrochureViewHolder(
                ViewOffersfrontHeroBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                openBrochureIntent,
                picasso,
            )
            2 -> OffersfrontBrochureListViewHolder(
                ViewOffersfrontHeroBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                openBrowseViewIntent,
                picasso,
            )
            else -> throw NoWhenBranchMatchedException()
        }
    }

    class OffersfrontBrochureViewHolder(
        val binding: ViewOffersfrontHeroBinding,
        openBrochureIntent: PublishRelay<BringOpenBrochureEvent>,
        val picasso: Picasso,
    ) :
        BringBaseViewHolder<BringRecyclerViewCell>(binding) {

        /**
         * Rebuilt by each render and null only until the holder is first bound; the click stream
         * reads it at tap time.
         */
        var openBrochureEvent: BringOpenBrochureEvent? = null

        init {
            // Subscribed once per holder: the filter drops taps that come before the first render,
            // and the map reads openBrochureEvent when the tap happens, so after recycling a tap
            // carries the current cell's brochure without resubscribing.
            addDisposable(
                itemView.clicks()
                    .filter { openBrochureEvent != null }
                    .map { openBrochureEvent!! }
                    .subscribe(openBrochureIntent)
            )
        }

        override fun render(cell: BringRecyclerViewCell, payloads: Bundle) {
            // The cast throws if a cell of another type reaches this holder, so it relies on
            // onCreateViewHolder matching view type 1.
            val castedCell = cell as BringOfferHeroBrochureCell
            itemView.tag = castedCell.toString()
            castedCell.brochureHero.also {
                // The hero must carry a brochure; a null brochure throws here before any view is
                // touched.
                val brochure = it.brochure!!
                binding.tvHeroAttribution.text = it.attribution
                binding.tvHeroTitle.text = it.title.orDefault(brochure.title)
                // An explicit hero image takes precedence, otherwise the overview image of the
                // brochure's title page is used, and both can be absent.
                val imageUrl = it.image ?: brochure.titleBrochurePage?.getOffersOverviewImageUrl()
                // Cancels any load still pending for this recycled ImageView, so an image
                // requested for an earlier cell cannot appear after this bind.
                picasso.cancelRequest(binding.ivHero)
                if (imageUrl.isNotNullOrBlank()) {
                    picasso.load(imageUrl)
                        .transform(ROUNDED_TRANSFORMATION)
                        .fit().centerCrop()
                        .into(binding.ivHero)
                } else {
                    // With no usable URL the view is cleared, so the previous cell's picture does
                    // not stay visible.
                    binding.ivHero.setImageDrawable(null)
                }
                // Captures what a tap publishes: the brochure, the cell's showFavouriteOffers flag
                // and the hero's trackings and trackers.
                openBrochureEvent = BringOpenBrochureEvent(brochure,
                                                           castedCell.showFavouriteOffers,
                                                           it.trackings,
                                                           it.trackers)
            }
        }
    }

    class OffersfrontGenericViewHolder(
        val binding: ViewOffersfrontHeroBinding,
        openDeeplinkIntent: PublishRelay<BringOpenDeeplinkEvent>,
        val picasso: Picasso,
    ) :
        BringBaseViewHolder<BringRecyclerViewCell>(binding) {
        /**
         * Set at the end of render; the click map builds the deeplink event from its deeplink,
         * trackings and trackers at tap time.
         */
        var genericHero: BringOffersfront.ModuleContent.Slide.HeroContent.Generic? = null

        init {
            addDisposable(
                itemView.clicks()
                    .filter { genericHero != null }
                    .map {
                        genericHero!!.run { BringOpenDeeplinkEvent(deeplink, trackings, trackers) }
                    }.subscribe(openDeeplinkIntent)
            )
        }

        override fun render(cell: BringRecyclerViewCell, payloads: Bundle) {
            val castedCell = cell as BringOfferHeroGenericCell
            itemView.tag = castedCell.toString()
            castedCell.genericHero.also {
                binding.tvHeroAttribution.text = it.attribution
                binding.tvHeroTitle.text = it.title
                picasso.cancelRequest(binding.ivHero)
                // Unlike the brochure holder, there is no fallback or blank check here, so the
                // hero's image goes straight to Picasso.
                picasso.load(it.image)
                    .transform(ROUNDED_TRANSFORMATION)
                    .fit().centerCrop()
                    .into(binding.ivHero)
                genericHero = castedCell.genericHero
            }
        }
    }

    class OffersfrontBrochureListViewHolder(
        val binding: ViewOffersfrontHeroBinding,
        openBrowseViewIntent: PublishRelay<BringOpenNavigationViewEvent>,
        val picasso: Picasso,
    ) :
        BringBaseViewHolder<BringRecyclerViewCell>(binding) {

        /**
         * Holds the whole cell rather than just the hero, because the navigation event also needs
         * the badge flags and browse-view trackings that live on the cell.
         */
        var cell: BringOfferHeroBrochureListCell? = null

        init {
            addDisposable(
                itemView.clicks()
                    .filter { cell != null }
                    .map { createNavigationEvent(cell!!) }
                    .subscribe(openBrowseViewIntent)
            )
        }

        /**
         * The path and title come from the hero's navigation, and the badge flags, favourites flag
         * and browse-view trackings come from the cell; inside run, trackings and trackers resolve
         * to the hero's own. For example, a navigation with path p and title t yields a
         * BrochureWithDataPath for p whose title is t wrapped in StringPreferredText.
         */
        fun createNavigationEvent(cell: BringOfferHeroBrochureListCell): BringOpenNavigationViewEvent {
            val navigation = cell.brochureListHero.navigation
            return cell.brochureListHero.run {
                BringOpenNavigationViewEvent(
                    navigationType = BringOffersNavigationType.BrochureWithDataPath(
                        path = navigation.path,
                        trackings = cell.browseViewTrackings,
                        showUnreadBadge = cell.showUnreadBadge,
                        showNewBadge = cell.showNewBadge,
                        showFavouriteOffers = cell.showFavouriteOffers,
                        title = StringPreferredText(navigation.title),
                    ),
                    trackings = trackings,
                    trackers = trackers,
                )
            }
        }

        override fun render(cell: BringRecyclerViewCell, payloads: Bundle) {
            val castedCell = cell as BringOfferHeroBrochureListCell
            itemView.tag = castedCell.toString()
            castedCell.brochureListHero.also {
                binding.tvHeroAttribution.text = it.attribution
                binding.tvHeroTitle.text = it.title
                picasso.cancelRequest(binding.ivHero)
                picasso.load(it.image)
                    .transform(ROUNDED_TRANSFORMATION)
                    .fit().centerCrop()
                    .into(binding.ivHero)
                createNavigationEvent(castedCell)
                // The tap handler rebuilds its event from this field, so it must point at the cell
                // that was just rendered.
                this.cell = castedCell
            }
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
