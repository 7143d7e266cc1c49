/*
 * Lets favourite clicks through only while the activity has a brochure; all other clicks are
 * filtered out.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import io.reactivex.rxjava3.functions.Predicate

internal class FavouriteClickedPredicate(private val activity: BringBrochureGalleryActivity) : Predicate<Unit> {
  override fun test(t: Unit): Boolean {
    return activity.brochure != null
  }
}
