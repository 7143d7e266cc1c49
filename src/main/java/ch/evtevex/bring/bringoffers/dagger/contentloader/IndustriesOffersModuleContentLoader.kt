/*
 * Turns an industries-offers module into zero or more brochure list modules of the INDUSTRIES
 * type. The module's path is passed to the offers manager. Each brochure list that comes back is
 * registered with the hero banner checker, and each non-empty list becomes one emitted module.
 */
package ch.evtevex.bring.bringoffers.dagger.contentloader

import ch.evtevex.common.offers.manager.OffersManager
import ch.evtevex.common.offers.model.BrochureListModule
import ch.evtevex.common.offersfront.model.OffersFront
import ch.evtevex.common.offersfront.model.OffersFront.ModuleLoader
import ch.evtevex.common.offersfront.response.OffersFrontResponse.Module
import io.reactivex.rxjava3.core.Observable
import java.util.Optional
import javax.inject.Inject

internal class IndustriesOffersModuleContentLoader @Inject constructor(private val offersManager: OffersManager) : ModuleLoader {

   override fun loadContent(module: Module): Observable<Optional<OffersFront.Module>> {
      // The cast throws ClassCastException when given any other module type.
      val industriesModule = module as Module.IndustriesOffers
      val path = industriesModule.path

      if (path.isNullOrBlank()) {
         return Observable.just(Optional.empty())
      }

      return offersManager.getBrochuresForIndustriesPath(path)
         .flatMap { Observable.fromIterable(it) }
         .map {
            addBrochuresToHeroBannerChecker(it)
            if (it.brochures.isNotEmpty()) {
               Optional.of(
                  BrochureListModule(
                     it.title,
                     it,
                     BrochureListModule.BrochureListType.INDUSTRIES,
                     this
                  )
               )
            } else {
               Optional.empty()
            }
         }
   }
}
