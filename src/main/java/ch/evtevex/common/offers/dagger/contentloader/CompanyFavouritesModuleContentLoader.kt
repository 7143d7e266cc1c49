/*
 * Loads a company-favourites module by fetching a brochure list for the response's path and
 * wrapping it in a BrochureListModule of type FAVOURITES. loadContent casts the response module,
 * fetches through OffersManager and maps the list with an extension function that builds the
 * model. reloadContent fetches again using the path stored on the existing brochure list and
 * copies the new list in. Each module it builds stores this loader as its contentLoader.
 */
package ch.evtevex.common.offers.dagger.contentloader

import ch.evtevex.common.offers.manager.OffersManager
import ch.evtevex.common.offers.model.BrochureList
import ch.evtevex.common.offers.model.BrochureListModule
import ch.evtevex.common.offersfront.model.OffersFront
import ch.evtevex.common.offersfront.response.OffersFrontResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import javax.inject.Inject

class CompanyFavouritesModuleContentLoader @Inject constructor(
    private val offersManager: OffersManager
) : OffersFront.ModuleLoader {
    override fun loadContent(module: OffersFrontResponse.Module): Observable<Optional<OffersFront.Module>> {
        // The cast throws ClassCastException for any other module type, so only CompanyFavourites
        // modules may be passed here.
        val path = (module as OffersFrontResponse.Module.CompanyFavourites).path
        // The fetch is a Single, so the Observable emits exactly one present Optional or an error;
        // a failed fetch is not turned into an empty Optional.
        return loadFavouriteBrochures(path).toObservable().map(module.asOffersFrontModuleMapper())
    }

    private fun loadFavouriteBrochures(path: String): Single<BrochureList> {
        return offersManager.getFavouriteBrochuresFromPath(path)
    }

    private fun OffersFrontResponse.Module.asOffersFrontModuleMapper(): Function<BrochureList, Optional<OffersFront.Module>> {
        return Function { brochure ->
            Optional.of(asOffersFrontModule(brochure))
        }
    }

    private fun OffersFrontResponse.Module.asOffersFrontModule(brochureList: BrochureList): BrochureListModule {
        // The else branch cannot be reached from loadContent, which has already cast the module;
        // its message names the loader, not the module.
        when (this) {
            is OffersFrontResponse.Module.CompanyFavourites -> {
                return BrochureListModule(
                    name = name,
                    brochureList = brochureList,
                    type = BrochureListModule.BrochureListType.FAVOURITES,
                    contentLoader = this@CompanyFavouritesModuleContentLoader
                )
            }
            else -> throw IllegalArgumentException("Cannot convert ${this@CompanyFavouritesModuleContentLoader} to CompanyFavouriteSelector")
        }
    }

    override fun reloadContent(content: OffersFront.Module): Single<OffersFront.Module> {
        // A list without brochuresPath is returned unchanged instead of refetched, and the cast
        // throws for content that is not a BrochureListModule.
        val path = (content as BrochureListModule).brochureList.brochuresPath
            ?: return Single.just(content)
        // copy keeps the existing name and type and only swaps the brochure list and loader.
        return loadFavouriteBrochures(path)
            .map { brochureList -> content.copy(brochureList = brochureList, contentLoader = this) }
    }
}
