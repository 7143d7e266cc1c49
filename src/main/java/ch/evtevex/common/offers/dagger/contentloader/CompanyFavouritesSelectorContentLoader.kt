/*
 * Builds a company-favourite selector module from the companies OffersManager returns for the
 * response's path. The extension function first makes a CompanyFavouriteSelector with name and
 * path but no companies and no loader, and loadContent then copies in the fetched companies and
 * this loader. Only a successful result with at least one company gives a present Optional; an
 * empty list or any other NetworkResult gives an empty one.
 */
package ch.evtevex.common.offers.dagger.contentloader

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.manager.OffersManager
import ch.evtevex.common.offers.model.CompanyFavouriteSelector
import ch.evtevex.common.offersfront.model.OffersFront
import ch.evtevex.common.offersfront.response.OffersFrontResponse
import io.reactivex.rxjava3.core.Observable
import java.util.Optional
import javax.inject.Inject

class CompanyFavouritesSelectorContentLoader @Inject constructor(
    private val offersManager: OffersManager
) : OffersFront.ModuleLoader {

    override fun loadContent(module: OffersFrontResponse.Module): Observable<Optional<OffersFront.Module>> {
        // The cast throws ClassCastException for any other module type.
        val path = (module as OffersFrontResponse.Module.CompanyFavouritesSelector).path
        // The explicit type argument on map widens each result to Optional<OffersFront.Module>, so
        // the empty and present branches have the same type.
        return offersManager.getCompaniesForPath(path)
            .map<Optional<OffersFront.Module>> { networkResult ->
                when (networkResult) {
                    is NetworkResult.Success -> {
                        val companies = networkResult.data
                        // An empty company list is treated like a failed request.
                        if (companies.isEmpty()) {
                            // return@map leaves only the lambda, emitting the empty Optional as
                            // this result.
                            return@map Optional.empty()
                        }
                        val header = module.asOffersFrontModule()
                        Optional.of(
                            header.copy(
                                companies = companies,
                                contentLoader = this@CompanyFavouritesSelectorContentLoader
                            )
                        )
                    }
                    else -> Optional.empty()
                }
            }
            .toObservable()
    }

    private fun OffersFrontResponse.Module.asOffersFrontModule(): CompanyFavouriteSelector {
        // The else branch is unreachable from loadContent because the module was already cast.
        when (this) {
            is OffersFrontResponse.Module.CompanyFavouritesSelector -> {
                return CompanyFavouriteSelector(
                    name = name,
                    path = path,
                    companies = emptyList(),
                    contentLoader = null
                )
            }
            else -> throw IllegalArgumentException("Cannot convert ${this@CompanyFavouritesSelectorContentLoader} to CompanyFavouriteSelector")
        }
    }
}
