/*
 * Hero banner holder whose base class receives the relay for opening the brochure browse view. It
 * inflates nothing itself. The four hero views are taken from the passed binding once, at
 * construction, and exposed as public properties, the same set the other two hero holders expose.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import ch.evtevex.bring.feat.offersfront.presentation.databinding.ViewBringOffersfrontHeroBinding
import ch.evtevex.common.offers.ui.events.OffersEvent

import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

/**
 * ViewHolder which represents a hero banner that opens a list of brochures.
 */
internal class BringHeroBrochureListViewHolder(
    binding: ViewBringOffersfrontHeroBinding,
    openHeroBrochureListIntent: PublishRelay<OffersEvent.OpenBrochureBrowseViewFromHeroBanner>,
    picasso: Picasso,
) : OffersHeroAdapter.OffersFrontBrochureListViewHolder(
    view = binding.rootView,
    openBrowseViewIntent = openHeroBrochureListIntent,
    picasso = picasso,
) {
  val tvHeroAttribution: TextView = binding.tvHeroAttribution
  val tvHeroTitle: TextView = binding.tvHeroTitle
  val ivHero: ImageView = binding.ivHero
  val progressIndicator: ProgressBar = binding.progressIndicator
}
