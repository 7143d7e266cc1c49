/*
 * Builds a grid brochure module by fetching brochures and industries for an offers-grid module in
 * parallel, then combining the two results. A failure on either side is logged and replaced with
 * empty data, so the combined stream still emits. The module is dropped only when both sides come
 * back empty.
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
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Optional
import javax.inject.Inject
import timber.log.Timber

internal class OffersGridOffersFrontModuleContentLoader @Inject constructor(private val offersManager: OffersManager) : ModuleLoader {
   override fun loadContent(module: Module): Observable<Optional<OffersFront.Module>> {
      if (module !is Module.OffersGrid) {
         return Observable.just(Optional.empty())
      }

      // Without an industries path, an empty list stands in so that the zip below still has a
      // value to pair.
      val industriesSource = module.industriesPath?.let {
         offersManager.offersService.getIndustries(it).onErrorReturn {
            error ->
            Timber.e(error, "Error fetching industries")
            emptyList()
         }
      } ?: Observable.just(emptyList())

      val brochureSource = offersManager.getBrochuresForPath(module.path)
         .map {
            // Any non-success network result, or a success with no data, becomes an empty list
            // titled with the module name.
            when (it) {
               is NetworkResult.Success -> it.data.orElse(BrochureList(title = module.name))
               else -> BrochureList(title = module.name)
            }
         }
         .map {
            it.copy(
               brochuresPath = module.path,
               industriesPath = module.industriesPath
            )
         }
         .onErrorReturn {
            Timber.e(it, "Error fetching brochures")
            BrochureList(title = module.name, brochuresPath = module.path, industriesPath = module.industriesPath)
         }

      // zip pairs the two sources' emissions in order. Each source is subscribed on the io
      // scheduler, so both requests run at the same time.
      return Observable.zip(industriesSource.subscribeOn(Schedulers.io()), brochureSource.subscribeOn(Schedulers.io())) { industries, brochures ->
         addBrochuresToHeroBannerChecker(brochures)

         // An empty industries list is stored as null rather than as an empty list.
         val strippedBrochureList = brochures.copy(industries = industries.takeIf { it.isNotEmpty() })

         // For example, no brochures but two industries still yields a module.
         if (industries.isEmpty() && brochures.brochures.isEmpty()) {
            Optional.empty()
         } else {
            Optional.of(
               BrochureListModule(
                  module.name,
                  strippedBrochureList,
                  BrochureListType.GRID,
                  this
               )
            )
         }

      }
   }
}
