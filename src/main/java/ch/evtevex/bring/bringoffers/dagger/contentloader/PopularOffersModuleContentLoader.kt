/*
 * Loads popular brochures for the user's location and wraps them in a brochure list module. The
 * request chain runs only when the offers manager has a local offers store. In that case the
 * offers location is fetched first, then passed with the user's zip code to the popular brochures
 * call. Results are mapped as for path lists: a success with a non-empty list becomes a module
 * sorted by favourites, and anything else becomes an empty Optional.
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
import ch.evtevex.common.offersfront.response.OffersFrontResponse.Module.PopularOffersList
import io.reactivex.rxjava3.core.Observable
import java.util.Optional
import javax.inject.Inject

internal class PopularOffersModuleContentLoader @Inject constructor(private val offersManager: OffersManager) : ModuleLoader {
   override fun loadContent(module: Module): Observable<Optional<OffersFront.Module>> {
      // The location lookup must finish before the brochures request, because its result is that
      // request's input. A null store instead yields a single generic failure, which the map below
      // turns into an empty Optional rather than an error.
      return (offersManager.localOffersStore?.run {
         fetchOffersLocation()
            .flatMap { offersLocation -> offersService.getPopularBrochures(offersLocation, locationManager.getUserZipCode()) }
            .toObservable()
      }
         ?: Observable.just<NetworkResult<Optional<BrochureList>>>(
            NetworkResult.Failure.GenericException(
               Exception("Invalid state localOffersStore not initialized")
            )
         ))
            .map {
               if (it is NetworkResult.Success) {
                  it.data.run {
                     if (isPresent) {
                        val model = get()
                        // Ids are registered even when the list turns out to be empty.
                        addBrochuresToHeroBannerChecker(model)
                        if (model.brochures.isNotEmpty()) {
                           return@map model.toBrochureListPopularModule(module)
                        }
                     }
                  }
               }
               Optional.empty<OffersFront.Module>()
            }
   }


   private fun BrochureList.toBrochureListPopularModule(module: Module): Optional<OffersFront.Module> {
      // Throws IllegalAccessException unless the module is a PopularOffersList.
      val brochureListModule = module.toBrochureList()

      return Optional.of(
         BrochureListModule(
            brochureListModule.name,
            BrochureList(brochureListModule.name),
            BrochureListType.PATH,
            this@PopularOffersModuleContentLoader
         ).copy(brochureList = offersManager.sortBrochuresWithFavourites(this))
      )

   }


   private fun Module.toBrochureList(): PopularOffersList {
      if (this !is PopularOffersList) {
         throw IllegalAccessException("Cannot convert ${this@PopularOffersModuleContentLoader} to BrochureList POPULAR model")
      }
      return this
   }
}
