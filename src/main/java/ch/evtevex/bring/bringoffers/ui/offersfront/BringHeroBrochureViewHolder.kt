/*
 * Hero banner holder for a single brochure, wired to the relay that carries open-brochure intents
 * from hero banners. The binding's root view goes to the base class. The attribution, title, image
 * and progress views are read from the binding once and kept as public properties.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringOfferHeroListViewHolder
import ch.evtevex.bring.feat.offersfront.presentation.databinding.ViewBringOffersfrontHeroBinding

import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

/**
 * ViewHolder which represents a brochure with a background image
 */
class BringHeroBrochureViewHolder(
    binding: ViewBringOffersfrontHeroBinding,
    openBrochureIntent: PublishRelay<BringOfferHeroListViewHolder.OpenBrochureFromHeroBanner>,
    picasso: Picasso
) : OffersHeroAdapter.OffersFrontBrochureViewHolder(
    view = binding.rootView,
    openBrochureIntent = openBrochureIntent,
    picasso = picasso
) {
  val tvHeroAttribution: TextView = binding.tvHeroAttribution
  val tvHeroTitle: TextView = binding.tvHeroTitle
  val ivHero: ImageView = binding.ivHero
  val progressIndicator: ProgressBar = binding.progressIndicator
}
