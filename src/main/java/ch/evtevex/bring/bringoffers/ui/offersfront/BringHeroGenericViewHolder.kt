/*
 * Hero banner holder for generic banners, which passes the deeplink relay, Picasso and the
 * binding's root view to its base class. Its attribution, title, image and progress views come
 * from the same hero layout as the brochure holders and are captured once, when the holder is
 * created.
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
 * ViewHolder which represents a generic hero banner with an image
 */
class BringHeroGenericViewHolder(binding: ViewBringOffersfrontHeroBinding, openDeeplinkIntent: PublishRelay<BringOfferHeroListViewHolder.OpenDeeplinkFromHeroBanner>, picasso: Picasso) :
    OffersHeroAdapter.OffersFrontGenericViewHolder(
        view = binding.rootView,
        openDeeplinkIntent = openDeeplinkIntent,
        picasso = picasso,
    ) {
  val tvHeroAttribution: TextView = binding.tvHeroAttribution
  val tvHeroTitle: TextView = binding.tvHeroTitle
  val ivHero: ImageView = binding.ivHero
  val progressIndicator: ProgressBar = binding.progressIndicator
}
