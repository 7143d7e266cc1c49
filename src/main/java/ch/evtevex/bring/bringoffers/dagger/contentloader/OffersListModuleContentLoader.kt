/*
 * Loads brochures for an offers-list module's path and turns them into a PATH-type brochure list
 * module. Each network result is mapped on its own. Only a success carrying a non-empty brochure
 * list produces a module, whose brochures are reordered by the offers manager's favourites
 * sorting. Every other result emits an empty Optional.
 */
package ch.evtevex.bring.bringoffers.dagger.contentloader

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.manager.OffersManager
import ch.evtevex.common.offers.model.BrochureList
import ch.evtevex.common.offers.model.BrochureListModule
import ch.evtevex.common.offers.model.BrochureListModule.BrochureListType
import ch.evtevex.common.offersfront.model.OffersFront
import ch.evtevex.common.offersfront.model.OffersFront.ModuleLoader
import ch.evtevex.common.offersfront.response.OffersFrontResponse.Module
import io.reactivex.rxjava3.core.Observable
import java.util.Optional
import javax.inject.Inject

internal class OffersListModuleContentLoader @Inject constructor(private val offersManager: OffersManager) : ModuleLoader {
   override fun loadContent(module: Module): Observable<Optional<OffersFront.Module>> {
      // The cast throws ClassCastException for any module type other than OffersList.
      return offersManager.getBrochuresForPath((module as Module.OffersList).path).map {
         if (it is NetworkResult.Success) {
            it.data.run {
               if (isPresent) {
                  val model = get()
                  // Registration happens before the emptiness check, so a present but empty list
                  // is still registered.
                  addBrochuresToHeroBannerChecker(model)
                  if (model.brochures.isNotEmpty()) {
                     // The labelled return leaves the map lambda with the built module and skips
                     // the empty fallback below.
                     return@map model.toBrochureListPathModule(module)
                  }
               }
            }
         }
         Optional.empty<OffersFront.Module>()
      }
   }

   private fun BrochureList.toBrochureListPathModule(module: Module): Optional<OffersFront.Module> {
      val brochureListModule = module.toBrochureList()

      // The placeholder brochure list holds only the name and is replaced at once by the sorted
      // copy of this list.
      return Optional.of(
         BrochureListModule(
            brochureListModule.name,
            BrochureList(brochureListModule.name),
            BrochureListType.PATH,
            this@OffersListModuleContentLoader
         ).copy(brochureList = offersManager.sortBrochuresWithFavourites(this))
      )

   }

   private fun Module.toBrochureList(): Module.OffersList {
      if (this !is Module.OffersList) {
         throw IllegalAccessException("Cannot convert ${this@OffersListModuleContentLoader} to BrochureList PATH model")
      }
      return this
   }
}
